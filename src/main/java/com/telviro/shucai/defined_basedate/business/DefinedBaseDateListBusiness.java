/*
 * Shows and edits property columns in two collapsible groups, "管点" (points) and "管线" (lines). Each
 * group lists user-defined fields stored as PipeDefinedTableEntity records first, then built-in
 * fields read by reflection from the @CellColum annotations on PipePointEntity or PipeLineEntity.
 * Adding goes from the title button to an input dialog and then to insertProperties. That method
 * adds a column through DBManager, saves a record, updates the application-wide lists and prepends
 * a row. Deleting goes from an item click to a confirmation and reverses those steps. dataList is
 * shared throughout, with index 0 as the point group and index 1 as the line group.
 */
package com.telviro.shucai.defined_basedate.business;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telviro.basedaomoudle.entity.PipeDefinedTableEntity;
import com.telviro.basedaomoudle.entity.PipeLineEntity;
import com.telviro.basedaomoudle.entity.PipePointEntity;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.basemodel.weiget.CommonDialogInput;
import com.telviro.basemodel.weiget.CommonDialogInputEntity;
import com.telviro.basemodel.weiget.CommonDialogInputItemType;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.caiji.dao.CaijiDao;
import com.telviro.shucai.defined_basedate.adapter.DefinedGroupAdapter;
import com.telviro.shucai.defined_basedate.util.DBManager;
import com.telviro.shucai.defined_basedate.util.DefinedEntity;
import com.telviro.shucai.defined_basedate.util.PinyinUtil;
import com.telviro.shucai.defined_basedate.viewholder.DefinedBaseDateListViewHolder;
import com.telviro.shucai.properties_manager.adapter.ExpandGroupIndexEntity;
import com.telviro.shucai.properties_manager.adapter.ExpandGroupItemEntity;
import com.telviro.shucai.properties_manager.adapter.PatrolItem;
import com.telviro.shucai.properties_manager.pinnedheader.PinnedHeaderItemDecoration;
import com.telviro.shucai.properties_manager.pinnedheader.PinnedHeaderRecyclerView;
import com.solvotro.android.framework.mvb.BaseBusiness;
import com.solvotro.jxl.anomotion.CellColum;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DefinedBaseDateListBusiness extends BaseBusiness<DefinedBaseDateListViewHolder> implements View.OnClickListener {
    private LinearLayoutManager mLayoutManager;
    /**
     * Holds exactly two groups after init, in the order points then lines. insertProperties picks
     * the group by this index.
     */
    private List<ExpandGroupItemEntity<String, PatrolItem>> dataList = new ArrayList<>();
    private DefinedGroupAdapter mAdapter;
    private CaijiDao caijiDao;

    /**
     * Raw lists of DefinedEntity that collect custom fields first and built-in fields after, and
     * are then read by obtainDataList.
     */
    private List points = new ArrayList<>();
    private List lines = new ArrayList<>();
    private DBManager dbManager = null;
    private List<String> stringType;
    /**
     * Application-wide holder of the project path and of the lists of defined point and line
     * fields, which add and delete keep in step.
     */
    private AppApplication appApplication = AppApplication.getInstance();

    @Override
    protected void init() {
        caijiDao = new CaijiDao();
        dbManager = new DBManager();
        // Binds the manager to the current project's database path before any column check, insert
        // or delete.
        dbManager.getInstance(appApplication.getProject_path());

        stringType = new ArrayList<>();
        stringType.add("管点");
        stringType.add("管线");
        // Order matters: custom fields are loaded first so they precede built-in ones in each
        // group. All three loads must finish before obtainDataList reads the lists.
        initValuePointAdd();
        initValuePoint();
        initValueLine();

        dataList = obtainDataList();

        viewHolder.titleView.setTitle("属性设置");
        viewHolder.titleView.setRightBtnTitle("新增");

        viewHolder.titleView.getOkView().setOnClickListener(this);
        viewHolder.titleView.leftLayout.setOnClickListener(this);

        mLayoutManager = new LinearLayoutManager(activity);
        viewHolder.recyclerView.setLayoutManager(mLayoutManager);
        viewHolder.recyclerView.addItemDecoration(new PinnedHeaderItemDecoration());
        viewHolder.recyclerView.setNestedScrollingEnabled(false);
        viewHolder.recyclerView.setHasFixedSize(true);

        mAdapter = new DefinedGroupAdapter();
        mAdapter.setData(dataList);
        viewHolder.recyclerView.setAdapter(mAdapter);

        //子项点击时弹出删除确认
        mAdapter.setItemClick(new DefinedGroupAdapter.ItemClick() {
            @Override
            public void itemClick(int pos) {
                // pos is the flat adapter position, which the delete handler maps back to a group
                // and child index.
                alertDeleteMsg(pos);
            }
        });
        //扩展组的点击事件
        viewHolder.recyclerView.setOnPinnedHeaderClickListener(new PinnedHeaderRecyclerView.OnPinnedHeaderClickListener() {

            @Override
            public void onPinnedHeaderClick(int position) {
                // Toggles the tapped group open or closed, then scrolls so its header sits at the
                // top.
                mAdapter.switchExpand(position);
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v == viewHolder.titleView.leftLayout) {
            activity.finish();
        } else if (v == viewHolder.titleView.getOkView()) {
            // The "新增" button does not save anything directly; it opens the input dialog for a new
            // field.
            saveData();

        }
    }


    private void alertDeleteMsg(int pos) {
        AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);
        builder2.setTitle("");
        builder2.setMessage("确定要删除该属性吗");
        builder2.setNegativeButton("取消", null);
        builder2.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The adapter's index map translates the flat position into group and child
                // indexes. For example, a position might map to group 1, child 0, which is the
                // first field in the line group.
                int group = ((ExpandGroupIndexEntity) mAdapter.getmIndexMap().get(pos)).getGroupIndex();
                int select = ((ExpandGroupIndexEntity) mAdapter.getmIndexMap().get(pos)).getChildIndex();
                ExpandGroupItemEntity<String, PatrolItem> groupItemEntity = mAdapter.getData().get(group);
                // The row is removed from the adapter's data first, so the list no longer shows it
                // even before the database work finishes.
                PatrolItem patrolItem = groupItemEntity.getChildList().remove(select);
                // For custom rows this is the stored record attached at load or insert time.
                PipeDefinedTableEntity definedTableEntity = (PipeDefinedTableEntity) patrolItem.getObject();
                String tableName = "";
                // The group label chooses both the table whose column is dropped and the
                // application list to update.
                if (groupItemEntity.getParent().equals("管点")) {
                    tableName = "pipe_point_second_entity";
                    appApplication.pointDefinedTableEntityList.remove(definedTableEntity);
                } else {
                    tableName = "pipe_line_second_entity";
                    appApplication.lineDefinedTableEntityList.remove(definedTableEntity);
                }
                // getTime holds the column name. For custom rows this is the pinyin field
                // property.
                dbManager.deleteField(patrolItem.getTime(), tableName);
                // Rows with no attached record skip the record delete. Only the column drop is
                // attempted for them.
                if (definedTableEntity != null) {
                    caijiDao.delete(definedTableEntity);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        builder2.show();
    }


    private void saveData() {
        new CommonDialogInput.Builder(activity).title("管点/管线添加").cancelTouchOutside(true).cancel(new CommonDialogInput.Builder.DialogCancelListener() {
            @Override
            public void onClick(CommonDialogInput dialog, View view) {
                dialog.dismiss();
            }
        }).ok(new CommonDialogInput.Builder.DialogOkListener() {
            @Override
            public void onClick(CommonDialogInput dialog, View view, List<CommonDialogInputEntity> list) {
                // List indexes follow the order given to initInputs: 0 is the category picker and
                // 1 is the name field.
                String type = list.get(0).val;
                String name = list.get(1).val;
                // On failure the method returns without dismissing the dialog, so the user can
                // correct the input.
                if (ToolsUtil.isEmpty(name)) {
                    Toast.makeText(activity, "名称不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }  else if (ToolsUtil.isNumber(name)) {
                    Toast.makeText(activity, "名称不能全为数字", Toast.LENGTH_SHORT).show();
                    return;
                }
                insertProperties(type, name);
                dialog.dismiss();
            }
        }).initInputs(new CommonDialogInputEntity()
                        .setName("类别")
                        .setItemType(CommonDialogInputItemType.TYPE_LIST_VIEW)
                        .setSelects(stringType)
                ,
                new CommonDialogInputEntity()
                        .setName("名称")
                        .setItemType(CommonDialogInputItemType.TYPE_EDIT_TEXT)
                        .important()
        ).build().show();
    }

    /**
     * Adds a field to the category's second-entity table and records it. The column name is the
     * pinyin of the display name. Because of that, two names with the same pinyin map to one
     * column, and the second is rejected as already existing.
     */
    private void insertProperties(String type, String name) {

        String tableName = "";
        String pipeSort = "";
        ExpandGroupItemEntity<String, PatrolItem> groupItemEntity;
        // Anything other than "管点" is treated as a line field.
        if (type.equals("管点")) {
            tableName = "pipe_point_second_entity";
            groupItemEntity = dataList.get(0);
            pipeSort = "0";
        } else {
            tableName = "pipe_line_second_entity";
            groupItemEntity = dataList.get(1);
            pipeSort = "1";
        }
        String properties = PinyinUtil.toHanyuPinyin(name);
        if (dbManager.checkField(properties, tableName)) {
            Toast.makeText(activity, "该字段已经存在", Toast.LENGTH_SHORT).show();
            return;
        }
        // The column is added before the record is saved and before the in-memory lists are
        // updated.
        dbManager.insertField(properties, tableName);
        PipeDefinedTableEntity pipeDefinedTableEntity = new PipeDefinedTableEntity();
        pipeDefinedTableEntity.setPid(ToolsUtil.randomUUID());
        pipeDefinedTableEntity.setFieldName(name);
        pipeDefinedTableEntity.setFieldProperties(properties);
        pipeDefinedTableEntity.setPipeSort(pipeSort);
        caijiDao.save(pipeDefinedTableEntity);
        if (pipeSort.equals("0")) {
            appApplication.pointDefinedTableEntityList.add(pipeDefinedTableEntity);
        } else {
            appApplication.lineDefinedTableEntityList.add(pipeDefinedTableEntity);
        }
        PatrolItem entity = new PatrolItem();
        // Stores the column name where the delete path reads it back through getTime.
        entity.setTime(pipeDefinedTableEntity.getFieldProperties());
        entity.setFactoryName("名称:" + pipeDefinedTableEntity.getFieldName());
        entity.setIsShow("1");//默认显示
        entity.setIsDelete("1");//默认可以被删除
        entity.setObject(pipeDefinedTableEntity);
        // Inserting at index 0 keeps new custom fields at the top, matching the load order where
        // custom fields precede built-in ones.
        groupItemEntity.getChildList().add(0, entity);
        mAdapter.notifyDataSetChanged();
        Toast.makeText(activity, "字段新增成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the two collapsed groups from points and lines, casting each element to
     * DefinedEntity. It appends them to the dataList field and returns that same list.
     */
    private List<ExpandGroupItemEntity<String, PatrolItem>> obtainDataList() {
        ExpandGroupItemEntity<String, PatrolItem> exEntityGroup;
        for (int i = 0; i < 2; i++) {
            exEntityGroup = new ExpandGroupItemEntity<>();
            exEntityGroup.setExpand(false);//收缩
            List baseList;

            if (i == 0) {
                baseList = points;
                exEntityGroup.setParent("管点");
            } else {
                exEntityGroup.setParent("管线");
                baseList = lines;
            }
            List<PatrolItem> patrolItems = new ArrayList<>();
            for (int j = 0; j < baseList.size(); j++) {
                DefinedEntity fieldName = (DefinedEntity) baseList.get(j);
                PatrolItem patrolItem = new PatrolItem();
                // key is the record pid for custom fields and the Java field name for built-in
                // ones.
                patrolItem.setPid(fieldName.key);
                patrolItem.setTime(fieldName.fieldProperties);
                patrolItem.setFactoryName("名称:" + fieldName.value);
                patrolItem.setIsShow(fieldName.isShow);
                patrolItem.setIsDelete(fieldName.isDelete);
                patrolItem.setObject(fieldName.object);

                patrolItems.add(patrolItem);
            }

            exEntityGroup.setChildList(patrolItems);
            dataList.add(exEntityGroup);

        }
        return dataList;
    }

    /**
     * Collects each PipePointEntity field whose CellColum header name is non-empty. Each becomes a
     * visible, non-deletable entry (isShow "1", isDelete "0") keyed by the field name. Fields
     * without the annotation are skipped, and their order follows getDeclaredFields.
     */
    private void initValuePoint() {
        Field[] fields = PipePointEntity.class.getDeclaredFields();
        List<DefinedEntity> baseNews = new ArrayList<>();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            //获取字段上的CellColum注解
            Annotation annotation = field.getAnnotation(CellColum.class);
            String headerName = null;
            if (null != annotation) {
                CellColum cellColum = (CellColum) annotation;
                //获取cellColum的列的名字
                headerName = cellColum.headerName();
            }
            //获取i列的字段的名字
            String nameStr = field.getName();

            //集合 添加已经存在的字段
            if (!ToolsUtil.isEmpty(headerName)) {
                DefinedEntity definedEntity = new DefinedEntity(nameStr, headerName, "1", "0", null);
                baseNews.add(definedEntity);
            }
        }
        points.addAll(baseNews);
    }


    /**
     * Loads every stored custom field and splits it by pipeSort: "0" goes to points and any other
     * value goes to lines. Each entry is visible and deletable, and carries its record as object.
     */
    private void initValuePointAdd() {

        List<PipeDefinedTableEntity> definedTableEntities = caijiDao.getAll(PipeDefinedTableEntity.class);
        List<DefinedEntity> baseNews = new ArrayList<>();
        List<DefinedEntity> baseNewsLine = new ArrayList<>();
        for (PipeDefinedTableEntity definedTableEntity : definedTableEntities) {
            // Arguments are the record pid as key, the display name, show "1", delete "1" and the
            // column name as field properties.
            DefinedEntity entity = new DefinedEntity(definedTableEntity.getPid(), definedTableEntity.getFieldName(), "1", "1", definedTableEntity.getFieldProperties());
            entity.object = definedTableEntity;
            if (definedTableEntity.getPipeSort().equals("0")) {
                baseNews.add(entity);
            } else {
                baseNewsLine.add(entity);
            }
        }
        points.addAll(baseNews);
        lines.addAll(baseNewsLine);
    }

    /**
     * Same scan as initValuePoint, but over PipeLineEntity, with results appended to lines after
     * the custom line fields.
     */
    private void initValueLine() {
        Field[] fields = PipeLineEntity.class.getDeclaredFields();
        List<DefinedEntity> baseNews = new ArrayList<>();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            //获取字段上的CellColum注解
            Annotation annotation = field.getAnnotation(CellColum.class);
            String headerName = "";
            if (null != annotation) {
                CellColum cellColum = (CellColum) annotation;
                //获取cellColum的列的名字
                headerName = cellColum.headerName();
            }
            //获取i列的字段的名字
            String nameStr = field.getName();
            field.getType();
            //集合 添加已经存在的字段
            if (!ToolsUtil.isEmpty(headerName)) {
                baseNews.add(new DefinedEntity(nameStr, headerName, "1", "0", null));
            }
        }
        lines.addAll(baseNews);
    }
}
