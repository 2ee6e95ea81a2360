/*
 * Imports pipe points and pipe lines from spreadsheet files into the local store. There is one
 * public method per variant: a combined sheet, points only and lines only, each in a jxl form
 * (names ending in 1) and an ExcelReader form. Every variant takes the same path: create the
 * shared PipePointDao on first use, show a new loading dialog, then read and save all rows on a
 * new thread. Back on the main thread it closes the dialog, shows a toast and, on completion,
 * posts a 刷新界面 event on RxBus. The jxl forms match row-0 header text to fields annotated with
 * CellColum and send exceptions to onError, which shows 导入失败; the ExcelReader forms print
 * exceptions and still complete. parseCoordinates passes large point coordinates through
 * ArcgisUtil.Cgcs2000Towgs84 into longitude and latitude.
 */
package com.telviro.shucai.dataimport.business;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.telviro.arcgis.entity.MapCoordinates;
import com.telviro.arcgis.util.ArcgisUtil;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basemodel.eventbus.EventBusDataType;
import com.telviro.basemodel.eventbus.RxBus;
import com.telviro.basemodel.util.DateUtils;
import com.telviro.basemodel.util.LoadingUtil;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.dao.PipePointDao;
import com.telviro.shucai.config.Configration;
import com.telviro.shucai.dataexport.PoiXmlUtil;
import com.telviro.shucai.dataexport.entity.ExportUnitDataEntity;
import com.solvotro.jxl.anomotion.CellColum;
import com.solvotro.jxl.core.ExcelReader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

/**
 * <b>功能描述：</b>数据导入服务类 <br>
 */
public class DataImportService {
     /**
      * Created lazily by whichever import method runs first and shared by all later calls on this
      * instance; it saves both point and line entities.
      */
     private PipePointDao pointDao;

