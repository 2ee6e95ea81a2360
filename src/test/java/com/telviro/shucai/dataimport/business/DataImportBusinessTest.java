/*
 * Drives the data-import screen end to end under Robolectric. A file is placed in the temp folder,
 * the import category is set, and the file's URI is returned as the screen's pick result. The
 * first test writes a real jxl workbook and needs a project database set up first, because
 * imported points are read back through PipePointDao. The second feeds plain text and expects a
 * failure toast. Results arrive asynchronously, so both tests poll with 50 ms sleeps and looper
 * drains until a result shows up or about five seconds pass.
 */
package com.telviro.shucai.dataimport.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basedaomoudle.manager.DaoHelper;
import com.telviro.basemodel.util.FileUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.dao.PipePointDao;
import com.telviro.shucai.config.Configration;
import com.telviro.shucai.dataimport.DataImportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * 数据导入界面（清单入口）：缺少表头的管点表照代码所做的报告该表头，其余列照常导入。
 */
@RunWith(RobolectricTestRunner.class)
public class DataImportBusinessTest {

    /**
     * Runs queued main-thread tasks, which is how posted UI updates and click results take effect
     * here.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pointSheetWithMissingHeaderReportsItAndImportsTheRest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The project folder and database path are set on both the application and DaoHelper
        // before the screen opens, so the import writes to a database this test can read back.
        String dir = Configration.APP_FILES_ROOT_DIR.getAbsolutePath() + "/properties/import-screen";
        FileUtil.createFile(dir);
        AppApplication.getInstance().setProject_path(dir + "/project.db");
        DaoHelper.init(app, dir + "/project.db");
        // sheet 管点，没有 纬度 列
        File f = new File(Configration.APP_FILES_TEMP_PATH, "缺表头.xls");
        WritableWorkbook book = Workbook.createWorkbook(f);
        WritableSheet sheet = book.createSheet("管点", 0);
        // The header row has point number, longitude and type but no latitude column. The single
        // data row fills all three.
        String[][] cells = {{"物探点号", "经度", "类型"}, {"YS7", "114.5", "YS"}};
        for (int r = 0; r < cells.length; r++) {
            for (int c = 0; c < cells[r].length; c++) {
                sheet.addCell(new Label(c, r, cells[r][c]));
            }
        }
        // write followed by close flushes the workbook, so the file is complete before the screen
        // reads it.
        book.write();
        book.close();

        DataImportActivity screen = Robolectric.buildActivity(DataImportActivity.class).setup().get();
        idle();
        // 导入类别选 管点
        screen.findViewById(R.id.import_type).performClick();
        idle();
        // Clicking the type field opened a popup list of categories, fetched here as the
        // application's latest popup.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        RecyclerView rv = popup.getContentView().findViewById(R.id.rv_choose_pop);
        // No window lays out the popup's list in tests, so it is measured and laid out by hand at
        // 500 by 5000 px to create its rows. Row 0 is the point category, as the next assertion
        // confirms.
        rv.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 500, 5000);
        rv.getChildAt(0).performClick();
        assertEquals("管点", ((TextView) screen.findViewById(R.id.import_type)).getText().toString());

        // The missing-header report goes to standard error, so that stream is captured into a
        // UTF-8 buffer. The finally block restores it even when an assertion fails.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true, "UTF-8"));
        try {
            screen.findViewById(R.id.chose_btn).performClick();
            // The chooser request the screen started is answered with the workbook's file URI, as
            // if the user had picked it.
            Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
            shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
            List<PipePointEntity> points = null;
            // Up to 100 rounds of 50 ms (about five seconds), stopping as soon as any point is
            // stored.
            for (int i = 0; i < 100 && (points == null || points.isEmpty()); i++) {
                Thread.sleep(50);
                idle();
                points = new PipePointDao().getAll(PipePointEntity.class);
            }
            // Exactly one row is imported despite the missing column, with its number and
            // longitude intact.
            assertEquals(1, points.size());
            assertEquals("YS7", points.get(0).getPNumber());
            assertEquals(114.5, points.get(0).getX(), 1e-9);
        } finally {
            System.setErr(err);
        }
        // Checked after System.err is restored, so the captured log is complete. The message names
        // the missing latitude header.
        assertTrue(new String(log.toByteArray(), StandardCharsets.UTF_8).contains("表头“纬度”在此Excel文档中不存在"));
    }

    @Test
    public void fileThatIsNoWorkbookSaysImportFailed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File f = new File(Configration.APP_FILES_TEMP_PATH, "不是表格.xls");
        FileUtil.createFile(f.getParent());
        // Plain comma-separated text under an .xls name, so it cannot be read as a workbook.
        Files.write(f.toPath(), "物探点号,经度".getBytes(StandardCharsets.UTF_8));
        DataImportActivity screen = Robolectric.buildActivity(DataImportActivity.class).setup().get();
        idle();
        ((TextView) screen.findViewById(R.id.import_type)).setText("管点");

        screen.findViewById(R.id.chose_btn).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // Polls until any toast appears instead of waiting a fixed time.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals("导入失败", ShadowToast.getTextOfLatestToast());
        // The most recent dialog must no longer be showing once the failure is reported.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
