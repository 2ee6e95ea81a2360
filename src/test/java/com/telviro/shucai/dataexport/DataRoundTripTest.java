/*
 * Builds project A with four pipe points and three pipe lines in its own database, exports it from
 * the 我的 tab, then imports the combined (综合) file into a new project B and checks the points and
 * lines match. The helpers share Robolectric's main looper: idle() runs queued UI work, and
 * waitFor() polls a condition while the export or import finishes off the UI thread. Order
 * matters. DaoHelper is opened on the base database before any project is saved. It is then
 * pointed at project A's database before any PipePointDao is created.
 */
package com.telviro.shucai.dataexport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.DeviceAllows;
import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basedaomoudle.manager.DaoHelper;
import com.telviro.basemodel.util.FileUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.dao.PipePointDao;
import com.telviro.shucai.config.Configration;
import com.telviro.shucai.engineer_manager.dao.EngineerManagerDao;
import com.telviro.shucai.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * 综合导出的文件再由 我的 → 数据导入（综合管线）导入另一个工程，得到同样的管点和管线。
 */
@RunWith(RobolectricTestRunner.class)
public class DataRoundTripTest {
    /**
     * Robolectric's Application. The test reuses it to reopen DaoHelper on project A's database
     * after setUp has opened the base one.
     */
    private Application app;

    /**
     * Grants device permissions through DeviceAllows and opens DaoHelper on
     * Configration.baseDBPath, so it is ready before project() saves through EngineerManagerDao.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DeviceAllows.everything(app);
        DaoHelper.init(app, Configration.baseDBPath);
    }

    /**
     * Saves a project with the given name and the current time and returns that same instance. The
     * test later reads its pid to name project A's folder.
     */
    private static EngineerManagerEntity project(String name) {
        EngineerManagerEntity project = new EngineerManagerEntity();
        project.setProjectName(name);
        project.setCreateTime(new Date());
        new EngineerManagerDao().saveOrUpdate(project);
        return project;
    }

    /** 像工程列表那样打开工程，并切到 我的 页签 */
    private static HomeActivity openWode(EngineerManagerEntity project) {
        // The current project is set before HomeActivity is built, as opening a project from the
        // project list would do.
        AppApplication.getInstance().engineerManagerEntity = project;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs work posted during setup before clicking the 我的 tab; the second idle lets the tab
        // switch finish.
        idle();
        home.findViewById(R.id.wode).performClick();
        idle();
        return home;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls at most 200 times with a 50 ms sleep and a looper drain each round, so about 10
     * seconds. The final assertTrue checks the condition again, so a timeout fails the test
     * instead of returning quietly.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Point number and pid are the same string. Every point gets the same type, feature and ground
     * elevation, so the imported rows can be checked against fixed values.
     */
    private static PipePointEntity point(String number, double x, double y) {
        PipePointEntity p = new PipePointEntity();
        p.setPid(number);
        p.setPNumber(number);
        p.setPipeType("WS");
        p.setPointFeature("三通");
        p.setGroundElevation("12.5");
        p.setX(x);
        p.setY(y);
        return p;
    }

    /**
     * The pid joins the two numbers, for example "WS1" + "WS2" gives "WS1WS2". All lines are WS,
     * non-virtual "0" and diameter "300".
     */
    private static PipeLineEntity line(String start, String end) {
        PipeLineEntity l = new PipeLineEntity();
        l.setPid(start + end);
        l.setStartNumber(start);
        l.setEndNumber(end);
        l.setLineSort("WS");
        l.setIsVirtual("0");
        l.setLineDiameter("300");
        return l;
    }

    @Test
    public void combinedExportReimportedGivesSamePointsAndLines() throws Exception {
        // 工程 A：WS1 分出两条管线（WS1→WS2、WS1→WS3），WS2→WS4
        EngineerManagerEntity a = project("往返A");
        // Project A gets a folder under properties named by its pid. The same database path goes
        // to AppApplication and DaoHelper, so the points saved next land in project A's database.
        String dirA = Configration.APP_FILES_ROOT_DIR.getAbsolutePath() + "/properties/" + a.getPid();
        FileUtil.createFile(dirA);
        AppApplication.getInstance().setProject_path(dirA + "/project.db");
        DaoHelper.init(app, dirA + "/project.db");
        PipePointDao daoA = new PipePointDao();
        // Keeps the saved entities by point number for comparing coordinates after import. The
        // values differ in the seventh decimal, for example WS2 x 114.0112345, so the later 1e-7
        // check tests how precise the round trip is.
        Map<String, PipePointEntity> points = new HashMap<>();
        for (PipePointEntity p : new PipePointEntity[]{point("WS1", 114.01, 30.01), point("WS2", 114.0112345, 30.01),
                point("WS3", 114.01, 30.0112345), point("WS4", 114.0123456, 30.0100001)}) {
            daoA.save(p);
            points.put(p.getPNumber(), p);
        }
        daoA.save(line("WS1", "WS2"));
        daoA.save(line("WS1", "WS3"));
        daoA.save(line("WS2", "WS4"));

        // 导出（114°E 3 度带）
        HomeActivity homeA = openWode(a);
        AppApplication.getInstance().wkidTotal = 4547;
        homeA.findViewById(R.id.sjdc).performClick();
        idle();
        // Confirms the export dialog. Because the export finishes later, the test polls for an
        // alert whose message names the export folder.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_common_input_ok).performClick();
        waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && "数据已导出 /hypipeline/excel/".equals(String.valueOf(shadowOf(d).getMessage()));
        });
        // Takes a file in the excel folder whose name starts with "往返A_综合_". If several match, the
        // last one listed wins; if none matches, assertNotNull fails.
        File unite = null;
        for (File f : Configration.APP_FILES_EXCEL_PATH.listFiles()) {
            if (f.getName().startsWith("往返A_综合_")) {
                unite = f;
            }
        }
        assertNotNull(unite);

