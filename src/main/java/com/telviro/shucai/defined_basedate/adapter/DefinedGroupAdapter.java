/*
 * Shows PatrolItem children grouped under String headers as an expandable list built on
 * RecyclerExpandBaseAdapter. The adapter reads the base class's mIndexMap to turn each flat
 * adapter position into a group index and, for child rows, a child index into mDataList. View type
 * 0 is a group title: tapping it, or calling switchExpand with a flat position, flips that group's
 * expand flag and redraws the whole list. Each child row has a delete button, shown only for items
 * flagged "1". A tap on it reports the row's flat position to the ItemClick callback. Pinned
 * headers reuse the title holder with its bottom spacer hidden.
 */
package com.telviro.shucai.defined_basedate.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.properties_manager.adapter.ExpandGroupItemEntity;
import com.telviro.shucai.properties_manager.adapter.PatrolItem;
import com.telviro.shucai.properties_manager.adapter.RecyclerExpandBaseAdapter;

public class DefinedGroupAdapter extends RecyclerExpandBaseAdapter<String, PatrolItem, RecyclerView.ViewHolder> implements View.OnClickListener {
    private ItemClick itemClick;

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * index is a flat adapter position, not a group index, so it is resolved through mIndexMap
     * first; both title and child positions carry a group index, so either kind of row toggles its
     * group.
     */
    public void switchExpand(int index) {
        IndexMapItem indexMapItem = mIndexMap.get(index);
        int groupIndex = indexMapItem.getGroupIndex();
        ExpandGroupItemEntity<String, PatrolItem> group = mDataList.get(groupIndex);
        group.setExpand(!group.isExpand());
        // A full notifyDataSetChanged is used because expanding or collapsing one group shifts the
        // position of every row after it.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            TitleItemHolder titleHolder = new TitleItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_expand_order_title, viewGroup, false));
            titleHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the group entity set in onBindViewHolder, so the toggle needs no
                    // position lookup.
                    ExpandGroupItemEntity<String, PatrolItem> group = (ExpandGroupItemEntity<String, PatrolItem>) v.getTag();
                    group.setExpand(!group.isExpand());
                    notifyDataSetChanged();


                }
            });
            // Holders are marked non-recyclable, so a holder is not returned to the pool for
            // reuse.
            titleHolder.setIsRecyclable(false);
            return titleHolder;
        } else {
            SubItemHolder subHolder = new SubItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_expand_order_sub_sec, viewGroup, false));
            subHolder.setIsRecyclable(false);
            // Every delete button shares the adapter as its listener; the button's tag tells which
            // row was tapped.
            subHolder.delBtn.setOnClickListener(this);
            return subHolder;
        }
    }

    @Override
    public void onClick(View view) {
        // The tag is the flat position stored at bind time, so it indexes mIndexMap rather than a
        // group's child list, and it is refreshed only when the row is bound again.
        int position = (int) view.getTag();
        if (itemClick != null) {
            itemClick.itemClick(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreatePinnedViewHolder(ViewGroup viewGroup, int viewType) {
        // The holder is built by the base class and cast, so the base must return a
        // TitleItemHolder here; the spacer is hidden, as in onBindPinnedViewHolder.
        TitleItemHolder viewHolder = (TitleItemHolder) super.onCreatePinnedViewHolder(viewGroup, viewType);
        viewHolder.mViewSpace.setVisibility(View.GONE);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == 0) { //bind group data
            IndexMapItem indexMapItem = mIndexMap.get(position);
            int groupIndex = indexMapItem.getGroupIndex();

            TitleItemHolder titleHolder = (TitleItemHolder) viewHolder;
            titleHolder.itemView.setTag(mDataList.get(groupIndex));
            titleHolder.mTextTime.setText(mDataList.get(groupIndex).getParent());
            titleHolder.mImageExpandFlag.setImageResource(mDataList.get(groupIndex).isExpand() ? R.drawable.ic_up_indicate : R.drawable.ic_down_indicate);

            if (mDataList.get(groupIndex).isExpand()) {
                //group expanded, so show group space view only when it has no children
                if (mIndexMap.get(position).getChildCount() == 0) {
                    titleHolder.mViewSpace.setVisibility(View.VISIBLE);
                } else {
                    titleHolder.mViewSpace.setVisibility(View.GONE);
                }
            } else {
                //group collapsed, so force show group bottom space view
                titleHolder.mViewSpace.setVisibility(View.VISIBLE);
            }
        } else { //bind child data
            SubItemHolder subHolder = (SubItemHolder) viewHolder;
            IndexMapItem indexMapItem = mIndexMap.get(position);

            int groupIndex = indexMapItem.getGroupIndex();
            int childIndex = indexMapItem.getChildIndex();
            // The child is found through the group and child indices from the index map, not
            // through the flat position.
            PatrolItem childItem = mDataList.get(groupIndex).getChildList().get(childIndex);
            subHolder.itemView.setTag(childItem);
            subHolder.attrCheck.setText(childItem.getFactoryName());
            subHolder.delBtn.setTag(position);

            // The null check comes first, so a missing flag hides the button just like any value
            // other than "1"; the else branch resets the visibility on each bind.
            if(childItem.getIsDelete()!=null&&childItem.getIsDelete().equals("1")){
                subHolder.delBtn.setVisibility(View.VISIBLE);
            }else{
                subHolder.delBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindPinnedViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindPinnedViewHolder(viewHolder, position);
        TitleItemHolder titleHolder = (TitleItemHolder) viewHolder;
        // Whatever the base bind left, the pinned header always hides its spacer, unlike the
        // expanded or collapsed rule used in onBindViewHolder.
        titleHolder.mViewSpace.setVisibility(View.GONE);
    }

    static class TitleItemHolder extends RecyclerView.ViewHolder {
        View mViewSpace;
        TextView mTextTime;
        ImageView mImageExpandFlag;

        TitleItemHolder(View itemView) {
            super(itemView);
            mViewSpace = itemView.findViewById(R.id.view_space);
            mTextTime = itemView.findViewById(R.id.text_time);
            mImageExpandFlag = itemView.findViewById(R.id.image_expand_flag);
        }
    }

    static class SubItemHolder extends RecyclerView.ViewHolder {
        TextView attrCheck;
        Button delBtn;

        SubItemHolder(View itemView) {
            super(itemView);
            attrCheck = (TextView) itemView.findViewById(R.id.attr_check);
            delBtn = (Button) itemView.findViewById(R.id.del_btn);
        }
    }

    public interface ItemClick {
        void itemClick(int position);
    }
}
