/*
 * Smoke test that the demo activity and fragment start through the app's base classes: the
 * activity must bind its text view, and the fragment must attach via a transaction.
 */
package com.telviro.shucai.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.hyzn.hypipeline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DemoScreensTest {

    @Test
    public void demoActivityAndFragmentRunThroughTheFramework() {
        DemoMvbActivity activity = Robolectric.buildActivity(DemoMvbActivity.class).setup().get();
        assertEquals("hahahahhah", ((TextView) activity.findViewById(R.id.mapView)).getText().toString());

        FragmeDemo fragment = new FragmeDemo();
        // commitNow runs the transaction at once, so isAdded is already true on the next line
        // without idling the looper.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "demo").commitNow();
        assertTrue(fragment.isAdded());
    }
}
