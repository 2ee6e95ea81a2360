/*
 * Opens the statistics detail screen with one StatisticEntity holding a single point and a single
 * line, then walks both tabs. pipe1 is selected first and lists points; tapping a row starts the
 * point form with that point as its entity extra. Clicking pipe2 switches the list to lines, whose
 * row opens the line form. The list helper has to be called again after each switch so the new
 * rows are bound.
 */
package com.telviro.shucai.tongji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.shucai.caiji.incrasepipe.IncreasePipeLineActivity;
import com.telviro.shucai.caiji.incrasepipe.IncreasePipePointActivity;
import com.telviro.shucai.tongji.adapter.StatisticEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计详情（清单入口）：管点/管线两页，点一行打开对应的管点或管线表单。
 */
@RunWith(RobolectricTestRunner.class)
public class TongjiDetailActivityTest {

    /**
     * The list is not laid out by a window in tests, so it is measured and laid out at 1000 by
     * 10000 px to create and bind its rows.
     */
    private static RecyclerView list(TongjiDetailActivity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 10000);
        return rv;
    }

    @Test
    public void detailShowsPointsThenLinesAndOpensTheirForms() {
        PipePointEntity p = new PipePointEntity();
        p.setPNumber("WS1");
        p.setPipeType("WS");
        p.setPointFeature("三通");
        List<PipePointEntity> points = new ArrayList<>();
        points.add(p);
        PipeLineEntity l = new PipeLineEntity();
        l.setStartNumber("WS1");
        l.setEndNumber("WS2");
        List<PipeLineEntity> lines = new ArrayList<>();
        lines.add(l);
        // Display strings plus the point list go in through the constructor. The line list is set
        // afterwards through its public field.
        StatisticEntity row = new StatisticEntity("污水", "总数(个):", "1", "虚拟点(个):", "0", "长度(米):", "0.00", points);
        row.pipeLineList = lines;
        // The whole row travels as the entity extra the screen reads on start.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TongjiDetailActivity.class).putExtra("entity", row);
        TongjiDetailActivity a = Robolectric.buildActivity(TongjiDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(a.findViewById(R.id.pipe1).isSelected());
        RecyclerView rv = list(a);
        assertEquals(1, rv.getChildCount());
        assertEquals("管点类别：WS", ((TextView) rv.getChildAt(0).findViewById(R.id.value1)).getText().toString());
        assertEquals("物探点号：WS1", ((TextView) rv.getChildAt(0).findViewById(R.id.value2)).getText().toString());
        // Tapping the point row starts the point form carrying the same point, identified by its
        // number.
        rv.getChildAt(0).performClick();
        Intent form = shadowOf(a).getNextStartedActivity();
        assertEquals(IncreasePipePointActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("WS1", ((PipePointEntity) form.getSerializableExtra("entity")).getPNumber());

        // A tab switch needs a looper drain before the list is measured again.
        a.findViewById(R.id.pipe2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.findViewById(R.id.pipe2).isSelected());
        rv = list(a);
        // value3 on a line row shows the end point number.
        assertEquals("终点物探点号：WS2", ((TextView) rv.getChildAt(0).findViewById(R.id.value3)).getText().toString());
        rv.getChildAt(0).performClick();
        form = shadowOf(a).getNextStartedActivity();
        assertEquals(IncreasePipeLineActivity.class.getName(), form.getComponent().getClassName());
    }
}
