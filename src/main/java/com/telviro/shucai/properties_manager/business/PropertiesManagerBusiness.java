/*
 * Builds a property-settings screen that lists property groups, lets the user reorder items and
 * switch them on or off, and saves the result. Each group comes from one stored
 * PropertiesSortEntity. Its built-in items are decoded from a comma-separated string of indexes
 * into the point or line string arrays. User-defined PipeDefinedTableEntity fields are appended
 * after the built-in items. A group counts as a point group when its name contains "管点"; otherwise
 * it is a line group. On confirm, saveData writes only the built-in items' order and show flags
 * back. Returning from the add screen with request code 1 rebuilds the list in place.
 */
package com.telviro.shucai.properties_manager.business;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.PipeDefinedTableEntity;
import com.telviro.basedaomoudle.entity.PropertiesSortEntity;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.caiji.dao.CaijiDao;
import com.telviro.shucai.defined_basedate.DefinedBaseDateListActivity;
import com.telviro.shucai.properties_manager.adapter.ExpandGroupItemEntity;
import com.telviro.shucai.properties_manager.adapter.PatrolGroupAdapter;
import com.telviro.shucai.properties_manager.adapter.PatrolItem;
import com.telviro.shucai.properties_manager.adapter.RecycleItemTouchHelper;
import com.telviro.shucai.properties_manager.pinnedheader.PinnedHeaderItemDecoration;
import com.telviro.shucai.properties_manager.pinnedheader.PinnedHeaderRecyclerView;
import com.telviro.shucai.properties_manager.viewholder.PropertiesManagerViewHolder;
import com.solvotro.android.framework.mvb.BaseBusiness;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PropertiesManagerBusiness extends BaseBusiness<PropertiesManagerViewHolder> implements View.OnClickListener {
    /**
     * This is the same list instance handed to the adapter, so onActivityResult refills it rather
     * than replacing it; assigning a new list would leave the adapter showing stale data.
     */
    private List<ExpandGroupItemEntity<String, PatrolItem>> dataResult = new ArrayList<>();
    private PatrolGroupAdapter mAdapter;
    /**
     * Stored sort strings are indexes into these resource arrays, so changing the arrays' order
     * changes what saved records mean.
     */
    private String[] points = null;
    private String[] lines = null;
    private LinearLayoutManager mLayoutManager;
    private CaijiDao caijiDao;

    @Override
    protected void init() {
        points = activity.getResources().getStringArray(R.array.ps_point_properties);
        lines = activity.getResources().getStringArray(R.array.ps_line_properties);
        this.caijiDao = new CaijiDao();

        viewHolder.titleView.setTitle("属性设置");
        viewHolder.titleView.setRightBtnTitle("确定");
        viewHolder.titleView.getOkView().setOnClickListener(this);
        viewHolder.titleView.leftLayout.setOnClickListener(this);
        mLayoutManager = new
                LinearLayoutManager(activity);
        viewHolder.

                recyclerView.

                setLayoutManager(mLayoutManager);
        viewHolder.

                recyclerView.

                addItemDecoration(new
                        PinnedHeaderItemDecoration());
        viewHolder.

                recyclerView.

                setNestedScrollingEnabled(false);
        viewHolder.

                recyclerView.

                setHasFixedSize(true);

        viewHolder.propertiesAdd.setVisibility(View.VISIBLE);
        viewHolder.propertiesAdd.setOnClickListener(this);

        mAdapter = new PatrolGroupAdapter();

        dataResult.addAll(obtainDataList());
        mAdapter.setData(dataResult);

        viewHolder.recyclerView.setAdapter(mAdapter);
        // The touch-helper callback is built on the adapter so that drags act on the adapter's own
        // data, which saveData later reads back.
        ItemTouchHelper.Callback callback = new RecycleItemTouchHelper(mAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(viewHolder.recyclerView);

        // 点击悬浮的分组头时展开/收起该分组并滚动到该位置
        viewHolder.recyclerView.setOnPinnedHeaderClickListener((adapterPosition) -> {
            // Expanding or collapsing shifts the items below the header, so the scroll comes
            // afterwards to put the clicked header back at the top.
            mAdapter.switchExpand(adapterPosition);
            mLayoutManager.scrollToPositionWithOffset(adapterPosition, 0);
        });
    }

    @Override
    public void onClick(View v) {
        if (v == viewHolder.titleView.leftLayout) {
            activity.finish();
        } else if (v == viewHolder.titleView.getOkView()) {
            saveData();
        } else if (v == viewHolder.propertiesAdd) {

            // Request code 1 is the one onActivityResult checks to reload the groups.
            startActivityForResult(DefinedBaseDateListActivity.class, 1);
        }
    }

    /**
     * 保存用户操作数据
     */
    private void saveData() {
        List<? extends ExpandGroupItemEntity> list = mAdapter.getData();
        for (ExpandGroupItemEntity e : list) {
            String pid = e.getPid();
            // The group title decides whether its items are looked up in the point or line name
            // array.
            String type = e.getParent().toString();
            List<PatrolItem> itemList = (List<PatrolItem>) e.getChildList();

            StringBuffer sort = new StringBuffer();//排序
            StringBuffer show = new StringBuffer();//是否展示
            List<String> nameList = null;
            if (type.contains("管点"))
                nameList = Arrays.asList(points);
            else
                nameList = Arrays.asList(lines);

            for (PatrolItem item : itemList) {
                String time = item.getTime();
                // Items marked "1" are user-defined fields; they have no index in the name arrays
                // and are left out of the saved strings.
                if (!ToolsUtil.isEmpty(time) && "1".equals(time))
                    continue;

                // This maps a displayed name back to its array position. For example, with points
                // A, B, C shown as C then A, with only C visible, sort becomes "2,0" and show
                // becomes "1,0"; a name missing from the array is saved as -1.
                int i = nameList.indexOf(item.getFactoryName());
                sort.append(i).append(",");
                show.append(item.getIsShow()).append(",");
            }
            // Drops the trailing comma; a group with no built-in items leaves both buffers empty,
            // and they are then saved as empty strings.
            if (sort.length() > 0)
                sort.deleteCharAt(sort.length() - 1);
            if (show.length() > 0)
                show.deleteCharAt(show.length() - 1);
            // The record is fetched by the group's pid, so only the order and show fields are
            // overwritten and its other columns are kept.
            PropertiesSortEntity p = caijiDao.get(PropertiesSortEntity.class, pid);
            p.setSortNumber(sort.toString());
            p.setShowNumber(show.toString());
            caijiDao.save(p);
        }
        Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    /**
     * 获取基础数据
     */
    private List<ExpandGroupItemEntity<String, PatrolItem>> obtainDataList() {
        List<PipeDefinedTableEntity> list = caijiDao.getAll(PipeDefinedTableEntity.class);
        List<PatrolItem> jdItemList = new ArrayList<>();
        List<PatrolItem> lineItemList = new ArrayList<>();
        // A pipeSort of "0" puts a custom field under point groups; any other value puts it under
        // line groups.
        for (PipeDefinedTableEntity entity : list) {
            PatrolItem item = new PatrolItem();
            item.setObject(entity);
            // Marking the item with "1" is how saveData later tells custom items from built-in
            // ones.
            item.setTime("1");//1为自定义数据
            item.setFactoryName(entity.getFieldName());
            item.setIsShow("1");//默认显示
            if (entity.getPipeSort().equals("0"))
                jdItemList.add(item);
            else
                lineItemList.add(item);
        }

        List<ExpandGroupItemEntity<String, PatrolItem>> result = new ArrayList<>();
        List<PropertiesSortEntity> sortEntities = caijiDao.getAll(PropertiesSortEntity.class);
        // One group is created for each stored PropertiesSortEntity, in the order getAll returns
        // them, and each group starts collapsed.
        for (int i = 0; i < sortEntities.size(); i++) {
            PropertiesSortEntity entity = sortEntities.get(i);
            ExpandGroupItemEntity<String, PatrolItem> itemEntity = new ExpandGroupItemEntity<>();
            itemEntity.setExpand(false);
            itemEntity.setParent(entity.getName());
            itemEntity.setPid(entity.getPid());
            List<PatrolItem> itemList_child = new ArrayList<>();

            String sortStr = entity.getSortNumber();
            String showStr = entity.getShowNumber();
            // The two strings are paired by position. For example, sort "2,0" with show "1,0"
            // gives points[2] shown, then points[0] hidden. An empty sort string splits to a
            // single empty entry, which the check below skips.
            String[] ss = sortStr.split(",");
            String[] showS = showStr.split(",");
            for (int j = 0; j < ss.length; j++) {
                String str = ss[j];
                if (ToolsUtil.isEmpty(str))
                    continue;
                int index = Integer.valueOf(str);

                String value = null;
                if (entity.getName().contains("管点"))
                    value = points[index];
                else
                    value = lines[index];
                PatrolItem item = new PatrolItem();
                // Time holds the name rather than "1", so this item counts as built-in when
                // saving.
                item.setTime(value);
                item.setFactoryName(value);
                item.setIsShow(showS[j]);
                itemList_child.add(item);
            }
            // Built-in items come first and custom fields are appended after them; custom items
            // are skipped on save, so their position is not kept.
            List<PatrolItem> listAll = new ArrayList<>();
            listAll.addAll(itemList_child);
            if (entity.getName().contains("管点"))
                listAll.addAll(jdItemList);
            else
                listAll.addAll(lineItemList);

            itemEntity.setChildList(listAll);
            result.add(itemEntity);
        }
        return result;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result from the add screen reloads everything from the database, which drops any
        // unsaved reordering; true is returned for every request code.
        if (requestCode == 1) {
            dataResult.clear();
            dataResult.addAll(obtainDataList());
            mAdapter.notifyDataSetChanged();
        }
        return true;
    }
}
