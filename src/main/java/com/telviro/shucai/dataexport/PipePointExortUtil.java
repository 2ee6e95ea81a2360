/*
 * Columns are found by reflection. The public fields of the chosen Export class that carry
 * CellColum are sorted by index, and each value is read from a clone of the point through a getter
 * whose name matches the field. Header and data rows share column positions, so each point's
 * custom attributes must come in the same order as pointDefinedTableEntityList. Any failure is
 * printed and swallowed, and the workbook is always closed in finally.
 */
package com.telviro.shucai.dataexport;

import com.telviro.arcgis.entity.MapCoordinates;
import com.telviro.arcgis.util.ArcgisUtil;
import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basedaomoudle.entity.PipeDefinedTableEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basemodel.util.DateUtils;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.dao.PipePointDao;
import com.telviro.shucai.config.Configration;
import com.solvotro.jxl.anomotion.CellColum;

import java.io.File;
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
 * 管点导出：当前工程的全部管点写入 excel 目录下的 "<工程名>_管点_<时间>.xls"（sheet 管点）。
 * 列取自 Export<工程类型代码>Point（空为 ZH），按 CellColum 的 index 排列；坐标由 WGS84 转为
 * 所选的 CGCS2000 坐标系（AppApplication.wkidTotal），其后是 WKID 列，最后是自定义属性
 * （pipe_point_second_entity）。与 PipeUniteExortUtil_zc.writeExcel（管线）同一写法。
 */
public class PipePointExortUtil {

    public static void writeExcel() {
        WritableWorkbook workb = null;
        try {
            AppApplication appApplication = AppApplication.getInstance();
            PipePointDao dao = new PipePointDao();
            EngineerManagerEntity mangerEntity = appApplication.engineerManagerEntity;
            // The timestamp goes down to the second, so two exports only collide when they run
            // within the same second.
            String fileName = mangerEntity.getProjectName() + "_管点_"
                    + DateUtils.getDate("yyyyMMddHHmmss") + ".xls";
            String filePath = Configration.APP_FILES_EXCEL_PATH.getAbsolutePath()
                    + "/" + fileName;
            int wkid = appApplication.wkidTotal;
            String exportClassName = mangerEntity.getProjectTypeCode();
            if (ToolsUtil.isEmpty(exportClassName)) {
                exportClassName = "ZH";
            }
            // A missing class for the project type throws ClassNotFoundException before any file
            // is created, and the catch ends the export with only a printed stack trace.
            Class<?> exportClass = Class.forName("com.telviro.shucai.dataexport.entity.Export" + exportClassName + "Point");
            //默认的导出字段和顺序
            List<Field> fieldList = new ArrayList<>();
            for (Field field : exportClass.getFields()) {
                if (field.getAnnotation(CellColum.class) != null) {
                    fieldList.add(field);
                }
            }
            // Sorting by index subtraction gives ascending order. For example, indexes 3, 1, 2
            // become columns 0, 1, 2 holding indexes 1, 2, 3, so a value's column is its position
            // in the sorted list, not the index itself.
            Collections.sort(fieldList, new Comparator<Field>() {
                @Override
                public int compare(Field o1, Field o2) {
                    return o1.getAnnotation(CellColum.class).index() - o2.getAnnotation(CellColum.class).index();
                }
            });

            workb = Workbook.createWorkbook(new File(filePath));
            WritableSheet sheet = workb.createSheet("管点", 0);
            //表头
            for (int k = 0; k < fieldList.size(); k++) {
                String headerName = fieldList.get(k).getAnnotation(CellColum.class).headerName();
                // An empty header name leaves the cell blank, but the field still takes its
                // column, so data rows stay aligned.
                if (!ToolsUtil.isEmpty(headerName)) {
                    sheet.addCell(new Label(k, 0, headerName));
                }
            }
            // With five fields, the data use columns 0 to 4, WKID sits in column 5, and custom
            // attributes start at column 6.
            sheet.addCell(new Label(fieldList.size(), 0, "WKID"));
            List<PipeDefinedTableEntity> pointList = appApplication.pointDefinedTableEntityList;
            if (pointList != null) {
                for (int k = 0; k < pointList.size(); k++) {
                    sheet.addCell(new Label(fieldList.size() + k + 1, 0, pointList.get(k).getFieldName()));
                }
            }

            List<PipePointEntity> entityList = dao.getAll(PipePointEntity.class);
            // Row 0 holds the header, so data start at row 1; null entries are skipped without
            // using up a row.
            int row = 1;
            for (PipePointEntity point : entityList) {
                if (point == null) {
                    continue;
                }
                //转坐标，转换在副本上进行，不改动读出的对象
                MapCoordinates coordinates2000 = ArcgisUtil.gps84To2000(new MapCoordinates(point.getX(), point.getY()), wkid);
                PipePointEntity pointEntity = point.clone();
                // If conversion returns null, the clone keeps its WGS84 X/Y, while the WKID column
                // still names the target system.
                if (coordinates2000 != null) {
                    pointEntity.setX(coordinates2000.getLongitude());
                    pointEntity.setY(coordinates2000.getLatitude());
                }
                for (int k = 0; k < fieldList.size(); k++) {
                    // The getter is looked up by field name on the clone; a field with no matching
                    // getter is written as an empty cell.
                    Object valueObj = getGetMethod(pointEntity, fieldList.get(k).getName());
                    String value;
                    if (valueObj == null) {
                        value = "";
                    } else if (valueObj instanceof Date) {
                        value = DateUtils.formatDate((Date) valueObj);
                    } else {
                        value = String.valueOf(valueObj);
                    }
                    sheet.addCell(new Label(k, row, value));
                }
                // The same wkid is written on every row.
                sheet.addCell(new Label(fieldList.size(), row, wkid + ""));
                //动态自定义属性 单独放到最后
                List<PipeDefinedTableEntity> secondList = dao.getPipeSecondByPid(point.getPid(), "pipe_point_second_entity");
                if (secondList != null) {
                    for (int k = 0; k < secondList.size(); k++) {
                        sheet.addCell(new Label(fieldList.size() + k + 1, row, secondList.get(k).getFieldType()));
                    }
                }
                row++;
            }
            // write() must run before close(); if an exception occurs earlier, finally still
            // closes the workbook without writing it.
            workb.write();
        } catch (Exception e) {
            // 在后台线程上运行，异常不能抛出，否则导出进度框不会关闭
            e.printStackTrace();
        } finally {
            if (workb != null) {
                try {
                    workb.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 按 "get"+属性名（忽略大小写）取值，找不到或出错时为 null
     */
    private static Object getGetMethod(Object obj, String propertyName) {
        try {
            Method[] allMethod = obj.getClass().getMethods();
            for (int i = 0; i < allMethod.length; i++) {
                // Names are compared case-insensitively and the first match wins, so a field named
                // pNumber matches getPNumber. The matched method is invoked with no arguments.
                if (("get" + propertyName).toLowerCase().equals(allMethod[i].getName().toLowerCase())) {
                    return allMethod[i].invoke(obj);
                }
            }
        } catch (Exception e) {
            // Any error while invoking the getter is printed and reported as null, which becomes
            // an empty cell.
            e.printStackTrace();
        }
        return null;
    }
}
