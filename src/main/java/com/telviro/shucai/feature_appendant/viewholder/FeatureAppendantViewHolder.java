/*
 * Holds the recycler view, title view and add button found in a fragment's layout as public
 * fields, so other code can reach them after initView has run; initView always returns true.
 */
package com.telviro.shucai.feature_appendant.viewholder;

import android.view.View;
import android.widget.Button;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.properties_manager.pinnedheader.PinnedHeaderRecyclerView;
import com.telviro.shucai.weight.TitleView;
import com.solvotro.android.framework.mvb.BaseViewHolder;

public class FeatureAppendantViewHolder extends BaseViewHolder {

    public PinnedHeaderRecyclerView recyclerView;
    public TitleView titleView;
    public Button addBtn;

    @Override
    public boolean initView(View fragmentView) {
        recyclerView = fragmentView.findViewById(R.id.recyclerView);
        titleView = fragmentView.findViewById(R.id.title_view);
        addBtn = fragmentView.findViewById(R.id.properties_add);
        return true;
    }


}
