package com.telviro.shucai.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.http.ApiService;
import com.telviro.shucai.update_explain.UpdateExplainActivity;
import com.telviro.shucai.webview.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        ApiService.setBaseUrl(server.start());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsVersionAndOpensHelpAndUpdateNotes() throws Exception {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.current_version)).getText().toString());
        // 服务端最新版本与本机相同：不提示新版本
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.findViewById(R.id.version_flag).getVisibility());

        activity.findViewById(R.id.sybz).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("atta/help.html", help.getStringExtra("url"));
        activity.findViewById(R.id.gxsm).performClick();
        assertEquals(UpdateExplainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
