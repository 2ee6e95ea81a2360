/*
 * Robolectric tests of the update-notes screen, run against a local ApiServer. setUp starts a
 * fresh server for each test and makes it the base URL of ApiService, so the request the activity
 * sends on creation goes there, and tearDown stops it again. One test checks that the server's
 * single version entry is listed with its release time and content. The other checks that a
 * stopped server leads to an error toast and an empty list. The result arrives asynchronously, so
 * both tests idle the main looper and sleep in rounds, giving up after 100 rounds of 50 ms, about
 * five seconds.
 */
package com.telviro.shucai.update_explain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.http.ApiService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateExplainActivityTest {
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
    public void listsTheServersVersions() throws Exception {
        UpdateExplainActivity activity = Robolectric.buildActivity(UpdateExplainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The loop ends as soon as the adapter holds an item; if none arrives, it runs out its
        // rounds and the count assertion below fails instead of the test hanging.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out the list makes it bind its rows into child views; without this,
        // getChildAt(0) would have no row to read from.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("2024-03-01", ((TextView) list.getChildAt(0).findViewById(R.id.release_time)).getText().toString());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.content)).getText().toString().contains("1.0"));
    }

    @Test
    public void unreachableServerIsReported() throws Exception {
        // Stopping the server before the activity is built makes the activity's request fail,
        // which drives the error path under test.
        server.stop();
        UpdateExplainActivity activity = Robolectric.buildActivity(UpdateExplainActivity.class).setup().get();
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals("更新说明获取失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
