/*
 * Builds two Excel (.xls) exports from the local pipe database with jxl. exportUniteData pairs
 * every pipe line with its start and end points and converts their coordinates with ArcgisUtil. It
 * flattens them into ExportUnitDataEntity rows, adds rows for points that no line names, and hands
 * the list to uniteData. uniteData writes those rows under headers taken from @CellColum fields,
 * followed by custom point and line columns. writeExcel separately writes every pipe line using a
 * column class chosen by the project type code. Both writers read cell values through getGetMethod
 * and share the static dao and appApplication.
 */
package com.telviro.shucai.dataexport;

import com.telviro.arcgis.entity.MapCoordinates;
import com.telviro.arcgis.util.ArcgisUtil;
import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basedaomoudle.entity.PipeDefinedTableEntity;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basemodel.util.DateUtils;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.dao.PipePointDao;
import com.telviro.shucai.config.Configration;
import com.telviro.shucai.dataexport.entity.ExportUnitDataEntity;
import com.solvotro.jxl.anomotion.CellColum;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class PipeUniteExortUtil {
    /**
     * Captured once when the class loads; it supplies the current project (engineerManagerEntity)
     * and the custom point and line field lists used for headers.
     */
    private static AppApplication appApplication = AppApplication.getInstance();
    /**
     * One DAO instance is shared by every static call here except writeExcel, which creates its
     * own.
     */
    private static PipePointDao dao = new PipePointDao();

    /**
     * Builds the row list in two passes, lines first and then leftover points, and only then
     * writes the file; any failure while writing is printed and not passed to the caller.
     */
    public static void exportUniteData() {
        ArrayList<ExportUnitDataEntity> list = new ArrayList<>();
        //导出综合管线数据
        List<PipeLineEntity> pipeLineEntities = dao.getAll(PipeLineEntity.class);
        // Holds each start and end number of every line that has both numbers. A number is added
        // before its point is looked up, so it is excluded from the standalone point pass even
        // when that lookup fails.
        List<String> strings = new ArrayList<>();
        // End numbers that already have their own row, so a point where several lines end is
        // written once.
        List<String> endRows = new ArrayList<>();
        for (PipeLineEntity pipeLineEntity : pipeLineEntities) {
            // A line missing either number adds nothing to strings and produces no row.
            if (pipeLineEntity == null || ToolsUtil.isEmpty(pipeLineEntity.getStartNumber()) || ToolsUtil.isEmpty(pipeLineEntity.getEndNumber())) {
                continue;
            }
            if (!strings.contains(pipeLineEntity.getStartNumber())) {
                strings.add(pipeLineEntity.getStartNumber());
            }
            if (!strings.contains(pipeLineEntity.getEndNumber())) {
                strings.add(pipeLineEntity.getEndNumber());
            }
            PipePointEntity pipePointEntity = dao.getPipePointByNumber(pipeLineEntity.getStartNumber());
            PipePointEntity pipePointEntity2 = dao.getPipePointByNumber(pipeLineEntity.getEndNumber());
            // Both points must exist; otherwise the line yields no row, although its numbers are
            // already recorded in strings.
            if (pipePointEntity == null || pipePointEntity2 == null) {
                continue;
            }

            // Converts with ArcgisUtil.gps84To2000 using the fixed argument 4537. When the call
            // returns null, the point keeps its original X/Y. The converted values overwrite the
            // in-memory entity; no save is called here.
            MapCoordinates mapCoordinates = new MapCoordinates(pipePointEntity.getX(), pipePointEntity.getY());
            MapCoordinates gps2000 = ArcgisUtil.gps84To2000(mapCoordinates, 4537);
            if (gps2000 != null) {
                pipePointEntity.setX(gps2000.getLongitude());
                pipePointEntity.setY(gps2000.getLatitude());
            }
            mapCoordinates = new MapCoordinates(pipePointEntity2.getX(), pipePointEntity2.getY());
            gps2000 = ArcgisUtil.gps84To2000(mapCoordinates, 4537);
            if (gps2000 != null) {
                pipePointEntity2.setX(gps2000.getLongitude());
                pipePointEntity2.setY(gps2000.getLatitude());
            }

            // One row per line: point columns come from the start point and line columns from the
            // line. setGxdh receives the start number and setLjdh the end number.
            ExportUnitDataEntity unitDataEntity = new ExportUnitDataEntity();
            unitDataEntity.setPointPid(pipePointEntity.getPid());
            unitDataEntity.setLinePid(pipeLineEntity.getPid());
            unitDataEntity.setDm(pipePointEntity.getPipeType());
            unitDataEntity.setGxdh(pipePointEntity.getPNumber());
            unitDataEntity.setLjdh(pipePointEntity2.getPNumber());
            unitDataEntity.setQdms(pipeLineEntity.getStartDepth());
            unitDataEntity.setZdms(pipeLineEntity.getEndDepth());
            // Only the start-point row blanks a feature equal to the literal 请选择; the end-point
            // and standalone-point rows copy the feature unchanged.
            if ("请选择".equals(pipePointEntity.getPointFeature())) pipePointEntity.setPointFeature("");
            unitDataEntity.setTz(pipePointEntity.getPointFeature());
            unitDataEntity.setFsw(pipePointEntity.getPointAppentant());
            unitDataEntity.setJs(pipePointEntity.getPointDepth());
            unitDataEntity.setJgcz(pipePointEntity.getPointMaterial());
            unitDataEntity.setJgcc(pipePointEntity.getPointSpecification());
            unitDataEntity.setCz(pipeLineEntity.getLineTexture());
            unitDataEntity.setGjdmcc(pipeLineEntity.getLineDiameter());
            unitDataEntity.setLx(pipeLineEntity.getFlowDirection());
            unitDataEntity.setSsdl(pipePointEntity.getOwnerRoad());
            unitDataEntity.setDbz(pipePointEntity.getRemark());
            unitDataEntity.setXbz(pipeLineEntity.getRemark());
            unitDataEntity.setJnbh(pipePointEntity.getWellSignNumber());
            unitDataEntity.setJglx(pipePointEntity.getCheckWellType());
            unitDataEntity.setTgcc(pipeLineEntity.getDrivepipeSzie());
            unitDataEntity.setDy(pipeLineEntity.getVoltage());
            unitDataEntity.setYl(pipeLineEntity.getPresure());
            unitDataEntity.setGs(pipeLineEntity.getCableCount());
            unitDataEntity.setZks(pipeLineEntity.getHoleCount());
            unitDataEntity.setYyks(pipeLineEntity.getUseHoleCount());
            unitDataEntity.setMslx(pipeLineEntity.getInbuiltType());
            unitDataEntity.setXx(pipeLineEntity.getLineType());
            unitDataEntity.setGxlmdm(pipeLineEntity.getRoadNameCode());
            // Dates are formatted with DateUtils.date_sdf for both the building and survey date
            // columns.
            unitDataEntity.setMsnd(DateUtils.date2Str(pipePointEntity.getBuildingDate(), DateUtils.date_sdf));
            unitDataEntity.setQsdwmc(pipePointEntity.getOwnerUnit());
            unitDataEntity.setTcrq(DateUtils.date2Str(pipePointEntity.getSurveyDate(), DateUtils.date_sdf));
            // X and Y are written as text after conversion, so the sheet shows the converted
            // values when conversion succeeded.
            unitDataEntity.setX(String.valueOf(pipePointEntity.getX()));
            unitDataEntity.setY(String.valueOf(pipePointEntity.getY()));
            unitDataEntity.setH(pipePointEntity.getGroundElevation());
            list.add(unitDataEntity);

            // Fetches the lines linked to the end point's number; startsLine then checks whether
            // any of them begins there. Example: for lines A→B and B→C, B starts B→C, so no end
            // row is made for B. C starts nothing, so C gets its own row, filled from B→C.
            List<PipeLineEntity> pipeLineByPNumber = dao.getPipeLineByPNumber(pipePointEntity2.getPNumber());
            // The end point gets its own row only when no line refers to its number as a start,
            // meaning it is the far end of a chain, and only once even if several lines end there.
            // When the lookup returns null, the start check is not made.
            if (endRows.contains(pipePointEntity2.getPNumber()) || (pipeLineByPNumber != null && startsLine(pipeLineByPNumber, pipePointEntity2.getPNumber()))) {
                continue;
            }
            // Recorded before the row is built, so later lines ending at the same number are
            // skipped by the check above.
            endRows.add(pipePointEntity2.getPNumber());
            // The end-point row has an empty setLjdh and takes its line columns (depths, material,
            // diameter and so on) from the first line, in iteration order, that ended at this
            // point.
            unitDataEntity = new ExportUnitDataEntity();
            unitDataEntity.setPointPid(pipePointEntity2.getPid());
            unitDataEntity.setLinePid(pipeLineEntity.getPid());
            unitDataEntity.setDm(pipePointEntity2.getPipeType());
            unitDataEntity.setGxdh(pipePointEntity2.getPNumber());
            unitDataEntity.setLjdh("");
            unitDataEntity.setQdms(pipeLineEntity.getStartDepth());
            unitDataEntity.setZdms(pipeLineEntity.getEndDepth());
            unitDataEntity.setTz(pipePointEntity2.getPointFeature());
            unitDataEntity.setFsw(pipePointEntity2.getPointAppentant());
            unitDataEntity.setJs(pipePointEntity2.getPointDepth());
            unitDataEntity.setJgcz(pipePointEntity2.getPointMaterial());
            unitDataEntity.setJgcc(pipePointEntity2.getPointSpecification());
            unitDataEntity.setCz(pipeLineEntity.getLineTexture());
            unitDataEntity.setGjdmcc(pipeLineEntity.getLineDiameter());
            unitDataEntity.setLx(pipeLineEntity.getFlowDirection());
            unitDataEntity.setSsdl(pipePointEntity2.getOwnerRoad());
            unitDataEntity.setDbz(pipePointEntity2.getRemark());
            unitDataEntity.setXbz(pipeLineEntity.getRemark());
            unitDataEntity.setJnbh(pipePointEntity2.getWellSignNumber());
            unitDataEntity.setJglx(pipePointEntity2.getCheckWellType());
            unitDataEntity.setTgcc(pipeLineEntity.getDrivepipeSzie());
            unitDataEntity.setDy(pipeLineEntity.getVoltage());
            unitDataEntity.setYl(pipeLineEntity.getPresure());
            unitDataEntity.setGs(pipeLineEntity.getCableCount());
            unitDataEntity.setZks(pipeLineEntity.getHoleCount());
            unitDataEntity.setYyks(pipeLineEntity.getUseHoleCount());
            unitDataEntity.setMslx(pipeLineEntity.getInbuiltType());
            unitDataEntity.setXx(pipeLineEntity.getLineType());
            unitDataEntity.setGxlmdm(pipeLineEntity.getRoadNameCode());
            unitDataEntity.setMsnd(DateUtils.date2Str(pipePointEntity2.getBuildingDate(), DateUtils.date_sdf));
            unitDataEntity.setQsdwmc(pipePointEntity2.getOwnerUnit());
            unitDataEntity.setTcrq(DateUtils.date2Str(pipePointEntity2.getSurveyDate(), DateUtils.date_sdf));
            unitDataEntity.setX(String.valueOf(pipePointEntity2.getX()));
            unitDataEntity.setY(String.valueOf(pipePointEntity2.getY()));
            unitDataEntity.setH(pipePointEntity2.getGroundElevation());
            list.add(unitDataEntity);
        }

        //导出管点数据
        ExportUnitDataEntity unitDataEntity;
        // Second pass: every point whose number never appeared on a line with both numbers gets a
        // row of its own.
        List<PipePointEntity> pipePointEntities = dao.getAll(PipePointEntity.class);
        for (PipePointEntity pipePointEntity : pipePointEntities) {
            if (pipePointEntity == null || strings.contains(pipePointEntity.getPNumber())) {
                continue;
            }
            // A freshly constructed line stands in, so linePid and every line-derived column take
            // a new entity's default getter values rather than data from any real line.
            PipeLineEntity pipeLineEntity = new PipeLineEntity();

            // Same conversion as in the line pass; a null result leaves the stored coordinates
            // unchanged.
            MapCoordinates mapCoordinates = new MapCoordinates(pipePointEntity.getX(), pipePointEntity.getY());
            MapCoordinates gps2000 = ArcgisUtil.gps84To2000(mapCoordinates, 4537);
            if (gps2000 != null) {
                pipePointEntity.setX(gps2000.getLongitude());
                pipePointEntity.setY(gps2000.getLatitude());
            }

            unitDataEntity = new ExportUnitDataEntity();
            unitDataEntity.setPointPid(pipePointEntity.getPid());
            unitDataEntity.setLinePid(pipeLineEntity.getPid());
            unitDataEntity.setDm(pipePointEntity.getPipeType());
            unitDataEntity.setGxdh(pipePointEntity.getPNumber());
            unitDataEntity.setLjdh("");
            unitDataEntity.setQdms(pipeLineEntity.getStartDepth());
            unitDataEntity.setZdms(pipeLineEntity.getEndDepth());
            unitDataEntity.setTz(pipePointEntity.getPointFeature());
            unitDataEntity.setFsw(pipePointEntity.getPointAppentant());
            unitDataEntity.setJs(pipePointEntity.getPointDepth());
            unitDataEntity.setJgcz(pipePointEntity.getPointMaterial());
            unitDataEntity.setJgcc(pipePointEntity.getPointSpecification());
            unitDataEntity.setCz(pipeLineEntity.getLineTexture());
            unitDataEntity.setGjdmcc(pipeLineEntity.getLineDiameter());
            unitDataEntity.setLx(pipeLineEntity.getFlowDirection());
            unitDataEntity.setSsdl(pipePointEntity.getOwnerRoad());
            unitDataEntity.setDbz(pipePointEntity.getRemark());
            unitDataEntity.setXbz(pipeLineEntity.getRemark());
            unitDataEntity.setJnbh(pipePointEntity.getWellSignNumber());
            unitDataEntity.setJglx(pipePointEntity.getCheckWellType());
            unitDataEntity.setTgcc(pipeLineEntity.getDrivepipeSzie());
            unitDataEntity.setDy(pipeLineEntity.getVoltage());
            unitDataEntity.setYl(pipeLineEntity.getPresure());
            unitDataEntity.setGs(pipeLineEntity.getCableCount());
            unitDataEntity.setZks(pipeLineEntity.getHoleCount());
            unitDataEntity.setYyks(pipeLineEntity.getUseHoleCount());
            unitDataEntity.setMslx(pipeLineEntity.getInbuiltType());
            unitDataEntity.setXx(pipeLineEntity.getLineType());
            unitDataEntity.setGxlmdm(pipeLineEntity.getRoadNameCode());
            unitDataEntity.setMsnd(DateUtils.date2Str(pipePointEntity.getBuildingDate(), DateUtils.date_sdf));
            unitDataEntity.setQsdwmc(pipePointEntity.getOwnerUnit());
            unitDataEntity.setTcrq(DateUtils.date2Str(pipePointEntity.getSurveyDate(), DateUtils.date_sdf));
            unitDataEntity.setX(String.valueOf(pipePointEntity.getX()));
            unitDataEntity.setY(String.valueOf(pipePointEntity.getY()));
            unitDataEntity.setH(pipePointEntity.getGroundElevation());
            list.add(unitDataEntity);
        }

        // Exceptions from building or writing the workbook end up here and are only printed.
        try {
            uniteData(list);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes one sheet named unit_data. Row 0 holds headers, and entity i goes to row i + 1.
     * Headers are written only while handling the first entity, so an empty list produces a file
     * whose sheet has no cells.
     */
    private static void uniteData(ArrayList<ExportUnitDataEntity> list) throws Exception {
        EngineerManagerEntity engineerManagerEntity = appApplication.engineerManagerEntity;
        String projectName = engineerManagerEntity.getProjectName();

        // Name is project name, the 综合 tag and a 14-digit yyyyMMddHHmmss timestamp, e.g. "P1_综合_"
        // plus the timestamp plus ".xls"; calls within the same second would produce the same
        // name.
        String excelName = (projectName + "_综合_" + DateUtils.getDate("yyyyMMddHHmmss") + ".xls");
        String excelPath = Configration.APP_FILES_EXCEL_PATH.getAbsolutePath() + "/" + excelName;
        // An IOException from creating the file propagates to exportUniteData's catch.
        WritableWorkbook workbook = Workbook.createWorkbook(new File(excelPath));
        if (workbook != null) {
            WritableSheet writableSheet = workbook.createSheet("unit_data", 0);
            for (int i = 0; i < list.size(); i++) {
                ExportUnitDataEntity dataEntity = list.get(i);

                // Rebuilt and re-sorted for every row, keeping only fields that carry @CellColum.
                // Column position is the field's place after sorting, not its index value: indexes
                // 0, 2 and 5 land in columns 0, 1 and 2.
                Field[] declaredFields = ExportUnitDataEntity.class.getDeclaredFields();
                List<Field> fields = new ArrayList<>();
                for (Field field : declaredFields) {
                    CellColum cellColum = field.getAnnotation(CellColum.class);
                    if (cellColum == null) {
                        continue;
                    }
                    fields.add(field);
                }
                Collections.sort(fields, new Comparator<Field>() {
                    @Override
                    public int compare(Field field, Field t1) {
                        CellColum f = field.getAnnotation(CellColum.class);
                        CellColum s = t1.getAnnotation(CellColum.class);
                        // Cannot return 0 for missing annotations in practice, since unannotated
                        // fields were filtered out above.
                        if (f == null || s == null) {
                            return 0;
                        }
                        return (f.index() - s.index());
                    }
                });
                for (int f = 0; f < fields.size(); f++) {
                    Field field = fields.get(f);
                    String fieldName = field.getName();
                    try {
                        // Double and Long values become text and anything else is cast to String.
                        // A value of another type throws ClassCastException, caught below, so that
                        // cell is left unwritten and the loop continues with the next field.
                        Object getValue = getGetMethod(dataEntity, fieldName);
                        String value = null;
                        if (getValue instanceof Double) {
                            value = String.valueOf(getValue);
                        } else if (getValue instanceof Long) {
                            value = String.valueOf(getValue);
                        } else {
                            value = (String) getValue;
                        }
                        //拿到注解对应属性的值
                        CellColum cellColum = field.getAnnotation(CellColum.class);
                        if (cellColum != null) {
                            // The header row is filled only during the first entity; a blank
                            // headerName leaves that header cell empty but its data cells are
                            // still written.
                            if (i == 0) {
                                //拿到注解中的标题
                                String headName = cellColum.headerName();
                                if (!ToolsUtil.isEmpty(headName)) {
                                    writableSheet.addCell(new Label(f, i, headName));
                                }
                            }
                            writableSheet.addCell(new Label(f, i + 1, value));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //管点的自定义属性
                List<PipeDefinedTableEntity> pipePointSecondExtra = dao.getPipeSecondByPid(dataEntity.getPointPid(), "pipe_point_second_entity");
                //管线的自定义属性
                List<PipeDefinedTableEntity> pipeLineSecondExtra = dao.getPipeSecondByPid(dataEntity.getLinePid(), "pipe_line_second_entity");

                //存管点和管线的自定义字段
                if (i == 0) {
                    List<PipeDefinedTableEntity> pointDefinedTableEntityList = appApplication.pointDefinedTableEntityList;
                    for (int j = 0; j < pointDefinedTableEntityList.size(); j++) {
                        PipeDefinedTableEntity pipeDefinedTableEntity = pointDefinedTableEntityList.get(j);
                        //写标题
                        writableSheet.addCell(new Label(fields.size() + j, i, "管点_" + pipeDefinedTableEntity.getFieldName()));

                    }

                    List<PipeDefinedTableEntity> lineDefinedTableEntityList = appApplication.lineDefinedTableEntityList;
                    for (int j = 0; j < lineDefinedTableEntityList.size(); j++) {
                        PipeDefinedTableEntity pipeDefinedTableEntity = lineDefinedTableEntityList.get(j);
                        //写标题
                        writableSheet.addCell(new Label(fields.size() + pointDefinedTableEntityList.size() + j, i, "管线_" + pipeDefinedTableEntity.getFieldName()));

                    }
                }
                // Values are placed by their position j in the returned list, not matched to a
                // header name, so they land under the right header only when this list is in the
                // same order as appApplication.pointDefinedTableEntityList.
                if (pipePointSecondExtra != null && pipePointSecondExtra.size() > 0) {

                    for (int j = 0; j < pipePointSecondExtra.size(); j++) {
                        String fieldType = pipePointSecondExtra.get(j).getFieldType();
                        //写具体内容
                        writableSheet.addCell(new Label(fields.size() + j, i + 1, fieldType));
                    }
                }

                if (pipeLineSecondExtra != null && pipeLineSecondExtra.size() > 0) {
                    for (int j = 0; j < pipeLineSecondExtra.size(); j++) {
                        String fieldType = pipeLineSecondExtra.get(j).getFieldType();
                        //写具体内容
                        writableSheet.addCell(new Label(fields.size() + j + appApplication.pointDefinedTableEntityList.size(), i + 1, fieldType));
                    }
                }
            }

            // Write must precede close; an exception before this point skips both and propagates
            // to the caller.
            workbook.write();

            workbook.close();
        }
    }

    /**
     * Exports every pipe line to a sheet named 管线 in a file tagged 管线, using its own DAO rather
     * than the shared one.
     */
    public static void writeExcel() {
        PipePointDao dao = new PipePointDao();
        EngineerManagerEntity engineerManagerEntity = appApplication.engineerManagerEntity;
        String projectName = engineerManagerEntity.getProjectName();

        String excelName = (projectName + "_管线_" + DateUtils.getDate("yyyyMMddHHmmss") + ".xls");
        String excelPath = Configration.APP_FILES_EXCEL_PATH.getAbsolutePath() + "/" + excelName;
        WritableWorkbook workbook = null;
        try {
            // A failure to create the file is printed and leaves workbook null, which skips the
            // whole export.
            workbook = Workbook.createWorkbook(new File(excelPath));
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (workbook != null) {
            WritableSheet writableSheet = workbook.createSheet("管线", 0);
            List<PipeLineEntity> pipeLineEntities = dao.getAll(PipeLineEntity.class);
            try {
                String projectCode = engineerManagerEntity.getProjectTypeCode();
                // An empty project type code falls back to "ZH", so the column class becomes
                // com.telviro.shucai.dataexport.entity.ExportZHLine.
                if (ToolsUtil.isEmpty(projectCode)) {
                    projectCode = "ZH";
                }
                // If no class has this name, ClassNotFoundException is caught below and the export
                // stops before anything is written or closed.
                Class<?> projectClass = Class.forName("com.telviro.shucai.dataexport.entity.Export" + projectCode + "Line");
                for (int i = 0; i < pipeLineEntities.size(); i++) {
                    PipeLineEntity pipePointEntity = pipeLineEntities.get(i);
                    String pid = pipePointEntity.getPid();
                    List<PipeDefinedTableEntity> pipeSecondByPid = dao.getPipeSecondByPid(pid, "pipe_line_second_entity");
                    // getFields returns only public fields, inherited ones included, unlike the
                    // getDeclaredFields call in uniteData.
                    Field[] declaredFields = projectClass.getFields();
                    List<Field> fields = new ArrayList<>();
                    for (Field field : declaredFields) {
                        CellColum cellColum = field.getAnnotation(CellColum.class);
                        if (cellColum == null) {
                            continue;
                        }
                        fields.add(field);
                    }

                    Collections.sort(fields, new Comparator<Field>() {
                        @Override
                        public int compare(Field field, Field t1) {
                            CellColum f = field.getAnnotation(CellColum.class);
                            CellColum s = t1.getAnnotation(CellColum.class);
                            if (f == null || s == null) {
                                return 0;
                            }
                            return (f.index() - s.index());
                        }
                    });
                    for (int f = 0; f < fields.size(); f++) {
                        Field field = fields.get(f);
                        String fieldName = field.getName();
                        try {
                            // Values are read from the PipeLineEntity using the column class's
                            // field names. A name with no matching getter on PipeLineEntity gives
                            // null, and that null is passed to the cell.
                            Object getValue = getGetMethod(pipePointEntity, fieldName);
                            String value= null;
                            if(getValue instanceof Double){
                                value= String.valueOf(getValue);
                            }else if(getValue instanceof Long){
                                value= String.valueOf(getValue);
                            }else {
                                value= (String) getValue;
                            }
                            //拿到注解对应属性的值
                            CellColum cellColum = field.getAnnotation(CellColum.class);
                            if (cellColum != null) {
                                if (i == 0) {
                                    //拿到注解中的标题
                                    String headName = cellColum.headerName();
                                    if (!ToolsUtil.isEmpty(headName)) {
                                        writableSheet.addCell(new Label(f, i, headName));
                                    }
                                }
                                writableSheet.addCell(new Label(f, i + 1, value));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Each custom column takes its header from the first line that reaches that
                    // position while the row-0 cell is still empty. Later lines only add values,
                    // placed by list position as in uniteData.
                    if (pipeSecondByPid != null && pipeSecondByPid.size() > 0) {
                        for (int j = 0; j < pipeSecondByPid.size(); j++) {
                            PipeDefinedTableEntity pipeDefinedTableEntity = pipeSecondByPid.get(j);
                            String fieldName = pipeDefinedTableEntity.getFieldName();
                            String fieldType = pipeDefinedTableEntity.getFieldType();
                            //写标题
                            if (ToolsUtil.isEmpty(writableSheet.getCell(fields.size() + j, 0).getContents()))
                                writableSheet.addCell(new Label(fields.size() + j, 0, fieldName));
                            //写具体内容
                            writableSheet.addCell(new Label(fields.size() + j, i + 1, fieldType));
                        }
                    }

                }

                // Write and close sit inside the try, so an exception anywhere in the loop leaves
                // the file unwritten and unclosed.
                workbook.write();

                workbook.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true if any non-null line starts at pNumber; a null pNumber or an empty list returns
     * false.
     */
    private static boolean startsLine(List<PipeLineEntity> lines, String pNumber) {
        for (PipeLineEntity line : lines) {
            if (line != null && pNumber != null && pNumber.equals(line.getStartNumber())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取get方法
     *
     * @param object 操作的对象
     * @param field  对象的属性
     * @return 返回get方法结果
     */
    private static Object getGetMethod(Object object, String field) {
        try {
            // Scans the runtime class's public methods and invokes the first one whose lowercased
            // name equals "get" plus the lowercased field name, with no arguments. For example,
            // gxdh matches getGxdh. If no method matches, or the invocation throws (including when
            // the match expects arguments), the result is null.
            Method[] methods = object.getClass().getMethods();
            for (int i = 0; i < methods.length; i++) {
                if (("get" + field).toLowerCase().equals(methods[i].getName().toLowerCase())) {
                    return methods[i].invoke(object);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
