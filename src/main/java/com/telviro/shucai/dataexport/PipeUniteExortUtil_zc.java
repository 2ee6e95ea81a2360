/*
 * Builds spreadsheet exports of the pipe survey data held by PipePointDao. exportUniteData walks
 * every pipe line and turns its start point, and sometimes its end point, into an
 * ExportUnitDataEntity_zc row that mixes point and line attributes. It then adds a row for each
 * point not yet emitted, converting coordinates with ArcgisUtil.gps84To2000 along the way.
 * uniteData writes those rows to a jxl sheet, orders the columns by the CellColum index of the
 * entity's fields, appends a WKID column and the user-defined point and line attributes, and hands
 * the .xls to PoiXmlUtil to produce an .xlsx. writeExcel is a separate line-only export whose
 * columns come from a class chosen by the project type code, and both exports read cell values
 * through getGetMethod.
 */
package com.telviro.shucai.dataexport;

import com.telviro.arcgis.entity.MapCoordinates;
import com.telviro.arcgis.util.ArcgisUtil;
import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basedaomoudle.entity.PipeDefinedTableEntity;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basemodel.util.DateUtils;
import com.telviro.basemodel.util.FileUtil;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.dao.PipePointDao;
import com.telviro.shucai.config.Configration;
import com.telviro.shucai.dataexport.entity.ExportUnitDataEntity_zc;
import com.solvotro.jxl.anomotion.CellColum;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Static-only helper; the two static fields below are the only state it keeps between calls.
 */
public class PipeUniteExortUtil_zc {
    /**
     * Captured once when the class loads; the methods read the current project, wkid, pipe type
     * tables and user-defined field lists from this instance at call time.
     */
    private static AppApplication appApplication = AppApplication.getInstance();
    /**
     * Shared by exportUniteData and uniteData: uniteData reads the custom attributes through this
     * field, so it sees whatever dao exportUniteData last assigned, while writeExcel uses its own
     * local dao.
     */
    private static PipePointDao dao = new PipePointDao();

