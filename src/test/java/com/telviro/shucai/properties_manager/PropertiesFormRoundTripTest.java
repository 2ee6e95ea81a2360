/*
 * Checks that the order and visibility edited in the property settings screen decide how the point
 * and line forms lay out their fields. setUp clears and refills the base database with two pipe
 * types and one point and one line sort row. It also loads the types into the application
 * singleton and opens a fresh project database. The test edits the point group and saves it. It
 * then builds the point form and the line form for a WS item and compares their field order with
 * what was saved.
 */
package com.telviro.shucai.properties_manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.DaoSession;
import com.telviro.basedaomoudle.entity.EngineerManagerEntity;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipeLineTypeEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basedaomoudle.entity.PropertiesSortEntity;
import com.telviro.basedaomoudle.manager.DaoHelper;
import com.telviro.basemodel.adapter.FormItemAdapter;
import com.telviro.basemodel.entity.FormItemEntity;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.incrasepipe.IncreasePipePointActivity;
import com.telviro.shucai.config.Configration;
import com.telviro.shucai.config.ShapeDataImpl;
import com.telviro.shucai.properties_manager.adapter.PatrolGroupAdapter;
import com.telviro.shucai.properties_manager.pinnedheader.PinnedHeaderRecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 属性设置里改的顺序和显示，管点、管线表单按它排列 */
@RunWith(RobolectricTestRunner.class)
public class PropertiesFormRoundTripTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private DaoSession session;

    @Before
    public void setUp() throws Exception {
        // The base database holds the type table and the property sort table these forms read.
        DaoHelper.init(RuntimeEnvironment.getApplication(), Configration.baseDBPath);
        session = DaoHelper.getDaoSection(Configration.baseDBPath);
        // Clearing these tables first means only the rows inserted below exist.
        session.getPropertiesSortEntityDao().deleteAll();
        session.getPipeDefinedTableEntityDao().deleteAll();
        session.getPipeLineTypeEntityDao().deleteAll();
        // WS is inserted with PS in its fourth field, the slot getPreTypeCode reads in
        // PipeTypeManagerTest. This makes WS a child of PS, so the WS point later is expected to
        // follow the PS sort row.
        session.insert(new PipeLineTypeEntity("t1", "排水", "PS", null, "#0000FF"));
        session.insert(new PipeLineTypeEntity("t2", "污水", "WS", "PS", "#FF0000"));
        // 管点：物探点号、管点种类、特征点；管线：起点号、终点号、管径
        session.insert(new PropertiesSortEntity("p1", "排水管点(PS)", "0,4,5", "1,1,1", "PS", "管点"));
        session.insert(new PropertiesSortEntity("l1", "排水管线(PS)", "1,2,8", "1,1,1", "PS", "管线"));
        AppApplication app = AppApplication.getInstance();
        // The singleton's type list is refilled from the database, so the forms see the two types
        // just inserted.
        app.pipeLineTypeEntities = new ArrayList<>(session.getPipeLineTypeEntityDao().loadAll());
        app.pointDefinedTableEntityList = new ArrayList<>();
        app.lineDefinedTableEntityList = new ArrayList<>();
        // A new database in the temporary folder is set as the open project's path and opened, so
        // the forms write nowhere else.
        String project = tmp.newFile("project.db").getAbsolutePath();
        app.setProject_path(project);
        DaoHelper.init(RuntimeEnvironment.getApplication(), project);
    }

    /**
     * Only the wanted names are kept, in the order the form lists them. The assertions thus test
     * order as well as presence, and a hidden field simply does not appear.
     */
    private static List<String> fields(List<FormItemEntity> items, String... wanted) {
        List<String> result = new ArrayList<>();
        for (FormItemEntity item : items) {
            if (Arrays.asList(wanted).contains(item.fieildName)) {
                result.add(item.fieildName);
            }
        }
        return result;
    }

    @Test
    public void savedOrderAndVisibilityShapeThePointAndLineForms() throws Exception {
        PropertiesManagerActivity manager = Robolectric.buildActivity(PropertiesManagerActivity.class).setup().get();
        PinnedHeaderRecyclerView recyclerView = manager.findViewById(R.id.recyclerView);
        PatrolGroupAdapter adapter = (PatrolGroupAdapter) recyclerView.getAdapter();
        // Group order is not fixed. The group whose parent text contains 管线 is taken as the line
        // group, and the point group is the other of positions 0 and 1.
        int lineGroup = adapter.getData().get(0).getParent().toString().contains("管线") ? 0 : 1;
        int pointGroup = 1 - lineGroup;
        adapter.switchExpand(pointGroup);
        // This is the adapter position of the first point property. With the point group at 0, it
        // follows that header at 1. With the point group at 1, it comes after the collapsed line
        // header and its own header, at 2.
        int first = pointGroup == 0 ? 1 : 2;
        recyclerView.measure(0, 0);
        // Laying out a 1000 × 4000 area makes the expanded rows children that can be clicked.
        recyclerView.layout(0, 0, 1000, 4000);
        // 隐藏管点种类，把特征点拖到最前
        ((CheckBox) recyclerView.getChildAt(first + 1).findViewById(R.id.attr_check)).performClick();
        // First the property at first+1 is hidden, then the one at first+2 is moved to first. This
        // turns the saved order 0,4,5 into 5,0,4, with 4 hidden.
        adapter.onMove(first + 2, first);
        // The test waits, then drains the main looper, so anything the move queued has run before
        // saving.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        // right_btn saves the edited order and visibility.
        manager.findViewById(R.id.right_btn).performClick();

        // The point form is opened with camera and storage permissions granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 打开的工程
        EngineerManagerEntity project = new EngineerManagerEntity();
        project.setProjectName("测试工程");
        AppApplication.getInstance().engineerManagerEntity = project;
        PipePointEntity point = new PipePointEntity();
        point.setPid("p9");
        point.setPipeType("WS");
        // The point is typed WS and passed to the form as the "entity" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IncreasePipePointActivity.class).putExtra("entity", point);
        IncreasePipePointActivity form = Robolectric.buildActivity(IncreasePipePointActivity.class, intent).setup().get();
        RecyclerView list = form.findViewById(R.id.recyclerView);
        List<FormItemEntity> items = ((FormItemAdapter) list.getAdapter()).formItemEntitys;
        // The expected order is pointFeature then pNumber, with isVirtual gone. This matches the
        // saved 5,0,4 with 4 hidden.
        assertEquals(Arrays.asList("pointFeature", "pNumber"), fields(items, "pNumber", "isVirtual", "pointFeature"));

        PipeLineEntity line = new PipeLineEntity();
        line.setLineSort("WS");
        // The line row was never edited, so its 1,2,8 order is expected to come through unchanged.
        List<FormItemEntity> lineItems = new ShapeDataImpl().getPipeLine(line);
        assertEquals(Arrays.asList("startNumber", "endNumber", "lineDiameter"), fields(lineItems, "startNumber", "endNumber", "lineDiameter"));
    }
}
