/*
 * Checks how the home screen is reached and how its bottom tabs switch pages. setUp grants all
 * device permissions, opens the base database and saves one project into it. One test finds that
 * project's row in the project list, clicks it and builds HomeActivity from the intent the list
 * started. The other test sets the open project directly and walks through every tab. assertShown
 * checks that exactly one fragment is visible and that it sits in fragment_container.
 */
package com.telviro.shucai.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.DeviceAllows;
import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basedaomoudle.manager.DaoHelper;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.CaijiFragmentActivity;
import com.telviro.shucai.communication.CommunicationFragmentActivity;
import com.telviro.shucai.config.Configration;
import com.telviro.shucai.engineer_manager.EngineerManagerActivity;
import com.telviro.shucai.engineer_manager.dao.EngineerManagerDao;
import com.telviro.shucai.tongji.TongjiFragmentActivity;
import com.telviro.shucai.weight.TitleView;
import com.telviro.shucai.wode.WodeFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private Application app;
    private EngineerManagerEntity project;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // 用户已同意存储（含所有文件访问）和定位权限
        DeviceAllows.everything(app);
        // base.db 中已有一个工程
        DaoHelper.init(app, Configration.baseDBPath);
        // The entity is kept in a field so the first test can compare its pid with the project the
        // home screen ends up holding.
        project = new EngineerManagerEntity();
        project.setProjectName("主页工程");
        project.setCreateTime(new Date());
        new EngineerManagerDao().saveOrUpdate(project);
    }

    @Test
    public void openingProjectFromListShowsHomeWithCollectionTab() {
        EngineerManagerActivity list = Robolectric.buildActivity(EngineerManagerActivity.class).setup().get();
        // Idling the main looper lets the list load its rows before they are measured.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        // An exact 1000 × 100000 px size makes the RecyclerView lay out every row at once. That
        // way the project's row exists as a child even when the database holds many projects.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1000, 100000);
        View row = null;
        // This scans the laid-out rows for the one showing this test's project name. If several
        // rows match, the last one is used.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if ("主页工程".equals(((TextView) child.findViewById(R.id.project_name)).getText().toString())) {
                row = child;
            }
        }
        row.performClick();

        // The click is expected to start HomeActivity. That same intent, extras included, is then
        // used to build the home screen, so it sees exactly what the list passed.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Opening a project is expected to store it on the application singleton. Comparing pids
        // checks that it is this project and not some other one.
        assertEquals(project.getPid(), AppApplication.getInstance().engineerManagerEntity.getPid());
        // The collection tab (caiji) is the default selection.
        assertTrue(((RadioButton) home.findViewById(R.id.caiji)).isChecked());
        assertShown(home, CaijiFragmentActivity.class);
    }

    @Test
    public void eachTabShowsItsFragment() {
        // No list click happens here, so the open project goes onto the singleton directly, before
        // the home screen is built.
        AppApplication.getInstance().engineerManagerEntity = project;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Every tab click is followed by idling the main looper, so the fragment change has run
        // before the test checks what is shown.
        home.findViewById(R.id.tongji).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tongji = assertShown(home, TongjiFragmentActivity.class);
        // The title is read from the fragment's own TitleView, which confirms its layout was
        // inflated.
        assertEquals("管点/管线数量统计", title(tongji));

        home.findViewById(R.id.tongxun).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tongxun = assertShown(home, CommunicationFragmentActivity.class);
        assertEquals("好友管理", title(tongxun));

        home.findViewById(R.id.wode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(home, WodeFragmentActivity.class);

        // Returning to caiji checks that a page shown earlier is shown again and the other three
        // are hidden.
        home.findViewById(R.id.caiji).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(home, CaijiFragmentActivity.class);
    }

    /** fragment_container 中只有该类的页签可见 */
    private static Fragment assertShown(HomeActivity home, Class<?> type) {
        // This walks every fragment the manager holds, hidden ones included. A second visible
        // fragment fails the assertEquals(null, shown) check, so passing proves exactly one page
        // is visible.
        Fragment shown = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertEquals(null, shown);
                shown = f;
            }
        }
        assertNotNull(shown);
        assertEquals(type, shown.getClass());
        // The visible page must be attached to fragment_container and not to some other container.
        assertEquals(R.id.fragment_container, shown.getId());
        return shown;
    }

    private static String title(Fragment fragment) {
        // The fragment's view must already exist here, because the title is looked up inside it.
        TitleView titleView = fragment.getView().findViewById(R.id.title_view);
        return titleView.titleTv.getText().toString();
    }
}