    /**
     * 将管点、管线统一整理，包括管点--管段--管点
     */
    public static void exportUniteData(){
        // 每次导出都按当前打开的工程库取数（静态 dao 只在类加载时绑定了第一个工程）
        dao = new PipePointDao();
        // Output rows in emission order: for each usable line, its start-point row and possibly
        // its end-point row, then the standalone points.
        ArrayList<ExportUnitDataEntity_zc> unitDataList=new ArrayList<>();
        List<PipeLineEntity> pipeLineEntities = dao.getAll(PipeLineEntity.class);
        // Point numbers that already have a row or must be kept out of the standalone pass; it is
        // a List, so the contains checks before each add keep it free of duplicates.
        List<String> numbers=new ArrayList<>();
        // Spatial reference id passed to every coordinate conversion and written into the WKID
        // column of each row.
        int wkid = appApplication.wkidTotal;
        //记录已经导出过的管点编号
        for(PipeLineEntity lineEntity:pipeLineEntities){
            // A line with a missing start or end number produces no rows and records nothing in
            // numbers.
            if(lineEntity==null || ToolsUtil.isEmpty(lineEntity.getStartNumber()) || ToolsUtil.isEmpty(lineEntity.getEndNumber())){
                continue;
            }
            // The start number is recorded before the point lookups, so it is kept out of the
            // standalone pass even if this line is skipped below for a missing point.
            if(!numbers.contains(lineEntity.getStartNumber())){
                 numbers.add(lineEntity.getStartNumber());
            }
            PipePointEntity startPointEntity= dao.getPipePointByNumber(lineEntity.getStartNumber());
            PipePointEntity endPointEntity=dao.getPipePointByNumber(lineEntity.getEndNumber());
            // A line whose start or end number finds no point yields no rows; its end number is
            // not recorded, so that point may still appear in the standalone pass.
            if(startPointEntity==null || endPointEntity==null){
                continue;
            }
            //转坐标
            MapCoordinates coordinates84 = new MapCoordinates(startPointEntity.getX(), startPointEntity.getY());
            // A null result leaves the point's stored coordinates in the output; otherwise the
            // converted longitude and latitude replace X and Y.
            MapCoordinates coordinates2000 = ArcgisUtil.gps84To2000(coordinates84, wkid);
            if(coordinates2000!=null){
                // The converted values are set on the object returned by clone(), not on the
                // entity the dao returned.
                startPointEntity=startPointEntity.clone();
                startPointEntity.setX(coordinates2000.getLongitude());
                startPointEntity.setY(coordinates2000.getLatitude());
            }
            MapCoordinates coordinates84End= new MapCoordinates(endPointEntity.getX(), endPointEntity.getY());
            MapCoordinates coordinates2000End = ArcgisUtil.gps84To2000(coordinates84End, wkid);
            if(coordinates2000End!=null) {
                endPointEntity=endPointEntity.clone();
                endPointEntity.setX(coordinates2000End.getLongitude());
                endPointEntity.setY(coordinates2000End.getLatitude());
            }
            //统一的对象
            ExportUnitDataEntity_zc unitDataEntity = new ExportUnitDataEntity_zc();
            unitDataEntity.setPointPid(startPointEntity.getPid());
            unitDataEntity.setLinePid(lineEntity.getPid());
            unitDataEntity.setDm(startPointEntity.getPipeType());
            unitDataEntity.setSdbh(startPointEntity.getIsSign());//是否示位
            unitDataEntity.setGxdh(startPointEntity.getPNumber());//管线代号
            unitDataEntity.setLjdh(endPointEntity.getPNumber());//联机代号
            unitDataEntity.setQdms(lineEntity.getStartDepth());//起点埋深
            unitDataEntity.setZdms(lineEntity.getEndDepth());//终点埋深
            // Only the start-point row has this placeholder feature value replaced by an empty
            // string; end-point and standalone rows keep it as stored.
            if ("请选择".equals(startPointEntity.getPointFeature())){
                startPointEntity.setPointFeature("");
            }
            unitDataEntity.setTz(startPointEntity.getPointFeature());//特征
            unitDataEntity.setFsw(startPointEntity.getPointAppentant());//附属物
            unitDataEntity.setJs(startPointEntity.getPointDepth());//井深
            unitDataEntity.setJgcz(startPointEntity.getPointMaterial());//井盖材质
            unitDataEntity.setJgcc(startPointEntity.getPointSpecification());//井盖尺寸
            unitDataEntity.setCz(lineEntity.getLineTexture());//材质
            unitDataEntity.setGjdmcc(lineEntity.getLineDiameter());//管径段面尺寸
            unitDataEntity.setLx(lineEntity.getFlowDirection());//流向
            unitDataEntity.setSsdl(startPointEntity.getOwnerRoad());//所属道路
            unitDataEntity.setDbz(startPointEntity.getRemark());//管点备注
            unitDataEntity.setXbz(lineEntity.getRemark());//管线备注
            unitDataEntity.setJnbh(startPointEntity.getWellSignNumber());//检修井签约编号
            unitDataEntity.setJglx(startPointEntity.getCheckWellType());//井盖类型
            unitDataEntity.setTgcc(lineEntity.getDrivepipeSzie());//涵管(通管尺寸)
            unitDataEntity.setDy(lineEntity.getVoltage());//电压
            unitDataEntity.setYl(lineEntity.getPresure());//压力
            unitDataEntity.setGs(lineEntity.getCableCount());//根数
            unitDataEntity.setZks(lineEntity.getHoleCount());//孔数
            unitDataEntity.setYyks(lineEntity.getUseHoleCount());//已用孔数
            unitDataEntity.setMslx(lineEntity.getInbuiltType());//埋设类型
            unitDataEntity.setXx(lineEntity.getLineType());//线型
            unitDataEntity.setGxlmdm(lineEntity.getRoadNameCode());//管线两面道路代码
            // Building and survey dates are turned into strings with the DateUtils.date_sdf
            // pattern for the sheet.
            unitDataEntity.setMsnd(DateUtils.date2Str(startPointEntity.getBuildingDate(),DateUtils.date_sdf));//埋设年代
            unitDataEntity.setQsdwmc(startPointEntity.getOwnerUnit());//权属单位名称
            unitDataEntity.setTcrq(DateUtils.date2Str(startPointEntity.getSurveyDate(),DateUtils.date_sdf));//探测日期
            //ZH管线
            unitDataEntity.setX(String.valueOf(startPointEntity.getX()));
            unitDataEntity.setY(String.valueOf(startPointEntity.getY()));
            unitDataEntity.setH(startPointEntity.getGroundElevation());
            // The sub-type name comes from the line's sort code, and the major-type name from that
            // sub-type's parent code; if either lookup returns null, the matching column stays
            // unset.
            PipeLineTypeEntity typeEntity = appApplication.getPipeTypeByCode(lineEntity.getLineSort());//管线分类代码
            if(typeEntity!=null){
                unitDataEntity.setGxzlx(typeEntity.getTypeName());
                PipeLineTypeEntity bigTypeEntity=appApplication.getPipeBigTypeByCode(typeEntity.getPreTypeCode());
                if(bigTypeEntity!=null){
                    unitDataEntity.setGxlx(bigTypeEntity.getTypeName());
                }
            }
            unitDataList.add(unitDataEntity);

            // Decides whether the end point also gets a row under this line.
            List<PipeLineEntity> list = dao.getPipeLineByPNumber(endPointEntity.getPNumber());
            // An end row is added only when the lookup returns exactly one line, or returns null.
            // With zero lines, or two or more (for example a point shared by two segments), no row
            // is added here and its number is not recorded. It can still get a row as the start of
            // some line or in the standalone pass.
            if (list!=null&&list.size()!=1){
                continue;
            }
            //添加另外一个点
            ExportUnitDataEntity_zc endUnitDataEntity = new ExportUnitDataEntity_zc();
            endUnitDataEntity.setPointPid(endPointEntity.getPid());
            endUnitDataEntity.setLinePid(lineEntity.getPid());
            endUnitDataEntity.setDm(endPointEntity.getPipeType());
            endUnitDataEntity.setSdbh(endPointEntity.getIsSign());//是否示位
            endUnitDataEntity.setGxdh(endPointEntity.getPNumber());//管线代号
            // End-point row: same layout as the start row but built from the end point, with an
            // empty link number; depths and the other segment fields still come from this line.
            endUnitDataEntity.setLjdh("");//联机代号
            endUnitDataEntity.setQdms(lineEntity.getStartDepth());//起点埋深
            endUnitDataEntity.setZdms(lineEntity.getEndDepth());//终点埋深
            endUnitDataEntity.setTz(endPointEntity.getPointFeature());//特征
            endUnitDataEntity.setFsw(endPointEntity.getPointAppentant());//附属物
            endUnitDataEntity.setJs(endPointEntity.getPointDepth());//井深
            endUnitDataEntity.setJgcz(endPointEntity.getPointMaterial());//井盖材质
            endUnitDataEntity.setJgcc(endPointEntity.getPointSpecification());//井盖尺寸
            endUnitDataEntity.setCz(lineEntity.getLineTexture());//材质
            endUnitDataEntity.setGjdmcc(lineEntity.getLineDiameter());//管径段面尺寸
            endUnitDataEntity.setLx(lineEntity.getFlowDirection());//流向
            endUnitDataEntity.setSsdl(endPointEntity.getOwnerRoad());//所属道路
            endUnitDataEntity.setDbz(endPointEntity.getRemark());//管点备注
            endUnitDataEntity.setXbz(lineEntity.getRemark());//管线备注
            endUnitDataEntity.setJnbh(endPointEntity.getWellSignNumber());//检修井签约编号
            endUnitDataEntity.setJglx(endPointEntity.getCheckWellType());//井盖类型
            endUnitDataEntity.setTgcc(lineEntity.getDrivepipeSzie());//涵管(通管尺寸)
            endUnitDataEntity.setDy(lineEntity.getVoltage());//电压
            endUnitDataEntity.setYl(lineEntity.getPresure());//压力
            endUnitDataEntity.setGs(lineEntity.getCableCount());//根数
            endUnitDataEntity.setZks(lineEntity.getHoleCount());//孔数
            endUnitDataEntity.setYyks(lineEntity.getUseHoleCount());//已用孔数
            endUnitDataEntity.setMslx(lineEntity.getInbuiltType());//埋设类型
            endUnitDataEntity.setXx(lineEntity.getLineType());//线型
            endUnitDataEntity.setGxlmdm(lineEntity.getRoadNameCode());//管线两面道路代码
            endUnitDataEntity.setMsnd(DateUtils.date2Str(endPointEntity.getBuildingDate(),DateUtils.date_sdf));//埋设年代
            endUnitDataEntity.setQsdwmc(endPointEntity.getOwnerUnit());//权属单位名称
            endUnitDataEntity.setTcrq(DateUtils.date2Str(endPointEntity.getSurveyDate(),DateUtils.date_sdf));//探测日期
            //ZH管线
            endUnitDataEntity.setX(String.valueOf(endPointEntity.getX()));
            endUnitDataEntity.setY(String.valueOf(endPointEntity.getY()));
            endUnitDataEntity.setH(endPointEntity.getGroundElevation());
            // Types are looked up again from the same line sort code, so this row gets the same
            // type names as the start row.
            PipeLineTypeEntity endTypeEntity = appApplication.getPipeTypeByCode(lineEntity.getLineSort());//管线小类
            if(endTypeEntity!=null){
                endUnitDataEntity.setGxzlx(endTypeEntity.getTypeName());
                PipeLineTypeEntity bigTypeEntity=appApplication.getPipeBigTypeByCode(endTypeEntity.getPreTypeCode());
                if(bigTypeEntity!=null){
                    endUnitDataEntity.setGxlx(bigTypeEntity.getTypeName());
                }
            }
            unitDataList.add(endUnitDataEntity);
            // Recorded only after the end row is added, which keeps the standalone pass from
            // emitting this point a second time.
            if(!numbers.contains(endPointEntity.getPNumber())){
                numbers.add(endPointEntity.getPNumber());
            }
        }
        //处理单独的管点
        List<PipePointEntity> all = dao.getAll(PipePointEntity.class);
        for (PipePointEntity point:all){
            // Membership is by number, so once a number is recorded, every point carrying that
            // number is skipped.
            if(point==null || numbers.contains(point.getPNumber())){
                continue;
            }
            // Blank line entity, used so the segment columns are filled the same way as in the
            // line rows; they take whatever values a new PipeLineEntity holds.
            PipeLineEntity lineEntity = new PipeLineEntity();
            MapCoordinates coordinates84 = new MapCoordinates(point.getX(), point.getY());
            MapCoordinates coordinates2000 = ArcgisUtil.gps84To2000(coordinates84, wkid);
            if(coordinates2000!=null){
                // Unlike the line pass, the converted coordinates are written onto the point
                // object from getAll itself.
                point.setX(coordinates2000.getLongitude());
                point.setY(coordinates2000.getLatitude());
            }
            ExportUnitDataEntity_zc unitDataEntity = new ExportUnitDataEntity_zc();
            unitDataEntity.setPointPid(point.getPid());
            unitDataEntity.setLinePid(lineEntity.getPid());
            unitDataEntity.setDm(point.getPipeType());
            unitDataEntity.setSdbh(point.getIsSign());//是否示位
            unitDataEntity.setGxdh(point.getPNumber());//管线代号
            // No link number, since no line leads from this point.
            unitDataEntity.setLjdh("");//联机代号
            unitDataEntity.setQdms(lineEntity.getStartDepth());//起点埋深
            unitDataEntity.setZdms(lineEntity.getEndDepth());//终点埋深
            unitDataEntity.setTz(point.getPointFeature());//特征
            unitDataEntity.setFsw(point.getPointAppentant());//附属物
            unitDataEntity.setJs(point.getPointDepth());//井深
            unitDataEntity.setJgcz(point.getPointMaterial());//井盖材质
            unitDataEntity.setJgcc(point.getPointSpecification());//井盖尺寸
            unitDataEntity.setCz(lineEntity.getLineTexture());//材质
            unitDataEntity.setGjdmcc(lineEntity.getLineDiameter());//管径段面尺寸
            unitDataEntity.setLx(lineEntity.getFlowDirection());//流向
            unitDataEntity.setSsdl(point.getOwnerRoad());//所属道路
            unitDataEntity.setDbz(point.getRemark());//管点备注
            unitDataEntity.setXbz(lineEntity.getRemark());//管线备注
            unitDataEntity.setJnbh(point.getWellSignNumber());//检修井签约编号
            unitDataEntity.setJglx(point.getCheckWellType());//井盖类型
            unitDataEntity.setTgcc(lineEntity.getDrivepipeSzie());//涵管(通管尺寸)
            unitDataEntity.setDy(lineEntity.getVoltage());//电压
            unitDataEntity.setYl(lineEntity.getPresure());//压力
            unitDataEntity.setGs(lineEntity.getCableCount());//根数
            unitDataEntity.setZks(lineEntity.getHoleCount());//孔数
            unitDataEntity.setYyks(lineEntity.getUseHoleCount());//已用孔数
            unitDataEntity.setMslx(lineEntity.getInbuiltType());//埋设类型
            unitDataEntity.setXx(lineEntity.getLineType());//线型
            unitDataEntity.setGxlmdm(lineEntity.getRoadNameCode());//管线两面道路代码
            unitDataEntity.setMsnd(DateUtils.date2Str(point.getBuildingDate(),DateUtils.date_sdf));//埋设年代
            unitDataEntity.setQsdwmc(point.getOwnerUnit());//权属单位名称
            unitDataEntity.setTcrq(DateUtils.date2Str(point.getSurveyDate(),DateUtils.date_sdf));//探测日期
            unitDataEntity.setX(String.valueOf(point.getX()));
            unitDataEntity.setY(String.valueOf(point.getY()));
            unitDataEntity.setH(point.getGroundElevation());
            // Types here come from the point's own pipe type code, because there is no line sort
            // code to use.
            PipeLineTypeEntity typeEntity = appApplication.getPipeTypeByCode(point.getPipeType());//管线小类
            if(typeEntity!=null){
                unitDataEntity.setGxzlx(typeEntity.getTypeName());
                PipeLineTypeEntity bigTypeEntity=appApplication.getPipeBigTypeByCode(typeEntity.getPreTypeCode());
                if(bigTypeEntity!=null){
                    unitDataEntity.setGxlx(bigTypeEntity.getTypeName());
                }
            }
            unitDataList.add(unitDataEntity);
        }
        try {

            // Headers are written while the first row is processed, so one empty entity is added
            // to an empty list to make the sheet still carry its header row.
            if(unitDataList.size()==0)  {
                unitDataList.add(new ExportUnitDataEntity_zc());
            }
            // Any exception from writing or converting the workbook is printed and swallowed here,
            // so the caller gets no signal of failure.
            uniteData(unitDataList, wkid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Writes row 0 as headers while handling i == 0, and each entity at row i + 1. Columns run as
     * follows: the CellColum fields in index order from 0, then WKID, then the user-defined point
     * fields, then the user-defined line fields. Example: with 30 annotated fields and 2
     * point-defined fields, WKID is column 30, point values start at column 31 and line values at
     * column 33.
     */
    private static void uniteData(ArrayList<ExportUnitDataEntity_zc> unitDataList, int wkid) throws Exception {
        // 创建Excel工作簿
        EngineerManagerEntity mangerEntity = appApplication.engineerManagerEntity;
        // Both names come from separate getDate calls with the same pattern; the .xls is the file
        // jxl writes, and the .xlsx is the file PoiXmlUtil produces from it.
        String fileName = mangerEntity.getProjectName() + "_综合_"
                + DateUtils.getDate("yyyyMMddHHmmss") + ".xls";
        String filename = mangerEntity.getProjectName() + "_综合_"
                + DateUtils.getDate("yyyyMMddHHmmss") + ".xlsx";
        WritableWorkbook workb = null;
        String filePath = Configration.APP_FILES_EXCEL_PATH.getAbsolutePath()
                + "/" + fileName;
        String filepath = Configration.APP_FILES_EXCEL_PATH.getAbsolutePath()
                + "/" + filename;
        workb = Workbook.createWorkbook(new File(filePath));
        if (workb != null) {
            WritableSheet sheet = workb.createSheet("unit_data", 0);
            for (int i = 0; i < unitDataList.size(); i++) {
                ExportUnitDataEntity_zc unitDataEntity = unitDataList.get(i);
                //默认的导出字段和顺序
                Field[] allFields = ExportUnitDataEntity_zc.class.getDeclaredFields();
                List<Field> fieldList = new ArrayList<>();
                for (Field allField : allFields) {
                    CellColum cellColum = allField.getAnnotation(CellColum.class);
                    if (cellColum != null) {
                        fieldList.add(allField);
                    }
                }
                //操作集合对象,根据列排序
                Collections.sort(fieldList, new Comparator<Field>() {
                    @Override
                    public int compare(Field o1, Field o2) {
                        CellColum oneCellColum = o1.getAnnotation(CellColum.class);
                        CellColum twoCellColum = o2.getAnnotation(CellColum.class);
                        if(oneCellColum!=null && twoCellColum != null){
                            // Subtraction gives ascending index order; the fallback to 0 is never
                            // reached here, since only annotated fields are in the list.
                            return oneCellColum.index() - twoCellColum.index();
                        }
                        return 0;
                    }
                });

                for (int k = 0; k < fieldList.size(); k++) {
                    Field field = fieldList.get(k);
                    String getFieldName = field.getName();
                    try {
                        // The value is read through the matching getter; null comes back when no
                        // getter matches.
                        Object valueObj = getGetMethod(unitDataEntity, getFieldName);
                        String value = "";
                        //反射获取的gps值 改为string类型
                        if (valueObj instanceof Double){
                            value = String.valueOf(valueObj);
                        } else if (valueObj instanceof Long){
                            value = String.valueOf(valueObj);
                        } else{
                            value = (String) valueObj;
                        }
                        String fieldName = "";
                        CellColum cellColum = field.getAnnotation(CellColum.class);
                        if(cellColum!=null){
                            // A header cell is written only from the first row and only when
                            // headerName is non-empty; the value cell is written on every row
                            // regardless.
                            if (i == 0) {
                                fieldName = cellColum.headerName();
                                if(!ToolsUtil.isEmpty(fieldName)){
                                    sheet.addCell(new Label(k, i, fieldName));
                                }
                            }
                            sheet.addCell(new Label(k, i + 1, value));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // WKID goes in the first column after the annotated fields, and the same wkid
                // value is written on every row.
                int dynamicSize = fieldList.size();
                //增加wkid字段
                try {
                    if (i == 0) {
                        sheet.addCell(new Label(dynamicSize, i, "WKID"));
                    }
                    sheet.addCell(new Label(dynamicSize, i + 1, wkid + ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //动态自定义属性 单独放到最后
                List<PipeDefinedTableEntity> pointSecondList = dao.getPipeSecondByPid(unitDataEntity.getPointPid(),"pipe_point_second_entity");//自定义属性
                List<PipeDefinedTableEntity> lineSecondList = dao.getPipeSecondByPid(unitDataEntity.getLinePid(),"pipe_line_second_entity");//自定义属性
                // Custom headers come from the application-wide defined-field lists, not from this
                // row's values, and start one column after WKID; line headers are shifted right by
                // the number of point-defined fields.
                if(i==0){
                    List<PipeDefinedTableEntity> pointList = appApplication.pointDefinedTableEntityList;
                    for(int k=0;k<pointList.size();k++){
                        PipeDefinedTableEntity entity = pointList.get(k);
                        sheet.addCell(new Label(fieldList.size() + k + 1, i, "管点_"+entity.getFieldName()));
                    }
                    List<PipeDefinedTableEntity> lineList = appApplication.lineDefinedTableEntityList;
                    for(int k=0;k<lineList.size();k++){
                        PipeDefinedTableEntity entity = lineList.get(k);
                        sheet.addCell(new Label(fieldList.size() + pointList.size() + k + 1, i, "管线_"+entity.getFieldName()));
                    }
                }
                if (pointSecondList != null&&pointSecondList.size()>0){
                    for (int k = 0; k < pointSecondList.size(); k++) {
                        String fieldTypeValue = pointSecondList.get(k).getFieldType();
                        // The k-th stored point value goes under the k-th point header column, so
                        // values are placed by their position in the list the dao returns.
                        sheet.addCell(new Label(k + fieldList.size() + 1, i + 1, fieldTypeValue));
                    }
                }
                if (lineSecondList != null&&lineSecondList.size()>0) {
                    for (int k = 0; k < lineSecondList.size(); k++) {
                        String fieldTypeValue = lineSecondList.get(k).getFieldType();
                        // Line values are offset by the defined point list size, as the headers are
                        // (a point without custom values has an empty pointSecondList).
                        sheet.addCell(new Label(k + fieldList.size() + appApplication.pointDefinedTableEntityList.size() + 1, i + 1, fieldTypeValue));
                    }
                }

            }
            // The jxl workbook is written and then closed before the conversion below reads its
            // file.
            workb.write();
            workb.close();
            //jxl 生成的是老版excel 转换新版
            PoiXmlUtil.writeExcel(filePath, filepath);
            // The intermediate .xls path is passed to FileUtil.removeFilePath once the .xlsx has
            // been produced from it.
            FileUtil.removeFilePath(filePath);
        }

    }

    /**
     * Line-only export: one row per PipeLineEntity into a sheet named 管线, left as .xls. Columns
     * come from the public CellColum fields of a class picked by the project type code, and values
     * from the line entity's getters. The user-defined line attributes follow right after the
     * fixed columns, with no WKID column.
     */
    public static void writeExcel(){
        // Uses its own dao, so it does not depend on the static dao having been set.
        PipePointDao dao = new PipePointDao();
        EngineerManagerEntity mangerEntity = appApplication.engineerManagerEntity;
        String fileName = mangerEntity.getProjectName()+"_管线_"
                + DateUtils.getDate("yyyyMMddHHmmss") + ".xls";
        WritableWorkbook workb = null;
        String filePath = Configration.APP_FILES_EXCEL_PATH.getAbsolutePath()
                + "/" + fileName;
        try {
            workb = Workbook.createWorkbook(new File(filePath));
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (workb != null) {
            WritableSheet sheet = workb.createSheet("管线", 0);
            List<PipeLineEntity> entityList = dao.getAll(PipeLineEntity.class);
            try {
                // An empty project type code falls back to ZH.
                String exportClassName = mangerEntity.getProjectTypeCode();
                if(ToolsUtil.isEmpty(exportClassName)){
                    exportClassName = "ZH";
                }
                // The code is spliced into the class name, so ZH gives ExportZHLine in the entity
                // package. A code with no such class makes forName throw; the catch below prints
                // it, and write() and close() are not reached.
                Class<?> exportClass = Class.forName("com.telviro.shucai.dataexport.entity.Export"+exportClassName+"Line");
                for (int i = 0; i < entityList.size(); i++) {
                    PipeLineEntity lineEntity = entityList.get(i);
                    /*固定 全部直接导出*/
                    String pid = lineEntity.getPid();
                    //自定义属性
                    List<PipeDefinedTableEntity> secondList = dao.getPipeSecondByPid(pid,"pipe_line_second_entity");//自定义属性
                    //默认的导出字段和顺序
                    Field[] allFields = exportClass.getFields();
                    // exportClass.getFields() above returns only public fields, inherited ones
                    // included, so only public annotated fields become columns; the class supplies
                    // column names and order, not values.
                    List<Field> fieldList = new ArrayList<>();
                    for (Field allField : allFields) {
                        CellColum cellColum = allField.getAnnotation(CellColum.class);
                        if (cellColum != null) {
                            fieldList.add(allField);
                        }
                    }
                    //操作集合对象,根据列排序
                    Collections.sort(fieldList, new Comparator<Field>() {
                        @Override
                        public int compare(Field o1, Field o2) {
                            CellColum oneCellColum = o1.getAnnotation(CellColum.class);
                            CellColum twoCellColum = o2.getAnnotation(CellColum.class);
                            if(oneCellColum!=null && twoCellColum != null){
                                return oneCellColum.index() - twoCellColum.index();
                            }
                            return 0;
                        }
                    });

                    for (int k = 0; k < fieldList.size(); k++) {
                        Field field = fieldList.get(k);
                        String getFieldName = field.getName();
                        try {
                            // The value is read from lineEntity, not from an exportClass instance,
                            // so each annotated field name must match a PipeLineEntity getter,
                            // compared case-insensitively; an unmatched name yields null.
                            Object valueObj = getGetMethod(lineEntity, getFieldName);
                            String value = "";
                            //反射获取的gps值 改为string类型
                            if (valueObj instanceof Double){
                                value = String.valueOf(valueObj);
                            } else if (valueObj instanceof Long){
                                value = String.valueOf(valueObj);
                            } else if (valueObj instanceof Date){
                                value = DateUtils.formatDate((Date) valueObj);
                            } else{
                                value = (String) valueObj;
                            }
                            CellColum cellColum = field.getAnnotation(CellColum.class);
                            if(cellColum!=null){
                                String fieldName = "";
                                // Same header rule as uniteData: written from the first line only,
                                // and only when headerName is non-empty.
                                if (i == 0) {
                                    fieldName = cellColum.headerName();
                                    if(!ToolsUtil.isEmpty(fieldName)){
                                        sheet.addCell(new Label(k, i, fieldName));
                                    }
                                }
                                sheet.addCell(new Label(k, i + 1, value));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    //动态自定义属性 单独放到最后
                    if (secondList != null&&secondList.size()>0) {
                        for (int k = 0; k < secondList.size(); k++) {
                            PipeDefinedTableEntity definedEntity = secondList.get(k);
                            String fieldName = definedEntity.getFieldName();
                            String fieldTypeValue = definedEntity.getFieldType();
                            // The header for custom column k is written by the first line that has
                            // a k-th value, using that line's field name; later lines only fill
                            // their value cells.
                            if (ToolsUtil.isEmpty(sheet.getCell(k+ fieldList.size(), 0).getContents())) {
                                sheet.addCell(new Label(k+ fieldList.size(), 0, fieldName));
                            }
                            // Each line's k-th custom value lands in column k after the fixed
                            // columns, whatever field it belongs to.
                            sheet.addCell(new Label(k+ fieldList.size(), i + 1, fieldTypeValue));
                        }
                    }
                }
                workb.write();
                workb.close();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Invokes the first public method whose lowercased name equals "get" + propertyName
     * lowercased. For example, gxdh matches getGxdh and pNumber matches getPNumber. It returns
     * that call's result, or null when nothing matches or the call fails.
     */
    private static Object getGetMethod(Object obj, String propertyName) {
        try {
            // getMethods includes inherited public methods, so a getter declared on a superclass
            // also matches.
            Method[] allMethod = obj.getClass().getMethods();
            for (int i = 0; i < allMethod.length; i++) {
                // Because of the lowercasing, names that differ only in case compare equal; only
                // the first such method in getMethods order is invoked.
                if (("get" + propertyName).toLowerCase().equals(allMethod[i].getName().toLowerCase())) {
                    // Invoked with no arguments; a matching method that needs arguments throws,
                    // which is printed and ends in null.
                    return allMethod[i].invoke(obj);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null is returned both for no match and for a failed call, so callers cannot tell the two
        // apart.
        return null;
    }
}
