/*
 * Robolectric tests for the add/edit project form. Each test opens the activity with or without an
 * "entity" extra, fills fields, presses save and checks the toast, the finishing state, the result
 * intent or the DAO row count. The database is initialised in setUp before any activity opens,
 * because both the form and the assertions go through EngineerManagerDao. The helpers lay out
 * RecyclerViews by hand so that every row exists as a child view, and they find the guide overlay
 * by scanning the window's decor view. The edit checks feed the entity saved by one activity back
 * into a second one.
 */
package com.telviro.shucai.engineer_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basedaomoudle.manager.DaoHelper;
import com.telviro.basemodel.util.SharePrefencesUtil;
import com.telviro.shucai.config.Configration;
import com.telviro.shucai.engineer_manager.business.GuideAddEngineerManagerBusiness;
import com.telviro.shucai.engineer_manager.dao.EngineerManagerDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import aiven.guide.view.layer.GuidView;

@RunWith(RobolectricTestRunner.class)
public class AddEngineerManagerActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted before any activity opens, because one test creates a
        // file in the shape folder and expects the form to list it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Must run before any EngineerManagerDao call, including the row count that one test takes
        // before opening the form.
        DaoHelper.init(app, Configration.baseDBPath);
    }

    /**
     * setup() drives create, start and resume, and idling the main looper then runs work the
     * activity posted, such as showing the guide, before the caller asserts.
     */
    private static AddEngineerManagerActivity open(Intent intent) {
        AddEngineerManagerActivity add = Robolectric.buildActivity(AddEngineerManagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return add;
    }

    /** 底图列表中该路径所在行的勾选框 */
    private static CheckBox mapCheck(Activity add, String path) {
        RecyclerView rv = add.findViewById(R.id.basemap_view);
        // The exact height of 100000 makes the RecyclerView attach every row instead of one
        // screenful, so getChildCount covers the whole list.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 100000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (path.equals(((TextView) child.findViewById(R.id.map_path)).getText().toString())) {
                return child.findViewById(R.id.map_select);
            }
        }
        // Throws instead of returning null, so a map missing from the list fails with its path in
        // the message.
        throw new AssertionError("底图未列出: " + path);
    }

    /**
     * Looks only at direct children of the decor view, where the guide overlay is expected to be
     * attached.
     */
    private static boolean guideShown(Activity a) {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof GuidView) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void projectWithoutNameIsRejected() {
        // The count is taken first because the shared database may already hold projects, so only
        // "no new row" is checked.
        int before = new EngineerManagerDao().getEngineerManagerList().size();
        AddEngineerManagerActivity add = open(new Intent());

        add.findViewById(R.id.save_project).performClick();

        assertEquals("项目名字不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(before, new EngineerManagerDao().getEngineerManagerList().size());
    }

    @Test
    public void selectedBaseMapAndCoordinateSystemAreSavedAndShownOnEdit() throws Exception {
        // System.nanoTime in the name gives a file no earlier run has created, so createNewFile
        // returns true and only this row matches.
        File map = new File(Configration.APP_FILES_SHAPE_PATH, "底图" + System.nanoTime() + ".tif");
        assertTrue(map.createNewFile());
        AddEngineerManagerActivity add = open(new Intent());
        ((TextView) add.findViewById(R.id.project_name)).setText("底图工程");
        mapCheck(add, map.getAbsolutePath()).setChecked(true);
        add.findViewById(R.id.save_project).performClick();

        EngineerManagerEntity saved = (EngineerManagerEntity) shadowOf(add).getResultIntent().getSerializableExtra("entity");
        // One selected map is stored as its path followed by a colon, for example "/x/a.tif"
        // becomes "/x/a.tif:".
        assertEquals(map.getAbsolutePath() + ":", saved.getBaseMapPath());
        // No coordinate system was picked, so the form saves "4326".
        assertEquals("4326", saved.getCoordinateSystem());

        // The code is changed before reopening, so the edit form must show the entity's value and
        // not the default.
        saved.setCoordinateSystem("4545");
        AddEngineerManagerActivity edit = open(new Intent().putExtra("entity", saved));
        assertTrue(mapCheck(edit, map.getAbsolutePath()).isChecked());
        TextView system = edit.findViewById(R.id.coordinate_system);
        // The view shows the display name, while its tag keeps the code that is saved.
        assertEquals("CGCS2000_3_Degree_GK_CM_108E", system.getText().toString());
        assertEquals("4545", system.getTag());
    }

    @Test
    public void chosenCoordinateSystemIsSaved() {
        AddEngineerManagerActivity add = open(new Intent());
        ((TextView) add.findViewById(R.id.project_name)).setText("坐标工程");
        add.findViewById(R.id.coordinate_system).performClick();
        // The coordinate choices appear in a PopupWindow, and its list is laid out by hand so its
        // rows exist as children.
        RecyclerView choices = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rv_choose_pop);
        choices.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        choices.layout(0, 0, 1000, 5000);
        // The third choice (index 2) is the one the assertion below expects to be saved as "4545".
        choices.getChildAt(2).performClick();
        add.findViewById(R.id.save_project).performClick();

        EngineerManagerEntity saved = (EngineerManagerEntity) shadowOf(add).getResultIntent().getSerializableExtra("entity");
        assertEquals("4545", saved.getCoordinateSystem());
    }

    @Test
    public void guideShowsOnce() {
        assertTrue(guideShown(open(new Intent())));
        // The first opening stores "1" under the guide key, and the second opening reads it and
        // skips the overlay.
        assertEquals("1", SharePrefencesUtil.getString(app, GuideAddEngineerManagerBusiness.ADD_PROJECT_MANAGER_GUIDE, null));

        assertFalse(guideShown(open(new Intent())));
    }
}
