/*
 * Robolectric tests of the home screen's statistics tab, which reports point counts, virtual
 * points and line lengths per pipe type, plus totals, date and point/line filters. setUp saves
 * three pipe types and a project in the base database, then repoints DaoHelper at a per-project
 * database holding four points and three lines. Each test opens the tab, reads the rendered rows
 * as joined strings through rows(), and changes filters through choose(). waitIdle() repeatedly
 * sleeps and drains the main looper so results posted later are still processed before assertions
 * run.
 */
package com.telviro.shucai.tongji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.DeviceAllows;
import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basedaomoudle.manager.DaoHelper;
import com.telviro.basemodel.util.FileUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.dao.CaijiDao;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 统计页签：按管类统计管点数（虚拟点另计）和管线长度，合计，日期和 管点/管线 筛选。
 */
@RunWith(RobolectricTestRunner.class)
public class TongjiTest {
    /**
     * Kept so choose() can ask the shadow application for the most recently shown popup window.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DeviceAllows.everything(app);
        // The base database must be open first, because the pipe types and the project below are
        // saved there before DaoHelper is switched to the project database.
        DaoHelper.init(app, Configration.baseDBPath);
        CaijiDao caijiDao = new CaijiDao();
        caijiDao.save(type("WS", "污水", "#FF0000"));
        caijiDao.save(type("YS", "雨水", "#00AA00"));
        caijiDao.save(type("JS", "给水", "#0000FF"));
        EngineerManagerEntity project = new EngineerManagerEntity();
        project.setProjectName("统计工程");
        project.setCreateTime(new Date());
        new EngineerManagerDao().saveOrUpdate(project);
        // Makes the saved project the current one on the application singleton, so the home screen
        // works on this project's data.
        AppApplication.getInstance().engineerManagerEntity = project;
        // 污水 3 点（1 个虚拟点），雨水 1 点（去年测的）；WS1→WS2、WS1→WS3 污水管共 307.57 米，WS2→YS1 给水管
        String dir = Configration.APP_FILES_ROOT_DIR.getAbsolutePath() + "/properties/" + project.getPid();
        FileUtil.createFile(dir);
        AppApplication.getInstance().setProject_path(dir + "/project.db");
        // After this re-init, every PipePointDao save below goes into project.db rather than the
        // base database.
        DaoHelper.init(app, dir + "/project.db");
        PipePointDao dao = new PipePointDao();
        dao.save(point("WS1", "WS", 113.0, 23.0, "0", null));
        dao.save(point("WS2", "WS", 113.001, 23.0, "0", null));
        dao.save(point("WS3", "WS", 113.002, 23.0, "1", null));
        // YS1 is the only point given an explicit update time, a fixed past value, so the 今日
        // filter later drops it.
        dao.save(point("YS1", "YS", 113.001, 23.001, "0", 1577836800000L));
        dao.save(line("WS1", "WS2", "WS"));
        dao.save(line("WS1", "WS3", "WS"));
        // 由管线表导入（表中没有 是否是虚拟线 列）的管线，isVirtual 为空
        PipeLineEntity imported = line("WS2", "YS1", "JS");
        // Overrides the "0" set by line(), so a null isVirtual is covered alongside the regular
        // lines.
        imported.setIsVirtual(null);
        dao.save(imported);
    }

    private static PipeLineTypeEntity type(String code, String name, String color) {
        PipeLineTypeEntity t = new PipeLineTypeEntity();
        t.setPid(code);
        t.setTypeCode(code);
        t.setTypeName(name);
        t.setPreTypeCode(code);
        t.setColorCode16(color);
        return t;
    }

    private static PipePointEntity point(String number, String type, double x, double y, String virtual, Long updateTime) {
        PipePointEntity p = new PipePointEntity();
        p.setPid(number);
        p.setPNumber(number);
        p.setPipeType(type);
        p.setX(x);
        p.setY(y);
        p.setIsVirtual(virtual);
        // With null, the entity keeps whatever update time it defaults to.
        if (updateTime != null) {
            p.setUpdateTime(updateTime);
        }
        return p;
    }

    private static PipeLineEntity line(String start, String end, String sort) {
        PipeLineEntity l = new PipeLineEntity();
        // Pids are start and end joined, e.g. "WS1WS2", so the three lines get distinct pids.
        l.setPid(start + end);
        l.setStartNumber(start);
        l.setEndNumber(end);
        l.setLineSort(sort);
        l.setIsVirtual("0");
        l.setUpdateTime(System.currentTimeMillis());
        return l;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitIdle() throws InterruptedException {
        // Twenty 50 ms sleeps give about one second of wall time, draining the main looper after
        // each one.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** 列表各行：类型名|key1 value1|key2 value2|key3 value3 */
    private static List<String> rows(HomeActivity home) {
        RecyclerView rv = home.findViewById(R.id.recyclerView);
        // Measuring and laying out with a very tall exact height makes the RecyclerView create a
        // child view for every row; before layout getChildCount() would not reflect the data.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 100000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            StringBuilder b = new StringBuilder(text(v, R.id.type_name));
            int[][] kv = {{R.id.key1, R.id.value1}, {R.id.key2, R.id.value2}, {R.id.key3, R.id.value3}};
            for (int[] p : kv) {
                // Key and value are joined with no separator, so "总数(个):" and "3" give "总数(个):3";
                // an empty third pair leaves a trailing "|".
                b.append('|').append(text(v, p[0])).append(text(v, p[1]));
            }
            rows.add(b.toString());
        }
        return rows;
    }

    private static String text(View v, int id) {
        // Every id looked up here must be a TextView inside the row.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** 点开筛选按钮，在弹出的列表中选择 label */
    private void choose(HomeActivity home, int button, String label) throws InterruptedException {
        home.findViewById(button).performClick();
        idle();
        // Relies on the button click having shown a PopupWindow in this application.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        RecyclerView rv = popup.getContentView().findViewById(R.id.rv_choose_pop);
        rv.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 500, 5000);
        View item = null;
        for (int i = 0; i < rv.getChildCount(); i++) {
            // If several items carry the same label, the last one is clicked.
            if (label.equals(text(rv.getChildAt(i), R.id.choose_item))) {
                item = rv.getChildAt(i);
            }
        }
        assertNotNull(label, item);
        item.performClick();
        // Waits so the statistics reloaded by the selection are rendered before the next read.
        waitIdle();
    }

    @Test
    public void statisticsPerTypeWithTotalsAndFilters() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Drains startup work posted to the main looper before the tab is clicked.
        idle();
        home.findViewById(R.id.tongji).performClick();
        waitIdle();

        List<String> rows = rows(home);
        // Only 污水 and 雨水 have points; 给水 has none, so it gets no row in point mode.
        assertEquals(2, rows.size());
        assertEquals(true, rows.contains("污水|总数(个):3|虚拟点(个):1|长度(米):307.57"));
        assertEquals(true, rows.contains("雨水|总数(个):1|虚拟点(个):0|长度(米):0.00"));
        // 4 is the three 污水 points plus YS1.
        assertEquals("4个", ((TextView) home.findViewById(R.id.point_count)).getText().toString());

        // 管点、今日：去年的 YS1 不计
        choose(home, R.id.type1, "管点");
        choose(home, R.id.data, "今日");
        assertEquals(1, rows(home).size());
        assertEquals("污水|总数(个):3|虚拟点(个):1|长度(米):307.57", rows(home).get(0));
        assertEquals("3个", ((TextView) home.findViewById(R.id.point_count)).getText().toString());

        // 管线：按管线的管类统计
        choose(home, R.id.data, "全部");
        choose(home, R.id.type1, "管线");
        rows = rows(home);
        assertEquals(2, rows.size());
        assertEquals(true, rows.contains("污水|管点数(个):3|长度(米):307.57|"));
        // 污水 lines touch WS1, WS2 and WS3, giving 3 points; the 给水 line WS2→YS1 touches 2.
        assertEquals(true, rows.contains("给水|管点数(个):2|长度(米):110.74|"));
        // 418.31 is 307.57 plus 110.74, the sum of both types' lengths.
        assertEquals("418.31米", ((TextView) home.findViewById(R.id.line_length)).getText().toString());
        // 刷新后仍按所选的 管线 统计
        home.findViewById(R.id.refresh_img).performClick();
        waitIdle();
        // The rows read before refreshing must match the rows afterwards, so the 管线 choice
        // persists.
        assertEquals(rows, rows(home));
    }

    @Test
    public void refreshWhileTheLastLoadRunsListsEachTypeOnce() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        home.findViewById(R.id.tongji).performClick();
        waitIdle();
        List<String> rows = rows(home);

        home.findViewById(R.id.refresh_img).performClick();
        // The second click comes with no idle in between, while the first reload may still be
        // pending; equal rows and an unchanged total of 4 show that no type is listed twice.
        home.findViewById(R.id.refresh_img).performClick();
        waitIdle();
        assertEquals(rows, rows(home));
        assertEquals("4个", ((TextView) home.findViewById(R.id.point_count)).getText().toString());
    }
}
