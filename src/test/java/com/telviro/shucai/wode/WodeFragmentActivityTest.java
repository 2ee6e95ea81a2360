package com.telviro.shucai.wode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.about.AboutActivity;
import com.telviro.shucai.feature_appendant.FeatureAppendantActivity;
import com.telviro.shucai.properties_manager.PropertiesManagerActivity;
import com.telviro.shucai.setting.PipeTypeManagerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WodeFragmentActivityTest {

    @After
    public void tearDown() {
        AppApplication.getInstance().engineerManagerEntity = null;
    }

    @Test
    public void showsTheProjectAndOpensTheSettingScreens() {
        EngineerManagerEntity project = new EngineerManagerEntity();
        project.setProjectName("测试工程");
        project.setCollectUnit("测绘院");
        project.setWorkGroup("一组");
        AppApplication.getInstance().engineerManagerEntity = project;

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WodeFragmentActivity()).commitNow();

        assertEquals("工程名称:测试工程", ((TextView) host.findViewById(R.id.project_name)).getText().toString());
        assertEquals("单位:测绘院", ((TextView) host.findViewById(R.id.collect_unit)).getText().toString());
        host.findViewById(R.id.shezhi_layout).performClick();
        assertEquals(PipeTypeManagerActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        host.findViewById(R.id.shuxing_layout).performClick();
        assertEquals(PropertiesManagerActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        host.findViewById(R.id.tz_layout).performClick();
        assertEquals(FeatureAppendantActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        host.findViewById(R.id.gy_layout).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
