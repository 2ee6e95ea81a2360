/*
 * Runs the collection screen's editing tools on a real HomeActivity and its ArcGIS map, checking
 * the project database and the drawn graphics. setUp seeds the base database with drainage types
 * and property orders when absent. It then saves and opens a project, seeds its database with two
 * sewage points and one line, and starts HomeActivity. Each test picks a tool, taps the map by
 * longitude and latitude, and follows the callouts, dialogs and forms that open. Forms are built
 * from the recorded intents and their results are handed back to HomeActivity with receiveResult.
 */
package com.telviro.shucai.caiji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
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
import com.telviro.basemodel.util.FileUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.dao.CaijiDao;
import com.telviro.shucai.caiji.dao.PipePointDao;
import com.telviro.shucai.caiji.incrasepipe.IncreasePipeLineActivity;
import com.telviro.shucai.caiji.incrasepipe.IncreasePipePointActivity;
import com.telviro.shucai.config.Configration;
import com.telviro.shucai.engineer_manager.dao.EngineerManagerDao;
import com.telviro.shucai.home.HomeActivity;
import com.telviro.shucai.properties_manager.dao.PropertiesSortDao;

import net.sf.geographiclib.Geodesic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Date;
import java.util.List;

/** 采集页的编辑工具：管点照片、移动管点、管线插点、临时虚拟点线 */
@RunWith(RobolectricTestRunner.class)
public class CaijiEditToolsTest {
    private Application app;
    private EngineerManagerEntity project;
    private HomeActivity home;
    /**
     * The MapView is taken as the first child of the app's ArcGisMapView; tapAt converts
     * coordinates through it and graphics reads its first overlay.
     */
    private MapView map;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DeviceAllows.everything(app);
        // 工程列表中选中的排水工程，基础库中有排水大类、污水小类和属性顺序
        DaoHelper.init(app, Configration.baseDBPath);
        project = new EngineerManagerEntity();
        project.setProjectName("编辑工程");
        project.setCreateTime(new Date());
        project.setProjectTypeCode("PS");
        new EngineerManagerDao().saveOrUpdate(project);
        CaijiDao caijiDao = new CaijiDao();
        // The types and orders are saved only when the base database does not already hold them.
        if (caijiDao.getPipeLineTypeBigList().isEmpty()) {
            caijiDao.save(type("PS", "排水", null, "#0000FF"));
            caijiDao.save(type("WS", "污水", "PS", "#FF0000"));
        }
        if (new PropertiesSortDao().getSortEntityByType("管线", "PS") == null) {
            // The point order covers indices 0 to 27 and the line order 0 to 19; sort builds a
            // show string of 1s of the same length.
            caijiDao.save(sort("管点", "0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27"));
            caijiDao.save(sort("管线", "0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19"));
        }
        // The project is made the opened one before its own database is created.
        AppApplication.getInstance().engineerManagerEntity = project;
        // 工程库中两个污水管点 WS1、WS2（埋深 1.2、1.8）和连接它们的管线 l1
        String dir = Configration.APP_FILES_ROOT_DIR.getAbsolutePath() + "/properties/" + project.getPid();
        FileUtil.createFile(dir);
        AppApplication.getInstance().setProject_path(dir + "/project.db");
        // DaoHelper is initialised again on the project database, and the seeded points and line
        // below go there.
        DaoHelper.init(app, dir + "/project.db");
        PipePointDao dao = new PipePointDao();
        // WS2 lies 0.001 degree east and 0.0005 degree north of WS1; the stored line length 110.70
        // is what the insert test expects its two halves to add up to.
        dao.save(point("p1", "WS1", 104.0600, 30.6700, "1.2"));
        dao.save(point("p2", "WS2", 104.0610, 30.6705, "1.8"));
        PipeLineEntity line = new PipeLineEntity();
        line.setPid("l1");
        line.setStartNumber("WS1");
        line.setEndNumber("WS2");
        line.setLineSort("WS");
        line.setIsVirtual("0");
        line.setLineDiameter("300");
        line.setLineLength("110.70");
        dao.save(line);

        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs HomeActivity's posted start-up work before the map view is read.
        idle();
        map = (MapView) ((ArcGisMapView) home.findViewById(R.id.map_view)).getChildAt(0);
    }

    @Test
    public void pointFormTakesPhotosFromCameraAndGalleryPreviewsAndDeletes() throws IOException {
        // 加点工具在空白处点一下，打开管点表单
        home.findViewById(R.id.guandian).performClick();
        // View pixels, 20 in from the left and bottom edges.
        tap(map, 20, map.getHeight() - 20);
        // The form is started for a result, so the test builds it itself from the recorded intent.
        Intent form = shadowOf(home).getNextStartedActivityForResult().intent;
        IncreasePipePointActivity formActivity = Robolectric.buildActivity(IncreasePipePointActivity.class, form).setup().get();
        PipePointEntity added = (PipePointEntity) form.getSerializableExtra("entity");
        RecyclerView grid = formActivity.findViewById(R.id.accessory_view);

        // 拍照：相机写入表单给的文件
        formActivity.findViewById(R.id.camera).performClick();
        Intent camera = shadowOf(formActivity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Photos go under the picture root, then project name, then point pid; the camera click
        // already created the output file, which is why exactly one file is listed before anything
        // is written.
        File folder = new File(Configration.APP_FILES_PICTURE_PATH, project.getProjectName() + "/" + added.getPid());
        File[] shots = folder.listFiles();
        assertEquals(1, shots.length);
        // The name begins with the type code WS, the new point's number and a dash.
        assertTrue(shots[0].getName().startsWith("WS-" + added.getPNumber() + "-"));
        // Nothing writes the camera output under Robolectric, so the test writes a few bytes into
        // the file before reporting RESULT_OK.
        write(shots[0]);
        shadowOf(formActivity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // 相册：选中的图片复制进管点文件夹
        File gallery = new File(app.getCacheDir(), "gallery.jpg");
        write(gallery);
        formActivity.findViewById(R.id.picture).performClick();
        Intent pick = shadowOf(formActivity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked image returns as a file Uri in the result data; copying it into the point
        // folder gives the second file.
        shadowOf(formActivity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gallery)));
        // One second of looper time lets the copy and grid update finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // RecyclerView children exist only after layout, so the grid is laid out before counting.
        layout(grid);
        assertEquals(2, grid.getChildCount());
        assertEquals(2, folder.listFiles().length);

        // 点图片全屏预览；删除第一张，文件随之删除
        grid.getChildAt(1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // Item 0 is the camera photo; deleting it removes both its grid item and the file in
        // shots[0].
        grid.getChildAt(0).findViewById(R.id.del).performClick();
        layout(grid);
        assertEquals(1, grid.getChildCount());
        assertFalse(shots[0].exists());

        formActivity.findViewById(R.id.right_btn).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(formActivity).getResultCode());
        // After saving, one file remains: the gallery copy.
        assertEquals(1, folder.listFiles().length);
    }

    @Test
    public void moveToolStoresTheNewPlaceAndRecomputesLineLength() {
        home.findViewById(R.id.yidong).performClick();
        // The tap on WS1 shows a callout, and its row naming the point picks WS1 for moving.
        tapAt(104.0600, 30.6700);
        clickCalloutRow("管点_WS1");
        // The second tap, 0.001 degree north of WS1, is the new place; the confirm dialog's
        // positive button commits it.
        tapAt(104.0600, 30.6710);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        PipePointDao dao = new PipePointDao();
        PipePointEntity moved = dao.get(PipePointEntity.class, "p1");
        assertEquals(104.0600, moved.getX(), 1e-5);
        assertEquals(30.6710, moved.getY(), 1e-5);
        // 新位置的 CGCS2000（EPSG 4544）坐标
        Point cgcs = (Point) GeometryEngine.project(new Point(moved.getX(), moved.getY(), SpatialReference.create(4490)),
                SpatialReference.create(4544));
        assertEquals(cgcs.getX(), moved.getX2000(), 0.01);
        assertEquals(cgcs.getY(), moved.getY2000(), 0.01);
        // 管线长度按两端点的大地线距离重算
        double s12 = Geodesic.WGS84.Inverse(moved.getY(), moved.getX(), 30.6705, 104.0610).s12;
        assertEquals(s12, Double.parseDouble(dao.get(PipeLineEntity.class, "l1").getLineLength()), 0.02);
        // 重画的管点在新位置，带类型代码（类型筛选按它隐藏）
        for (Graphic g : graphics()) {
            // Graphics carry the entity pid and type code as attributes; only the moved point's
            // graphics are checked.
            if ("p1".equals(g.getAttributes().get("overlaypoint_params_pid"))) {
                // Graphic geometry is in the map's reference, so it is projected back before the
                // latitude is compared.
                assertEquals(30.6710, ((Point) GeometryEngine.project(g.getGeometry(), SpatialReference.create(4490))).getY(), 1e-5);
                assertEquals("WS", g.getAttributes().get("overlaypoint_params_sort"));
            }
        }
    }

    @Test
    public void insertToolSplitsTheLineAtTheNewPoint() {
        home.findViewById(R.id.charu).performClick();
        // 放大地图，使管线端点、中点的流向箭头与点击处分开
        map.setViewpointScaleAsync(2500);
        // 点在管线上离中点（流向箭头所在）较远处
        tapAt(104.06025, 30.670125);
        clickCalloutRow("管线");
        // Tapping the same spot after picking the line from the callout places the new point there
        // and opens the insert dialog.
        tapAt(104.06025, 30.670125);
        // 插点对话框显示被打断管线的起止点号，确定后打开管点表单
        InsertPointDialog dialog = new InsertPointDialog();
        assertEquals("WS1", dialog.text(R.id.pre_point));
        assertEquals("WS2", dialog.text(R.id.reg_point));
        dialog.click(R.id.tv_dialog_common_input_ok);
        Intent form = shadowOf(home).getNextStartedActivityForResult().intent;
        PipePointEntity inserted = (PipePointEntity) form.getSerializableExtra("entity");
        // The new point gets the next number in the WS series after WS1 and WS2.
        assertEquals("WS3", inserted.getPNumber());
        double x2000 = inserted.getX2000();
        // The projected X is already set on the entity handed to the form; it is kept to compare
        // after the save.
        assertTrue(x2000 > 0);
        IncreasePipePointActivity formActivity = Robolectric.buildActivity(IncreasePipePointActivity.class, form).setup().get();
        formActivity.findViewById(R.id.right_btn).performClick();
        idle();
        // Handing the form's result code and intent to HomeActivity is what triggers the split.
        shadowOf(home).receiveResult(form, shadowOf(formActivity).getResultCode(), shadowOf(formActivity).getResultIntent());
        idle();

        PipePointDao dao = new PipePointDao();
        assertNull(dao.get(PipeLineEntity.class, "l1"));
        PipePointEntity saved = dao.get(PipePointEntity.class, inserted.getPid());
        // 1.5 equals (1.2 + 1.8) / 2, the mean of the end depths, not a value interpolated at the
        // quarter point, which would be 1.35.
        assertEquals("1.5", saved.getPointDepth());
        // 点击处的 CGCS2000 坐标随表单保存
        assertEquals(x2000, saved.getX2000(), 1e-6);
        List<PipeLineEntity> lines = dao.getAll(PipeLineEntity.class);
        assertEquals(2, lines.size());
        double total = 0;
        for (PipeLineEntity line : lines) {
            assertTrue(line.getStartNumber().equals("WS3") || line.getEndNumber().equals("WS3"));
            // 两段在新管点一端的埋深取新管点的埋深
            assertEquals("1.5", line.getStartNumber().equals("WS3") ? line.getStartDepth() : line.getEndDepth());
            assertEquals("300", line.getLineDiameter());
            total += Double.parseDouble(line.getLineLength());
        }
        // 点在原管线上，两段之和等于原长
        assertEquals(110.7, total, 0.5);
        // 地图上：原管线去掉，两段画上，新管点只有一个
        int newPoints = 0;
        for (Graphic g : graphics()) {
            Object pid = g.getAttributes().get("overlaypoint_params_pid");
            assertFalse("l1".equals(pid));
            // Only point graphics with a non-text symbol are counted, so the label for the same
            // pid is excluded and a duplicated marker is caught.
            if (inserted.getPid().equals(pid) && g.getGeometry() instanceof Point && g.getSymbol() != null
                    && !(g.getSymbol() instanceof com.esri.arcgisruntime.symbology.TextSymbol)) {
                newPoints++;
            }
        }
        assertEquals(1, newPoints);
    }

    @Test
    public void temporaryToolAddsVirtualPointsNumberedByTheStartPointsVirtualLines() {
        home.findViewById(R.id.linshi).performClick();
        // Both virtual lines start at WS2, so the second one's end number is expected to be one
        // higher.
        PipeLineEntity first = addVirtualLine(104.0620, 30.6705);
        PipeLineEntity second = addVirtualLine(104.0610, 30.6715);

        // 虚拟点编号：XN + 起点号 + _ + （起点已有虚拟线数 + 1）
        assertEquals("XNWS2_1", first.getEndNumber());
        assertEquals("XNWS2_2", second.getEndNumber());
        PipePointDao dao = new PipePointDao();
        // The virtual point is found by its generated number; it must be flagged virtual, carry
        // its start point's type WS and have projected coordinates.
        PipePointEntity virtual = dao.getPipePointByNumber("XNWS2_2");
        assertEquals("1", virtual.getIsVirtual());
        assertEquals("WS", virtual.getPipeType());
        assertTrue(virtual.getX2000() > 0);
        PipeLineEntity saved = dao.get(PipeLineEntity.class, second.getPid());
        assertEquals("WS2", saved.getStartNumber());
        assertEquals("1", saved.getIsVirtual());
        // 管线长度为两点间的大地线距离
        double s12 = Geodesic.WGS84.Inverse(30.6705, 104.0610, virtual.getY(), virtual.getX()).s12;
        assertEquals(s12, Double.parseDouble(saved.getLineLength()), 0.02);
        boolean drawn = false;
        for (Graphic g : graphics()) {
            // Any graphic tagged with the virtual point's pid counts as drawn.
            drawn |= virtual.getPid().equals(g.getAttributes().get("overlaypoint_params_pid"));
        }
        assertTrue(drawn);
    }

    /** 临时工具：点 WS2，再点空白处，确认后在管线表单中保存 */
    private PipeLineEntity addVirtualLine(double lon, double lat) {
        // The first tap selects WS2 as the start, and the second, in empty space, picks the end
        // and asks for confirmation.
        tapAt(104.0610, 30.6705);
        tapAt(lon, lat);
        assertEquals("确定要添加这条虚拟线吗", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent form = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(IncreasePipeLineActivity.class.getName(), form.getComponent().getClassName());
        IncreasePipeLineActivity formActivity = Robolectric.buildActivity(IncreasePipeLineActivity.class, form).setup().get();
        formActivity.findViewById(R.id.right_btn).performClick();
        idle();
        // RESULT_OK is sent with the form's result intent, whose lineEntity extra is also what
        // this helper returns.
        shadowOf(home).receiveResult(form, Activity.RESULT_OK, shadowOf(formActivity).getResultIntent());
        idle();
        return (PipeLineEntity) shadowOf(formActivity).getResultIntent().getSerializableExtra("lineEntity");
    }

    @Test
    public void switchingFromMoveToInsertDropsTheMoveHandler() {
        home.findViewById(R.id.yidong).performClick();
        tapAt(104.0600, 30.6700);
        clickCalloutRow("管点_WS1");
        // The insert tool is chosen while WS1 is still selected for moving; the tap that follows
        // would move WS1 if the move handler still listened.
        home.findViewById(R.id.charu).performClick();
        tapAt(104.0600, 30.6710);

        // 点空白处既不移动 WS1，也不弹移动确认
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(30.6700, new PipePointDao().get(PipePointEntity.class, "p1").getY(), 1e-9);
    }

    /** 插点对话框（普通 Dialog）中的控件 */
    private static class InsertPointDialog {
        /**
         * Captured when this helper is created, so it must be built after the insert dialog has
         * appeared.
         */
        private final android.app.Dialog dialog = ShadowDialog.getLatestDialog();

        String text(int id) {
            return ((TextView) dialog.findViewById(id)).getText().toString();
        }

        void click(int id) {
            dialog.findViewById(id).performClick();
            idle();
        }
    }

    private List<Graphic> graphics() {
        // All features are expected in the first graphics overlay.
        return map.getGraphicsOverlays().get(0).getGraphics();
    }

    private static void write(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only a few bytes are written; the tests look at file presence and counts, not image
            // content.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
    }

    private static void layout(RecyclerView list) {
        // Width is fixed at 600 px and height is unbounded, so every item is laid out and
        // getChildCount equals the item count.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 600, list.getMeasuredHeight());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 点击地图气泡列表中以 prefix 开头的一行 */
    private void clickCalloutRow(String prefix) {
        // The callout list is looked up inside the map view itself.
        RecyclerView list = map.findViewById(R.id.detail_list);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.textview);
            if (row.getText().toString().startsWith(prefix)) {
                list.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        // Fails the test when no row matches, instead of silently clicking nothing.
        throw new AssertionError("no callout row " + prefix);
    }

    /** 点击地图上某个经纬度所在的位置 */
    private void tapAt(double lon, double lat) {
        // The coordinates are built in reference 4490, projected into the map's own reference,
        // then turned into screen pixels.
        Point p = (Point) GeometryEngine.project(new Point(lon, lat, SpatialReference.create(4490)), map.getSpatialReference());
        android.graphics.Point screen = map.locationToScreen(p);
        tap(map, screen.x, screen.y);
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up 50 ms after down at the same point reads as a tap; one second of looper time then
        // lets tap handling and any delayed work run.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static PipeLineTypeEntity type(String code, String name, String parent, String color) {
        PipeLineTypeEntity t = new PipeLineTypeEntity();
        t.setPid(code);
        t.setTypeCode(code);
        t.setTypeName(name);
        t.setPreTypeCode(parent);
        t.setColorCode16(color);
        return t;
    }

    private static PropertiesSortEntity sort(String type, String sortNumber) {
        PropertiesSortEntity sort = new PropertiesSortEntity();
        sort.setPid("PS-" + type);
        sort.setType(type);
        sort.setCategory("PS");
        sort.setSortNumber(sortNumber);
        // Every number becomes 1, e.g. 0,1,2 gives 1,1,1, so the show string matches the order
        // string item for item.
        sort.setShowNumber(sortNumber.replaceAll("\\d+", "1"));
        return sort;
    }

    /**
     * Seeded points are real, not virtual, and all of type WS; x is longitude and y latitude, as
     * tapAt uses them.
     */
    private static PipePointEntity point(String pid, String number, double x, double y, String depth) {
        PipePointEntity p = new PipePointEntity();
        p.setPid(pid);
        p.setPNumber(number);
        p.setPipeType("WS");
        p.setX(x);
        p.setY(y);
        p.setPointDepth(depth);
        p.setIsVirtual("0");
        return p;
    }
}
