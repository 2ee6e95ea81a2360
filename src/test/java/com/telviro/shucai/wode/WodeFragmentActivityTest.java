/*
 * Robolectric test of the 我的 tab inside the home screen. It opens the database with DaoHelper,
 * saves a project there and also sets that project, together with a user, on the shared
 * application object, which tearDown clears again. It then opens HomeActivity, switches to the tab
 * and finds the tab's fragment among the home screen's fragments. It checks the labels built from
 * the project and the user. Finally it clicks each row in turn and checks which activity the home
 * screen was asked to start.
 */
package com.telviro.shucai.wode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.DeviceAllows;
import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basedaomoudle.manager.DaoHelper;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.about.AboutActivity;
import com.telviro.shucai.config.Configration;
import com.telviro.shucai.engineer_manager.dao.EngineerManagerDao;
import com.telviro.shucai.enterprise.EnterpriseActivity;
import com.telviro.shucai.feature_appendant.FeatureAppendantActivity;
import com.telviro.shucai.home.HomeActivity;
import com.telviro.shucai.http.entity.CheckResult;
import com.telviro.shucai.properties_manager.PropertiesManagerActivity;
import com.telviro.shucai.setting.PipeTypeManagerActivity;
import com.telviro.shucai.tongbu.TongbuChatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class WodeFragmentActivityTest {

    @After
    public void tearDown() {
        AppApplication.getInstance().engineerManagerEntity = null;
        AppApplication.getInstance().person = null;
    }

    @Test
    public void meTabShowsTheProjectAndUserAndOpensEachScreen() {
        Application app = RuntimeEnvironment.getApplication();
        DeviceAllows.everything(app);
        // 打开的工程和登录后留下的用户（由测试写入）
        DaoHelper.init(app, Configration.baseDBPath);
        EngineerManagerEntity project = new EngineerManagerEntity();
        project.setProjectName("测试工程");
        project.setCollectUnit("测绘院");
        project.setWorkGroup("一组");
        project.setCreateTime(new Date());
        new EngineerManagerDao().saveOrUpdate(project);
        AppApplication.getInstance().engineerManagerEntity = project;
        CheckResult.MessageBean person = new CheckResult.MessageBean();
        person.setTelPhone("13800000000");
        AppApplication.getInstance().person = person;

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Idling runs the work the home screen posted while it was created, before the tab is
        // switched; the next idle does the same for the switch.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.wode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tab = null;
        // The tab is found by its type; if no such fragment is attached, tab stays null and the
        // first assertion throws a NullPointerException.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof WodeFragmentActivity) tab = f.getView();
        }

        // Each label is its caption, a colon and the field, so a collect unit of 测绘院 is shown as
        // 单位:测绘院.
        assertEquals("单位:测绘院", ((TextView) tab.findViewById(R.id.collect_unit)).getText().toString());
        assertEquals("工程名称:测试工程", ((TextView) tab.findViewById(R.id.project_name)).getText().toString());
        assertEquals("作业小组:一组", ((TextView) tab.findViewById(R.id.work_group)).getText().toString());
        assertEquals("13800000000", ((TextView) tab.findViewById(R.id.user_tv)).getText().toString());

        // rows and screens are matched by index, so the i-th row must open the i-th screen.
        // getNextStartedActivity removes the intent it returns, so each click is checked only
        // against the activity that click started. The head image must open the EnterpriseActivity
        // of the enterprise package, which is imported here, not a class of this package.
        int[] rows = {R.id.shezhi_layout, R.id.shuxing_layout, R.id.tb_layout, R.id.tz_layout, R.id.gy_layout, R.id.headImg};
        Class<?>[] screens = {PipeTypeManagerActivity.class, PropertiesManagerActivity.class, TongbuChatActivity.class,
                FeatureAppendantActivity.class, AboutActivity.class, EnterpriseActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tab.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
