/*
 * Runs 我的 → 数据导出 from HomeActivity and reads the written files back: the point and line workbooks
 * with jxl (xls) and the combined file with Apache POI (xlsx). setUp saves a project in the base
 * database, then two points 0.001° apart on 30°N and one line in that project's own database, and
 * empties the excel folder. export drives the coordinate-system dialog and polls until the
 * completion alert appears. A second, TX-type project is then exported to check that its files
 * hold only its own data and its own point columns.
 */
package com.telviro.shucai.dataexport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.DeviceAllows;
import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basedaomoudle.manager.DaoHelper;
import com.telviro.basemodel.util.DateUtils;
import com.telviro.basemodel.util.FileUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.dao.PipePointDao;
import com.telviro.shucai.config.Configration;
import com.telviro.shucai.engineer_manager.dao.EngineerManagerDao;
import com.telviro.shucai.home.HomeActivity;

import lib.demo.spinner.MaterialSpinner;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jxl.Workbook;

/**
 * 我的 → 数据导出：选择坐标系后，管点、管线、综合三个文件写入 hypipeline/excel/。
 */
@RunWith(RobolectricTestRunner.class)
public class DataExportTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DeviceAllows.everything(app);
        DaoHelper.init(app, Configration.baseDBPath);
        EngineerManagerEntity project = new EngineerManagerEntity();
        project.setProjectName("导出工程");
        project.setCreateTime(new Date());
        // The project must be saved before its pid is used for the folder path below.
        new EngineerManagerDao().saveOrUpdate(project);
        AppApplication.getInstance().engineerManagerEntity = project;
        // 工程库：两个管点和一条管线（WGS84 经纬度）
        String dir = Configration.APP_FILES_ROOT_DIR.getAbsolutePath() + "/properties/" + project.getPid();
        FileUtil.createFile(dir);
        AppApplication.getInstance().setProject_path(dir + "/project.db");
        DaoHelper.init(app, dir + "/project.db");
        PipePointDao dao = new PipePointDao();
        dao.save(point("p1", "WS1", 114.0, 30.0));
        dao.save(point("p2", "WS2", 114.001, 30.0));
        PipeLineEntity line = new PipeLineEntity();
        line.setPid("l1");
        line.setStartNumber("WS1");
        line.setEndNumber("WS2");
        line.setLineSort("WS");
        line.setIsVirtual("0");
        line.setLineDiameter("300");
        // A fixed timestamp; the line sheet must show it exactly as DateUtils.formatDate prints
        // it.
        line.setBuildingDate(new Date(1600000000000L));
        dao.save(line);
        // Old files are removed so that file(kind), which takes the first name match, finds this
        // run's output.
        for (File f : files()) {
            f.delete();
        }
    }

    private static PipePointEntity point(String pid, String number, double x, double y) {
        PipePointEntity p = new PipePointEntity();
        p.setPid(pid);
        p.setPNumber(number);
        p.setPipeType("WS");
        p.setX(x);
        p.setY(y);
        return p;
    }

    private static List<File> files() {
        List<File> list = new ArrayList<>();
        // listFiles returns null when the folder does not exist yet, which gives an empty list.
        File[] all = Configration.APP_FILES_EXCEL_PATH.listFiles();
        if (all != null) {
            for (File f : all) {
                list.add(f);
            }
        }
        return list;
    }

    private static File file(String kind) {
        for (File f : files()) {
            // Export file names start with project name, kind and "_", so "导出工程_管点_" picks the
            // point file.
            if (f.getName().startsWith("导出工程_" + kind + "_")) {
                return f;
            }
        }
        return null;
    }

    /** 表头 → 第 row 行的值 */
    private static Map<String, String> row(jxl.Sheet sheet, int row) {
        // Row 0 holds the headers; if a header repeats, the later column wins.
        Map<String, String> map = new HashMap<>();
        for (int c = 0; c < sheet.getColumns(); c++) {
            map.put(sheet.getCell(c, 0).getContents(), sheet.getCell(c, row).getContents());
        }
        return map;
    }

    /** 我的 → 数据导出，在坐标系列表中选 system（null 时用对话框预选的上次坐标系），等到导出完成的提示 */
    private static void export(HomeActivity home, String system) throws InterruptedException {
        // The alert that already exists is remembered, so an earlier export's completion alert is
        // never taken for this one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        home.findViewById(R.id.sjdc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog choose = ShadowDialog.getLatestDialog();
        if (system != null) {
            // The dialog's input list is laid out by hand so its first row, which holds the
            // coordinate-system spinner, exists.
            RecyclerView rv = choose.findViewById(R.id.rv_dialog_common_input_list);
            rv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 800, 3000);
            MaterialSpinner spinner = rv.getChildAt(0).findViewById(R.id.ms_dialog_common_input_item_select);
            spinner.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Chooses the spinner entry at the position of system in the spinner's own item list.
            ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(spinner.getItems().indexOf(system));
        }
        choose.findViewById(R.id.tv_dialog_common_input_ok).performClick();
        // 导出在后台线程进行，完成后提示
        AlertDialog done = null;
        // Polls up to 200 × 50 ms, about ten seconds: sleeping gives the export thread time, and
        // idling runs the alert it posts. Only an alert with the exact completion message counts.
        for (int i = 0; i < 200 && done == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            if (latest != null && latest != before && "数据已导出 /hypipeline/excel/".equals(shadowOf(latest).getMessage().toString())) {
                done = latest;
            }
        }
        assertNotNull(done);
    }

    @Test
    public void exportFromWodeWritesPointLineAndCombinedFiles() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.wode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 114°E 3 度带（中央经线 114E）
        export(home, "114E_3Degree_GKCM_CGCS2000");

        // 管点：中央经线上的点 X 为 500000 米
        Workbook points = Workbook.getWorkbook(file("管点"));
        jxl.Sheet pointSheet = points.getSheet("管点");
        // A header row plus one row per point.
        assertEquals(3, pointSheet.getRows());
        // The order of the point rows is not fixed, so the row whose 物探点号 is WS1 is chosen.
        Map<String, String> p1 = row(pointSheet, 1).get("物探点号").equals("WS1") ? row(pointSheet, 1) : row(pointSheet, 2);
        assertEquals(500000.0, Double.parseDouble(p1.get("经度")), 0.01);
        // WS1 lies at 30°N; its projected northing must be 3320113.4 within 0.1.
        assertEquals(3320113.4, Double.parseDouble(p1.get("纬度")), 0.1);
        assertEquals("4547", p1.get("WKID"));
        points.close();

        // 管线：一行，列来自 ExportZHLine
        Workbook lines = Workbook.getWorkbook(file("管线"));
        jxl.Sheet lineSheet = lines.getSheet("管线");
        // A header row plus the single line.
        assertEquals(2, lineSheet.getRows());
        Map<String, String> l1 = row(lineSheet, 1);
        assertEquals("WS1", l1.get("起点号"));
        assertEquals("WS2", l1.get("终点号"));
        assertEquals("300", l1.get("管径"));
        assertEquals(DateUtils.formatDate(new Date(1600000000000L)), l1.get("建设日期"));
        lines.close();

        // 综合：xlsx，管点 WS1 连到 WS2
        File unite = file("综合");
        assertTrue(unite.getName().endsWith(".xlsx"));
        // The combined data is on the unit_data sheet; col maps each header name to its column
        // index and skips empty header cells.
        Sheet sheet = WorkbookFactory.create(unite).getSheet("unit_data");
        Row header = sheet.getRow(0);
        Map<String, Integer> col = new HashMap<>();
        for (int c = 0; c < header.getLastCellNum(); c++) {
            if (header.getCell(c) != null) {
                col.put(header.getCell(c).getStringCellValue(), c);
            }
        }
        Row first = sheet.getRow(1);
        assertEquals("WS1", first.getCell(col.get("管线点号")).getStringCellValue());
        assertEquals("WS2", first.getCell(col.get("连接点号")).getStringCellValue());
        // In the combined file, x is stored as text, so it is parsed before comparing.
        assertEquals(500000.0, Double.parseDouble(first.getCell(col.get("x")).getStringCellValue()), 0.01);
        assertEquals("4547", first.getCell(col.get("WKID")).getStringCellValue());

        // 回到列表打开另一个工程再导出，综合文件是这个工程的数据
        EngineerManagerEntity other = new EngineerManagerEntity();
        other.setProjectName("另一工程");
        // 电信工程：管点表按 ExportTXPoint 的列
        other.setProjectTypeCode("TX");
        other.setCreateTime(new Date());
        new EngineerManagerDao().saveOrUpdate(other);
        // A second project becomes current and a second activity is built for it.
        AppApplication.getInstance().engineerManagerEntity = other;
        HomeActivity home2 = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The point is saved after the second activity is built, and the export below is expected
        // to contain it.
        new PipePointDao().save(point("p9", "YS9", 114.0, 30.0));
        home2.findViewById(R.id.wode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // null keeps whatever coordinate system the dialog preselects.
        export(home2, null);
        File otherUnite = null;
        File otherPoints = null;
        for (File f : files()) {
            if (f.getName().startsWith("另一工程_综合_")) {
                otherUnite = f;
            }
            if (f.getName().startsWith("另一工程_管点_")) {
                otherPoints = f;
            }
        }
        jxl.Sheet txPoints = Workbook.getWorkbook(otherPoints).getSheet("管点");
        // The TX point sheet must begin with 物探点号, with YS9 as its first value.
        assertEquals("物探点号", txPoints.getCell(0, 0).getContents());
        assertEquals("YS9", txPoints.getCell(0, 1).getContents());
        Sheet otherSheet = WorkbookFactory.create(otherUnite).getSheet("unit_data");
        // A header plus YS9 only, so nothing from the first project leaks into this file.
        assertEquals(2, otherSheet.getPhysicalNumberOfRows());
        // Column indexes are reused from the first project's combined file, so both files are
        // expected to share the same header layout.
        assertEquals("YS9", otherSheet.getRow(1).getCell(col.get("管线点号")).getStringCellValue());
    }
}
