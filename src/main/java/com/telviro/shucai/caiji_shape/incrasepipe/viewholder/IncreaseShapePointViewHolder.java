/*
 * Looks up the title bar and the list by id in the inflated layout and exposes them as public
 * fields for IncreaseShapePointBusiness to configure.
 */
package com.telviro.shucai.caiji_shape.incrasepipe.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.weight.TitleView;
import com.solvotro.android.framework.mvb.BaseViewHolder;

public class IncreaseShapePointViewHolder extends BaseViewHolder {
    public TitleView titleView;
    public RecyclerView recyclerView;

    @Override
    public boolean initView(View view) {
        titleView = view.findViewById(R.id.title_view);
        recyclerView = view.findViewById(R.id.listview);
        return true;
    }
}
