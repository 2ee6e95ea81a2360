/*
 * Robolectric tests for the project list screen and its ties to the database and to other screens.
 * One test empties the four dictionary tables and checks that the first opening seeds them from
 * string-array resources exactly once, and another checks that every seeded sort row indexes
 * property definitions whose field names match getters on the point and line entities. Add and
 * edit are followed end to end: the list starts the form for a result, the test builds that form
 * from the captured intent, saves, and passes the result back with receiveResult. Delete goes
 * through the long-press PopupMenu and the confirmation dialog. Shared preferences record that the
 * guide and the enterprise prompt have been shown.
 */
package com.telviro.shucai.engineer_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hyzn.hypipeline.R;
import com.telviro.shucai.DeviceAllows;
import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basedaomoudle.entity.FeatureAppendantEntity;
import com.telviro.basedaomoudle.entity.PipeDiameterEntity;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.basedaomoudle.entity.PropertiesSortEntity;
import com.telviro.basedaomoudle.manager.DaoHelper;
import com.telviro.basemodel.util.SharePrefencesUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.dao.CaijiDao;
import com.telviro.shucai.config.Configration;
import com.telviro.shucai.engineer_manager.business.GuideEngineerManagerBusiness;
import com.telviro.shucai.engineer_manager.dao.EngineerManagerDao;
import com.telviro.shucai.enterprise.EnterpriseActivity;
import com.telviro.shucai.http.entity.CheckResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.Date;

import aiven.guide.view.layer.GuidView;

