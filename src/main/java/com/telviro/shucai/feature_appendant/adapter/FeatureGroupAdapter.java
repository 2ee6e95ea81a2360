/*
 * Adapts a two-level expandable list in which each group is a title row (view type 0) and each
 * child is a checkbox row for one PatrolItem. It uses the inherited mIndexMap to turn an adapter
 * position into group and child indexes, and mDataList to reach the items. Tapping a title, or
 * calling switchExpand, flips that group's expand flag and redraws the list. Toggling a checkbox
 * writes the item's isShow onto its backing FeatureAppendantEntity and records that entity in
 * resultEntities, which the business layer saves later. Items flagged deletable get a delete
 * button that asks for confirmation, then removes the item, deletes the entity through CaijiDao
 * and drops its pending edit.
 */
package com.telviro.shucai.feature_appendant.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.basedaomoudle.entity.FeatureAppendantEntity;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.caiji.dao.CaijiDao;
import com.telviro.shucai.properties_manager.adapter.ExpandGroupItemEntity;
import com.telviro.shucai.properties_manager.adapter.PatrolItem;
import com.telviro.shucai.properties_manager.adapter.RecyclerExpandBaseAdapter;

import java.util.HashMap;
import java.util.Map;

public class FeatureGroupAdapter extends RecyclerExpandBaseAdapter<String, PatrolItem, RecyclerView.ViewHolder> implements CompoundButton.OnCheckedChangeListener {

    /**
     * Pending visibility edits keyed by item pid. A later toggle of the same item overwrites the
     * earlier entry, so saving writes only the last state. Deleting an item removes its entry, so
     * a deleted row is not saved again.
     */
    public Map<String, FeatureAppendantEntity> resultEntities = new HashMap<>();
    CaijiDao caijiDao = new CaijiDao();
    Activity activity;

    public FeatureGroupAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * 外部调用 本方法触发打开/关闭操作
     *
     * @param position 标题索引
     */
    public void switchExpand(int position) {
        // The position must be that of a title row; the index map resolves it to the group whose
        // flag is flipped.
        int groupID = mIndexMap.get(position).getGroupIndex();
        ExpandGroupItemEntity<String, PatrolItem> item = mDataList.get(groupID);
        item.setExpand(!item.isExpand());
        // The whole list is redrawn instead of a single range of rows.
        notifyDataSetChanged();
    }

