/*
 * Each test imports a spreadsheet into the current project and waits for the "导入完成" toast. Imports
 * go either through the 我的 tab's 数据导入 dialog and picker, or through direct calls to
 * dataImportPipePoint1 and dataImportPipeLine1 with HomeActivity as the context. setUp saves a
 * fresh project, makes it current and builds HomeActivity. The combined test then switches to the
 * 采集 tab and checks that the map's first graphics overlay holds a graphic for the imported point
 * and line. xls() writes text cells only, while POI writes the numeric cells of the .xlsx.
 */
package com.telviro.shucai.dataimport.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.hyzn.hypipeline.R;
import com.telviro.shucai.DeviceAllows;
import com.telviro.arcgis.ArcGisMapView;
import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basedaomoudle.manager.DaoHelper;
import com.telviro.basemodel.util.DateUtils;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.dao.PipePointDao;
import com.telviro.shucai.config.Configration;
import com.telviro.shucai.engineer_manager.dao.EngineerManagerDao;
import com.telviro.shucai.home.HomeActivity;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * 我的 → 数据导入：综合、管点、管线文件导入当前工程库，投影坐标转回经纬度。
 */
@RunWith(RobolectricTestRunner.class)
public class DataImportServiceTest {
    /**
     * Rebuilt in setUp for every test against the newly saved project.
     */
    private HomeActivity home;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        DeviceAllows.everything(app);
        DaoHelper.init(app, Configration.baseDBPath);
        EngineerManagerEntity project = new EngineerManagerEntity();
        project.setProjectName("导入工程");
        project.setCreateTime(new Date());
        new EngineerManagerDao().saveOrUpdate(project);
        AppApplication.getInstance().engineerManagerEntity = project;
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * At most 200 rounds of 50 ms with a looper drain each, about 10 seconds. The final
     * assertEquals shows the last toast text on timeout.
     */
    private static void waitForImport() throws InterruptedException {
        for (int i = 0; i < 200 && !"导入完成".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals("导入完成", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Writes the rows as text Labels into sheet "Sheet1" of a file in the temp folder; rows may
     * have different lengths. Row index r and column index c map straight to cell positions.
     */
    private static File xls(String name, String[]... rows) throws Exception {
        File f = new File(Configration.APP_FILES_TEMP_PATH, name);
        WritableWorkbook book = Workbook.createWorkbook(f);
        WritableSheet sheet = book.createSheet("Sheet1", 0);
        for (int r = 0; r < rows.length; r++) {
            for (int c = 0; c < rows[r].length; c++) {
                sheet.addCell(new Label(c, r, rows[r][c]));
            }
        }
        book.write();
        book.close();
        return f;
    }

    @Test
    public void combinedXlsxWithNumberCellsFromWode() throws Exception {
        // 用户在 Excel 中做的综合表：坐标和 WKID 是数字单元格（114°E 3 度带）
        File f = new File(Configration.APP_FILES_TEMP_PATH, "综合.xlsx");
        // Try-with-resources closes the workbook and the stream even if writing fails.
        // XSSFWorkbook writes the .xlsx format.
        try (XSSFWorkbook book = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(f)) {
            Sheet sheet = book.createSheet("unit_data");
            String[] header = {"代码", "管线点号", "连接点号", "x", "y", "WKID"};
            Row h = sheet.createRow(0);
            for (int c = 0; c < header.length; c++) {
                h.createCell(c).setCellValue(header[c]);
            }
            // Row 1 links WS1 to WS2 through 连接点号. Row 2 leaves 连接点号 empty, so only one line is
            // expected. Both rows share northing 3320113.4, and their eastings differ by 96.5.
            Object[][] rows = {{"WS", "WS1", "WS2", 500000.0, 3320113.4, 4547}, {"WS", "WS2", "", 500096.5, 3320113.4, 4547}};
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r + 1);
                // The first three columns are text. x and y are double cells. The Integer WKID
                // unboxes and widens to a numeric double cell.
                for (int c = 0; c < 3; c++) {
                    row.createCell(c).setCellValue((String) rows[r][c]);
                }
                row.createCell(3).setCellValue((Double) rows[r][3]);
                row.createCell(4).setCellValue((Double) rows[r][4]);
                row.createCell(5).setCellValue((Integer) rows[r][5]);
            }
            book.write(out);
        }
        home.findViewById(R.id.wode).performClick();
        idle();
        home.findViewById(R.id.sjdr).performClick();
        idle();
        // 导入类别：综合管线（列表第一项）
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_common_input_ok).performClick();
        // The picker's result is faked with a file Uri to the workbook just written.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        waitForImport();

        PipePointEntity ws1 = new PipePointDao().getPipePointByNumber("WS1");
        assertNotNull(ws1);
        // The test expects projected x 500000.0 and y 3320113.4 to come back as 114.0 and 30.0
        // degrees within 1e-7.
        assertEquals(114.0, ws1.getX(), 1e-7);
        assertEquals(30.0, ws1.getY(), 1e-7);
        List<PipeLineEntity> lines = new PipePointDao().getAll(PipeLineEntity.class);
        assertEquals(1, lines.size());
        assertEquals("WS2", lines.get(0).getEndNumber());

        // 采集页地图已重画：导入的管点和管线都在图上
        home.findViewById(R.id.caiji).performClick();
        idle();
        // The MapView is the first child of ArcGisMapView. Each graphic's
        // "overlaypoint_params_pid" attribute is collected; String.valueOf turns a missing
        // attribute into "null" instead of throwing.
        ArcGisMapView mapView = home.findViewById(R.id.map_view);
        List<String> drawn = new ArrayList<>();
        for (Graphic g : ((MapView) mapView.getChildAt(0)).getGraphicsOverlays().get(0).getGraphics()) {
            drawn.add(String.valueOf(g.getAttributes().get("overlaypoint_params_pid")));
        }
        assertTrue(drawn.contains(ws1.getPid()));
        assertTrue(drawn.contains(lines.get(0).getPid()));
    }

