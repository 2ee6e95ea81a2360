/*
 * Exercises the collection screen of HomeActivity under Robolectric: measuring, quality check,
 * point search, type filter, location, refused location permission and base-map switching. setUp
 * saves a drainage project and its type tree in the base database, then points DaoHelper at a
 * per-project database holding four points and three lines. Only after that does it build the
 * activity, so the screen loads exactly that data. Map input always goes through tapAt, which
 * projects a longitude/latitude into the map's spatial reference, turns it into screen pixels and
 * dispatches a down/up pair through tap. Graphic checks read the first graphics overlay and pick
 * graphics by their overlaypoint_params_* attributes.
 */
package com.telviro.shucai.caiji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.hyzn.hypipeline.R;
import com.telviro.shucai.DeviceAllows;
import com.telviro.arcgis.ArcGisMapView;
import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basedaomoudle.manager.DaoHelper;
import com.telviro.basemodel.util.FileUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.dao.CaijiDao;
import com.telviro.shucai.caiji.dao.PipePointDao;
import com.telviro.shucai.config.Configration;
import com.telviro.shucai.engineer_manager.dao.EngineerManagerDao;
import com.telviro.shucai.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Date;
import java.util.List;

/** 采集页上的测量、质检、搜索、类型、定位和底图切换，经由真实的 ArcGisMapView 点击地图 */
@RunWith(RobolectricTestRunner.class)
public class CaijiViewToolsTest {
    /**
     * Built fresh for every test in setUp, after both databases are filled.
     */
    private HomeActivity home;
    /**
     * The ArcGIS MapView inside the ArcGisMapView wrapper; the tests touch and query it directly.
     */
    private MapView map;

    @Before
    public void setUp() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        DeviceAllows.everything(app);
        // The location test expects the stored position to carry these values: longitude 104.0650
        // and the three place names joined. The property is JVM-wide, so tearDown clears it to
        // keep it out of other test classes.
        System.setProperty("stub.location", "104.0650,30.6750,成都市,武侯区,人民南路");
        // 选中的排水工程，基础库中有排水大类和污水、雨水小类
        DaoHelper.init(app, Configration.baseDBPath);
        EngineerManagerEntity project = new EngineerManagerEntity();
        project.setProjectName("测试工程");
        project.setCreateTime(new Date());
        project.setProjectTypeCode("PS");
        // The directory path below is built from project.getPid(), which this test never sets, so
        // the save must come before it.
        new EngineerManagerDao().saveOrUpdate(project);
        CaijiDao caijiDao = new CaijiDao();
        // PS has a null parent, and WS and YS hang under it; the type test expects 污水 (WS) to be
        // the default current type.
        caijiDao.save(type("PS", "排水", null));
        caijiDao.save(type("WS", "污水", "PS"));
        caijiDao.save(type("YS", "雨水", "PS"));
        // The project must be current on the application before HomeActivity is built.
        AppApplication.getInstance().engineerManagerEntity = project;
        // Each project gets its own folder under properties/<pid>; createFile makes the folder
        // before project.db is opened inside it.
        String dir = Configration.APP_FILES_ROOT_DIR.getAbsolutePath() + "/properties/" + project.getPid();
        FileUtil.createFile(dir);
        AppApplication.getInstance().setProject_path(dir + "/project.db");
        DaoHelper.init(app, dir + "/project.db");
        // WS1-WS2 缺埋深和管径，另有一条虚拟线；YS1-YS2 属性齐全
        PipePointDao dao = new PipePointDao();
        // WS1 to WS2 is about 110 m, which the measure test reuses; YS2 (p4) is the point the
        // search test centres on.
        dao.save(point("p1", "WS1", "WS", 104.0600, 30.6700));
        dao.save(point("p2", "WS2", "WS", 104.0610, 30.6705));
        dao.save(point("p3", "YS1", "YS", 104.0620, 30.6690));
        dao.save(point("p4", "YS2", "YS", 104.0630, 30.6690));
        // l1 and the virtual l3 both join WS1 and WS2, which is why quality check also expects p1
        // and p2 to stay visible.
        dao.save(line("l1", "WS1", "WS2", null));
        dao.save(line("l2", "YS1", "YS2", "1.2"));
        PipeLineEntity virtual = line("l3", "WS1", "WS2", "1.0");
        virtual.setIsVirtual("1");
        dao.save(virtual);