    public interface ItemClick {
        void itemClick(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View type 0 is a group title; every other type is built as a child checkbox row.
        if (viewType == 0) {
            TitleItemHolder holder =
                    new TitleItemHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_expand_order_title, parent, false));
            // The group entity is read from the view tag set in onBindViewHolder, so the click
            // does not depend on a position captured when the holder was created.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExpandGroupItemEntity<String, PatrolItem> item =
                            (ExpandGroupItemEntity<String, PatrolItem>) view.getTag();
                    item.setExpand(!item.isExpand());
                    notifyDataSetChanged();
                }
            });

            // Marking holders as not recyclable keeps each row's listeners and tags with the
            // holder that was bound for it.
            holder.setIsRecyclable(false);
            return holder;
        }
        SubItemHolder holder =
                new SubItemHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_expand_order_sub_third, parent, false));
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreatePinnedViewHolder(ViewGroup parent, int viewType) {
        // The pinned header is built by the base class and then has its spacer hidden.
        TitleItemHolder titleItemHolder = (TitleItemHolder) super.onCreatePinnedViewHolder(parent, viewType);
        titleItemHolder.mViewSpace.setVisibility(View.GONE);
        return titleItemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            int groupID = mIndexMap.get(position).getGroupIndex();
            TitleItemHolder titleHolder = (TitleItemHolder) holder;
            titleHolder.itemView.setTag(mDataList.get(groupID));
            titleHolder.mTextTime.setText(mDataList.get(groupID).getParent());

            titleHolder.mImageExpandFlag.setImageResource(mDataList.get(groupID).isExpand() ? R.drawable.ic_up_indicate : R.drawable.ic_down_indicate);

            // The spacer shows when the group is collapsed, or expanded with no children. It is
            // hidden only when the group is expanded and has children.
            if (mDataList.get(groupID).isExpand()) {
                if (mIndexMap.get(position).getChildCount() == 0) {
                    titleHolder.mViewSpace.setVisibility(View.VISIBLE);
                } else {
                    titleHolder.mViewSpace.setVisibility(View.GONE);
                }
            } else {
                titleHolder.mViewSpace.setVisibility(View.VISIBLE);
            }
        } else {
            SubItemHolder itemHolder = (SubItemHolder) holder;
            int groupID = mIndexMap.get(position).getGroupIndex();
            int childID = mIndexMap.get(position).getChildIndex();
            PatrolItem item = mDataList.get(groupID).getChildList().get(childID);
            itemHolder.itemView.setTag(item);
            itemHolder.attrCheck.setText(item.getFactoryName());

            String isShow = item.getIsShow();
            // The listener is cleared first so that setting the initial checked state does not
            // call onCheckedChanged and record an edit that never happened.
            itemHolder.attrCheck.setOnCheckedChangeListener(null);
            // A null or empty isShow, or "1", shows as checked; any other value, such as "0",
            // shows as unchecked.
            if (ToolsUtil.isEmpty(isShow) || "1".equals(isShow.trim())) {//默认值是 null 1，需要显示
                itemHolder.attrCheck.setChecked(true);
            } else {
                itemHolder.attrCheck.setChecked(false);
            }

            // The delete button appears only for items whose isDelete is "1", ignoring case;
            // getChild in the business layer sets this for names missing from the built-in list.
            if (!ToolsUtil.isEmpty(item.getIsDelete()) && item.getIsDelete().equalsIgnoreCase("1")) {
                itemHolder.btnDel.setVisibility(View.VISIBLE);
                // The dialog handler uses the groupID and childID captured when this row was
                // bound.
                itemHolder.btnDel.setOnClickListener(v -> {

                    try {
                        Log.i("TAG", "btnDel: " + position + "  " + item.getIsDelete() + "  " + item.getFactoryName());
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("提示");
                        builder.setMessage("确定要删除'" + item.getFactoryName() + "'吗");
                        builder.setNegativeButton("取消", null);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The child is removed from its group, its entity row is deleted,
                                // and its pending edit is dropped so saveData cannot write it
                                // back.
                                PatrolItem patrolItem = mDataList.get(groupID).getChildList().remove(childID);
                                FeatureAppendantEntity featureAppendantEntity = (FeatureAppendantEntity) patrolItem.getObject();
                                caijiDao.delete(featureAppendantEntity);
                                resultEntities.remove(patrolItem.getPid());
                                notifyDataSetChanged();
                            }
                        });
                        builder.show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                });
            } else {
                itemHolder.btnDel.setVisibility(View.GONE);
            }

            // The adapter position is stored on the checkbox so the one shared listener can find
            // which item changed.
            itemHolder.attrCheck.setTag(position);
            itemHolder.attrCheck.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A checkbox without a position tag is ignored.
        if (buttonView.getTag() != null) {
            int position = (int) buttonView.getTag();
            int groupID = mIndexMap.get(position).getGroupIndex();
            int childID = mIndexMap.get(position).getChildIndex();
            // The item is taken out, updated and put back at the same childID, so the order of the
            // children does not change.
            PatrolItem patrolItem = mDataList.get(groupID).getChildList().remove(childID);
            if (isChecked) {
                patrolItem.setIsShow("1");
            } else {
                patrolItem.setIsShow("0");
            }
            FeatureAppendantEntity featureAppendantEntity = (FeatureAppendantEntity) patrolItem.getObject();
            // The flag is copied onto the backing entity, so saving it persists the choice. For
            // example, unchecking a row stores "0" on both the item and the entity.
            featureAppendantEntity.setIsShow(patrolItem.getIsShow());
            resultEntities.put(patrolItem.getPid(), featureAppendantEntity);
            mDataList.get(groupID).getChildList().add(childID, patrolItem);
        }
    }

    @Override
    public void onBindPinnedViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindPinnedViewHolder(holder, position);
        TitleItemHolder updateHeaderViewHolder = (TitleItemHolder) holder;
        // A pinned header always hides its spacer, whatever the group state.
        updateHeaderViewHolder.mViewSpace.setVisibility(View.GONE);
    }

    /**
     * Holds the checkbox that shows the item name and the delete button for a child row.
     */
    static class SubItemHolder extends RecyclerView.ViewHolder {
        CheckBox attrCheck;
        Button btnDel;

        SubItemHolder(View itemView) {
            super(itemView);
            attrCheck = (CheckBox) itemView.findViewById(R.id.attr_check);
            btnDel = (Button) itemView.findViewById(R.id.del_btn);
        }
    }

    /**
     * Holds the spacer, the group title text and the expand arrow for a title row.
     */
    static class TitleItemHolder extends RecyclerView.ViewHolder {
        View mViewSpace;
        TextView mTextTime;
        ImageView mImageExpandFlag;

        TitleItemHolder(View itemView) {
            super(itemView);
            mViewSpace = itemView.findViewById(R.id.view_space);
            mTextTime = (TextView) itemView.findViewById(R.id.text_time);
            mImageExpandFlag = (ImageView) itemView.findViewById(R.id.image_expand_flag);
        }
    }

}
