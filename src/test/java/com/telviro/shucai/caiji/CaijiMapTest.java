/*
 * Robolectric tests that drive the collection map screen of HomeActivity from end to end. Before
 * each test, the base database holds one selected project, a drainage and sewage type tree, and
 * attribute orders; the project database holds two sewage points joined by one line. Each test
 * turns on a tool button, taps the ArcGIS MapView at a projected lon/lat or a pixel spot, and may
 * pick a row in the map's callout list. It then checks the project database through PipePointDao
 * and the graphics in the map's first graphics overlay. Form activities started for a result are
 * built separately, and their result is fed back to HomeActivity by hand. The helpers idle the
 * main looper after each UI step so posted work runs before the assertions.
 */
package com.telviro.shucai.caiji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.hyzn.hypipeline.R;
import com.telviro.shucai.DeviceAllows;
import com.telviro.arcgis.ArcGisMapView;
import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basedaomoudle.entity.PropertiesSortEntity;
import com.telviro.basedaomoudle.manager.DaoHelper;
import com.telviro.basemodel.eventbus.EventBusDataType;
import com.telviro.basemodel.eventbus.RxBus;
import com.telviro.basemodel.util.FileUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.dao.CaijiDao;
import com.telviro.shucai.caiji.dao.PipePointDao;
import com.telviro.shucai.caiji.incrasepipe.IncreasePipeLineActivity;
import com.telviro.shucai.caiji.incrasepipe.IncreasePipePointActivity;
import com.telviro.shucai.config.Configration;
import com.telviro.shucai.engineer_manager.dao.EngineerManagerDao;
import com.telviro.shucai.properties_manager.dao.PropertiesSortDao;
import com.telviro.shucai.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Date;
import java.util.List;

/**
 * Every test builds its own HomeActivity after setUp has seeded the data, and reaches the map
 * through ArcGisMapView's first child cast to MapView.
 */
@RunWith(RobolectricTestRunner.class)
public class CaijiMapTest {
    private Application app;

    @Before
    public void setUp() {
        // The Robolectric test application is used both for the permission grant and for opening
        // the databases.
        app = RuntimeEnvironment.getApplication();
        // 用户已同意存储、定位和相机权限
        DeviceAllows.everything(app);
        // 工程列表中选中的工程
        DaoHelper.init(app, Configration.baseDBPath);
        // DaoHelper first points at the base database, so the project, types and attribute orders
        // below land there. It is pointed at the project database later, and every DAO created
        // after that writes to the project file.
        EngineerManagerEntity project = new EngineerManagerEntity();
        project.setProjectName("测试工程");
        project.setCreateTime(new Date());
        project.setProjectTypeCode("PS");
        new EngineerManagerDao().saveOrUpdate(project);
        // 基础库中的排水大类、污水小类及排水管点、管线属性顺序（首次打开工程列表时写入；
        // 同一进程中别的测试可能已写入）
        CaijiDao caijiDao = new CaijiDao();
        // Types are seeded only when no top-level type exists yet, so repeated runs in one process
        // add no duplicates. WS names PS as its parent, which places 污水 under 排水 in the type tree.
        if (caijiDao.getPipeLineTypeBigList().isEmpty()) {
            caijiDao.save(type("PS", "排水", null, "#0000FF"));
            caijiDao.save(type("WS", "污水", "PS", "#FF0000"));
        }
        // The guard looks only for the PS line order, and when it is missing both orders are
        // written. The point order lists 28 positions and the line order 20, each with a
        // showNumber string of the same count; some entries have a leading space.
        if (new PropertiesSortDao().getSortEntityByType("管线", "PS") == null) {
            caijiDao.save(sort("管点", "0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27",
                    "1,0,0,0,1,1,1,1,1,1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,1"));
            caijiDao.save(sort("管线", "0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19",
                    "1,1,1,1,1,1,1,1,1,1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1"));
        }
        // Set on the app singleton as the selected project; every test builds HomeActivity only
        // after this.
        AppApplication.getInstance().engineerManagerEntity = project;
        // 工程库中已有两个管点和连接它们的一条管线（库的位置与 HomeBusiness 打开的相同）
        String dir = Configration.APP_FILES_ROOT_DIR.getAbsolutePath() + "/properties/" + project.getPid();
        // The project directory sits under the app files root and is named by the project's pid.
        // Its project.db becomes both the app's project path and DaoHelper's database.
        FileUtil.createFile(dir);
        AppApplication.getInstance().setProject_path(dir + "/project.db");
        DaoHelper.init(app, dir + "/project.db");
        PipePointDao dao = new PipePointDao();
        // p1 and p2 lie 0.001° of longitude and 0.0005° of latitude apart. The tap tests aim at
        // these same coordinates, and the line tools aim at their midpoint.
        dao.save(point("p1", "WS1", 104.0600, 30.6700));
        dao.save(point("p2", "WS2", 104.0610, 30.6705));
        PipeLineEntity line = new PipeLineEntity();
        line.setPid("l1");
        line.setStartNumber("WS1");
        line.setEndNumber("WS2");
        line.setLineSort("WS");
        // A non-virtual line that joins the points by their numbers WS1 and WS2, not by pid.
        line.setIsVirtual("0");
        dao.save(line);
    }