        // 导入到工程 B（导入类别默认 综合管线）
        EngineerManagerEntity b = project("往返B");
        HomeActivity homeB = openWode(b);
        homeB.findViewById(R.id.sjdr).performClick();
        idle();
        // OK keeps the default import category. The screen then starts a content picker, and the
        // test fakes its result with a file Uri to the exported file.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_common_input_ok).performClick();
        Intent pick = shadowOf(homeB).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(homeB).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(unite)));
        waitFor(() -> "导入完成".equals(ShadowToast.getTextOfLatestToast()));

        // The counts catch any dropped or duplicated rows: exactly four points and three lines are
        // expected.
        PipePointDao daoB = new PipePointDao();
        List<PipePointEntity> imported = daoB.getAll(PipePointEntity.class);
        assertEquals(4, imported.size());
        for (PipePointEntity p : imported) {
            PipePointEntity given = points.get(p.getPNumber());
            assertEquals("WS", p.getPipeType());
            assertEquals("三通", p.getPointFeature());
            // 链尾管点（WS3、WS4）自成一行，地面高程同样导出
            assertEquals("12.5", p.getGroundElevation());
            // 厘米以内（1e-7 度约 1 厘米）
            assertEquals(given.getX(), p.getX(), 1e-7);
            assertEquals(given.getY(), p.getY(), 1e-7);
        }
        List<PipeLineEntity> lines = daoB.getAll(PipeLineEntity.class);
        assertEquals(3, lines.size());
        // Keys are "start-end", for example "WS1-WS2" maps to "300", so each connection is checked
        // whatever order getAll returns.
        Map<String, String> ends = new HashMap<>();
        for (PipeLineEntity l : lines) {
            ends.put(l.getStartNumber() + "-" + l.getEndNumber(), l.getLineDiameter());
            assertEquals("WS", l.getLineSort());
        }
        assertEquals("300", ends.get("WS1-WS2"));
        assertEquals("300", ends.get("WS1-WS3"));
        assertEquals("300", ends.get("WS2-WS4"));
    }
}