@RunWith(RobolectricTestRunner.class)
public class EngineerManagerActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // 用户已同意存储权限
        DeviceAllows.everything(app);
        // Every DAO used below, including CaijiDao and EngineerManagerDao, needs this
        // initialisation first.
        DaoHelper.init(app, Configration.baseDBPath);
    }

    /**
     * Idling after setup lets work the activity posted to the main looper finish, such as seeding
     * dictionaries and showing the add button, before tests read the views or the tables.
     */
    private static EngineerManagerActivity openList() {
        EngineerManagerActivity list = Robolectric.buildActivity(EngineerManagerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** 列表中显示该名称的行，没有时为 null */
    private static View row(Activity list, String name) {
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // The large exact height forces every row to be laid out, so a project far down the list
        // is still found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 100000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (name.equals(((TextView) child.findViewById(R.id.project_name)).getText().toString())) {
                return child;
            }
        }
        // Returns null instead of throwing, so tests can assert that a deleted or renamed row is
        // gone.
        return null;
    }

    /**
     * Writes through the DAO directly, so the list can only show this row by reading it from the
     * database; the callers use getPid() on the returned object afterwards.
     */
    private static EngineerManagerEntity saveProject(String name) {
        EngineerManagerEntity project = new EngineerManagerEntity();
        project.setProjectName(name);
        project.setCreateTime(new Date());
        new EngineerManagerDao().saveOrUpdate(project);
        return project;
    }

    /**
     * The order of the array is fixed: line types, property sorts, features and appendants, then
     * diameters, matching indexes 0 to 3 in the assertions.
     */
    private static int[] dictionaryCounts() {
        CaijiDao dao = new CaijiDao();
        return new int[]{dao.getAll(PipeLineTypeEntity.class).size(), dao.getAll(PropertiesSortEntity.class).size(),
                dao.getAll(FeatureAppendantEntity.class).size(), dao.getAll(PipeDiameterEntity.class).size()};
    }

    /**
     * Adds up the lengths of the given string arrays, for example arrays of 3 and 5 items give 8.
     */
    private static int length(Resources res, int... arrays) {
        int n = 0;
        for (int a : arrays) {
            n += res.getStringArray(a).length;
        }
        return n;
    }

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
    public void firstOpenSeedsDictionariesOnce() {
        CaijiDao dao = new CaijiDao();
        // All four tables are emptied so that this opening counts as a first run and triggers
        // seeding.
        dao.deleteAll(PipeLineTypeEntity.class);
        dao.deleteAll(PropertiesSortEntity.class);
        dao.deleteAll(FeatureAppendantEntity.class);
        dao.deleteAll(PipeDiameterEntity.class);

        EngineerManagerActivity list = openList();

        Resources res = app.getResources();
        // One feature or appendant row is expected per entry in each of these sixteen arrays.
        int features = length(res, R.array.ps_feature, R.array.ps_appendant, R.array.tx_feature, R.array.tx_appendant,
                R.array.js_feature, R.array.js_appendant, R.array.rq_feature, R.array.rq_appendant,
                R.array.gy_feature, R.array.gy_appendant, R.array.rl_feature, R.array.rl_appendant,
                R.array.zh_feature, R.array.zh_appendant, R.array.dl_feature, R.array.dl_appendant);
        // 管径、材质、埋设类型、井盖材质、井盖类型，加三种压力
        int diameters = length(res, R.array.pipe_diameter, R.array.line_texture, R.array.line_inbuiltType,
                R.array.point_material, R.array.point_well_type) + 3;
        int[] first = dictionaryCounts();
        assertEquals(42, first[0]);
        assertEquals(18, first[1]);
        assertEquals(features, first[2]);
        assertEquals(diameters, first[3]);
        // 初始化完成后才出现 新增
        assertEquals(View.VISIBLE, list.findViewById(R.id.right_btn).getVisibility());

        // A second opening with filled tables must not insert again, so every count stays the same
        // as after the first.
        openList();
        int[] second = dictionaryCounts();
        for (int i = 0; i < first.length; i++) {
            assertEquals(first[i], second[i]);
        }
    }

    @Test
    public void sortRowsPointAtPropertiesWithEntityFields() {
        openList();
        String[] points = app.getResources().getStringArray(R.array.ps_point_properties);
        String[] lines = app.getResources().getStringArray(R.array.ps_line_properties);
        for (Object o : new CaijiDao().getAll(PropertiesSortEntity.class)) {
            PropertiesSortEntity sort = (PropertiesSortEntity) o;
            // Only the type "管点" selects the point arrays and PipePointEntity; any other type
            // falls to the line ones.
            boolean point = "管点".equals(sort.getType());
            String[] properties = point ? points : lines;
            Class<?> entity = point ? com.telviro.basedaomoudle.entity.PipePointEntity.class
                    : com.telviro.basedaomoudle.entity.PipeLineEntity.class;
            String[] index = sort.getSortNumber().split(",");
            // sortNumber and showNumber must hold the same number of comma-separated entries.
            assertEquals(index.length, sort.getShowNumber().split(",").length);
            for (String i : index) {
                // For example index "5" takes properties[5], splits it on commas and uses element
                // 1 as the field name; trim allows spaces after the commas.
                String field = properties[Integer.parseInt(i.trim())].split(",")[1];
                assertTrue(sort.getName() + " " + field, hasGetter(entity, field));
            }
        }
    }

    /**
     * Uses getMethods, so inherited public getters count, and matches "get" + field ignoring case
     * with no parameters, so "pipeType" matches getPipeType.
     */
    private static boolean hasGetter(Class<?> c, String field) {
        for (java.lang.reflect.Method m : c.getMethods()) {
            if (m.getName().equalsIgnoreCase("get" + field) && m.getParameterTypes().length == 0) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void newProjectIsSavedAndListed() {
        EngineerManagerActivity list = openList();
        list.findViewById(R.id.right_btn).performClick();
        // The add button starts the form for a result with request code 1.
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(AddEngineerManagerActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);

        AddEngineerManagerActivity add = Robolectric.buildActivity(AddEngineerManagerActivity.class, started.intent).setup().get();
        ((EditText) add.findViewById(R.id.project_name)).setText("新建工程A");
        ((EditText) add.findViewById(R.id.work_group)).setText("一组");
        add.findViewById(R.id.save_project).performClick();

        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // receiveResult plays the form's return to the list, which must add the row without
        // reloading.
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        assertNotNull(row(list, "新建工程A"));

        EngineerManagerEntity saved = null;
        // The project is looked up by name in the DAO list to confirm that the work group was
        // saved.
        for (EngineerManagerEntity e : new EngineerManagerDao().getEngineerManagerList()) {
            if ("新建工程A".equals(e.getProjectName())) {
                saved = e;
            }
        }
        assertNotNull(saved);
        assertEquals("一组", saved.getWorkGroup());
        // 再次打开列表，从库中读出
        assertNotNull(row(openList(), "新建工程A"));
    }

    @Test
    public void longPressDeleteRemovesRowAndFolder() throws Exception {
        EngineerManagerEntity project = saveProject("待删工程");
        // A non-empty project folder under properties/<pid> holding a project.db file, which the
        // delete must remove along with the row.
        File folder = new File(Configration.APP_FILES_ROOT_DIR, "properties/" + project.getPid());
        assertTrue(folder.mkdirs());
        assertTrue(new File(folder, "project.db").createNewFile());
        EngineerManagerActivity list = openList();

        row(list, "待删工程").performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu item listener is called directly with the delete item, standing in for a tap on
        // the menu.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要删除这个项目及其数据吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the confirmation lets the deletion and the list refresh that the dialog
        // posts finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(row(list, "待删工程"));
        assertNull(new EngineerManagerDao().getEngineerManagerById(project.getPid()));
        assertFalse(folder.exists());
        // The project must also drop out of the application's lookup by name, not only out of the
        // database.
        assertNull(AppApplication.getInstance().getEngineerManagerByName("待删工程"));
    }

    @Test
    public void longPressEditOpensFormWithProject() {
        EngineerManagerEntity project = saveProject("待改工程");
        EngineerManagerActivity list = openList();

        row(list, "待改工程").performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.edit));
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        // Edit uses request code 11, separate from add's 1.
        assertEquals(11, started.requestCode);

        AddEngineerManagerActivity add = Robolectric.buildActivity(AddEngineerManagerActivity.class, started.intent).setup().get();
        EditText name = add.findViewById(R.id.project_name);
        assertEquals("待改工程", name.getText().toString());
        name.setText("改后工程");
        add.findViewById(R.id.save_project).performClick();
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());

        assertNull(row(list, "待改工程"));
        assertNotNull(row(list, "改后工程"));
        // The same pid now carries the new name, so the edit updated the existing row and did not
        // add one.
        assertEquals("改后工程", new EngineerManagerDao().getEngineerManagerById(project.getPid()).getProjectName());
    }

    @Test
    public void guideShowsOnce() {
        EngineerManagerActivity first = openList();
        assertTrue(guideShown(first));
        assertEquals("1", SharePrefencesUtil.getString(app, GuideEngineerManagerBusiness.PROJECT_MANAGER_GUIDE, null));

        // The guide key written on the first opening suppresses the overlay on the second.
        assertFalse(guideShown(openList()));
    }

    @Test
    public void loginWithoutOrganisationIsAskedForEnterpriseOnce() {
        // 登录后留下的信息（由测试自己写入）：有授权码但没有企业名称
        CheckResult.MessageBean bean = new Gson().fromJson(
                "{\"userId\":\"u1\",\"authId\":\"a1\",\"authCode\":\"code\",\"telPhone\":\"13800000000\"}",
                CheckResult.MessageBean.class);
        // The stored login has an auth code but no organisation name, which is what makes the list
        // ask for one.
        SharePrefencesUtil.setObject(app, bean, "hy_login_info");

        // The first opening launches EnterpriseActivity; the second starts nothing, so the prompt
        // is remembered between openings.
        Intent next = shadowOf(openList()).getNextStartedActivity();
        assertEquals(EnterpriseActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(openList()).getNextStartedActivity());
    }
}
