/*
 * Checks the property settings screen on a single point sort row: expanding the group, hiding a
 * property, dragging it and saving. The edits go through the PatrolGroupAdapter. Saving is then
 * read back from the base database after the session cache is cleared.
 */
package com.telviro.shucai.properties_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.DaoSession;
import com.telviro.basedaomoudle.entity.PropertiesSortEntity;
import com.telviro.basedaomoudle.manager.DaoHelper;
import com.telviro.shucai.config.Configration;
import com.telviro.shucai.properties_manager.adapter.PatrolGroupAdapter;
import com.telviro.shucai.properties_manager.pinnedheader.PinnedHeaderRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PropertiesManagerActivityTest {
    private DaoSession session;

    @Before
    public void setUp() {
        DaoHelper.init(RuntimeEnvironment.getApplication(), Configration.baseDBPath);
        session = DaoHelper.getDaoSection(Configration.baseDBPath);
        session.getPropertiesSortEntityDao().deleteAll();
        session.getPipeDefinedTableEntityDao().deleteAll();
        // This single row lists properties 0,4,5, all shown.
        session.insert(new PropertiesSortEntity("p1", "排水管点(PS)", "0,4,5", "1,1,1", "PS", "管点"));
    }

    @Test
    public void hidingMovingAndSavingProperties() throws Exception {
        PropertiesManagerActivity activity = Robolectric.buildActivity(PropertiesManagerActivity.class).setup().get();
        PinnedHeaderRecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        PatrolGroupAdapter adapter = (PatrolGroupAdapter) recyclerView.getAdapter();
        // While collapsed, only the group header is listed.
        assertEquals(1, adapter.getItemCount());

        // 展开分组：三个属性按保存的顺序列出
        adapter.switchExpand(0);
        // Expanded, the list holds the header plus three children: 1 + 3 = 4.
        assertEquals(4, adapter.getItemCount());
        String[] points = activity.getResources().getStringArray(R.array.ps_point_properties);
        // The second child shows entry 4 of ps_point_properties. So the children follow the saved
        // 0,4,5 order, read as indexes into that array.
        assertEquals(points[4], adapter.getData().get(0).getChildList().get(1).getFactoryName());

        // 隐藏第一项
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1000, 2000);
        ((CheckBox) recyclerView.getChildAt(1).findViewById(R.id.attr_check)).performClick();

        // 把第一项向下拖一格
        adapter.onMove(1, 2);
        // Position 1 is the first child, since 0 is the header. Hiding it and then moving it from
        // 1 to 2 turns 0,4,5 into 4,0,5. Its hidden flag travels with it, giving 1,0,1.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.right_btn).performClick();
        // Clearing the session drops cached entities, so load reads what the save wrote to the
        // database.
        session.clear();
        PropertiesSortEntity saved = session.getPropertiesSortEntityDao().load("p1");
        assertEquals("4,0,5", saved.getSortNumber());
        assertEquals("1,0,1", saved.getShowNumber());
        // Saving is expected to close the screen.
        assertTrue(activity.isFinishing());
    }
}