    //综合导入1方案
    public void dataImportTotalData1(Context context,String path) {
        if (pointDao == null) pointDao = new PipePointDao();
        // A new dialog for each call, captured by the observer below, so each import closes its
        // own dialog.
        Dialog dialog = LoadingUtil.getLoadingDialog(context);
        dialog.show();
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                try {
                    // The chosen file goes to PoiXmlUtil.writeExcel together with a fixed demo.xls
                    // path in the app temp folder, and jxl then opens that temp file, not the
                    // chosen one.
                    String demoExcelPath= Configration.APP_FILES_TEMP_PATH.getPath()+ "/demo.xls";
                    PoiXmlUtil.writeExcel(path,demoExcelPath);
                    Workbook workbook = Workbook.getWorkbook(new File(demoExcelPath));
                    Sheet sheet = workbook.getSheet(0);
                    int columns = sheet.getColumns();
                    int rows = sheet.getRows();
                    //解析第一行的表头
                    Map<String, Integer> headerMapping = new LinkedHashMap<>();
                    // Column index of a header that reads wkid after trimming, in any case; -1
                    // means the sheet has no such column.
                    int demo_Wkid=-1;
                    for (int i = 0; i < columns; i++) {
                        Cell cell = sheet.getCell(i, 0);
                        // Header text is stored untrimmed, so a CellColum headerName matches only
                        // identical text, spaces included; with duplicate headers, put keeps the
                        // rightmost column.
                        headerMapping.put(cell.getContents(), i);
                        if(cell.getContents()!=null&&cell.getContents().trim().equalsIgnoreCase("wkid"))demo_Wkid=i;
                    }
                    // getDeclaredFields covers only fields declared in ExportUnitDataEntity
                    // itself; fields without CellColum, or whose header is absent from row 0, keep
                    // their default values.
                    Field[] fields = ExportUnitDataEntity.class.getDeclaredFields();
                    List<ExportUnitDataEntity> entities = new ArrayList();
                    // wkid taken from the data rows; it stays -1 until some row yields a parsable
                    // integer.
                    int files_Wkid=-1;
                    // Row 0 is the header, so data starts at row 1; a sheet that has only the
                    // header row gives an empty list and nothing is saved.
                    for (int i = 1; i < rows; i++) {
                        ExportUnitDataEntity entity = new ExportUnitDataEntity();
                        for (Field field : fields) {
                            CellColum annotation = field.getAnnotation(CellColum.class);
                            if (annotation == null) continue;
                            String headerName = annotation.headerName();
                            if (!headerMapping.containsKey(headerName)) continue;
                            Cell cell = sheet.getCell(headerMapping.get(headerName), i);
                            String contents = cell.getContents();
                            // Blank cells are skipped, so the field keeps its default value.
                            if (contents != null && !ToolsUtil.isEmpty(contents)) {
                                field.setAccessible(true);
                                // Types are matched by simple class name: primitive double and
                                // boxed Long are parsed, and every other field receives the raw
                                // cell text. Text that does not parse, such as "12a" in a double
                                // field, throws NumberFormatException, which ends the whole import
                                // in the catch below.
                                String fieldType = field.getType().getSimpleName();
                                if ("double".equals(fieldType)) {
                                    field.set(entity, Double.parseDouble(contents));
                                } else if ("Long".equals(fieldType)) {
                                    field.set(entity, Long.parseLong(contents));
                                } else {
                                    field.set(entity, contents);
                                }

                            }
                        }
                        // Only the first data row with a non-empty, parsable wkid cell sets
                        // files_Wkid. For example, cells "", "abc" and " 123 " give 123 from the
                        // third row: "abc" is printed and skipped, and later rows are not read for
                        // wkid.
                        if(demo_Wkid>-1&&files_Wkid==-1){
                            Cell demo_WkidCell = sheet.getCell(demo_Wkid, i);
                            String demoWkidStr = demo_WkidCell.getContents();
                            if(demoWkidStr!=null&& ToolsUtil.notEmpty(demoWkidStr)){
                                demoWkidStr=demoWkidStr.trim();
                                try {
                                    files_Wkid= Integer.parseInt(demoWkidStr);
                                }catch (Exception q){
                                    q.printStackTrace();
                                }

                            }
                        }
                        // All rows are parsed before any save, so a parse failure in any row means
                        // nothing from this file is saved.
                        entities.add(entity);
                    }
                    // The fallback applies only when the sheet has no wkid column; if the column
                    // exists but no row parses, files_Wkid stays -1 and is passed on as -1.
                    if(demo_Wkid==-1&&files_Wkid==-1){
                        files_Wkid=4537;
                    }
                    // 分支管点在综合表中每条起始管线各占一行，同一点号只保存一次
                    Set<String> savedNumbers = new HashSet<>();
                    // HashSet.add returns false for a number already seen, so the first row for
                    // each PNumber is the one saved, and a null PNumber also counts as one value;
                    // lines are saved for every row with no such check.
                    for (ExportUnitDataEntity entity : entities) {
                        // A null from prasePoint or praseLine skips only that save; the other
                        // entity of the same row is still saved.
                        PipePointEntity pointEntity=entity.prasePoint(files_Wkid);
                        PipeLineEntity lineEntity=entity.praseLine();
                        if(pointEntity!=null && savedNumbers.add(pointEntity.getPNumber())){
                            // A pid that came from the sheet is kept; only an empty one gets a
                            // random UUID.
                            if(ToolsUtil.isEmpty(pointEntity.getPid()))pointEntity.setPid(ToolsUtil.randomUUID());
                            pointDao.save(pointEntity);
                        }
                        if(lineEntity!=null){
                            pointDao.save(lineEntity);
                        }
                    }
                } catch (Exception exc) {
                    try {
                        exc.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    // Entities saved before the exception stay saved; this code does not undo
                    // them.
                    e.onError(exc);
                    return;
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object s) {

            }

            @Override
            public void onError(Throwable e) {
                // The error path closes the dialog and shows 导入失败 but posts no refresh event.
                dialog.dismiss();
                dialog.cancel();
                Toast.makeText(context, "导入失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
                dialog.dismiss();
                dialog.cancel();
                Toast.makeText(context, "导入完成", Toast.LENGTH_SHORT).show();
                // Posted only from onComplete, after every row has been handled.
                RxBus.getInstance().post(new EventBusDataType("刷新界面"));
            }
        });

    }



