/*
 * setUp clears the defined-field table in the base database and creates a project database in a
 * JUnit temp folder. It adds a pinyin-named column for 井盖编号 to pipe_point_second_entity, records
 * the matching PipeDefinedTableEntity and loads it into AppApplication's point list. The first
 * test deletes that field from DefinedBaseDateListActivity and checks the column, the record and
 * the cached list are gone. The second adds a field through the dialog and checks it reaches the
 * schema, the base table and the point form. All three stores must agree for the assertions to
 * hold.
 */
package com.telviro.shucai.defined_basedate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import android.content.DialogInterface;
import android.os.Looper;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.DaoSession;
import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basedaomoudle.entity.PipeDefinedTableEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basemodel.adapter.FormItemAdapter;
import com.telviro.basemodel.entity.FormItemEntity;
import com.telviro.basedaomoudle.manager.DaoHelper;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.incrasepipe.IncreasePipePointActivity;
import com.telviro.shucai.config.Configration;
import com.telviro.shucai.defined_basedate.adapter.DefinedGroupAdapter;
import com.telviro.shucai.defined_basedate.util.DBManager;
import com.telviro.shucai.defined_basedate.util.PinyinUtil;
import com.telviro.shucai.properties_manager.PropertiesManagerActivity;
import com.telviro.shucai.properties_manager.pinnedheader.PinnedHeaderRecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DefinedBaseDateListActivityTest {
    private static final String TABLE = "pipe_point_second_entity";

    /**
     * Gives each test a fresh project.db that is removed afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private DaoSession base;
    private String projectPath;
    private PipeDefinedTableEntity defined;

    @Before
    public void setUp() throws Exception {
        DaoHelper.init(RuntimeEnvironment.getApplication(), Configration.baseDBPath);
        base = DaoHelper.getDaoSection(Configration.baseDBPath);
        // Clearing the table makes the later counts, 0 after delete and 2 after add, depend only
        // on the row inserted here.
        base.getPipeDefinedTableEntityDao().deleteAll();
        // 已打开的工程，带一个自定义管点属性 "井盖编号"
        projectPath = tmp.newFile("project.db").getAbsolutePath();
        AppApplication.getInstance().setProject_path(projectPath);
        // The column name comes from pinyin; the first test asserts it equals "jinggaibianhao".
        String column = PinyinUtil.toHanyuPinyin("井盖编号");
        new DBManager().getInstance(projectPath).insertField(column, TABLE);
        defined = new PipeDefinedTableEntity();
        defined.setPid("d1");
        defined.setFieldName("井盖编号");
        defined.setFieldProperties(column);
        // pipeSort "0" marks a point field; the first test expects it in the 管点 group.
        defined.setPipeSort("0");
        base.insert(defined);
        // The cached list is a new ArrayList, which the delete flow is expected to empty.
        AppApplication.getInstance().pointDefinedTableEntityList = new ArrayList<>(base.getPipeDefinedTableEntityDao().loadAll());
    }

    @Test
    public void listsPointAndLineFieldsAndDeletesACustomOne() {
        assertEquals("jinggaibianhao", defined.getFieldProperties());
        DefinedBaseDateListActivity activity = Robolectric.buildActivity(DefinedBaseDateListActivity.class).setup().get();
        PinnedHeaderRecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        DefinedGroupAdapter adapter = (DefinedGroupAdapter) recyclerView.getAdapter();
        // Two groups are expected. The first is 管点, and its first child is the custom field
        // labelled "名称:井盖编号".
        assertEquals(2, adapter.getItemCount());
        assertEquals("管点", adapter.getData().get(0).getParent());
        assertEquals("名称:井盖编号", adapter.getData().get(0).getChildList().get(0).getFactoryName());

        // Expands the point group, then measures and lays out the list so child views exist. Index
        // 1 is taken as the field row after the header at index 0.
        adapter.switchExpand(0);
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1000, 4000);
        recyclerView.getChildAt(1).findViewById(R.id.del_btn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button confirms the delete, and idling runs the work it posts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Only the custom column is dropped; the PID column must survive.
        assertFalse(new DBManager().getInstance(projectPath).checkField("jinggaibianhao", TABLE));
        assertTrue(new DBManager().getInstance(projectPath).checkField("PID", TABLE));
        assertEquals(0, base.getPipeDefinedTableEntityDao().count());
        assertTrue(AppApplication.getInstance().pointDefinedTableEntityList.isEmpty());
    }

    /**
     * Lays out the input list so its child views exist, types the name into the second row's
     * EditText and presses OK.
     */
    private static void submit(Dialog dialog, String name) {
        RecyclerView inputs = dialog.findViewById(R.id.rv_dialog_common_input_list);
        inputs.measure(0, 0);
        inputs.layout(0, 0, 1000, 1000);
        ((EditText) inputs.getChildAt(1).findViewById(R.id.et_dialog_common_input_item_input)).setText(name);
        dialog.findViewById(R.id.tv_dialog_common_input_ok).performClick();
    }

    @Test
    public void addedPointFieldBecomesAColumnAndAFormItem() {
        // 属性设置的 添加属性 按钮打开自定义属性列表
        PropertiesManagerActivity manager = Robolectric.buildActivity(PropertiesManagerActivity.class).setup().get();
        manager.findViewById(R.id.properties_add).performClick();
        // The add button starts DefinedBaseDateListActivity. The captured intent is reused to
        // build it.
        Intent open = shadowOf(manager).getNextStartedActivity();
        DefinedBaseDateListActivity activity = Robolectric.buildActivity(DefinedBaseDateListActivity.class, open).setup().get();
        activity.findViewById(R.id.right_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // 空名称、全数字名称都不收
        submit(dialog, "");
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        submit(dialog, "123");
        assertEquals("名称不能全为数字", ShadowToast.getTextOfLatestToast());
        // After each rejected name the dialog stays open. "管龄" closes it, adds column "guanling"
        // and brings the base table to 2 rows: 井盖编号 and 管龄.
        assertTrue(dialog.isShowing());
        submit(dialog, "管龄");
        assertFalse(dialog.isShowing());
        assertTrue(new DBManager().getInstance(projectPath).checkField("guanling", TABLE));
        assertEquals(2, base.getPipeDefinedTableEntityDao().count());

        // Camera and storage permissions, an open project and an empty pipe-line type list are all
        // set before the point form is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 打开的工程
        EngineerManagerEntity project = new EngineerManagerEntity();
        project.setProjectName("测试工程");
        AppApplication.getInstance().engineerManagerEntity = project;
        AppApplication.getInstance().pipeLineTypeEntities = new ArrayList<>();
        // 管点表单带出这个自定义属性
        PipePointEntity point = new PipePointEntity();
        point.setPid("p9");
        point.setPipeType("WS");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IncreasePipePointActivity.class).putExtra("entity", point);
        IncreasePipePointActivity form = Robolectric.buildActivity(IncreasePipePointActivity.class, intent).setup().get();
        RecyclerView list = form.findViewById(R.id.recyclerView);
        boolean found = false;
        // found becomes true once any item has both field name "guanling" and label "管龄", and it
        // stays true.
        for (FormItemEntity item : ((FormItemAdapter) list.getAdapter()).formItemEntitys) {
            found |= "guanling".equals(item.fieildName) && "管龄".equals(item.itemName);
        }
        assertTrue(found);
    }
}
