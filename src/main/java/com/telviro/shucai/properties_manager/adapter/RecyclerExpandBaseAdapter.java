/*
 * Turns nested group/child data into a flat row list that RecyclerView can index by position.
 * buildIndexMap walks mDataList in order and emits one header entry per group, plus one entry per
 * child for expanded groups only. getItemViewType and isPinnedPosition read nothing but mIndexMap,
 * so the map must be current before RecyclerView asks about any position.
 */
package com.telviro.shucai.properties_manager.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.telviro.shucai.properties_manager.pinnedheader.PinnedHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组可展开的列表适配器：把 mDataList（分组 + 子项）展平成 mIndexMap，一行一项。
 * 调用方改完展开状态或子项后只调用 notifyDataSetChanged，所以通知时和每次 getItemCount 都重建映射。
 * 分组标题行的 viewType 为 0，子项行为 1，标题行在滚动时悬浮。
 */
public abstract class RecyclerExpandBaseAdapter<T, S, VH extends RecyclerView.ViewHolder> extends PinnedHeaderAdapter<VH> {
    protected static final int VIEW_TYPE_ITEM_TIME = 0;
    protected static final int VIEW_TYPE_ITEM_CONTENT = 1;

    protected List<ExpandGroupItemEntity<T, S>> mDataList = new ArrayList<>();
    protected List<IndexMapItem> mIndexMap = new ArrayList<>();

    public RecyclerExpandBaseAdapter() {
        // notifyDataSetChanged 之后立即按新的展开状态重建映射，不等下一次布局
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                buildIndexMap();
            }
        });
    }

    /**
     * 保留传入列表的引用，调用方可原地修改后再通知刷新。
     */
    public void setData(List<ExpandGroupItemEntity<T, S>> dataList) {
        mDataList = dataList == null ? new ArrayList<>() : dataList;
        buildIndexMap();
    }

    public List<ExpandGroupItemEntity<T, S>> getData() {
        return mDataList;
    }

    public List<IndexMapItem> getmIndexMap() {
        return mIndexMap;
    }

    /**
     * Example: group A is expanded with 2 children and group B is collapsed with 3. The map is
     * [(0,-1,2), (0,0,2), (0,1,2), (1,-1,3)], so the count is 4 and only rows 0 and 3 are headers.
     */
    private void buildIndexMap() {
        List<IndexMapItem> map = new ArrayList<>();
        for (int i = 0; i < mDataList.size(); i++) {
            ExpandGroupItemEntity<T, S> group = mDataList.get(i);
            // A group whose child list is null counts as having no children, but its header row
            // still appears.
            int childCount = group.getChildList() == null ? 0 : group.getChildList().size();
            map.add(new IndexMapItem(i, -1, childCount));
            if (group.isExpand()) {
                for (int j = 0; j < childCount; j++) {
                    map.add(new IndexMapItem(i, j, childCount));
                }
            }
        }
        // The map is built in a local list and swapped in whole, so buildIndexMap never alters a
        // list it has already handed out through getmIndexMap.
        mIndexMap = map;
    }

    @Override
    public int getItemCount() {
        buildIndexMap();
        return mIndexMap.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mIndexMap.get(position).getChildIndex() == -1 ? VIEW_TYPE_ITEM_TIME : VIEW_TYPE_ITEM_CONTENT;
    }

    @Override
    public boolean isPinnedPosition(int position) {
        // A position outside the map gives false instead of throwing, so callers may probe any
        // position.
        return position >= 0 && position < mIndexMap.size() && getItemViewType(position) == VIEW_TYPE_ITEM_TIME;
    }

    public static class IndexMapItem extends ExpandGroupIndexEntity {
        public IndexMapItem(int groupIndex, int childIndex, int childCount) {
            super(groupIndex, childIndex, childCount);
        }
    }
}