    /*
    综合导入
     */
    public void dataImportTotalData(Context context,String path) {
        if (pointDao == null) pointDao = new PipePointDao();
        Dialog dialog = LoadingUtil.getLoadingDialog(context);
        dialog.show();
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                try {
                    String demoExcelPath= Configration.APP_FILES_TEMP_PATH.getPath()+ "/demo.xls";
                    PoiXmlUtil.writeExcel(path,demoExcelPath);
                    // Reads the temp copy through ExcelReader, passing unit_data and 0 as given;
                    // the combined sheet is not parsed by hand here.
                    ExcelReader<ExportUnitDataEntity> lineExcelReader = new ExcelReader<>(ExportUnitDataEntity.class, demoExcelPath);
                    List<ExportUnitDataEntity> lines = lineExcelReader.readExcel("unit_data", 0);
                    // 分支管点在综合表中每条起始管线各占一行，同一点号只保存一次
                    Set<String> savedNumbers = new HashSet<>();
                    for (ExportUnitDataEntity entity : lines) {
                        // Passing -1 gives prasePoint no wkid from the file, unlike
                        // dataImportTotalData1, which passes the value read from the sheet.
                        PipePointEntity pointEntity=entity.prasePoint(-1);
                        PipeLineEntity lineEntity=entity.praseLine();
                        // The same rule as in dataImportTotalData1 applies: one save per PNumber,
                        // and every line is saved.
                        if(pointEntity!=null && savedNumbers.add(pointEntity.getPNumber())){
                            if(ToolsUtil.isEmpty(pointEntity.getPid()))pointEntity.setPid(ToolsUtil.randomUUID());
                            pointDao.save(pointEntity);
                        }
                        if(lineEntity!=null){
                            pointDao.save(lineEntity);
                        }
                    }
                } catch (Exception exc) {
                    // Any Exception is printed and then falls through to onComplete, so the
                    // observer's onError is left empty and the 导入完成 toast follows.
                    try {
                        exc.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object s) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                dialog.dismiss();
                dialog.cancel();
                Toast.makeText(context, "导入完成", Toast.LENGTH_SHORT).show();
                RxBus.getInstance().post(new EventBusDataType("刷新界面"));
            }
        });

    }

    //excel导入方案1（自定义excel读取）
    public void dataImportPipePoint1(Context context,String path) {
        if (pointDao == null) pointDao = new PipePointDao();
        Dialog dialog = LoadingUtil.getLoadingDialog(context);
        dialog.show();
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                try {
                    // Reads the chosen file directly with jxl, using only its first sheet.
                    Workbook workbook = Workbook.getWorkbook(new File(path));
                    Sheet sheet = workbook.getSheet(0);
                    int columns = sheet.getColumns();
                    int rows = sheet.getRows();
                    Map<String, Integer> headerMapping = new LinkedHashMap<>();
                    int demo_Wkid=-1;
                    for (int i = 0; i < columns; i++) {
                        Cell cell = sheet.getCell(i, 0);
                        headerMapping.put(cell.getContents(), i);
                        if(cell.getContents()!=null&&cell.getContents().trim().equalsIgnoreCase("wkid"))demo_Wkid=i;
                    }
                    // Same header-to-field mapping as dataImportTotalData1, and it adds two types:
                    // Date fields go through DateUtils.str2Date with date_sdf, and boolean or
                    // Boolean fields through Boolean.parseBoolean, which gives true only for
                    // "true" in any case.
                    Field[] fields = PipePointEntity.class.getDeclaredFields();
                    List<PipePointEntity> entities = new ArrayList();
                    int files_Wkid=-1;
                    for (int i = 1; i < rows; i++) {
                        PipePointEntity entity = new PipePointEntity();
                        for (Field field : fields) {
                            CellColum annotation = field.getAnnotation(CellColum.class);
                            if (annotation == null) continue;
                            String headerName = annotation.headerName();
                            if (!headerMapping.containsKey(headerName)) continue;
                            Cell cell = sheet.getCell(headerMapping.get(headerName), i);
                            String contents = cell.getContents();
                            if (contents != null && !ToolsUtil.isEmpty(contents)) {
                                field.setAccessible(true);
                                String fieldType = field.getType().getSimpleName();
                                if ("double".equals(fieldType)) {
                                    field.set(entity, Double.parseDouble(contents));
                                } else if ("Long".equals(fieldType)) {
                                    field.set(entity, Long.parseLong(contents));
                                } else if ("Date".equals(fieldType)) {
                                    field.set(entity, DateUtils.str2Date(contents, DateUtils.date_sdf));
                                } else if ("boolean".equals(fieldType) || "Boolean".equals(fieldType)) {
                                    field.set(entity, Boolean.parseBoolean(contents));
                                } else {
                                    field.set(entity, contents);
                                }

                            }
                        }
                        if(demo_Wkid>-1&&files_Wkid==-1){
                            Cell demo_WkidCell = sheet.getCell(demo_Wkid, i);
                            String demoWkidStr = demo_WkidCell.getContents();
                            if(demoWkidStr!=null&& ToolsUtil.notEmpty(demoWkidStr)){
                                demoWkidStr=demoWkidStr.trim();
                                try {
                                    files_Wkid= Integer.parseInt(demoWkidStr);
                                }catch (Exception q){
                                    q.printStackTrace();
                                }

                            }
                        }

                        entities.add(entity);
                    }
                    // Every point gets a new random pid here, replacing any pid read from the
                    // sheet, whereas the combined import keeps a non-empty one.
                    for (PipePointEntity pipePointEntity : entities) {
                        pipePointEntity.setPid(ToolsUtil.randomUUID());
                        // When pipeType is empty but isVirtual holds text, that text moves into
                        // pipeType and isVirtual becomes "0"; for example pipeType "" and
                        // isVirtual "A" become pipeType "A" and isVirtual "0".
                        if(ToolsUtil.isEmpty(pipePointEntity.getPipeType())&&!ToolsUtil.isEmpty(pipePointEntity.getIsVirtual())){
                            pipePointEntity.setPipeType(pipePointEntity.getIsVirtual());
                            pipePointEntity.setIsVirtual("0");//默认真实
                            // Coordinates are converted only for rows that took this branch, and
                            // other rows keep the X and Y read from the sheet; a files_Wkid of -1
                            // makes parseCoordinates use the application-wide wkidTotal.
                            parseCoordinates(pipePointEntity, files_Wkid);
                        }
                        pointDao.save(pipePointEntity);
                    }
                } catch (Exception exc) {
                    try {
                        exc.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    e.onError(exc);
                    return;
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object s) {

            }

            @Override
            public void onError(Throwable e) {
                if (dialog != null){
                    dialog.dismiss();
                    dialog.cancel();
                }
                Toast.makeText(context, "导入失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
                if (dialog != null){
                    dialog.dismiss();
                    dialog.cancel();
                }

                Toast.makeText(context, "导入完成", Toast.LENGTH_SHORT).show();
                RxBus.getInstance().post(new EventBusDataType("刷新界面"));
            }
        });

    }

    /*
    excel导入方案
     */
    public void dataImportPipePoint(Context context,String path) {
        if (pointDao == null) pointDao = new PipePointDao();
        Dialog dialog = LoadingUtil.getLoadingDialog(context);
        dialog.show();
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                try {
                    ExcelReader<PipePointEntity> lineExcelReader = new ExcelReader<>(PipePointEntity.class, path);
                    // ExcelReader form of the point import: same pid and pipeType handling as
                    // dataImportPipePoint1, but no coordinate conversion.
                    List<PipePointEntity> lines = lineExcelReader.readExcel("管点", 0);
                    for (PipePointEntity pipePointEntity : lines) {
                        pipePointEntity.setPid(ToolsUtil.randomUUID());
                        if(ToolsUtil.isEmpty(pipePointEntity.getPipeType())&&!ToolsUtil.isEmpty(pipePointEntity.getIsVirtual())){
                            pipePointEntity.setPipeType(pipePointEntity.getIsVirtual());
                            pipePointEntity.setIsVirtual("0");//默认真实
                        }
                        pointDao.save(pipePointEntity);
                    }
                } catch (Exception exc) {
                    // As in dataImportTotalData, exceptions are printed and the stream still
                    // completes, so the toast reads 导入完成.
                    try {
                        exc.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object s) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                if (dialog != null){
                    dialog.dismiss();
                    dialog.cancel();
                }

                Toast.makeText(context, "导入完成", Toast.LENGTH_SHORT).show();
                RxBus.getInstance().post(new EventBusDataType("刷新界面"));
            }
        });

    }

    /*
    excel导入方案1（自定义excel读取）
     */
    public void dataImportPipeLine1(Context context,String path) {
        if (pointDao == null) pointDao = new PipePointDao();
        Dialog dialog = LoadingUtil.getLoadingDialog(context);
        dialog.show();
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                try {
                    Workbook workbook = Workbook.getWorkbook(new File(path));
                    Sheet sheet = workbook.getSheet(0);
                    int columns = sheet.getColumns();
                    int rows = sheet.getRows();
                    // Same header mapping as dataImportPipePoint1, but no wkid column is looked
                    // for.
                    Map<String, Integer> headerMapping = new LinkedHashMap<>();
                    for (int i = 0; i < columns; i++) {
                        Cell cell = sheet.getCell(i, 0);
                        headerMapping.put(cell.getContents(), i);
                    }
                    Field[] fields = PipeLineEntity.class.getDeclaredFields();
                    List<PipeLineEntity> entities = new ArrayList();
                    for (int i = 1; i < rows; i++) {
                        PipeLineEntity entity = new PipeLineEntity();
                        for (Field field : fields) {
                            CellColum annotation = field.getAnnotation(CellColum.class);
                            if (annotation == null) continue;
                            String headerName = annotation.headerName();
                            if (!headerMapping.containsKey(headerName)) continue;
                            Cell cell = sheet.getCell(headerMapping.get(headerName), i);
                            String contents = cell.getContents();
                            if (contents != null&&!ToolsUtil.isEmpty(contents)) {
                                field.setAccessible(true);
                                String fieldType = field.getType().getSimpleName();
                                if ("double".equals(fieldType)) {
                                    field.set(entity, Double.parseDouble(contents));
                                } else if ("Long".equals(fieldType)) {
                                    field.set(entity, Long.parseLong(contents));
                                } else if ("Date".equals(fieldType)) {
                                    field.set(entity, DateUtils.str2Date(contents, DateUtils.date_sdf));
                                } else if ("boolean".equals(fieldType) || "Boolean".equals(fieldType)) {
                                    field.set(entity, Boolean.parseBoolean(contents));
                                } else {
                                    field.set(entity, contents);
                                }

                            }
                        }
                        entities.add(entity);
                    }

                    for (PipeLineEntity pipeLineEntity : entities) {
                        pipeLineEntity.setPid(ToolsUtil.randomUUID());
                        // An empty lineSort is filled from the first two characters of
                        // startNumber, so startNumber "JS12" gives lineSort "JS"; a lineSort read
                        // from the sheet is kept.
                        if (!ToolsUtil.isEmpty(pipeLineEntity.getStartNumber())) {
                            String sort = pipeLineEntity.getStartNumber().substring(0, 2);
                            if (ToolsUtil.isEmpty(pipeLineEntity.getLineSort())) {
                                pipeLineEntity.setLineSort(sort);
                            }
                        }
                        pointDao.save(pipeLineEntity);
                    }
                } catch (Exception exc) {
                    // The exception is printed directly, with no nested try, and then sent to
                    // onError like the other jxl forms.
                    exc.printStackTrace();
                    e.onError(exc);
                    return;
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object s) {

            }

            @Override
            public void onError(Throwable e) {
                if (dialog != null){
                    dialog.dismiss();
                    dialog.cancel();
                }
                Toast.makeText(context, "导入失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
                if (dialog != null){
                    dialog.dismiss();
                    dialog.cancel();
                }

                Toast.makeText(context, "导入完成", Toast.LENGTH_SHORT).show();
                RxBus.getInstance().post(new EventBusDataType("刷新界面"));
            }
        });

    }

    /*
    excel导入方案
     */
    public void dataImportPipeLine(Context context,String path) {
        if (pointDao == null) pointDao = new PipePointDao();
        Dialog dialog = LoadingUtil.getLoadingDialog(context);
        dialog.show();
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                try {
                    ExcelReader<PipeLineEntity> lineExcelReader = new ExcelReader<>(PipeLineEntity.class, path);
                    // ExcelReader form of the line import, with the same pid and lineSort rules as
                    // dataImportPipeLine1.
                    List<PipeLineEntity> lines = lineExcelReader.readExcel("管线", 0);
                    for (PipeLineEntity pipeLineEntity : lines) {
                        pipeLineEntity.setPid(ToolsUtil.randomUUID());
                        if (!ToolsUtil.isEmpty(pipeLineEntity.getStartNumber())) {
                            String sort = pipeLineEntity.getStartNumber().substring(0, 2);
                            if (ToolsUtil.isEmpty(pipeLineEntity.getLineSort())) {
                                pipeLineEntity.setLineSort(sort);
                            }
                        }
                        pointDao.save(pipeLineEntity);
                    }
                } catch (Exception exc) {
                    // Failures are printed and end in onComplete, which is why onError below is
                    // empty.
                    try {
                        exc.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object s) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                if (dialog != null){
                    dialog.dismiss();
                    dialog.cancel();
                }

                Toast.makeText(context, "导入完成", Toast.LENGTH_SHORT).show();
                RxBus.getInstance().post(new EventBusDataType("刷新界面"));
            }
        });

    }


    /*
  处理坐标转换
   */
    public PipePointEntity parseCoordinates(PipePointEntity entity,int wkid){
        //判断坐标大小
        if(entity.getX()<200) return entity; //默认不处理
        // Only reached when X is 200 or more, so X 116.4 comes back untouched while X 500000 is
        // converted; a wkid of -1 or less is replaced by the application-wide wkidTotal.
        if(wkid<=-1) wkid=AppApplication.getInstance().wkidTotal;
        // A null result from the conversion leaves the entity's X and Y as they were.
        MapCoordinates startCoordinate = ArcgisUtil.Cgcs2000Towgs84(new MapCoordinates(entity.getX(), entity.getY()), wkid);
        if (startCoordinate != null) {
            Double x1 = startCoordinate.getLongitude();
            Double y1 = startCoordinate.getLatitude();
            // Double.equals compares bit patterns, so unlike == it does match NaN; a NaN longitude
            // or latitude is stored as 0.
            if (x1.equals(Double.NaN)) {
                x1 = 0d;
            }
            if (y1.equals(Double.NaN)) {
                y1 = 0d;
            }
            entity.setX(x1);
            entity.setY(y1);
        }
        // The entity is changed in place and also returned, so callers such as
        // dataImportPipePoint1 can ignore the return value.
        return entity;
    }

}