        // setup() runs the full create/start/resume sequence; idling the main looper then runs
        // work the screen posted, before any graphic is inspected.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The MapView is the wrapper's first child.
        map = (MapView) ((ArcGisMapView) home.findViewById(R.id.map_view)).getChildAt(0);
    }

    @After
    public void tearDown() {
        System.clearProperty("stub.location");
    }

    /**
     * Builds a type whose pid equals its code; a null parent marks a top-level type, and every
     * type gets the same colour.
     */
    private static PipeLineTypeEntity type(String code, String name, String parent) {
        PipeLineTypeEntity t = new PipeLineTypeEntity();
        t.setPid(code);
        t.setTypeCode(code);
        t.setTypeName(name);
        t.setPreTypeCode(parent);
        t.setColorCode16("#0000FF");
        return t;
    }

    /**
     * x is longitude and y is latitude; isVirtual is left unset.
     */
    private static PipePointEntity point(String pid, String number, String type, double x, double y) {
        PipePointEntity p = new PipePointEntity();
        p.setPid(pid);
        p.setPNumber(number);
        p.setPipeType(type);
        p.setX(x);
        p.setY(y);
        return p;
    }

    /**
     * lineSort is the first two characters of the start number, so "WS1" gives "WS". A null depth
     * leaves both depths and the diameter null, which is the incomplete case; any depth gets
     * diameter "300". Lines default to non-virtual.
     */
    private static PipeLineEntity line(String pid, String start, String end, String depth) {
        PipeLineEntity line = new PipeLineEntity();
        line.setPid(pid);
        line.setStartNumber(start);
        line.setEndNumber(end);
        line.setLineSort(start.substring(0, 2));
        line.setStartDepth(depth);
        line.setEndDepth(depth);
        line.setLineDiameter(depth == null ? null : "300");
        line.setIsVirtual("0");
        return line;
    }

    @Test
    public void measureShowsLengthAndAreaInTheirUnitsWithUndoAndReset() {
        // tapAt converts each coordinate through the current viewpoint, so fixing the scale first
        // decides where on screen the taps land.
        map.setViewpointScaleAsync(50000);
        home.findViewById(R.id.celiang).performClick();
        TextView changdu = home.findViewById(R.id.changdu);
        tapAt(104.0600, 30.6700);
        tapAt(104.0610, 30.6705);
        // 两点相距约 110.7 米
        assertEquals(110.7, value(changdu, "米"), 10);
        // The third tap adds about 0.011° of longitude at 30.67°N, roughly 0.011 × 111320 × cos
        // 30.67° ≈ 1053 m. That brings the total to about 1164 m, which is shown as 1.16 千米 once
        // the unit switches.
        tapAt(104.0720, 30.6705);
        assertEquals(1.16, value(changdu, "千米"), 0.02);
        // huitui drops only the last point, so the length falls back to the first segment.
        home.findViewById(R.id.huitui).performClick();
        assertEquals(110.7, value(changdu, "米"), 10);
        // chongzhi clears every point, so the next area measurement starts from nothing.
        home.findViewById(R.id.chongzhi).performClick();
        assertEquals("0.00米", changdu.getText().toString());

        CompoundButton mianjiRadio = home.findViewById(R.id.mianji_radio);
        // The area and length radios are exclusive, and choosing area swaps which result TextView
        // is shown.
        mianjiRadio.performClick();
        assertTrue(mianjiRadio.isChecked());
        assertFalse(((CompoundButton) home.findViewById(R.id.changdu_radio)).isChecked());
        TextView mianji = home.findViewById(R.id.mianji);
        assertEquals(View.VISIBLE, mianji.getVisibility());
        assertEquals(View.GONE, changdu.getVisibility());
        // 约 957 米 x 1109 米：三角形约 53 万平方米，矩形约 1.06 平方千米
        tapAt(104.0600, 30.6700);
        tapAt(104.0700, 30.6700);
        tapAt(104.0700, 30.6800);
        assertEquals(530000, value(mianji, "平方米"), 20000);
        // The fourth tap closes the rectangle, and the larger result is shown in 平方千米.
        tapAt(104.0600, 30.6800);
        assertEquals(1.06, value(mianji, "平方千米"), 0.04);

        // A second click on celiang leaves measuring and hides the whole tool strip.
        home.findViewById(R.id.celiang).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.celiang_tools).getVisibility());
    }

    @Test
    public void measuringAfterThePointToolAddsNoPoint() {
        // The point tool is chosen first, so the next steps check that turning on measure takes
        // over the tap.
        home.findViewById(R.id.guandian).performClick();
        CompoundButton celiang = home.findViewById(R.id.celiang);
        celiang.performClick();
        assertTrue(celiang.isChecked());
        // A single tap near the bottom-left corner. If the point tool still handled it, an
        // activity would be started for a result; one tap also leaves the length at zero.
        tap(20, map.getHeight() - 20);
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        assertEquals("0.00米", ((TextView) home.findViewById(R.id.changdu)).getText().toString());
    }

    @Test
    public void qualityCheckShowsOnlyLinesMissingDepthOrDiameterOrVirtual() {
        TextView zhijian = home.findViewById(R.id.zhijian);
        // While quality check is on, the button reads 取消.
        zhijian.performClick();
        assertEquals("取消", zhijian.getText().toString());
        for (Graphic g : map.getGraphicsOverlays().get(0).getGraphics()) {
            Object pid = g.getAttributes().get("overlaypoint_params_pid");
            if (pid != null) {
                // Graphics without a pid attribute are skipped. Every other graphic must be
                // visible exactly when it is l1, l3, p1 or p2, and a failure message names the
                // pid.
                assertEquals(pid.toString(), "l1".equals(pid) || "l3".equals(pid) || "p1".equals(pid) || "p2".equals(pid), g.isVisible());
            }
        }
        // Turning quality check off must restore every graphic, including those without a pid.
        zhijian.performClick();
        assertEquals("质检", zhijian.getText().toString());
        for (Graphic g : map.getGraphicsOverlays().get(0).getGraphics()) {
            assertTrue(g.isVisible());
        }
    }

    @Test
    public void searchByNumberListsPointsAndCentresTheChosenOne() {
        EditText key = home.findViewById(R.id.search_key);
        RecyclerView results = home.findViewById(R.id.search_recycler);
        // "ZZ" matches no point number, so the only outcome is the toast.
        key.setText("ZZ");
        home.findViewById(R.id.search_action).performClick();
        assertEquals("未搜索到管点", ShadowToast.getTextOfLatestToast());

        key.setText("YS");
        home.findViewById(R.id.search_action).performClick();
        // The list is measured at 400 px wide with unbounded height and laid out by hand, so that
        // every result row exists as a child and can be clicked.
        results.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        results.layout(0, 0, 400, results.getMeasuredHeight());
        assertEquals(2, results.getAdapter().getItemCount());
        // The second row is expected to be YS2; the centring and selection checks below confirm it
        // through p4's coordinates.
        results.getChildAt(1).performClick();
        assertEquals(View.GONE, results.getVisibility());
        android.graphics.Point screen = map.locationToScreen(
                (Point) GeometryEngine.project(new Point(104.0630, 30.6690, SpatialReference.create(4490)), map.getSpatialReference()));
        // The chosen point must sit at the map's centre, within one pixel in each direction.
        assertEquals(map.getWidth() / 2.0, screen.x, 1);
        assertEquals(map.getHeight() / 2.0, screen.y, 1);
        for (Graphic g : map.getGraphicsOverlays().get(0).getGraphics()) {
            if ("p4".equals(g.getAttributes().get("overlaypoint_params_pid"))) {
                assertTrue(g.isSelected());
            }
        }
    }

    @Test
    public void currentTypeDefaultsToFirstTypeAndCheckAllHidesEveryType() {
        // The menu text shows the current type's name, and its tag holds the type code.
        TextView menu = home.findViewById(R.id.menu_manager);
        assertEquals("污水", menu.getText().toString());
        assertEquals("WS", menu.getTag());
        menu.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The type list opens in a PopupWindow, which is reachable only through the application
        // shadow after idling.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((CheckBox) popup.getContentView().findViewById(R.id.check_all)).performClick();
        popup.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        for (Graphic g : map.getGraphicsOverlays().get(0).getGraphics()) {
            // Only graphics that carry a sort attribute belong to a type, so only those must be
            // hidden.
            if (g.getAttributes().get("overlaypoint_params_sort") != null) {
                assertFalse(g.isVisible());
            }
        }
        // 再次打开时全选仍未勾选
        menu.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertFalse(((CheckBox) popup.getContentView().findViewById(R.id.check_all)).isChecked());
    }

    @Test
    public void locationTakesTheFixAndCentresTheMapOnIt() {
        // The position is already stored by activity setup, before the location button is touched.
        assertEquals(104.0650, AppApplication.getInstance().locationCoordinates.getLongitude(), 1e-9);
        assertEquals("成都市武侯区人民南路", AppApplication.getInstance().locationCoordinates.getMemory());
        map.setViewpointScaleAsync(5000);
        // The first click starts the location display and centres the map on the stored position;
        // the second click stops it.
        home.findViewById(R.id.location).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map.getLocationDisplay().isStarted());
        android.graphics.Point screen = map.locationToScreen(
                (Point) GeometryEngine.project(new Point(104.0650, 30.6750, SpatialReference.create(4490)), map.getSpatialReference()));
        assertEquals(map.getWidth() / 2.0, screen.x, 1);
        assertEquals(map.getHeight() / 2.0, screen.y, 1);
        home.findViewById(R.id.location).performClick();
        assertFalse(map.getLocationDisplay().isStarted());
    }

    @Test
    public void refusingLocationPermissionSaysSo() {
        // Both location permissions are refused before a new activity is built, so the permission
        // library has to explain the request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // 说明对话框按权限组列出权限
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PermissionGroupInfo group = new PermissionGroupInfo();
        group.name = Manifest.permission_group.LOCATION;
        // The group needs a label resource for the dialog to show; any framework string is enough.
        group.labelRes = android.R.string.untitled;
        packages.addPermissionGroupInfo(group);
        for (String name : new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}) {
            PermissionInfo info = new PermissionInfo();
            info.name = name;
            info.group = group.name;
            packages.addPermissionInfo(info);
        }
        // A second HomeActivity is built here because the one from setUp was created while
        // permissions were still granted.
        Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button belongs to the permission library's explanation dialog, so its id
        // comes from that library's R class.
        ShadowDialog.getLatestDialog().findViewById(com.permissionx.guolindev.R.id.negativeBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您拒绝了定位权限的申请", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void baseMapSwitchShowsTheOtherMapsName() {
        TextView tuceng = home.findViewById(R.id.tuceng);
        // Layer 0 starts visible. The first click hides it, shows layers 2 and 3 and sets the
        // label to 矢量; the second click reverses this and sets the label to 影像.
        List<Layer> layers = map.getMap().getBasemap().getBaseLayers();
        assertTrue(layers.get(0).isVisible());
        tuceng.performClick();
        assertEquals("矢量", tuceng.getText().toString());
        assertTrue(layers.get(2).isVisible() && layers.get(3).isVisible());
        assertFalse(layers.get(0).isVisible());
        tuceng.performClick();
        assertEquals("影像", tuceng.getText().toString());
        assertTrue(layers.get(0).isVisible() && !layers.get(2).isVisible());
    }

    /** 测量结果的数值，单位须为 unit */
    private static double value(TextView text, String unit) {
        String s = text.getText().toString();
        // The text must be digits, exactly two decimals and then the unit, so "110.72米" passes
        // with unit 米. A wrong unit fails here, with the text as the message.
        assertTrue(s, s.matches("\\d+\\.\\d\\d" + unit));
        // Strips the unit suffix, so "110.72米" gives 110.72.
        return Double.parseDouble(s.substring(0, s.length() - unit.length()));
    }

    private void tap(float x, float y) {
        // Both events share one down time and the up comes 50 ms later, so the map sees a short
        // single tap at one spot.
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advances the main looper clock by a second, so work the map posts with a delay after the
        // touch runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void tapAt(double lon, double lat) {
        // Test coordinates are given in WKID 4490 and projected into whatever reference the map
        // uses.
        Point p = (Point) GeometryEngine.project(new Point(lon, lat, SpatialReference.create(4490)), map.getSpatialReference());
        // locationToScreen returns whole pixels, so a tap can be up to half a pixel off the exact
        // coordinate.
        android.graphics.Point screen = map.locationToScreen(p);
        tap(screen.x, screen.y);
    }
}
