/*
 * Runs GLocation against fixes supplied through the stub.location system properties. It checks
 * what reaches the result listener once the main looper runs: coordinates with a joined address on
 * success, and zero with no address on error.
 */
package com.telviro.arcgis.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.telviro.arcgis.entity.MapCoordinates;
import com.telviro.arcgis.listener.LocationResultListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GLocationTest {

    @After
    public void clearSettings() {
        // System properties are global to the JVM, so each test's settings are cleared to keep
        // them from reaching the next test.
        System.clearProperty("stub.location");
        System.clearProperty("stub.location.error");
    }

    private List<MapCoordinates> locate() {
        final List<MapCoordinates> results = new ArrayList<>();
        GLocation gLocation = new GLocation(RuntimeEnvironment.getApplication());
        // 与调用方一样，先 start 再设监听：结果要在之后才送达
        gLocation.start();
        gLocation.setResultListener(new LocationResultListener() {
            @Override
            public void onResult(MapCoordinates coordinates) {
                results.add(coordinates);
            }
        });
        // Nothing arrives synchronously; delivery is posted and happens only when the looper is
        // idled below.
        assertTrue(results.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        return results;
    }

    @Test
    public void fixReachesTheListenerWithItsAddress() {
        // Comma-separated longitude and latitude, then three address parts.
        System.setProperty("stub.location", "113.3245,23.1291,广州市,天河区,天河路");
        List<MapCoordinates> results = locate();
        assertEquals(1, results.size());
        assertEquals(113.3245, results.get(0).getLongitude(), 0);
        assertEquals(23.1291, results.get(0).getLatitude(), 0);
        // The three address parts are joined with no separator.
        assertEquals("广州市天河区天河路", results.get(0).getMemory());
    }

    @Test
    public void failedFixGivesZeroAndNoAddress() {
        // Requests a failed fix with error code 12.
        System.setProperty("stub.location.error", "12");
        List<MapCoordinates> results = locate();
        assertEquals(1, results.size());
        assertEquals(0, results.get(0).getLongitude(), 0);
        assertNull(results.get(0).getMemory());
    }
}
