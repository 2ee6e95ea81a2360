/*
 * Drives the feature/appendant settings screen. init loads the category names for the add dialog,
 * wires the title bar and add button, and fills a FeatureGroupAdapter from obtainDataList.
 * obtainDataList asks CaijiDao for the distinct pipe types and builds two groups for each through
 * getChild. getChild marks as deletable any item whose name is not in that type's resource array.
 * The add dialog saves a new entity and rebuilds the whole list. The OK button saves every entity
 * the adapter collected in resultEntities and then closes the screen, while the back area closes
 * it without saving.
 */
package com.telviro.shucai.feature_appendant.business;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.FeatureAppendantEntity;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.basemodel.weiget.CommonDialogInput;
import com.telviro.basemodel.weiget.CommonDialogInputEntity;
import com.telviro.basemodel.weiget.CommonDialogInputItemType;
import com.telviro.shucai.caiji.dao.CaijiDao;
import com.telviro.shucai.feature_appendant.adapter.FeatureGroupAdapter;
import com.telviro.shucai.feature_appendant.viewholder.FeatureAppendantViewHolder;
import com.telviro.shucai.properties_manager.adapter.ExpandGroupItemEntity;
import com.telviro.shucai.properties_manager.adapter.PatrolItem;
import com.telviro.shucai.properties_manager.pinnedheader.PinnedHeaderItemDecoration;
import com.telviro.shucai.properties_manager.pinnedheader.PinnedHeaderRecyclerView;
import com.solvotro.android.framework.mvb.BaseBusiness;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @Description: 要素 业务逻辑
 */

public class FeatureAppendantBusiness extends BaseBusiness<FeatureAppendantViewHolder> implements View.OnClickListener {

    private CaijiDao caijiDao;
    /**
     * These are the category names offered in the add dialog, with the placeholder "请选择" at index
     * 0.
     */
    private List<String> stringCategory;
    private FeatureGroupAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    private String[] points = null;
    private String[] lines = null;
    /**
     * These are the type choices for the add dialog. The placeholder comes first, then the two
     * group labels that getChild matches on.
     */
    private List<String> stringType = new ArrayList<>();

