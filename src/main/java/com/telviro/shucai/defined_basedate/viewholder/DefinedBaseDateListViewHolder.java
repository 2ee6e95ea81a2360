/*
 * Looks up the title bar and the pinned-header list in the inflated layout and exposes them as
 * public fields for the business classes to use. Both fields stay null until initView runs.
 */
package com.telviro.shucai.defined_basedate.viewholder;

import android.view.View;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.properties_manager.pinnedheader.PinnedHeaderRecyclerView;
import com.telviro.shucai.weight.TitleView;
import com.solvotro.android.framework.mvb.BaseViewHolder;

/**
 * 自定义属性列表界面（properties_manager 布局）的标题栏和分组列表。
 */
public class DefinedBaseDateListViewHolder extends BaseViewHolder {
    public TitleView titleView;
    public PinnedHeaderRecyclerView recyclerView;

    @Override
    public boolean initView(View view) {
        // findViewById returns null for an id the layout does not contain, so this holder needs a
        // layout that defines both ids.
        titleView = view.findViewById(R.id.title_view);
        recyclerView = view.findViewById(R.id.recyclerView);
        return true;
    }
}
