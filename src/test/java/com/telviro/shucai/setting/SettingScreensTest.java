/*
 * Drives the settings screens under Robolectric against the base database, which setUp empties,
 * and checks that each choice reaches SharePrefencesUtil or the DAO and shows again. Each test
 * builds an activity and clicks views found by id. It then reads the next started Intent, the
 * latest popup or dialog, or the stored value. The helpers choose, row, chooseInList and findList
 * measure and lay out lists by hand so that bound child views exist to click. Type and field rows
 * are inserted through session before the screen under test is built, so its first load already
 * sees them.
 */
package com.telviro.shucai.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.DaoSession;
import com.telviro.basedaomoudle.entity.PipeEntity;
import com.telviro.basedaomoudle.entity.PipeEntityDao;
import com.telviro.basedaomoudle.entity.PipeEntityDao;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.basedaomoudle.manager.DaoHelper;
import com.telviro.basemodel.util.SharePrefencesUtil;
import com.telviro.shucai.config.Configration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {
    /**
     * Session for Configration.baseDBPath, shared by the inserts that prepare a screen and the
     * queries that check what it saved.
     */
    private DaoSession session;

    @Before
    public void setUp() {
        // The base database is initialised before the session for the same path is fetched on the
        // next line.
        DaoHelper.init(RuntimeEnvironment.getApplication(), Configration.baseDBPath);
        session = DaoHelper.getDaoSection(Configration.baseDBPath);
        // Both tables are emptied so counts such as the two parent rows and the single 井深 row only
        // see this test's inserts.
        session.getPipeLineTypeEntityDao().deleteAll();
        session.getPipeEntityDao().deleteAll();
    }

    @Test
    public void systemSetupStoresSwitchAndOpensItsScreens() {
        // setup() takes the activity through create, start and resume, so the title and the stored
        // switches are already bound when read.
        SystemSetupActivity activity = Robolectric.buildActivity(SystemSetupActivity.class).setup().get();
        assertEquals("系统设置", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        ((CheckBox) activity.findViewById(R.id.screen_always)).performClick();
        // The click alone must write screen_always as true; no save button is involved.
        assertEquals(Boolean.TRUE, SharePrefencesUtil.getField("screen_always", activity, Boolean.class));

        // Each row only starts an activity; getNextStartedActivity removes the Intent it returns,
        // so each assertion sees the Intent of the click just before it.
        activity.findViewById(R.id.pipeline_type_layout).performClick();
        assertEquals(PipeTypeManagerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.pipeline_field_layout).performClick();
        assertEquals(PipeFieldManagerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.pipeline_point_layout).performClick();
        assertEquals(PipePointFontSizeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fontSizeIsStoredAsTheBarMoves() {
        PipePointFontSizeActivity activity = Robolectric.buildActivity(PipePointFontSizeActivity.class).setup().get();
        SeekBar seek = activity.findViewById(R.id.seek);
        // The bar is expected to open at 13; moving it to 20 must store 20 straight away, with no
        // confirm step.
        assertEquals(13, seek.getProgress());
        seek.setProgress(20);
        assertEquals(Integer.valueOf(20), SharePrefencesUtil.getField("pipe_font_size", activity, Integer.class));
    }

    @Test
    public void pipeTypeManagerShowsChildrenOfTheChosenParent() {
        // Two type rows go in before the screen is built; the test expects both in the parent list
        // and both again under the first parent once it is clicked.
        session.insert(new PipeLineTypeEntity("t1", "排水", "PS", null, null));
        session.insert(new PipeLineTypeEntity("t2", "污水", "WS", "PS", "#8B4513"));
        PipeTypeManagerActivity activity = Robolectric.buildActivity(PipeTypeManagerActivity.class).setup().get();
        RecyclerView parents = activity.findViewById(R.id.pipe_type1);
        RecyclerView children = activity.findViewById(R.id.pipe_type2);
        assertEquals(2, parents.getAdapter().getItemCount());
        // The child list stays hidden until a parent is chosen.
        assertEquals(View.GONE, children.getVisibility());

        // Measuring and laying out the list gives it bounds so rows are bound; without this step
        // getChildAt(0) has no view to click.
        parents.measure(0, 0);
        parents.layout(0, 0, 1000, 400);
        parents.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, children.getVisibility());
        assertEquals(2, children.getAdapter().getItemCount());
    }

    /** 下拉弹框（SpinnerUtils）里点第 position 项 */
    private static void choose(View field, int position) {
        // Clicking the field opens the dropdown, and the application's latest popup window is
        // taken to be that dropdown.
        field.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.rv_choose_pop);
        list.measure(0, 0);
        // A 1000-pixel-high layout leaves room for every option, so position indexes the bound
        // child directly; a position past the bound rows gives a null child and the click fails.
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(position).performClick();
    }

    /**
     * Lays the list out 2000 pixels high so every row in these tests is bound, then returns the
     * first row whose project_name text equals name, or null when none matches.
     */
    private static View row(RecyclerView view, String name) {
        view.measure(0, 0);
        view.layout(0, 0, 1000, 2000);
        for (int i = 0; i < view.getChildCount(); i++) {
            if (name.equals(((TextView) view.getChildAt(i).findViewById(R.id.project_name)).getText().toString())) {
                return view.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void pipeFieldIsAddedAndListedUnderItsTab() {
        // Built with no Intent extras, so the screen adds a new field instead of editing one.
        PipeFieldManagerAddActivity add = Robolectric.buildActivity(PipeFieldManagerAddActivity.class).setup().get();
        // Position 1 of the pipe type dropdown is expected to be the type listed under the pipe2
        // tab, where the row lookup at the end searches.
        choose(add.findViewById(R.id.pipe_type), 1);
        ((EditText) add.findViewById(R.id.field_name)).setText("管龄");
        // Position 0 of the field type dropdown shows 数字 but must be saved as int, which the query
        // below checks.
        choose(add.findViewById(R.id.field_type), 0);
        assertEquals("数字", ((TextView) add.findViewById(R.id.field_type)).getText().toString());
        ((EditText) add.findViewById(R.id.field_explain)).setText("使用年数");
        add.findViewById(R.id.add).performClick();
        // 存的是字段类型，不是它的显示名
        assertEquals("int", session.getPipeEntityDao().queryBuilder()
                .where(PipeEntityDao.Properties.Field_name.eq("管龄")).unique().getField_type());

        PipeFieldManagerActivity list = Robolectric.buildActivity(PipeFieldManagerActivity.class).setup().get();
        RecyclerView view = list.findViewById(R.id.pipe_view);
        // The first tab is selected when the list opens, so the tab switch to pipe2 has to come
        // before the new field is looked for.
        assertTrue(list.findViewById(R.id.pipe1).isSelected());
        list.findViewById(R.id.pipe2).performClick();
        assertNotNull(row(view, "管龄"));
    }

    @Test
    public void editedPipeFieldKeepsItsPipeType() {
        // A 管点 field with pid f1 is inserted directly, so the edit flow has a known row to load
        // and count.
        PipeEntity field = new PipeEntity();
        field.setPid("f1");
        field.setPipe_type("管点");
        field.setField_name("井深");
        field.setField_type("float");
        field.setField_explain("井底深");
        session.insert(field);
        PipeFieldManagerActivity list = Robolectric.buildActivity(PipeFieldManagerActivity.class).setup().get();
        RecyclerView view = list.findViewById(R.id.pipe_view);
        // Clicking the row starts the editor with an Intent that is reused both to build the
        // editor and to route its result back to the list.
        row(view, "井深").performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        PipeFieldManagerAddActivity add = Robolectric.buildActivity(PipeFieldManagerAddActivity.class, edit).setup().get();
        ((EditText) add.findViewById(R.id.field_explain)).setText("井底埋深");
        // Both saves must update f1; inserting a second row would make the count below 2.
        add.findViewById(R.id.add).performClick();
        // 再存一次仍是改这一条，不另加一条
        add.findViewById(R.id.add).performClick();
        // left_layout leaves the editor, and receiveResult hands its result code and Intent to the
        // list as if the editor had returned.
        add.findViewById(R.id.left_layout).performClick();
        shadowOf(list).receiveResult(edit, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());

        // clear empties the session's cached entities, so load reads f1 as it was written rather
        // than an object held in memory.
        session.clear();
        PipeEntity saved = session.getPipeEntityDao().load("f1");
        // Only field_explain was edited, so pipe type and field type must survive the round trip
        // unchanged.
        assertEquals("管点", saved.getPipe_type());
        assertEquals("float", saved.getField_type());
        assertEquals("井底埋深", saved.getField_explain());
        assertEquals(1, session.getPipeEntityDao().queryBuilder().where(PipeEntityDao.Properties.Field_name.eq("井深")).count());
        // The edited row must still be listed after the result has come back to the list.
        assertNotNull(row(view, "井深"));
    }

    /** 底部选择框（DialogPlus 加在窗口上）里点第 position 项 */
    private static void chooseInList(android.app.Activity activity, int position) {
        // Searches the window's decor view for the bottom sheet's list and clicks it through
        // performItemClick, passing position as both position and id and no item view.
        ListView list = findList(activity.getWindow().getDecorView());
        list.performItemClick(null, position, position);
    }

    /**
     * Depth-first search in child order that returns the first ListView found, or null when the
     * tree has none, so with two lists the earlier one wins.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void coordinateBaseMapAndFolderPicksAreStoredAndShownAgain() {
        SystemSetupActivity activity = Robolectric.buildActivity(SystemSetupActivity.class).setup().get();
        // Position 3 of the coordinate list and position 2 of the base map list are expected to
        // read back as the labels asserted on the fresh screen below.
        activity.findViewById(R.id.map_coordinate_layout).performClick();
        chooseInList(activity, 3);
        activity.findViewById(R.id.base_map_layout).performClick();
        chooseInList(activity, 2);
        // 目录选择：在根目录按 确定
        activity.findViewById(R.id.system_directiory_layout).performClick();
        // The directory picker opens at the root of external storage, so confirming at once stores
        // that root.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pending main-looper work runs before the stored directory is read.
        shadowOf(Looper.getMainLooper()).idle();
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        assertEquals(root, SharePrefencesUtil.getField("system_director", activity, String.class));

        // A second activity must read all three choices back from storage, which shows they were
        // saved and not only shown on the first screen.
        SystemSetupActivity again = Robolectric.buildActivity(SystemSetupActivity.class).setup().get();
        assertEquals("国家2000大地坐标", ((TextView) again.findViewById(R.id.map_coordinate)).getText().toString());
        assertEquals("高德地图", ((TextView) again.findViewById(R.id.base_map)).getText().toString());
        assertEquals(root, ((TextView) again.findViewById(R.id.system_directiory)).getText().toString());
    }

    /**
     * NATIVE graphics mode gives real text measurement, so the view bounds checked below reflect
     * how the long path actually wraps.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void longSystemDirectoryStaysBesideItsLabel() {
        // A long nested path, stored before the screen is built so that it is loaded on create.
        String dir = "/storage/emulated/0/hypipeline/工程资料/2026年/城东片区/排水管网普查/导出";
        SharePrefencesUtil.setField("system_director", dir, RuntimeEnvironment.getApplication());
        SystemSetupActivity activity = Robolectric.buildActivity(SystemSetupActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView value = activity.findViewById(R.id.system_directiory);
        assertEquals(dir, value.getText().toString());
        // The value must start at or after the label's right edge, so the text wraps in its own
        // column instead of overlapping the label.
        assertTrue(value.getLeft() >= activity.findViewById(R.id.system_directiory_label).getRight());
        // 整个路径都在这一行里
        assertTrue(value.getBottom() <= activity.findViewById(R.id.system_directiory_layout).getHeight());
    }
}
