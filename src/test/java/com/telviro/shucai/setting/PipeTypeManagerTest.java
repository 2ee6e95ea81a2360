/*
 * Drives the two-level pipe type manager: a parent list (pipe_type1) and a child list
 * (pipe_type2), each ending in a "+" item. setUp empties the type and sort tables and builds the
 * screen. Tests that need rows insert them and build a fresh activity. openAdd fills the name and
 * code of the add dialog. pickColour runs the real colour screen and passes its result back.
 * Results are read from the base database through sortRows and type.
 */
package com.telviro.shucai.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.DaoSession;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntityDao;
import com.telviro.basedaomoudle.entity.PropertiesSortEntity;
import com.telviro.basedaomoudle.entity.PropertiesSortEntityDao;
import com.telviro.basedaomoudle.manager.DaoHelper;
import com.telviro.shucai.config.Configration;
import com.telviro.shucai.wode.ColorDialogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PipeTypeManagerTest {
    private DaoSession session;
    private PipeTypeManagerActivity activity;
    private RecyclerView parents, children;

    @Before
    public void setUp() {
        DaoHelper.init(RuntimeEnvironment.getApplication(), Configration.baseDBPath);
        session = DaoHelper.getDaoSection(Configration.baseDBPath);
        session.getPipeLineTypeEntityDao().deleteAll();
        session.getPropertiesSortEntityDao().deleteAll();
        // Both tables are empty when this activity loads. So the parent list holds only its "+"
        // item until something is added.
        activity = Robolectric.buildActivity(PipeTypeManagerActivity.class).setup().get();
        parents = activity.findViewById(R.id.pipe_type1);
        children = activity.findViewById(R.id.pipe_type2);
    }

    /**
     * Measuring and laying out a 1000 × 1000 area makes the list's items children that can be
     * clicked.
     */
    private static void lay(RecyclerView view) {
        view.measure(0, 0);
        view.layout(0, 0, 1000, 1000);
    }

    /** 在列表的 "+"（最后一项）上点击，填名称和代码 */
    private Dialog openAdd(RecyclerView list, String name, String code) {
        lay(list);
        // The last item is "+", and clicking it opens the common input dialog.
        list.getChildAt(list.getAdapter().getItemCount() - 1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Row 0 of the dialog's input list is the name, and row 1 is the code.
        RecyclerView inputs = dialog.findViewById(R.id.rv_dialog_common_input_list);
        lay(inputs);
        ((EditText) inputs.getChildAt(0).findViewById(R.id.et_dialog_common_input_item_input)).setText(name);
        ((EditText) inputs.getChildAt(1).findViewById(R.id.et_dialog_common_input_item_input)).setText(code);
        return dialog;
    }

    /** 点颜色项打开取色框，按 确定(qd) 或 关闭(gb)，把结果交回 */
    private void pickColour(Dialog dialog, int button) {
        RecyclerView inputs = dialog.findViewById(R.id.rv_dialog_common_input_list);
        // Row 2 is the colour item, and clicking it is expected to start ColorDialogActivity.
        inputs.getChildAt(2).findViewById(R.id.tv_dialog_common_text_item_input).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(ColorDialogActivity.class.getName(), request.getComponent().getClassName());
        ColorDialogActivity colour = Robolectric.buildActivity(ColorDialogActivity.class, request).setup().get();
        colour.findViewById(button).performClick();
        // The colour screen's result code and intent, as its button left them, go back to the
        // manager as the answer to its request.
        shadowOf(activity).receiveResult(request, shadowOf(colour).getResultCode(), shadowOf(colour).getResultIntent());
    }

    private List<PropertiesSortEntity> sortRows(String code) {
        // Sort rows are matched on their Category column against the type code.
        return session.getPropertiesSortEntityDao().queryBuilder()
                .where(PropertiesSortEntityDao.Properties.Category.eq(code)).list();
    }

    private PipeLineTypeEntity type(String code) {
        return session.getPipeLineTypeEntityDao().queryBuilder()
                .where(PipeLineTypeEntityDao.Properties.TypeCode.eq(code)).unique();
    }

    @Test
    public void addsParentWithSortRowsAndChildWithPickedColour() {
        openAdd(parents, "热力", "RL").findViewById(R.id.tv_dialog_common_input_ok).performClick();
        List<PropertiesSortEntity> rows = sortRows("RL");
        // Adding the parent RL creates two sort rows under its code.
        assertEquals(2, rows.size());
        // 属性设置按名称里的 "管点" 认出管点一行
        for (PropertiesSortEntity row : rows) {
            // In each row the type is 管点 exactly when the name contains 管点, so the two can never
            // disagree.
            assertEquals("管点".equals(row.getType()), row.getName().contains("管点"));
        }
        // The list now holds the new parent plus "+".
        assertEquals(2, parents.getAdapter().getItemCount());

        // 选中新大类，在小类 "+" 上加一个带颜色的小类
        lay(parents);
        // Position 0 is the new parent. Selecting it makes "+" in the child list add under RL.
        parents.getChildAt(0).performClick();
        Dialog dialog = openAdd(children, "蒸汽", "ZQ");
        pickColour(dialog, R.id.qd);
        dialog.findViewById(R.id.tv_dialog_common_input_ok).performClick();
        // Clearing the session makes the next query read from the database rather than cached
        // entities.
        session.clear();
        PipeLineTypeEntity child = type("ZQ");
        assertEquals("RL", child.getPreTypeCode());
        // toUpperCase lets a lower-case "#ff0000" match.
        assertEquals("#FF0000", child.getColorCode16().toUpperCase());
        assertEquals(2, children.getAdapter().getItemCount());
    }

    @Test
    public void cancelledColourIsNotSavedAsAColour() {
        session.insert(new PipeLineTypeEntity("t1", "排水", "PS", null, null));
        // The row was inserted after setUp built the screen, so a new activity is built to load
        // it.
        activity = Robolectric.buildActivity(PipeTypeManagerActivity.class).setup().get();
        parents = activity.findViewById(R.id.pipe_type1);
        children = activity.findViewById(R.id.pipe_type2);
        lay(parents);
        parents.getChildAt(0).performClick();
        Dialog dialog = openAdd(children, "雨水", "YS");
        // The colour screen is closed with gb instead of confirmed.
        pickColour(dialog, R.id.gb);
        dialog.findViewById(R.id.tv_dialog_common_input_ok).performClick();
        // After the close, confirming the dialog is expected to save no YS row at all.
        assertNull(type("YS"));
    }

    @Test
    public void deletingAParentRemovesItsChildrenAndSortRows() {
        session.insert(new PipeLineTypeEntity("t1", "排水", "PS", null, null));
        session.insert(new PipeLineTypeEntity("t2", "污水", "WS", "PS", "#8B4513"));
        session.insert(new PropertiesSortEntity("s1", "排水管点(PS)", "0,1", "1,1", "PS", "管点"));
        session.insert(new PropertiesSortEntity("s2", "排水管线(PS)", "0,1", "1,1", "PS", "管线"));
        activity = Robolectric.buildActivity(PipeTypeManagerActivity.class).setup().get();
        parents = activity.findViewById(R.id.pipe_type1);
        lay(parents);
        // Long-pressing the parent asks for confirmation, and the positive button confirms the
        // delete.
        parents.getChildAt(0).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A count of 0 covers both the PS parent and its WS child.
        assertEquals(0, session.getPipeLineTypeEntityDao().count());
        assertEquals(0, sortRows("PS").size());
        // Only the "+" item is left in the parent list.
        assertEquals(1, parents.getAdapter().getItemCount());
    }

    @Test
    public void longPressOnPlusDeletesNothing() {
        session.insert(new PipeLineTypeEntity("t1", "排水", "PS", null, null));
        activity = Robolectric.buildActivity(PipeTypeManagerActivity.class).setup().get();
        parents = activity.findViewById(R.id.pipe_type1);
        lay(parents);
        // With one parent, position 1 is the "+" item.
        parents.getChildAt(1).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A long press on "+" opens no confirmation and leaves the single type in place.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, session.getPipeLineTypeEntityDao().count());
    }
}