    @Test
    public void pointXlsWithDateIsImportedWithCoordinatesConvertedBack() throws Exception {
        // 管点表（ZH 格式：管点种类 为管类代码）
        File f = xls("管点.xls",
                new String[]{"物探点号", "经度", "纬度", "管点种类", "特征点", "建设日期", "WKID", "所属道路", "权属单位"},
                new String[]{"YS1", "500000.0", "3320113.4", "YS", "三通", "2020-09-13", "4547", "解放路", "水务公司"});
        // Calls the service directly, skipping the category dialog, with HomeActivity as the
        // context.
        new DataImportService().dataImportPipePoint1(home, f.getAbsolutePath());
        waitForImport();

        List<PipePointEntity> points = new PipePointDao().getAll(PipePointEntity.class);
        assertEquals(1, points.size());
        PipePointEntity p = points.get(0);
        assertEquals("YS1", p.getPNumber());
        assertEquals("YS", p.getPipeType());
        // No column supplies 是否虚拟, yet the point is expected to be saved as "0".
        assertEquals("0", p.getIsVirtual());
        assertEquals("三通", p.getPointFeature());
        // The same projected pair as in the combined test converts back to 114.0 and 30.0 here
        // too.
        assertEquals(114.0, p.getX(), 1e-7);
        assertEquals(30.0, p.getY(), 1e-7);
        assertEquals("2020-09-13", DateUtils.formatDate(p.getBuildingDate()));
        assertEquals("解放路", p.getOwnerRoad());
        assertEquals("水务公司", p.getOwnerUnit());
    }

    @Test
    public void lineXlsTakesSortFromStartNumber() throws Exception {
        // The sheet has no sort column. The test expects sort "YS", the letters in start number
        // "YS1".
        File f = xls("管线.xls",
                new String[]{"起点号", "终点号", "管径", "起点埋深", "建设日期"},
                new String[]{"YS1", "YS2", "300", "1.5", "2020-09-13"});
        new DataImportService().dataImportPipeLine1(home, f.getAbsolutePath());
        waitForImport();

        List<PipeLineEntity> lines = new PipePointDao().getAll(PipeLineEntity.class);
        assertEquals(1, lines.size());
        PipeLineEntity l = lines.get(0);
        assertEquals("YS1", l.getStartNumber());
        assertEquals("YS2", l.getEndNumber());
        assertEquals("300", l.getLineDiameter());
        assertEquals("YS", l.getLineSort());
        // The text date "2020-09-13" must parse into buildingDate and format back unchanged.
        assertEquals("2020-09-13", DateUtils.formatDate(l.getBuildingDate()));
    }
}