    /**
     * Builds a type whose pid equals its code; a null parent marks a top-level type.
     */
    private static PipeLineTypeEntity type(String code, String name, String parent, String color) {
        PipeLineTypeEntity t = new PipeLineTypeEntity();
        t.setPid(code);
        t.setTypeCode(code);
        t.setTypeName(name);
        t.setPreTypeCode(parent);
        t.setColorCode16(color);
        return t;
    }

    /**
     * Builds an attribute order for category PS whose pid joins the category and the type, for
     * example PS-管线.
     */
    private static PropertiesSortEntity sort(String type, String sortNumber, String showNumber) {
        PropertiesSortEntity sort = new PropertiesSortEntity();
        sort.setPid("PS-" + type);
        sort.setType(type);
        sort.setCategory("PS");
        sort.setSortNumber(sortNumber);
        sort.setShowNumber(showNumber);
        return sort;
    }

    /**
     * Every seeded point has type WS; x is longitude and y latitude, which is how the map shows
     * them and how tapAt aims at them.
     */
    private static PipePointEntity point(String pid, String number, double x, double y) {
        PipePointEntity p = new PipePointEntity();
        p.setPid(pid);
        p.setPNumber(number);
        p.setPipeType("WS");
        p.setX(x);
        p.setY(y);
        return p;
    }

    @Test
    public void openedProjectShowsItsPointsAndLineOnTheMap() {
        // setup() runs the activity through create, start and resume, and idling the main looper
        // then runs any work posted during startup.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ArcGisMapView mapView = home.findViewById(R.id.map_view);
        // Points and lines share the first overlay and are told apart by pid and geometry class.
        List<Graphic> graphics = ((MapView) mapView.getChildAt(0)).getGraphicsOverlays().get(0).getGraphics();
        Graphic p1 = find(graphics, "p1", Point.class);
        Graphic p2 = find(graphics, "p2", Point.class);
        Graphic l1 = find(graphics, "l1", Polyline.class);
        assertEquals(104.0600, ((Point) p1.getGeometry()).getX(), 1e-9);
        assertEquals(30.6705, ((Point) p2.getGeometry()).getY(), 1e-9);
        // A point graphic carries its point number as the name attribute, while the line's type
        // attribute holds a fixed marker value.
        assertEquals("WS1", p1.getAttributes().get("overlay_params_name"));
        assertEquals("overlaypoint_params_type_value", l1.getAttributes().get("overlaypoint_params_type"));
        assertTrue(l1.isVisible());
    }

    @Test
    public void importFinishedRedrawsTheMapFromTheProjectDb() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // 导入写入了第三个管点，并删掉了原来的管线
        PipePointDao dao = new PipePointDao();
        dao.save(point("p3", "WS9", 104.0620, 30.6710));
        dao.delete(dao.get(PipeLineEntity.class, "l1"));

        // The refresh event posted through RxBus must rebuild the overlay from project.db: p3
        // appears, p1 stays, and no graphic keeps l1's pid.
        RxBus.getInstance().post(new EventBusDataType("刷新界面"));
        shadowOf(Looper.getMainLooper()).idle();

