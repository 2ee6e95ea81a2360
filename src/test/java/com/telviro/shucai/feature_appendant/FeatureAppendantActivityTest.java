package com.telviro.shucai.feature_appendant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.DaoSession;
import com.telviro.basedaomoudle.entity.FeatureAppendantEntity;
import com.telviro.basedaomoudle.manager.DaoHelper;
import com.telviro.shucai.config.Configration;
import com.telviro.shucai.feature_appendant.adapter.FeatureGroupAdapter;
import com.telviro.shucai.properties_manager.pinnedheader.PinnedHeaderRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeatureAppendantActivityTest {
    private DaoSession session;

    @Before
    public void setUp() {
        DaoHelper.init(RuntimeEnvironment.getApplication(), Configration.baseDBPath);
        session = DaoHelper.getDaoSection(Configration.baseDBPath);
        session.getFeatureAppendantEntityDao().deleteAll();
        session.insert(new FeatureAppendantEntity("f1", "三通", "特征", "PS", "排水", "1"));
        session.insert(new FeatureAppendantEntity("f2", "自建井", "附属物", "PS", "排水", "1"));
    }

    @Test
    public void showsFeatureAndAppendantGroupsAndSavesShowFlag() {
        FeatureAppendantActivity activity = Robolectric.buildActivity(FeatureAppendantActivity.class).setup().get();
        PinnedHeaderRecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        FeatureGroupAdapter adapter = (FeatureGroupAdapter) recyclerView.getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertEquals("排水特征(PS)", adapter.getData().get(0).getParent());
        assertEquals("排水附属物(PS)", adapter.getData().get(1).getParent());

        adapter.switchExpand(0);
        adapter.switchExpand(2);
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1000, 4000);
        // 内置特征不可删，用户添加的附属物可删
        assertEquals(View.GONE, recyclerView.getChildAt(1).findViewById(R.id.del_btn).getVisibility());
        assertEquals(View.VISIBLE, recyclerView.getChildAt(3).findViewById(R.id.del_btn).getVisibility());

        ((CheckBox) recyclerView.getChildAt(1).findViewById(R.id.attr_check)).performClick();
        activity.findViewById(R.id.right_btn).performClick();
        session.clear();
        assertEquals("0", session.getFeatureAppendantEntityDao().load("f1").getIsShow());
        assertTrue(activity.isFinishing());
    }
}