    @Override
    protected void init() {
        caijiDao = new CaijiDao();
        viewHolder.addBtn.setVisibility(View.VISIBLE);
        stringCategory = caijiDao.getDistinctPipeFeatureAppendantName();
        // The placeholder sits at index 0 so that leaving the default selection fails the check in
        // the dialog's OK handler.
        stringCategory.add(0,"请选择");

        stringType.add("请选择");
        stringType.add("特征");
        stringType.add("附属物");

        points = activity.getResources().getStringArray(R.array.ps_point_properties);
        lines = activity.getResources().getStringArray(R.array.ps_line_properties);

        viewHolder.titleView.setTitle("特征/附属物设置");
        viewHolder.titleView.setRightBtnTitle("确定");
        viewHolder.titleView.getOkView().setOnClickListener(this);
        viewHolder.titleView.leftLayout.setOnClickListener(this);

        mLayoutManager = new LinearLayoutManager(activity);
        viewHolder.recyclerView.setLayoutManager(mLayoutManager);
        viewHolder.recyclerView.addItemDecoration(new PinnedHeaderItemDecoration());
        viewHolder.recyclerView.setNestedScrollingEnabled(false);
        viewHolder.recyclerView.setHasFixedSize(true);
        mAdapter = new FeatureGroupAdapter(activity);
        // Data is set before the adapter is attached, so the first layout already has the groups.
        mAdapter.setData(obtainDataList());
        viewHolder.recyclerView.setAdapter(mAdapter);
        // Clicking the pinned header toggles its group, then scrolls that header's position to the
        // top with zero offset.
        viewHolder.recyclerView.setOnPinnedHeaderClickListener(new PinnedHeaderRecyclerView.OnPinnedHeaderClickListener() {
            @Override
            public void onPinnedHeaderClick(int position) {
                mAdapter.switchExpand(position);
                //滚动RecyclerView到置顶的Header位置
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        });
        viewHolder.addBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by comparing the view object with each wired view.
        if (v == viewHolder.titleView.leftLayout) {
            activity.finish();
        } else if (v == viewHolder.addBtn) {
            addData();
        } else if (v==viewHolder.titleView.getOkView()){
            // Saving comes before finish; leaving through leftLayout skips it, and the pending
            // toggles are lost.
            saveData();
            activity.finish();
        }
    }

    public void saveData() {

        // Every collected entity goes to caijiDao.save once, because the map holds one entry per
        // pid.
        Set<Map.Entry<String, FeatureAppendantEntity>> set = mAdapter.resultEntities.entrySet();
        Iterator<Map.Entry<String, FeatureAppendantEntity>> it = set.iterator();
        while (it.hasNext()) {
            Map.Entry<String, FeatureAppendantEntity> entry = it.next();
            FeatureAppendantEntity gsmPatrolTable = (FeatureAppendantEntity) entry.getValue();
            caijiDao.save(gsmPatrolTable);
        }

    }

    private void alertDeleteMsg(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("");
        builder.setMessage("确定要删除这条数据吗");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int groupID = mAdapter.getmIndexMap().get(position).getGroupIndex();
                int childID = mAdapter.getmIndexMap().get(position).getChildIndex();
                PatrolItem patrolItem = mAdapter.getData().get(groupID).getChildList()
                        .remove(childID);
                FeatureAppendantEntity gsmPatrolTable = new FeatureAppendantEntity();
                gsmPatrolTable.setPid(patrolItem.getPid());
                caijiDao.delete(gsmPatrolTable);
                mAdapter.resultEntities.remove(patrolItem.getPid());
                mAdapter.notifyDataSetChanged();
            }
        });
        builder.show();

    }

    private void addData() {
        // The three inputs are added in the order category, type, name, and the OK handler reads
        // result indexes 0, 1 and 2 in that same order.
        CommonDialogInput.Builder builder = new CommonDialogInput.Builder(activity);
        builder.title("特征/附属物添加")
                .cancelTouchOutside(true)
                .cancel(new CommonDialogInput.Builder.DialogCancelListener() {
                    @Override
                    public void onClick(CommonDialogInput dlg, View which) {
                        dlg.dismiss();
                    }
                })
                .ok(new CommonDialogInput.Builder.DialogOkListener() {
                    @Override
                    public void onClick(CommonDialogInput dlg, View which, List<CommonDialogInputEntity> result) {

                        String category = result.get(0).val;
                        String type = result.get(1).val;
                        String name = result.get(2).val;

                        // A new entry is made only when both lists have a real choice and the name
                        // is not empty. Otherwise the dialog just closes.
                        if(!"请选择".equals(category)&&!"请选择".equals(type)&&!ToolsUtil.isEmpty(name)){

                            // The category code is copied from the first existing entity found for
                            // the chosen category name. If there is none, the code stays unset and
                            // only the category name is stored.
                            List<FeatureAppendantEntity> fs=caijiDao.getFeature(category);
                            FeatureAppendantEntity featureAppendantEntity=new FeatureAppendantEntity();
                            // A random UUID becomes the pid, which is also the key the adapter
                            // uses in resultEntities.
                            featureAppendantEntity.setPid(ToolsUtil.randomUUID());
                            featureAppendantEntity.setName(name);
                            featureAppendantEntity.setType(type);
                            if(fs!=null&&fs.size()>0){
                                featureAppendantEntity.setCategory(fs.get(0).getCategory());
                            }
                            featureAppendantEntity.setCategoryName(category);
                            caijiDao.save(featureAppendantEntity);
                            // The list is rebuilt from the database, so the new item appears and
                            // every group starts collapsed again.
                            mAdapter.setData(obtainDataList());
                            mAdapter.notifyDataSetChanged();
                        }

                        // The dialog is dismissed whether or not an entity was saved.
                        dlg.dismiss();
                    }
                })
                .initInputs(new CommonDialogInputEntity().setName("大类").setItemType(CommonDialogInputItemType.TYPE_LIST_VIEW).setSelects(stringCategory),
                        new CommonDialogInputEntity().setName("要素").setItemType(CommonDialogInputItemType.TYPE_LIST_VIEW).setSelects(stringType),
                        new CommonDialogInputEntity().setName("名称").setItemType(CommonDialogInputItemType.TYPE_EDIT_TEXT).important()
                ).build().show();
    }

    /**
     * Builds two groups for each pipe type, in the order 特征 then 附属物. For example, the types
     * ["ps", "js"] give four groups: ps 特征, ps 附属物, js 特征, js 附属物.
     */
    private List<ExpandGroupItemEntity<String, PatrolItem>> obtainDataList() {
        List<ExpandGroupItemEntity<String, PatrolItem>> mDataList = new ArrayList<>();
        List<String> pipeTypes=caijiDao.getDistinctPipeFeatureAppendant();
        for (int i = 0; i < pipeTypes.size(); i++) {
            String t=pipeTypes.get(i);
            ExpandGroupItemEntity<String, PatrolItem> item1 = getChild(t,"特征");
            ExpandGroupItemEntity<String, PatrolItem> item2 = getChild(t,"附属物");
            mDataList.add(item1);
            mDataList.add(item2);
        }
        return mDataList;
    }

    /**
     * Builds one collapsed group holding the entities of one pipe type and one type label.
     */
    private ExpandGroupItemEntity<String, PatrolItem> getChild(String pipeType,String type) {
        List<FeatureAppendantEntity> featureAppendantEntities = caijiDao.getFeature(pipeType,type);

        //排除框定义的数据 数据字典可能会添加
        String[] arr=new String[]{};
        if(pipeType.equalsIgnoreCase("ps")){
            if(type.equals("特征")){
                arr=activity.getResources().getStringArray(R.array.ps_feature);
            }
            if(type.equals("附属物")){
                arr=activity.getResources().getStringArray(R.array.ps_appendant);
            }
        }
        if(pipeType.equalsIgnoreCase("tx")){
            if(type.equals("特征")){
                arr=activity.getResources().getStringArray(R.array.tx_feature);
            }
            if(type.equals("附属物")){
                arr=activity.getResources().getStringArray(R.array.tx_appendant);
            }
        }
        if(pipeType.equalsIgnoreCase("js")){
            if(type.equals("特征")){
                arr=activity.getResources().getStringArray(R.array.js_feature);
            }
            if(type.equals("附属物")){
                arr=activity.getResources().getStringArray(R.array.js_appendant);
            }
        }
        if(pipeType.equalsIgnoreCase("rq")){
            if(type.equals("特征")){
                arr=activity.getResources().getStringArray(R.array.rq_feature);
            }
            if(type.equals("附属物")){
                arr=activity.getResources().getStringArray(R.array.rq_appendant);
            }
        }
        if(pipeType.equalsIgnoreCase("gy")){
            if(type.equals("特征")){
                arr=activity.getResources().getStringArray(R.array.gy_feature);
            }
            if(type.equals("附属物")){
                arr=activity.getResources().getStringArray(R.array.gy_appendant);
            }
        }

        if(pipeType.equalsIgnoreCase("rl")){
            if(type.equals("特征")){
                arr=activity.getResources().getStringArray(R.array.rl_feature);
            }
            if(type.equals("附属物")){
                arr=activity.getResources().getStringArray(R.array.rl_appendant);
            }
        }
        if(pipeType.equalsIgnoreCase("zh")){
            if(type.equals("特征")){
                arr=activity.getResources().getStringArray(R.array.zh_feature);
            }
            if(type.equals("附属物")){
                arr=activity.getResources().getStringArray(R.array.zh_appendant);
            }
        }
        if(pipeType.equalsIgnoreCase("dl")){
            if(type.equals("特征")){
                arr=activity.getResources().getStringArray(R.array.dl_feature);
            }
            if(type.equals("附属物")){
                arr=activity.getResources().getStringArray(R.array.dl_appendant);
            }
        }
        // Names in this list are the built-in entries that cannot be deleted.
        List<String> excludeLists=Arrays.asList(arr);

        ExpandGroupItemEntity<String, PatrolItem> item = new ExpandGroupItemEntity<>();
        item.setExpand(false);
        // The title joins the first entity's category name, the type and the pipe type in
        // parentheses; for example, "X", "特征" and "ps" give "X特征(ps)". When there are no entities
        // the title is left unset.
        if (featureAppendantEntities != null && featureAppendantEntities.size() > 0) {
            item.setParent(featureAppendantEntities.get(0).getCategoryName()+type+"("+pipeType+")");
        }

        List<PatrolItem> patrolItems = new ArrayList<>();
        for (int i = 0; i < featureAppendantEntities.size(); i++) {
            FeatureAppendantEntity featureAppendantEntity=featureAppendantEntities.get(i);
            PatrolItem item1 = new PatrolItem();
            item1.setFactoryName(featureAppendantEntity.getName());
            item1.setPid(featureAppendantEntity.getPid());
            item1.setIsShow(featureAppendantEntity.getIsShow());
            // The entity itself is attached so the adapter can update its isShow and save or
            // delete it.
            item1.setObject(featureAppendantEntity);
            // An item is deletable only when the exclude list is not empty and the item's name is
            // missing from it. With an unmatched pipe type the list is empty, so no item in that
            // group can be deleted.
            if(excludeLists.size()>0&&!excludeLists.contains(featureAppendantEntity.getName())){
                item1.setIsDelete("1");//标识用户添加的数据，可删除
            }


            patrolItems.add(item1);
        }
        // The group is returned collapsed, with one child for each entity in database order.
        item.setChildList(patrolItems);
        return item;
    }
}
