package com.telviro.shucai.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.DaoSession;
import com.telviro.basedaomoudle.entity.PipeEntity;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.basedaomoudle.manager.DaoHelper;
import com.telviro.basemodel.util.SharePrefencesUtil;
import com.telviro.shucai.config.Configration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {
    private DaoSession session;

    @Before
    public void setUp() {
        DaoHelper.init(RuntimeEnvironment.getApplication(), Configration.baseDBPath);
        session = DaoHelper.getDaoSection(Configration.baseDBPath);
        session.getPipeLineTypeEntityDao().deleteAll();
        session.getPipeEntityDao().deleteAll();
    }

    @Test
    public void systemSetupStoresSwitchAndOpensItsScreens() {
        SystemSetupActivity activity = Robolectric.buildActivity(SystemSetupActivity.class).setup().get();
        assertEquals("系统设置", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        ((CheckBox) activity.findViewById(R.id.screen_always)).performClick();
        assertEquals(Boolean.TRUE, SharePrefencesUtil.getField("screen_always", activity, Boolean.class));

        activity.findViewById(R.id.pipeline_type_layout).performClick();
        assertEquals(PipeTypeManagerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.pipeline_field_layout).performClick();
        assertEquals(PipeFieldManagerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.pipeline_point_layout).performClick();
        assertEquals(PipePointFontSizeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fontSizeIsStoredAsTheBarMoves() {
        PipePointFontSizeActivity activity = Robolectric.buildActivity(PipePointFontSizeActivity.class).setup().get();
        SeekBar seek = activity.findViewById(R.id.seek);
        assertEquals(13, seek.getProgress());
        seek.setProgress(20);
        assertEquals(Integer.valueOf(20), SharePrefencesUtil.getField("pipe_font_size", activity, Integer.class));
    }

    @Test
    public void pipeTypeManagerShowsChildrenOfTheChosenParent() {
        session.insert(new PipeLineTypeEntity("t1", "排水", "PS", null, null));
        session.insert(new PipeLineTypeEntity("t2", "污水", "WS", "PS", "#8B4513"));
        PipeTypeManagerActivity activity = Robolectric.buildActivity(PipeTypeManagerActivity.class).setup().get();
        RecyclerView parents = activity.findViewById(R.id.pipe_type1);
        RecyclerView children = activity.findViewById(R.id.pipe_type2);
        assertEquals(2, parents.getAdapter().getItemCount());
        assertEquals(View.GONE, children.getVisibility());

        parents.measure(0, 0);
        parents.layout(0, 0, 1000, 400);
        parents.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, children.getVisibility());
        assertEquals(2, children.getAdapter().getItemCount());
    }

    @Test
    public void pipeFieldIsAddedAndListedUnderItsTab() {
        PipeFieldManagerAddActivity add = Robolectric.buildActivity(PipeFieldManagerAddActivity.class).setup().get();
        ((TextView) add.findViewById(R.id.pipe_type)).setText("管线");
        ((EditText) add.findViewById(R.id.field_name)).setText("管龄");
        ((TextView) add.findViewById(R.id.field_type)).setText("数字");
        ((EditText) add.findViewById(R.id.field_explain)).setText("使用年数");
        add.findViewById(R.id.add).performClick();

        PipeFieldManagerActivity list = Robolectric.buildActivity(PipeFieldManagerActivity.class).setup().get();
        RecyclerView view = list.findViewById(R.id.pipe_view);
        assertTrue(list.findViewById(R.id.pipe1).isSelected());
        list.findViewById(R.id.pipe2).performClick();
        view.measure(0, 0);
        view.layout(0, 0, 1000, 2000);
        boolean found = false;
        for (int i = 0; i < view.getChildCount(); i++) {
            found |= "管龄".equals(((TextView) view.getChildAt(i).findViewById(R.id.project_name)).getText().toString());
        }
        assertTrue(found);
    }
}
