/*
 * Runs the map widget inside a Robolectric-hosted activity with native graphics, so the tests can
 * check real pixel output, hit-testing and screen-to-map conversion. setUp builds the activity,
 * drains the main looper so layout and map setup finish, and keeps both the wrapper and its inner
 * ArcGIS MapView. The tap helper sends a down/up pair and then moves the clock past the double-tap
 * wait so a single tap is delivered. screenOf turns known CGCS2000 longitude/latitude pairs into
 * pixel targets for those taps. Other tests cover the measuring sketch tool, removal by z-index
 * and orientation sensor filtering.
 */
package com.telviro.arcgis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.telviro.arcgis.entity.MapCoordinates;
import com.telviro.arcgis.listener.MySensorEventListener;
import com.telviro.arcgis.listener.OverlayGraphicListener;
import com.telviro.arcgis.listener.OverlayGraphicSortListListener;
import com.telviro.arcgis.marker.OverlayGraphicPoint;
import com.telviro.arcgis.util.ArcgisUtil;
import com.telviro.arcgis.util.SketchCreationModeEnum;
import com.telviro.arcgis.util.SketchEditorUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArcGisMapViewTest {
    /**
     * Geographic reference from WKID 4490. Every coordinate pair in these tests is
     * longitude/latitude in it, and screenOf and the miss check both project through it.
     */
    private static final SpatialReference CGCS2000 = SpatialReference.create(4490);
    private MainActivity activity;
    private ArcGisMapView mapView;
    private MapView view;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs queued main-thread work so the map view has been laid out and has a size before any
        // test touches it. Compare the detached view in
        // tapBeforeTheMapHasASizeShowsTheNotReadyToast.
        shadowOf(Looper.getMainLooper()).idle();
        mapView = activity.findViewById(R.id.map);
        // Taps, pixel reads and coordinate conversions below all target this inner MapView rather
        // than the wrapper.
        view = mapView.getArcgisView();
    }

    /** One finger tap, then the double-tap wait that confirms it. */
    private static void tap(View target, float x, float y) {
        // Both events share one down time. The up event comes 40 ms later, well under the default
        // long-press timeout, so the pair reads as a tap.
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0);
        target.dispatchTouchEvent(down);
        target.dispatchTouchEvent(up);
        // Moving the clock 400 ms passes Android's default 300 ms double-tap timeout, so a pending
        // single tap is confirmed before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private android.graphics.Point screenOf(double lon, double lat) {
        // Gives the pixel where the point appears under the current viewpoint. It must be called
        // after any scale change, or the taps would land on stale positions.
        return view.locationToScreen(new Point(lon, lat, CGCS2000));
    }

    @Test
    public void demoButtonsDrawPointLineAndPolygon() throws Exception {
        // Each button adds its shape to the first graphics overlay, and the count check below sums
        // what all three add.
        activity.findViewById(R.id.point).performClick();
        activity.findViewById(R.id.line).performClick();
        activity.findViewById(R.id.polygon).performClick();
        // 点 + 标题，线 + 标题，面的 4 个顶点 + 面
        assertEquals(9, view.getGraphicsOverlays().get(0).getGraphics().size());

        // 整个界面存为 target/screens 下的 PNG，供查看
        View screen = activity.getWindow().getDecorView();
        // Snapshot of the whole window, sized to the decor view. It is only saved as a PNG for
        // viewing and nothing asserts on it.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File screens = new File("target/screens");
        screens.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(screens, "arcgis-MainActivity-shapes.png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A second bitmap of just the map view, so pixels from locationToScreen index it directly
        // without the window's offset.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // 第一段线的中点画成红色
        android.graphics.Point a = screenOf(116.40205176997152, 39.91576180452331);
        android.graphics.Point b = screenOf(116.40482384204856, 39.91734414609518);
        // Midpoint of the first segment's two vertices in screen pixels. A straight stroke between
        // them passes through this pixel.
        int pixel = bitmap.getPixel((a.x + b.x) / 2, (a.y + b.y) / 2);
        // The ARGB value in hex is the failure message, so a mismatch shows which colour was
        // actually drawn.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.green(pixel) < 100);
    }

    @Test
    public void tapOnGraphicReportsItWithAttributesAndTapOnEmptyMapReportsTheLocation() {
        activity.findViewById(R.id.point).performClick();
        // onOverlayResult adds the list of graphics under a tap to hits. onResult adds the tapped
        // location to misses when no graphic is hit.
        final List<List<OverlayGraphicPoint>> hits = new ArrayList<>();
        final List<OverlayGraphicPoint> misses = new ArrayList<>();
        mapView.setMapClickList(new OverlayGraphicSortListListener() {
            @Override
            public void onOverlayResult(List<OverlayGraphicPoint> resultList) {
                hits.add(resultList);
            }

            @Override
            public void onResult(OverlayGraphicPoint overlayGraphicPoint) {
                misses.add(overlayGraphicPoint);
            }
        });

        // Screen position of the point whose attributes (name, age, z-index 1) are asserted after
        // the tap.
        android.graphics.Point p = screenOf(116.40490692412692, 39.9149511950541);
        tap(view, p.x, p.y);
        assertEquals(1, hits.size());
        OverlayGraphicPoint hit = hits.get(0).get(0);
        assertEquals("lisi", hit.getParams().get("name"));
        assertEquals(44, hit.getParams().get("age"));
        assertEquals(1, hit.getZ_index());
        // The reported coordinates match the drawn ones to within 1e-9 degrees, so the hit returns
        // the graphic's stored point rather than the rounded tap pixel.
        assertEquals(116.40490692412692, hit.getCoordinates().getLongitude(), 1e-9);
        assertEquals(39.9149511950541, hit.getCoordinates().getLatitude(), 1e-9);

        // Pixel (5,5) sits in the top-left corner, away from the drawn point, so this tap takes
        // the miss path.
        tap(view, 5, 5);
        assertEquals(1, misses.size());
        OverlayGraphicPoint miss = misses.get(0);
        // The expected miss location is built the way a miss should be: the corner pixel turned
        // into a map location, then projected to CGCS2000.
        Point expected = (Point) com.esri.arcgisruntime.geometry.GeometryEngine.project(
                view.screenToLocation(new android.graphics.Point(5, 5)), CGCS2000);
        assertEquals(expected.getX(), miss.getCoordinates().getLongitude(), 1e-9);
        assertEquals(expected.getY(), miss.getCoordinates().getLatitude(), 1e-9);
        assertTrue(miss.getCoordinates().getLatitude() > 39.9154);
        // cgcs 值是同一点在 4544 中的坐标
        MapCoordinates in4544 = ArcgisUtil.gps84To2000(miss.getCoordinates(), 4544);
        // The second coordinate pair of a miss is compared with gps84To2000's conversion of the
        // same point to WKID 4544. Each axis may differ by up to 0.006.
        assertEquals(in4544.getLongitude(), miss.getCgcsPoint().getLongitude(), 0.006);
        assertEquals(in4544.getLatitude(), miss.getCgcsPoint().getLatitude(), 0.006);
    }

    @Test
    public void tapBeforeTheMapHasASizeShowsTheNotReadyToast() {
        // Built straight from the application context and never attached or measured, so its inner
        // MapView has no size.
        ArcGisMapView detached = new ArcGisMapView(RuntimeEnvironment.getApplication());
        final List<Object> results = new ArrayList<>();
        detached.setMapClickList(new OverlayGraphicSortListListener() {
            @Override
            public void onOverlayResult(List<OverlayGraphicPoint> resultList) {
                results.add(resultList);
            }

            @Override
            public void onResult(OverlayGraphicPoint overlayGraphicPoint) {
                results.add(overlayGraphicPoint);
            }
        });
        tap(detached.getArcgisView(), 10, 10);
        // Neither callback may run. The toast is the only visible outcome.
        assertTrue(results.isEmpty());
        assertEquals("地图未完成初始化，请稍后", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void measureToolGivesGeodesicMetresAndSquareMetres() {
        List<MapCoordinates> shape = Arrays.asList(new MapCoordinates(116.40205176997152, 39.91576180452331),
                new MapCoordinates(116.40482384204856, 39.91734414609518),
                new MapCoordinates(116.40489522587887, 39.914274641391856),
                new MapCoordinates(116.40194469422606, 39.91346562464834));
        // 大比例尺下点击位置取整带来的误差只有几厘米
        view.setViewpointScaleAsync(100);
        // A one-element array lets the anonymous listener overwrite the latest measurement. It
        // stays NaN until the first result arrives.
        final double[] last = {Double.NaN};
        final List<List<MapCoordinates>> drawn = new ArrayList<>();
        // The wrapper's own sketch tool. After each change it reports the running length or area
        // through toolsResult and the vertex list through toolsGeomtryResult.
        SketchEditorUtil tool = mapView.getSketchEditor();
        tool.start(SketchCreationModeEnum.POLYLINE);
        tool.setToolsResult(new SketchEditorUtil.ToolsResultListener() {
            @Override
            public void toolsGeomtryResult(List<MapCoordinates> mapCoordinates) {
                drawn.add(mapCoordinates);
            }

            @Override
            public void toolsResult(double value) {
                last[0] = value;
            }
        });
        // Each tap adds one vertex at the pixel nearest the known coordinate, so tapping in order
        // builds a three-segment line.
        for (MapCoordinates c : shape) {
            android.graphics.Point p = screenOf(c.getLongitude(), c.getLatitude());
            tap(view, p.x, p.y);
        }
        // 903.685 m is the geodesic length of the three segments. The 0.2 m tolerance absorbs
        // pixel rounding at scale 100.
        assertEquals(903.685, last[0], 0.2);
        assertEquals(4, drawn.get(drawn.size() - 1).size());
        // undo drops the last vertex and the tool reports again. The value must then equal
        // ArcgisUtil.getPointLength over the first three vertices, an independent computation of
        // the shorter line.
        tool.undo();
        assertEquals(ArcgisUtil.getPointLength(shape.subList(0, 3)), last[0], 0.2);
        // reset clears the sketch and reports exactly zero, hence the zero tolerance.
        tool.reset();
        assertEquals(0, last[0], 0);

        // Polygon mode with the same four taps measures the enclosed area. Math.abs makes the
        // check independent of the sign, with 40 m² allowed around 72671.7.
        tool.start(SketchCreationModeEnum.POLYGON);
        for (MapCoordinates c : shape) {
            android.graphics.Point p = screenOf(c.getLongitude(), c.getLatitude());
            tap(view, p.x, p.y);
        }
        assertEquals(72671.7, Math.abs(last[0]), 40);
        // stop clears the MapView editor's geometry, yet the wrapper still returns its tool
        // afterwards.
        tool.stop();
        assertNull(view.getSketchEditor().getGeometry());
        assertNotNull(mapView.getSketchEditor());
    }

    @Test
    public void graphicPickedByScaleTapIsRemovedThroughItsZIndex() {
        activity.findViewById(R.id.line).performClick();
        // The activity's point is given z-index 7 and drawn on top of the line, so the tap below
        // should report that index.
        OverlayGraphicPoint own = activity.getOverlayGraphic();
        own.setZ_index(7);
        mapView.addOverlayPoint(own);
        // Graphic count once the line and the extra point are drawn. It is the baseline for the
        // removal check.
        int drawn = view.getGraphicsOverlays().get(0).getGraphics().size();
        final List<OverlayGraphicPoint> hits = new ArrayList<>();
        // The second argument, 10, goes to setMapClickScale. Only onOverlayResult records anything
        // here, so a miss would leave hits empty.
        mapView.setMapClickScale(new OverlayGraphicListener() {
            @Override
            public void onResult(OverlayGraphicPoint overlayGraphicPoint) {
            }

            @Override
            public void onOverlayResult(OverlayGraphicPoint overlayGraphicPoint) {
                hits.add(overlayGraphicPoint);
            }
        }, 10);

        android.graphics.Point p = screenOf(116.40490692412692, 39.9149511950541);
        tap(view, p.x, p.y);
        assertEquals(1, hits.size());
        // The hit carries z-index 7, the value set on the point added in this test.
        assertEquals(7, hits.get(0).getZ_index());
        // Removal is keyed on the hit's z-index, so the graphics tied to that index go while the
        // line's graphics stay.
        mapView.removeOverlay(hits.get(0));
        // 点和它的标题一起去掉，线不动
        assertEquals(drawn - 2, view.getGraphicsOverlays().get(0).getGraphics().size());
    }

    @Test
    public void slowOrientationDriftIsReportedOnceItPassesOneDegree() {
        // Orientation events are fed straight into the listener, so each call below is one
        // reading.
        MySensorEventListener sensors = new MySensorEventListener(activity);
        final List<Float> reported = new ArrayList<>();
        sensors.setListener(new MySensorEventListener.OnSensorChangeListener() {
            @Override
            public void onSenSorChangListener(float rotate) {
                reported.add(rotate);
            }
        });
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        // Azimuth climbs 0.6 degrees per reading. Starting from 0, 0.6 stays within one degree.
        // 1.2 passes the step and is reported. 1.8 is only 0.6 past the reported 1.2, so the
        // single report is 1.2.
        for (float x : new float[]{0.6f, 1.2f, 1.8f}) {
            sensors.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(orientation)
                    .setValues(new float[]{x, 0, 0}).build());
        }
        assertEquals(Arrays.asList(1.2f), reported);
    }
}
