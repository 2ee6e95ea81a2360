/*
 * Finds the title bar and the list in the inflated update-notes layout so the business class can
 * set them up; initView returns true once both lookups are done.
 */
package com.telviro.shucai.update_explain.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.weight.TitleView;
import com.solvotro.android.framework.mvb.BaseViewHolder;

public class UpdateExplainViewHolder extends BaseViewHolder {
    public TitleView titleView;
    public RecyclerView recyclerView;

    @Override
    public boolean initView(View view) {
        titleView = view.findViewById(R.id.title_view);
        recyclerView = view.findViewById(R.id.recyclerView);
        return true;
    }
}
