package com.telviro.shucai.defined_basedate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.DaoSession;
import com.telviro.basedaomoudle.entity.PipeDefinedTableEntity;
import com.telviro.basedaomoudle.manager.DaoHelper;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.config.Configration;
import com.telviro.shucai.defined_basedate.adapter.DefinedGroupAdapter;
import com.telviro.shucai.defined_basedate.util.DBManager;
import com.telviro.shucai.defined_basedate.util.PinyinUtil;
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

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DefinedBaseDateListActivityTest {
    private static final String TABLE = "pipe_point_second_entity";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private DaoSession base;
    private String projectPath;
    private PipeDefinedTableEntity defined;

    @Before
    public void setUp() throws Exception {
        DaoHelper.init(RuntimeEnvironment.getApplication(), Configration.baseDBPath);
        base = DaoHelper.getDaoSection(Configration.baseDBPath);
        base.getPipeDefinedTableEntityDao().deleteAll();
        // 已打开的工程，带一个自定义管点属性 "井盖编号"
        projectPath = tmp.newFile("project.db").getAbsolutePath();
        AppApplication.getInstance().setProject_path(projectPath);
        String column = PinyinUtil.toHanyuPinyin("井盖编号");
        new DBManager().getInstance(projectPath).insertField(column, TABLE);
        defined = new PipeDefinedTableEntity();
        defined.setPid("d1");
        defined.setFieldName("井盖编号");
        defined.setFieldProperties(column);
        defined.setPipeSort("0");
        base.insert(defined);
        AppApplication.getInstance().pointDefinedTableEntityList = new ArrayList<>(base.getPipeDefinedTableEntityDao().loadAll());
    }

    @Test
    public void listsPointAndLineFieldsAndDeletesACustomOne() {
        assertEquals("jinggaibianhao", defined.getFieldProperties());
        DefinedBaseDateListActivity activity = Robolectric.buildActivity(DefinedBaseDateListActivity.class).setup().get();
        PinnedHeaderRecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        DefinedGroupAdapter adapter = (DefinedGroupAdapter) recyclerView.getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertEquals("管点", adapter.getData().get(0).getParent());
        assertEquals("名称:井盖编号", adapter.getData().get(0).getChildList().get(0).getFactoryName());

        adapter.switchExpand(0);
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1000, 4000);
        recyclerView.getChildAt(1).findViewById(R.id.del_btn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(new DBManager().getInstance(projectPath).checkField("jinggaibianhao", TABLE));
        assertTrue(new DBManager().getInstance(projectPath).checkField("PID", TABLE));
        assertEquals(0, base.getPipeDefinedTableEntityDao().count());
        assertTrue(AppApplication.getInstance().pointDefinedTableEntityList.isEmpty());
    }
}
