/*
 * Drives a RecyclerView of collapsible groups: each group shows a title row with its String label
 * and an expand arrow and, when expanded, PatrolItem rows with one checkbox each. Adapter
 * positions become group and child indexes through the inherited mIndexMap, and the groups live in
 * mDataList. Tapping a title flips that group's expand flag, ticking a checkbox writes "1" or "0"
 * into the item's isShow, and a drag inside one group reorders its child list through a shared
 * MoveTask, then refreshes the whole list.
 */
package com.telviro.shucai.properties_manager.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.properties_manager.utils.MoveTask;

import java.util.List;

public class PatrolGroupAdapter extends
        RecyclerExpandBaseAdapter<String, PatrolItem, RecyclerView.ViewHolder>
        implements CompoundButton.OnCheckedChangeListener, RecycleItemTouchHelper.ItemTouchHelperCallback {
    /**
     * Built on the first valid move and reused for every later one.
     */
    private MoveTask moveTask;

    /**
     * Uses the group of whatever row sits at position, so a child row toggles its parent group
     * too.
     */
    public void switchExpand(int position) {
        int groupIndex = mIndexMap.get(position).getGroupIndex();
        ExpandGroupItemEntity<String, PatrolItem> itemEntity = mDataList.get(groupIndex);
        itemEntity.setExpand(!itemEntity.isExpand());
        notifyDataSetChanged();
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder holder;
        // View type 0 is a group title; every other type is a child row, matching the test in
        // onBindViewHolder.
        if (viewType == 0) {
            View contractView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_order_title, parent, false);
            holder = new TitleItemHolder(contractView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the group entity set in onBindViewHolder, so a click toggles the
                    // group this row was last bound to.
                    ExpandGroupItemEntity entity = (ExpandGroupItemEntity) v.getTag();
                    entity.setExpand(!entity.isExpand());
                    notifyDataSetChanged();
                }
            });
            // Marked not recyclable, so RecyclerView does not hand this holder to other positions.
            holder.setIsRecyclable(false);
            return holder;
        } else {
            View contractView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_order_sub, parent, false);
            holder = new SubItemHolder(contractView);
            holder.setIsRecyclable(false);
            return holder;
        }
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag is the adapter position stored during binding; a checkbox with no tag is
        // ignored.
        if(buttonView.getTag() != null){
            int pos = (int)buttonView.getTag();
            int groupIndex = mIndexMap.get(pos).getGroupIndex();
            int childIndex = mIndexMap.get(pos).getChildIndex();
            // The child is taken out and put back at the same index after its flag changes, so the
            // list order stays the same.
            PatrolItem child = mDataList.get(groupIndex).getChildList().remove(childIndex);
            if(isChecked) {
                child.setIsShow("1");
            }else{
                child.setIsShow("0");
            }
            mDataList.get(groupIndex).getChildList().add(childIndex, child);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreatePinnedViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = super.onCreatePinnedViewHolder(parent, viewType);
        ((TitleItemHolder) holder).mViewSpace.setVisibility(View.GONE);
        return holder;
    }

    /**
     * 需要先判断当前的holder类型，分别绑定标题项和子项
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 0) {
            // The title row's tag is the group entity that the click listener reads back.
            final int groupIndex = mIndexMap.get(position).getGroupIndex();
            TitleItemHolder itemHolder = (TitleItemHolder) holder;

            itemHolder.itemView.setTag(mDataList.get(groupIndex));
            itemHolder.mTextTime.setText(mDataList.get(groupIndex).getParent());
            itemHolder.mImageExpandFlag.setImageResource(mDataList.get(groupIndex).isExpand() ? R.drawable.ic_up_indicate : R.drawable.ic_down_indicate);

            // The spacer shows under a collapsed group or an expanded one with no children, and
            // hides when child rows follow the title.
            if (mDataList.get(groupIndex).isExpand()) {
                if (mIndexMap.get(position).getChildCount() == 0) {
                    itemHolder.mViewSpace.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.mViewSpace.setVisibility(View.GONE);
                }
            } else {
                itemHolder.mViewSpace.setVisibility(View.VISIBLE);
            }

        } else {
            SubItemHolder itemHolder = (SubItemHolder) holder;
            int groupIndex = mIndexMap.get(position).getGroupIndex();
            int childIndex = mIndexMap.get(position).getChildIndex();
            PatrolItem item = mDataList.get(groupIndex).getChildList().get(childIndex);
            itemHolder.itemView.setTag(item);

            // 内置属性的名称是数组项 "中文名,字段名"，只显示中文名
            itemHolder.attrCheck.setText(item.getFactoryName().split(",")[0]);
            String isShow = item.getIsShow();
            // The listener is removed first so that setChecked below does not call
            // onCheckedChanged and rewrite isShow while binding.
            itemHolder.attrCheck.setOnCheckedChangeListener(null);
            // An empty isShow hides the checkbox; "1" (spaces trimmed) ticks it, and any other
            // value leaves it unticked.
            if(ToolsUtil.isEmpty(isShow)){
                itemHolder.attrCheck.setVisibility(View.GONE);
            }else if("1".equals(isShow.trim())) {
                itemHolder.attrCheck.setChecked(true);
            }else{
                itemHolder.attrCheck.setChecked(false);
            }
            // The position is read back in onCheckedChanged to find the item through mIndexMap.
            itemHolder.attrCheck.setTag(position);
            itemHolder.attrCheck.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void onBindPinnedViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindPinnedViewHolder(holder, position);
        ((TitleItemHolder) holder).mViewSpace.setVisibility(View.GONE);
    }


    @Override
    public void onItemDelete(int position) {
        // Only logs the position; no data changes.
        System.out.println("onItemDelete===" + position);
    }

    @Override
    public void onMove(int starPosition, int endPosition) {
        System.out.println("onMove=fromPosition==" + starPosition+"===="+"toPosition"+endPosition);
        // Both adapter positions are resolved through mIndexMap; a childIndex of -1 is treated as
        // a title row.
        int groupIndex = mIndexMap.get(starPosition).getGroupIndex();
        int childIndex = mIndexMap.get(starPosition).getChildIndex();
        int groupIndex_1 = mIndexMap.get(endPosition).getGroupIndex();
        int childIndex_1 = mIndexMap.get(endPosition).getChildIndex();

        // 只在同一分组的子项之间移动
        if(childIndex != -1 && childIndex_1 != -1 && groupIndex == groupIndex_1){
            if(moveTask == null){
                // The task gets the data list, group index and child indexes, reorders that
                // group's child list, and posts the refresh to the main looper so it runs on the
                // UI thread whichever thread runs the task.
                moveTask = MoveTask.build((mDataList, groupIndex1, starPosition1, endPosition1) -> {
                    try {
                        List<PatrolItem> list = mDataList.get(groupIndex1).getChildList();
                        moveTo(list,starPosition1, endPosition1);

                        new Handler(Looper.getMainLooper()).post(() -> notifyDataSetChanged());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }, 300L);
            }
            // Child indexes are passed, not adapter positions, since moveTo works on the group's
            // own child list.
            moveTask.run(mDataList, groupIndex, childIndex, childIndex_1);
        }
    }

    /**
     * Removes the element at startPosition and inserts it at endPosition: on [A,B,C,D], 0→2 gives
     * [B,C,A,D] and 3→1 gives [A,D,B,C].
     */
    public static <T> void moveTo(List<T> list, int startPosition, int endPosition){
        if(list == null || startPosition == endPosition)return;
        // Rejecting endPosition >= size keeps the insert valid after the removal has shrunk the
        // list by one.
        if(startPosition == -1 || endPosition == -1 ||
                startPosition >= list.size() || endPosition >= list.size())return;

        T remove = list.remove(startPosition);
        if(startPosition < endPosition) {
            list.add( endPosition,remove);
        }else{
            list.add( endPosition,remove);
        }
    }

    /**
     * Holder for a child row, whose only view is the attr_check checkbox.
     */
    static class SubItemHolder extends RecyclerView.ViewHolder {
        CheckBox attrCheck;
        public SubItemHolder(View itemView) {
            super(itemView);
            attrCheck = itemView.findViewById(R.id.attr_check);
        }
    }

    /**
     * Holder for a title row: group label, expand arrow and spacer view.
     */
    static class TitleItemHolder extends RecyclerView.ViewHolder {
        TextView mTextTime;
        ImageView mImageExpandFlag;
        View mViewSpace;

        public TitleItemHolder(View itemView) {
            super(itemView);
            mViewSpace = itemView.findViewById(R.id.view_space);
            mTextTime = itemView.findViewById(R.id.text_time);
            mImageExpandFlag = itemView.findViewById(R.id.image_expand_flag);
        }
    }
}