        ArcGisMapView mapView = home.findViewById(R.id.map_view);
        List<Graphic> graphics = ((MapView) mapView.getChildAt(0)).getGraphicsOverlays().get(0).getGraphics();
        find(graphics, "p3", Point.class);
        find(graphics, "p1", Point.class);
        for (Graphic g : graphics) {
            assertFalse("l1".equals(g.getAttributes().get("overlaypoint_params_pid")));
        }
    }

    @Test
    public void tappingTwoPointsWithLineToolSavesLineWithLength() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The line tool takes two taps on existing points, and the second tap starts the line form
        // for a result.
        home.findViewById(R.id.guanxian).performClick();
        ArcGisMapView mapView = home.findViewById(R.id.map_view);
        MapView map = (MapView) mapView.getChildAt(0);
        tapAt(map, 104.0600, 30.6700);
        tapAt(map, 104.0610, 30.6705);

        Intent form = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(IncreasePipeLineActivity.class.getName(), form.getComponent().getClassName());
        IncreasePipeLineActivity formActivity = Robolectric.buildActivity(IncreasePipeLineActivity.class, form).setup().get();
        formActivity.findViewById(R.id.right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(formActivity).getResultCode());
        // The form and home are built independently, so the form's result intent is handed to home
        // by hand. The line entity in that intent gives the pid to look up.
        shadowOf(home).receiveResult(form, Activity.RESULT_OK, shadowOf(formActivity).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        PipeLineEntity line = (PipeLineEntity) shadowOf(formActivity).getResultIntent().getSerializableExtra("lineEntity");
        PipeLineEntity saved = new PipePointDao().get(PipeLineEntity.class, line.getPid());
        // At about 30.67° latitude, 0.001° of longitude is about 95.7 m and 0.0005° of latitude
        // about 55.4 m. The square root of 95.7² + 55.4² is about 110.6 m, inside the 0.5 m
        // tolerance of the length check below.
        assertEquals("WS1", saved.getStartNumber());
        assertEquals("WS2", saved.getEndNumber());
        // 两点相距约 110.7 米
        assertEquals(110.7, Double.parseDouble(saved.getLineLength()), 0.5);
        // 起点埋深、终点埋深留空：存为空值，质检时显示这条线
        assertNull(saved.getStartDepth());
        assertNull(saved.getEndDepth());
        // The quality-check button is pressed after the save, so the visibility check runs on the
        // saved line's graphic.
        home.findViewById(R.id.zhijian).performClick();
        assertTrue(find(map.getGraphicsOverlays().get(0).getGraphics(), saved.getPid(), Polyline.class).isVisible());
    }

    @Test
    public void tapOnMapWithPointToolAddsNumberedPoint() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing 污水 first makes new points take type WS. Their number continues the WS series,
        // so with WS1 and WS2 present the new point must be WS3.
        chooseType(home, "污水");
        CompoundButton guandian = home.findViewById(R.id.guandian);
        guandian.performClick();
        assertTrue(guandian.isChecked());

        // 在地图空白处（左下角，离已有管点较远）点一下
        ArcGisMapView mapView = home.findViewById(R.id.map_view);
        MapView map = (MapView) mapView.getChildAt(0);
        tap(map, 20, map.getHeight() - 20);

        Intent form = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(IncreasePipePointActivity.class.getName(), form.getComponent().getClassName());
        // The new point reaches the form as the entity extra before anything is saved.
        PipePointEntity added = (PipePointEntity) form.getSerializableExtra("entity");
        assertEquals("WS", added.getPipeType());
        assertEquals("WS3", added.getPNumber());
        // Only the sign of the CGCS2000 values is checked here; the exact values are compared
        // again after the form saves.
        double x2000 = added.getX2000(), y2000 = added.getY2000();
        assertTrue(x2000 > 0 && y2000 > 0);

        // 管点表单保存后回到采集页
        IncreasePipePointActivity formActivity = Robolectric.buildActivity(IncreasePipePointActivity.class, form).setup().get();
        formActivity.findViewById(R.id.right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(formActivity).getResultCode());
        shadowOf(home).receiveResult(form, Activity.RESULT_OK, shadowOf(formActivity).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        // The saved point is looked up by its number because the test does not know its pid.
        PipePointEntity saved = new PipePointDao().getPipePointByNumber("WS3");
        assertNotNull(saved);
        assertEquals(added.getX(), saved.getX(), 1e-9);
        // 点击处的 CGCS2000 坐标随表单保存
        assertEquals(x2000, saved.getX2000(), 1e-6);
        assertEquals(y2000, saved.getY2000(), 1e-6);
        List<Graphic> graphics = map.getGraphicsOverlays().get(0).getGraphics();
        assertEquals("WS3", find(graphics, saved.getPid(), Point.class).getAttributes().get("overlay_params_name"));
    }

    /**
     * A tap is a down and an up at one spot, 50 ms apart, sent straight to the view. Advancing the
     * main looper clock by one second then runs any delayed callbacks the touch handling posted,
     * so the tap is complete on return.
     */
    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void switchingToolsLeavesOnlyTheLastOneActive() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CompoundButton guandian = home.findViewById(R.id.guandian);
        CompoundButton yidong = home.findViewById(R.id.yidong);
        // The tool buttons behave as one group: turning on yidong turns off guandian.
        guandian.performClick();
        yidong.performClick();
        assertFalse(guandian.isChecked());
        assertTrue(yidong.isChecked());
        // 关掉移动后，点地图空白处不再加点
        yidong.performClick();
        MapView map = (MapView) ((ArcGisMapView) home.findViewById(R.id.map_view)).getChildAt(0);
        tap(map, 20, map.getHeight() - 20);
        // With no tool on, the tap starts no activity, so no form intent is queued.
        assertEquals(null, shadowOf(home).getNextStartedActivityForResult());
    }

    @Test
    public void signToolGivesNextSignNumberAndListShowsSignedPoints() {
        PipePointDao dao = new PipePointDao();
        PipePointEntity p2 = dao.get(PipePointEntity.class, "p2");
        // p2 already carries sign number 4, so the next point signed gets 5. The sign is stored
        // before HomeActivity starts, so the map loads it with the rest.
        p2.setIsSign("4");
        dao.update(p2);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.shoudian).performClick();
        MapView map = (MapView) ((ArcGisMapView) home.findViewById(R.id.map_view)).getChildAt(0);
        tapAt(map, 104.0600, 30.6700);
        // The callout lists what lies under the tap, and the row for point WS1 is picked by its
        // 管点_ prefix.
        clickCalloutRow(map, "管点_WS1");

        assertEquals("5", new PipePointDao().get(PipePointEntity.class, "p1").getIsSign());
        // Some graphic must now carry 5 in its receive attribute, which shows the map was updated
        // in place.
        boolean tick = false;
        for (Graphic g : map.getGraphicsOverlays().get(0).getGraphics()) {
            tick |= "5".equals(g.getAttributes().get("overlaypoint_params_receive"));
        }
        assertTrue(tick);

        home.findViewById(R.id.shoudian_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both seeded points are signed at this point, so the list title counts 2 received out of
        // 2.
        assertEquals("收点列表（已收2，共2）", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void deleteToolRemovesPointAndItsLine() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.shanchu).performClick();
        MapView map = (MapView) ((ArcGisMapView) home.findViewById(R.id.map_view)).getChildAt(0);
        tapAt(map, 104.0600, 30.6700);
        clickCalloutRow(map, "管点_WS1");
        // Deletion asks for confirmation, and pressing the positive button carries it out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PipePointDao dao = new PipePointDao();
        // The point stays in the table with its delete flag set, while its line is removed from
        // the table; neither remains on the map.
        assertTrue(dao.get(PipePointEntity.class, "p1").getDeleteSign());
        assertEquals(null, dao.get(PipeLineEntity.class, "l1"));
        for (Graphic g : map.getGraphicsOverlays().get(0).getGraphics()) {
            Object pid = g.getAttributes().get("overlaypoint_params_pid");
            assertFalse("p1".equals(pid) || "l1".equals(pid));
        }
    }

    @Test
    public void flowAndCommonToolsChangeTheTappedLine() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MapView map = (MapView) ((ArcGisMapView) home.findViewById(R.id.map_view)).getChildAt(0);
        home.findViewById(R.id.liuxiang).performClick();
        // 104.0605, 30.67025 is the exact midpoint of p1 and p2, so the tap lands on l1. The same
        // spot is tapped again for the second tool.
        tapAt(map, 104.0605, 30.67025);
        clickCalloutRow(map, "管线");
        home.findViewById(R.id.gonggong).performClick();
        tapAt(map, 104.0605, 30.67025);
        clickCalloutRow(map, "管线");

        // Flow direction is stored as the string 1, and the common flag as a boolean.
        PipeLineEntity line = new PipePointDao().get(PipeLineEntity.class, "l1");
        assertEquals("1", line.getFlowDirection());
        assertTrue(line.getIsCommon());
    }

    @Test
    public void detailToolOpensTheTappedPointForm() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.xiangqing).performClick();
        MapView map = (MapView) ((ArcGisMapView) home.findViewById(R.id.map_view)).getChildAt(0);
        // The tap lands on p2's position, and the form intent must carry p2 as its entity.
        tapAt(map, 104.0610, 30.6705);
        clickCalloutRow(map, "管点_WS2");

        Intent form = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(IncreasePipePointActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("p2", ((PipePointEntity) form.getSerializableExtra("entity")).getPid());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "xxhdpi")
    public void typeFilterPopupHidesUncheckedTypeOnDismiss() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = openTypePopup(home);
        View ws = typeRow(popup, "污水");
        // 类型名完整显示，不被省略
        assertEquals(0, ((TextView) ws.findViewById(R.id.id_treenode_label)).getLayout().getEllipsisCount(0));
        // The type starts checked; one click unchecks it, and the filter is applied when the popup
        // is dismissed.
        CheckBox check = ws.findViewById(R.id.cb_select_tree);
        assertTrue(check.isChecked());
        check.performClick();
        popup.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        MapView map = (MapView) ((ArcGisMapView) home.findViewById(R.id.map_view)).getChildAt(0);
        int hidden = 0;
        for (Graphic g : map.getGraphicsOverlays().get(0).getGraphics()) {
            if ("WS".equals(g.getAttributes().get("overlaypoint_params_sort"))) {
                assertFalse(g.isVisible());
                hidden++;
            }
        }
        // The seeded WS points and line alone give three graphics, and every graphic with sort WS
        // must be hidden.
        assertTrue(hidden >= 3);
    }

    /** 点当前类型，弹出类型树 */
    private static PopupWindow openTypePopup(HomeActivity home) {
        // Clicking the current-type menu opens the popup, which Robolectric records as the latest
        // popup window.
        home.findViewById(R.id.menu_manager).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView tree = popup.getContentView().findViewById(R.id.recyclerView);
        // The tree is measured 380 px wide with free height and then laid out, so the RecyclerView
        // creates its row views. Without layout it has no children for typeRow to search.
        tree.measure(View.MeasureSpec.makeMeasureSpec(380, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tree.layout(0, 0, 380, tree.getMeasuredHeight());
        return popup;
    }

    /** 类型树中名称为 name 的一行 */
    private static View typeRow(PopupWindow popup, String name) {
        RecyclerView tree = popup.getContentView().findViewById(R.id.recyclerView);
        // Only rows the RecyclerView has laid out are searched. Labels are trimmed before
        // comparing, and a missing row fails the test.
        for (int i = 0; i < tree.getChildCount(); i++) {
            TextView label = tree.getChildAt(i).findViewById(R.id.id_treenode_label);
            if (label.getText().toString().trim().equals(name)) {
                return tree.getChildAt(i);
            }
        }
        throw new AssertionError("no type row " + name);
    }

    /** 在类型树中选 name 为当前类型 */
    private static void chooseType(HomeActivity home, String name) {
        PopupWindow popup = openTypePopup(home);
        // Clicking the label, not the checkbox, selects the type, and the menu text must then show
        // the chosen name.
        typeRow(popup, name).findViewById(R.id.id_treenode_label).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView menu = home.findViewById(R.id.menu_manager);
        assertEquals(name, menu.getText().toString());
    }

    /** 点击地图气泡列表中以 prefix 开头的一行 */
    private static void clickCalloutRow(MapView map, String prefix) {
        // The callout list sits inside the MapView. It is measured 600 px wide and laid out, for
        // the same reason as the type tree, so its rows exist to be clicked.
        RecyclerView list = map.findViewById(R.id.detail_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 600, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.textview);
            // The first row whose text starts with prefix is clicked, so a bare 管线 matches any
            // line row.
            if (row.getText().toString().startsWith(prefix)) {
                list.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no callout row " + prefix);
    }

    /** 点击地图上某个经纬度所在的位置 */
    private static void tapAt(MapView map, double lon, double lat) {
        // Lon/lat are read in spatial reference 4490, the CGCS2000 geographic system, projected
        // into the map's spatial reference and turned into a screen pixel. Taps therefore follow
        // the map's current extent.
        Point p = (Point) GeometryEngine.project(new Point(lon, lat, SpatialReference.create(4490)), map.getSpatialReference());
        android.graphics.Point screen = map.locationToScreen(p);
        tap(map, screen.x, screen.y);
    }

    private static Graphic find(List<Graphic> graphics, String pid, Class<?> geometry) {
        for (Graphic g : graphics) {
            // A graphic matches only when both its pid attribute and its geometry class match,
            // since points and lines share the overlay.
            if (pid.equals(g.getAttributes().get("overlaypoint_params_pid")) && geometry.isInstance(g.getGeometry())) {
                return g;
            }
        }
        // assertNotNull on a literal null always fails, reporting the missing geometry type and
        // pid; the return after it only satisfies the compiler.
        assertNotNull("no " + geometry.getSimpleName() + " graphic for " + pid, null);
        return null;
    }
}
