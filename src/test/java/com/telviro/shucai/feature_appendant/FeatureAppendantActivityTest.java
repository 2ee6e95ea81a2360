/*
 * Robolectric tests for the feature and appendant settings screen. setUp empties the table and
 * inserts two drainage rows, f1 as a feature and f2 as an appendant, so each test starts from the
 * same two groups. The first test checks the grouping, which rows can be deleted, and that
 * unchecking a row saves a hidden flag. The second test adds a row through the input dialog, hides
 * f1, deletes f2 and saves. It then opens the point form for a pipe type whose parent is PS and
 * checks that the feature and appendant dropdowns follow those changes.
 */
package com.telviro.shucai.feature_appendant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.DaoSession;
import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basedaomoudle.entity.FeatureAppendantEntity;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basedaomoudle.entity.PropertiesSortEntity;
import com.telviro.basedaomoudle.manager.DaoHelper;
import com.telviro.basemodel.adapter.FormItemAdapter;
import com.telviro.basemodel.entity.FormItemEntity;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.incrasepipe.IncreasePipePointActivity;
import com.telviro.shucai.config.Configration;
import com.telviro.shucai.feature_appendant.adapter.FeatureGroupAdapter;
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

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeatureAppendantActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private DaoSession session;

    @Before
    public void setUp() {
        DaoHelper.init(RuntimeEnvironment.getApplication(), Configration.baseDBPath);
        // The session on the base database is used both to set up rows and to read back what the
        // screen saved.
        session = DaoHelper.getDaoSection(Configration.baseDBPath);
        // Clearing first removes rows seeded elsewhere, so only f1 and f2 are present.
        session.getFeatureAppendantEntityDao().deleteAll();
        session.insert(new FeatureAppendantEntity("f1", "三通", "特征", "PS", "排水", "1"));
        session.insert(new FeatureAppendantEntity("f2", "自建井", "附属物", "PS", "排水", "1"));
    }

    @Test
    public void showsFeatureAndAppendantGroupsAndSavesShowFlag() {
        FeatureAppendantActivity activity = Robolectric.buildActivity(FeatureAppendantActivity.class).setup().get();
        PinnedHeaderRecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        FeatureGroupAdapter adapter = (FeatureGroupAdapter) recyclerView.getAdapter();
        // Two collapsed groups give two rows, one header per element type.
        assertEquals(2, adapter.getItemCount());
        // A group label joins the category name and the element type, with the code in
        // parentheses.
        assertEquals("排水特征(PS)", adapter.getData().get(0).getParent());
        assertEquals("排水附属物(PS)", adapter.getData().get(1).getParent());

        // Expanding group 0 puts f1 at position 1, which moves the second header to position 2;
        // expanding that gives header, f1, header, f2 at positions 0 to 3.
        adapter.switchExpand(0);
        adapter.switchExpand(2);
        // measure(0, 0) leaves the size unspecified, and the tall layout then attaches all four
        // rows as children.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1000, 4000);
        // 内置特征不可删，用户添加的附属物可删
        assertEquals(View.GONE, recyclerView.getChildAt(1).findViewById(R.id.del_btn).getVisibility());
        assertEquals(View.VISIBLE, recyclerView.getChildAt(3).findViewById(R.id.del_btn).getVisibility());

        ((CheckBox) recyclerView.getChildAt(1).findViewById(R.id.attr_check)).performClick();
        // Saving writes back and finishes; session.clear drops cached entities so load reads the
        // stored value and not the object in memory.
        activity.findViewById(R.id.right_btn).performClick();
        session.clear();
        // f1 was unchecked, so its show flag is saved as "0".
        assertEquals("0", session.getFeatureAppendantEntityDao().load("f1").getIsShow());
        assertTrue(activity.isFinishing());
    }

    /** 下拉框点开后选第 position 项 */
    private static void choose(View spinner, int position) {
        spinner.performClick();
        // The dropdown opens a PopupWindow whose content is a ListView; the position is passed as
        // both the position and the id.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView()).performItemClick(null, position, position);
    }

    /**
     * Collects the option values of both the pointAppentant and pointFeature form items, so an
     * item counts as shown if it appears in either dropdown.
     */
    private static List<String> shownFeatures(IncreasePipePointActivity form) {
        RecyclerView list = form.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (FormItemEntity item : ((FormItemAdapter) list.getAdapter()).formItemEntitys) {
            if ("pointAppentant".equals(item.fieildName) || "pointFeature".equals(item.fieildName)) {
                for (FormItemEntity.KeyVal k : item.selects) names.add(k.value);
            }
        }
        return names;
    }

    @Test
    public void addedHiddenAndDeletedItemsReachThePointFormDropdowns() throws Exception {
        session.insertOrReplace(new PipeLineTypeEntity("t1", "排水", "PS", null, "#0000FF"));
        // t2 (WS) has PS as its fourth constructor value, and the final assertions expect a WS
        // point to list items added under PS.
        session.insertOrReplace(new PipeLineTypeEntity("t2", "污水", "WS", "PS", "#FF0000"));
        session.insertOrReplace(new PropertiesSortEntity("p1", "排水管点(PS)", "0,5,6", "1,1,1", "PS", "管点"));
        // The project database lives in a temporary file that the rule deletes after the test.
        String projectDb = tmp.newFile("project.db").getAbsolutePath();
        AppApplication.getInstance().setProject_path(projectDb);
        // The project database is initialised alongside the base one, and the project path is set,
        // before the point form is built.
        DaoHelper.init(RuntimeEnvironment.getApplication(), projectDb);
        // Application caches the point form reads are filled directly: pipe types copied from the
        // base database and an empty list of defined tables.
        AppApplication.getInstance().pipeLineTypeEntities = new ArrayList<>(session.getPipeLineTypeEntityDao().loadAll());
        AppApplication.getInstance().pointDefinedTableEntityList = new ArrayList<>();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 打开的工程
        EngineerManagerEntity project = new EngineerManagerEntity();
        project.setProjectName("测试工程");
        // An open project is placed on the application before the screens are built.
        AppApplication.getInstance().engineerManagerEntity = project;
        FeatureAppendantActivity activity = Robolectric.buildActivity(FeatureAppendantActivity.class).setup().get();
        // 添加：大类 排水，要素 附属物，名称 沉泥井
        activity.findViewById(R.id.properties_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView inputs = dialog.findViewById(R.id.rv_dialog_common_input_list);
        // The input rows only exist as children after this measure and layout.
        inputs.measure(0, 0);
        inputs.layout(0, 0, 1000, 1000);
        choose(inputs.getChildAt(0).findViewById(R.id.ms_dialog_common_input_item_select), 1);
        choose(inputs.getChildAt(1).findViewById(R.id.ms_dialog_common_input_item_select), 2);
        ((EditText) inputs.getChildAt(2).findViewById(R.id.et_dialog_common_input_item_input)).setText("沉泥井");
        dialog.findViewById(R.id.tv_dialog_common_input_ok).performClick();
        // The dialog inserts at once, giving f1, f2 and the new row.
        assertEquals(3, session.getFeatureAppendantEntityDao().count());

        // 隐藏 三通，删除 自建井，保存
        PinnedHeaderRecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        FeatureGroupAdapter adapter = (FeatureGroupAdapter) recyclerView.getAdapter();
        // Same expansion as in the first test, so f1 stays at position 1 even with the new row in
        // the appendant group.
        adapter.switchExpand(0);
        adapter.switchExpand(2);
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1000, 4000);
        ((CheckBox) recyclerView.getChildAt(1).findViewById(R.id.attr_check)).performClick();
        // The row to delete is found by its checkbox text rather than by a fixed index.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View row = recyclerView.getChildAt(i);
            CheckBox check = row.findViewById(R.id.attr_check);
            // 先勾掉再删：保存时不再写回
            if (check != null && "自建井".equals(check.getText().toString())) {
                check.performClick();
                row.findViewById(R.id.del_btn).performClick();
            }
        }
        // Confirms the deletion, idles for the posted list update, then saves.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.right_btn).performClick();
        session.clear();
        // After clear, load reads the database, where the deleted f2 no longer exists.
        assertNull(session.getFeatureAppendantEntityDao().load("f2"));

        PipePointEntity point = new PipePointEntity();
        point.setPid("p9");
        // Pipe type WS makes the form take the items of its parent type PS.
        point.setPipeType("WS");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IncreasePipePointActivity.class).putExtra("entity", point);
        List<String> names = shownFeatures(Robolectric.buildActivity(IncreasePipePointActivity.class, intent).setup().get());
        // The added item is offered, the hidden f1 is not, and the deleted f2 is gone.
        assertTrue(names.contains("沉泥井"));
        assertFalse(names.contains("三通"));
        assertFalse(names.contains("自建井"));
    }
}
