/*
 * Opens the two caiji_shape screens directly through intents, as their manifest entries allow,
 * against a new project database holding template points A, B and C saved through TongjiDao. One
 * test checks the point screen's title and back button. The other two check the template-line
 * screen: saving a new line from a list of points with a chain of links, and saving an existing
 * line opened from one of its links without touching the links.
 */
package com.telviro.shucai.caiji_shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.PipeLineTemplateEntity;
import com.telviro.basedaomoudle.entity.PipeLinkLineEntity;
import com.telviro.basedaomoudle.entity.PipeTemplateEntity;
import com.telviro.basedaomoudle.manager.DaoHelper;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji_shape.incrasepipe.IncreasePipeLineActivity;
import com.telviro.shucai.caiji_shape.incrasepipe.IncreaseShapePointActivity;
import com.telviro.shucai.tongji.dao.TongjiDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** caiji_shape 下的两个界面（只在清单中登记），按清单入口打开 */
@RunWith(RobolectricTestRunner.class)
public class CaijiShapeScreensTest {
    /**
     * Used both to seed the template points and to read back the saved lines and links.
     */
    private TongjiDao dao;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // 当前工程库中有三个模板管点 A、B、C
        String db = new File(app.getFilesDir(), "shape-" + System.nanoTime() + ".db").getAbsolutePath();
        AppApplication.getInstance().setProject_path(db);
        DaoHelper.init(app, db);
        dao = new TongjiDao();
        dao.save(templatePoint("A", "P01", "阀门"));
        dao.save(templatePoint("B", "P02", "水表"));
        dao.save(templatePoint("C", "P03", "消防栓"));
    }

    @Test
    public void shapePointScreenShowsItsTitleAndBackCloses() {
        IncreaseShapePointActivity activity = Robolectric.buildActivity(IncreaseShapePointActivity.class).setup().get();
        assertEquals("管点", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        activity.findViewById(R.id.left_layout).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void templateLineScreenSavesTheLineAndLinksEachPointToThePreviousOne() {
        // Each point is a map keyed overlaypoint_params_pid, like a map graphic's attributes. The
        // list order A, B, C decides which point links to which.
        ArrayList<Map> points = new ArrayList<>();
        for (String pid : new String[]{"A", "B", "C"}) {
            Map<String, String> point = new HashMap<>();
            point.put("overlaypoint_params_pid", pid);
            points.add(point);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IncreasePipeLineActivity.class)
                .putExtra("point", points);
        IncreasePipeLineActivity activity = Robolectric.buildActivity(IncreasePipeLineActivity.class, intent).setup().get();
        // 点列表显示模板点的编号和名称
        assertEquals("P01      阀门", rowText(activity, 0));
        // right_btn saves the line; idling runs whatever the save posts before the result code is
        // read.
        activity.findViewById(R.id.right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Exactly one template line must exist afterwards.
        List<PipeLineTemplateEntity> saved = dao.getPipeLineOrderTime();
        assertEquals(1, saved.size());
        // A ← 无，B ← A，C ← B
        Map<String, String> previous = new HashMap<>();
        // Every link must point at the saved line; each point's previous point is collected by
        // point pid.
        for (PipeLinkLineEntity link : dao.getAll(PipeLinkLineEntity.class)) {
            assertEquals(saved.get(0).getPid(), link.getLinePid());
            previous.put(link.getPointPid(), link.getPrePointID());
        }
        // One link per point, with A as the head of the chain.
        assertEquals(3, previous.size());
        assertNull(previous.get("A"));
        assertEquals("A", previous.get("B"));
        assertEquals("B", previous.get("C"));
    }

    @Test
    public void templateLineOpenedForALinkShowsItsPointsAndSavesOnlyTheLine() {
        PipeLineTemplateEntity line = new PipeLineTemplateEntity();
        line.setLineName("二号线");
        // The line is saved first so that it has a pid for the two links to reference.
        dao.saveLine(line);
        dao.save(link("k1", line.getPid(), "A", null));
        dao.save(link("k2", line.getPid(), "B", "A"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IncreasePipeLineActivity.class)
                .putExtra("linkId", "k2").putExtra("entity", line);
        IncreasePipeLineActivity activity = Robolectric.buildActivity(IncreasePipeLineActivity.class, intent).setup().get();
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.point_view)).getAdapter().getItemCount());

        // No idle follows this click; the checks below hold right after it.
        activity.findViewById(R.id.right_btn).performClick();
        // 查看详情进入时只保存线路，不改管点关联，页面不关闭
        assertEquals(2, dao.getAll(PipeLinkLineEntity.class).size());
        assertEquals(1, dao.getPipeLineOrderTime().size());
        // Saving again must only stamp the existing line's update time, not add a second line.
        assertTrue(dao.getPipeLineTemplateById(line.getPid()).getUpdateTime() != null);
        assertFalse(activity.isFinishing());
    }

    /**
     * The list is measured at 480 px wide with unbounded height and laid out by hand so that the
     * requested row exists as a child.
     */
    private static String rowText(Activity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.point_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return ((TextView) list.getChildAt(row).findViewById(R.id.choose_item)).getText().toString();
    }

    private static PipeTemplateEntity templatePoint(String pid, String number, String name) {
        PipeTemplateEntity point = new PipeTemplateEntity();
        point.setPid(pid);
        point.setPipeNumber(number);
        point.setPipeName(name);
        return point;
    }

    private static PipeLinkLineEntity link(String pid, String linePid, String pointPid, String previous) {
        PipeLinkLineEntity link = new PipeLinkLineEntity();
        link.setPid(pid);
        link.setLinePid(linePid);
        link.setPointPid(pointPid);
        link.setPrePointID(previous);
        return link;
    }
}
