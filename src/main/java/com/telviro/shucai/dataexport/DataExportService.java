/*
 * Exports the project's collected pipe points and pipe lines to .xls spreadsheets, and has one
 * helper that prints source code for export row classes to the log. Each export method reads the
 * current project from AppApplication to name the file after the project, a type label and a
 * timestamp in the configured Excel folder. It then loads records through PipePointDao, turns each
 * record into a row object and hands the list to ExcelWriter under one sheet name. exportPipePoint
 * and exportPipeLine choose the row class by reflection from the project type code and fill its
 * public fields through getGetMethod. The numbered variants and exportUniteData fill fixed row
 * classes with setters. Failures inside their try blocks are printed, not rethrown.
 */
package com.telviro.shucai.dataexport;

import android.content.Context;
import android.util.Log;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basedaomoudle.entity.PropertiesSortEntity;
import com.telviro.basemodel.util.DateUtils;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.dao.PipePointDao;
import com.telviro.shucai.config.Configration;
import com.telviro.shucai.dataexport.entity.ExportLineDataEntity;
import com.telviro.shucai.dataexport.entity.ExportPointDataEntity;
import com.telviro.shucai.dataexport.entity.ExportUnitDataEntity;
import com.telviro.shucai.properties_manager.dao.PropertiesSortDao;
import com.solvotro.jxl.core.ExcelWriter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DataExportService {
    /**
     * Used for both point and line records; exportUniteData also uses it to look up pipe points by
     * number.
     */
    private PipePointDao dao;
    /**
     * Source of the property-sort records read by exportPipePoint1.
     */
    private PropertiesSortDao caijiDao;
    /**
     * Holds engineerManagerEntity, the current project, which every export reads for its file
     * name, so it must be set before exporting.
     */
    private AppApplication appApplication;

    public DataExportService() {
        dao = new PipePointDao();
        caijiDao = new PropertiesSortDao();
        appApplication = AppApplication.getInstance();
    }

    /**
     * 根据属性排序生成导出实体类的源码并输出到日志。点管线都可以用
     *
     */
    public void exportPipePoint1(Context context) {
        String ps_point_properties[] = context.getResources().getStringArray(R.array.ps_point_properties);//点
        String ps_line_properties[] = context.getResources().getStringArray(R.array.ps_line_properties);//线
        String propertyInfo;
        EngineerManagerEntity engineerManagerEntity = appApplication.engineerManagerEntity;


        List<PropertiesSortEntity> propertiesSortEntities = caijiDao.getAll(PropertiesSortEntity.class);
        for (PropertiesSortEntity propertiesSortEntitie : propertiesSortEntities) {
            String sortNumber = propertiesSortEntitie.getSortNumber();//属性排序索引
            String showNumber = propertiesSortEntitie.getShowNumber();//属性是否显示 根据索引匹配
            // sortNumber lists, in column order, indexes into the point or line property array;
            // showNumber is split the same way and must have an entry at every position sortNumber
            // has.
            String indexs[] = sortNumber.split(",");
            String show[] = showNumber.split(",");
            String lineType = "Point";
            String ps_properties[] = ps_point_properties;
            // A record whose name lacks the point label is treated as a line and indexes the line
            // property array instead.
            if (!propertiesSortEntitie.getName().contains("管点")) {
                lineType = "Line";
                ps_properties = ps_line_properties;
            }
            StringBuffer buffer = new StringBuffer();
            buffer.append("package com.telviro.shucai.dataexport;");
            buffer.append("import com.solvotro.jxl.anomotion.CellColum;");
            buffer.append("/******" + propertiesSortEntitie.getName() + "**************/");
            // The generated class is named Export + category + Point or Line, the same pattern
            // exportPipePoint and exportPipeLine use when loading a row class by name.
            buffer.append("public class " + "Export" + propertiesSortEntitie.getCategory() + lineType + " {");
            // The column index is the position i, not a count of written columns: for sortNumber
            // "3,,0", entry 0 writes property 3 at index 0, the empty entry is skipped, and
            // property 0 lands at index 2.
            for (int i = 0; i < indexs.length; i++) {
                if (ToolsUtil.isEmpty(indexs[i]))//选择为空
                    continue;
                int index = Integer.valueOf(indexs[i]);
                propertyInfo = ps_properties[index];//|属性名称| 字段 描述
                String isShow = show[i];
                // Each property entry is split on commas into header text and field name, so an
                // entry needs at least two parts.
                String[] split = propertyInfo.split(",");
                String headerName = split[0];
                String field = split[1];
                buffer.append("@CellColum(index = " + i + ",headerName = \"" + headerName + "\")");
                buffer.append("public String " + field + ";");
            }
            buffer.append("}");
            String string = buffer.toString();
            // The generated source goes only to the log; no file is written.
            Log.e("---", string);
        }


    }

    /**
     * 通过反射调用对象中与属性名对应的get方法取值
     * @param obj 取值的对象
     * @param attributeName 属性名
     * @return get方法的返回值，找不到或出错时为null
     */
    public Object getGetMethod(Object obj, String attributeName) {
        try {
            // getMethods covers public methods, inherited ones included; the first whose name
            // equals get + attributeName, ignoring case, is invoked with no arguments, e.g.
            // attributeName x2000 finds getX2000. A matching method that takes arguments makes
            // invoke throw, which ends in null.
            Method[] m = obj.getClass().getMethods();
            for (int i = 0; i < m.length; i++) {
                if (("get" + attributeName).toLowerCase().equals(m[i].getName().toLowerCase())) {
                    return m[i].invoke(obj);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 动态加载Model  导出管点类型
     *
     * @param context
     */
    public void exportPipePoint(Context context) {

        EngineerManagerEntity engineerManagerEntity = appApplication.engineerManagerEntity;
        // The file name is the project name, the point label and a yyyyMMddHHmmss timestamp, so
        // two exports in the same second get the same name.
        String fileName = engineerManagerEntity.getProjectName() + "_"
                + "管点" + "_" + DateUtils.getDate("yyyyMMddHHmmss") + ".xls";
        String filePath = Configration.APP_FILES_EXCEL_PATH.getAbsolutePath() + "/" + fileName;
        ArrayList list = new ArrayList();//实例化表格对象
        List<PipePointEntity> pipePointAll = dao.getPipePointAll();
        try {
            String projectTypeCode = engineerManagerEntity.getProjectTypeCode();
            // An empty project type code falls back to ZH, so the row class is Export + code +
            // Point, e.g. ExportZHPoint; if no such class exists, Class.forName throws and the
            // outer catch ends the export before any file is written.
            if (ToolsUtil.isEmpty(projectTypeCode)) projectTypeCode = "ZH";
            String classpath = "com.telviro.shucai.dataexport.entity.Export" + projectTypeCode + "Point";
            //将Java类装载到Jvm中 反射原理
            Class<?> aClass = Class.forName(classpath);
            for (PipePointEntity pipePointEntity : pipePointAll) {
                if (pipePointEntity == null)
                    continue;
                // Only public fields of the row class are filled, and each is given a String or
                // null, so a field of another type throws on set and stays unset.
                Field[] fields = aClass.getFields();
                Object obj = aClass.newInstance();
                for (Field field : fields) {
                    String name = field.getName();
                    try {
                        // Row fields x, y and isVirtual read the getters for x2000, y2000 and
                        // pipeType, so the exported coordinates are the x2000 and y2000 values.
                        if (name.equals("x"))
                            name = "x2000";
                        if (name.equals("y"))
                            name = "y2000";
                        if (name.equals("isVirtual"))
                            name = "pipeType";
                        Object getMethod = getGetMethod(pipePointEntity, name);
                        String value;
                        // Double, Date and Boolean results become text; anything else is cast to
                        // String, so a null result leaves the field null, and any other type, such
                        // as Integer, throws and is caught for that field only.
                        if (getMethod instanceof Double)
                            value = String.valueOf((Double) getMethod);
                        else if (getMethod instanceof Date)
                            value = DateUtils.formatDate((Date) getMethod);
                        else if (getMethod instanceof Boolean)
                            value = String.valueOf((Boolean) getMethod);
                        else
                            value = (String) getMethod;
                        field.setAccessible(true);//设置私有变量可修改
                        field.set(obj, value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The row is added even when some of its fields failed, so those fields stay null
                // in the row.
                list.add(obj);
            }
            // All rows go into one sheet named with the point label, written only after the whole
            // list is built.
            ExcelWriter excelWriter = new ExcelWriter(filePath);
            excelWriter.writeExcel(list, "管点");
            excelWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 动态加载Model  导出管线类型
     */
    public void exportPipeLine() {
        EngineerManagerEntity engineerManagerEntity = appApplication.engineerManagerEntity;
        String fileName = engineerManagerEntity.getProjectName() + "_"
                + "管线" + "_" + DateUtils.getDate("yyyyMMddHHmmss") + ".xls";
        String filePath = Configration.APP_FILES_EXCEL_PATH.getAbsolutePath() + "/" + fileName;
        ArrayList list = new ArrayList();//实例化表格对象
        // Null entries are not skipped here: getGetMethod fails on them, prints the error and
        // returns null, so each such row is added with every field null.
        List<PipeLineEntity> pipeLineEntities = dao.getAll(PipeLineEntity.class);

        try {
            String projectTypeCode = engineerManagerEntity.getProjectTypeCode();
            if (ToolsUtil.isEmpty(projectTypeCode)) projectTypeCode = "ZH";
            // Same class choice as exportPipePoint with the Line suffix, e.g. ExportZHLine; field
            // names go to getGetMethod unchanged.
            String classpath = "com.telviro.shucai.dataexport.entity.Export" + projectTypeCode + "Line";
            //将Java类装载到Jvm中 反射原理
            Class<?> aClass = Class.forName(classpath);
            for (PipeLineEntity pipeLineEntity : pipeLineEntities) {
                Field[] fields = aClass.getFields();
                Object obj = aClass.newInstance();
                for (Field field : fields) {
                    String name = field.getName();
                    try {
                        Object getMethod = getGetMethod(pipeLineEntity, name);
                        String value;
                        // Only Double and Long are converted; a Date, Boolean or Integer result
                        // fails the String cast and leaves that field null.
                        if (getMethod instanceof Double)
                            value = String.valueOf((Double) getMethod);
                        else if (getMethod instanceof Long)
                            value = String.valueOf((Long) getMethod);
                        else
                            value = (String) getMethod;
                        field.setAccessible(true);//设置私有变量可修改
                        field.set(obj, value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                list.add(obj);
            }
            ExcelWriter excelWriter = new ExcelWriter(filePath);
            excelWriter.writeExcel(list, "管线");
            excelWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 导出综合井类型
     */
    public void exportUniteData() {

        EngineerManagerEntity engineerManagerEntity = appApplication.engineerManagerEntity;
        String fileName = engineerManagerEntity.getProjectName() + "_"
                + "综合" + "_" + DateUtils.getDate("yyyyMMddHHmmss") + ".xls";
        String filePath = Configration.APP_FILES_EXCEL_PATH.getAbsolutePath() + "/" + fileName;
        ArrayList list = new ArrayList();//实例化表格对象
        // Each line becomes one row joining it with its start and end points, fetched by their
        // numbers; a line missing either number or either point is left out.
        List<PipeLineEntity> pipeLineEntities = dao.getAll(PipeLineEntity.class);


        for (PipeLineEntity pipeLineEntity : pipeLineEntities) {
            if (pipeLineEntity == null || ToolsUtil.isEmpty(pipeLineEntity.getStartNumber()) || ToolsUtil.isEmpty(pipeLineEntity.getEndNumber()))
                continue;
            PipePointEntity pipePointEntityStart = dao.getPipePointByNumber(pipeLineEntity.getStartNumber());
            PipePointEntity pipePointEntityEnd = dao.getPipePointByNumber(pipeLineEntity.getEndNumber());
            if (pipePointEntityStart == null || pipePointEntityEnd == null)
                continue;
            ExportUnitDataEntity exportUnitDataEntity = new ExportUnitDataEntity();

            //数据封装
            exportUnitDataEntity.setGxdh(pipePointEntityStart.getPNumber());//给线点号
            exportUnitDataEntity.setLjdh(pipePointEntityEnd.getPNumber());//落井点号
            exportUnitDataEntity.setQdms(pipeLineEntity.getStartDepth());//起点埋深
            exportUnitDataEntity.setZdms(pipeLineEntity.getEndDepth());//终点埋深
            exportUnitDataEntity.setTz(pipePointEntityStart.getPointFeature());//特征
            exportUnitDataEntity.setFsw(pipePointEntityStart.getPointAppentant());//附属物
            exportUnitDataEntity.setJs(pipePointEntityStart.getPointDepth());//井深
            exportUnitDataEntity.setJgcz(pipePointEntityStart.getPointMaterial());//结构材质
            exportUnitDataEntity.setJgcc(pipePointEntityStart.getPointSpecification());//结构尺寸
            exportUnitDataEntity.setCz(pipeLineEntity.getLineTexture());//材质
            exportUnitDataEntity.setGjdmcc(pipeLineEntity.getLineDiameter());//管径断面尺寸
            System.out.println(pipeLineEntity.getStartNumber() + "------" + pipeLineEntity.getIsVirtual());
            exportUnitDataEntity.setLx(pipeLineEntity.getFlowDirection());//流向
            exportUnitDataEntity.setSsdl(pipePointEntityStart.getOwnerRoad());//所属道路
            exportUnitDataEntity.setDbz(pipePointEntityStart.getRemark());//点备注
            exportUnitDataEntity.setXbz(pipeLineEntity.getRemark());//线备注
            exportUnitDataEntity.setJnbh(pipePointEntityStart.getWellSignNumber());//检查井标签编号
            exportUnitDataEntity.setJglx(pipePointEntityStart.getCheckWellType());//检查井类型
            exportUnitDataEntity.setTgcc(pipeLineEntity.getDrivepipeSzie());//					套管尺寸
            exportUnitDataEntity.setDy(pipeLineEntity.getVoltage());//					电压
            exportUnitDataEntity.setYl(pipeLineEntity.getPresure());//					压力
            exportUnitDataEntity.setGs(pipeLineEntity.getCableCount());//					根数
            exportUnitDataEntity.setZks(pipeLineEntity.getHoleCount());//					总孔数
            exportUnitDataEntity.setYyks(pipeLineEntity.getUseHoleCount());//					已用孔数
            exportUnitDataEntity.setMslx(pipeLineEntity.getInbuiltType());//					埋设类型
            exportUnitDataEntity.setXx(pipeLineEntity.getLineType());//					线型

            // This replaces the road set from the start point above, so the road column holds the
            // line's road name code.
            exportUnitDataEntity.setSsdl(pipeLineEntity.getRoadNameCode());//					所属道路
            exportUnitDataEntity.setMsnd(DateUtils.date2Str(pipePointEntityStart.getBuildingDate(), DateUtils.date_sdf));
            exportUnitDataEntity.setQsdwmc(pipePointEntityStart.getOwnerUnit());
            exportUnitDataEntity.setTcrq(DateUtils.date2Str(pipePointEntityStart.getSurveyDate(), DateUtils.date_sdf));
            // Coordinates come from getX and getY of the start point, unlike exportPipePoint2,
            // which uses the x2000 and y2000 values.
            exportUnitDataEntity.setX(String.valueOf(pipePointEntityStart.getX()));
            exportUnitDataEntity.setY(String.valueOf(pipePointEntityStart.getY()));
            exportUnitDataEntity.setH(pipePointEntityStart.getGroundElevation());
            list.add(exportUnitDataEntity);
        }
        try {
            ExcelWriter excelWriter = new ExcelWriter(filePath);
            // The combined rows are written under the same sheet name as the point export.
            excelWriter.writeExcel(list, "管点");
            excelWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 导出管点
     */
    public void exportPipePoint2(Context context) {

        EngineerManagerEntity engineerManagerEntity = appApplication.engineerManagerEntity;
        String fileName = engineerManagerEntity.getProjectName() + "_"
                + "管点" + "_" + DateUtils.getDate("yyyyMMddHHmmss") + ".xls";
        String filePath = Configration.APP_FILES_EXCEL_PATH.getAbsolutePath() + "/" + fileName;
        ArrayList list = new ArrayList();//实例化表格对象
        // Fixed mapping with no reflection and no per-project row class; the list is not checked
        // for null entries.
        List<PipePointEntity> pipePointEntities = dao.getPipePointAll();

        for (PipePointEntity pipePointEntity : pipePointEntities) {
            ExportPointDataEntity exportPointDataEntity = new ExportPointDataEntity();
            exportPointDataEntity.setWtdh(pipePointEntity.getPNumber());//位图点号
            exportPointDataEntity.setTz(pipePointEntity.getPointFeature());
            exportPointDataEntity.setFsw(pipePointEntity.getPointAppentant());
            exportPointDataEntity.setJgcz(pipePointEntity.getPointMaterial());
            exportPointDataEntity.setJglx(pipePointEntity.getPointType());
            exportPointDataEntity.setJggg(pipePointEntity.getPointSpecification());
            exportPointDataEntity.setJds(pipePointEntity.getPointDepth());
            // Coordinates use the x2000 and y2000 getters, turned into text with String.valueOf.
            exportPointDataEntity.setX(String.valueOf(pipePointEntity.getX2000()));
            exportPointDataEntity.setY(String.valueOf(pipePointEntity.getY2000()));
            exportPointDataEntity.setDmgc(pipePointEntity.getGroundElevation());
            exportPointDataEntity.setQsdw(pipePointEntity.getOwnerUnit());
            exportPointDataEntity.setBz(pipePointEntity.getRemark());
            list.add(exportPointDataEntity);
        }
        try {
            ExcelWriter excelWriter = new ExcelWriter(filePath);
            excelWriter.writeExcel(list, "管点");
            excelWriter.close();
            System.out.println("===========");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 导出管线
     */
    public void exportPipeLine1() {

        ExportLineDataEntity exportLineDataEntity;

        EngineerManagerEntity engineerManagerEntity = appApplication.engineerManagerEntity;
        String fileName = engineerManagerEntity.getProjectName() + "_"
                + "管线" + "_" + DateUtils.getDate("yyyyMMddHHmmss") + ".xls";
        String filePath = Configration.APP_FILES_EXCEL_PATH.getAbsolutePath() + "/" + fileName;
        ArrayList list = new ArrayList();//实例化表格对象
        // Each stored line maps field by field onto an ExportLineDataEntity, start and end numbers
        // first; nothing is skipped or checked.
        List<PipeLineEntity> pipeLineEntities = dao.getAll(PipeLineEntity.class);

        for (PipeLineEntity pipeLineEntity : pipeLineEntities) {
            exportLineDataEntity = new ExportLineDataEntity();
            exportLineDataEntity.setQdwtdh(pipeLineEntity.getStartNumber());
            exportLineDataEntity.setZdwtdh(pipeLineEntity.getEndNumber());
            exportLineDataEntity.setQdms(pipeLineEntity.getStartDepth());
            exportLineDataEntity.setZdms(pipeLineEntity.getEndDepth());
            exportLineDataEntity.setCz(pipeLineEntity.getLineTexture());
            exportLineDataEntity.setMslx(pipeLineEntity.getInbuiltType());
            exportLineDataEntity.setGj(pipeLineEntity.getLineDiameter());
            exportLineDataEntity.setJsnd(pipeLineEntity.getBuildYear());
            exportLineDataEntity.setGxqsdwdm(pipeLineEntity.getUnitCode());
            exportLineDataEntity.setXx(pipeLineEntity.getLineType());
            exportLineDataEntity.setDlts(pipeLineEntity.getCableCount());
            exportLineDataEntity.setDyz(pipeLineEntity.getVoltage());
            exportLineDataEntity.setDlxlmc(pipeLineEntity.getCableLineName());
            exportLineDataEntity.setYl(pipeLineEntity.getPresure());
            exportLineDataEntity.setZks(pipeLineEntity.getHoleCount());
            exportLineDataEntity.setZygs(pipeLineEntity.getUseHoleCount());
            exportLineDataEntity.setTgcc(pipeLineEntity.getDrivepipeSzie());
            exportLineDataEntity.setLmdm(pipeLineEntity.getRoadNameCode());
            exportLineDataEntity.setLx(pipeLineEntity.getFlowDirection());
            exportLineDataEntity.setBz(pipeLineEntity.getRemark());
            list.add(exportLineDataEntity);
        }
        try {
            ExcelWriter excelWriter = new ExcelWriter(filePath);
            excelWriter.writeExcel(list, "管线");
            excelWriter.close();
            System.out.println("===========");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
