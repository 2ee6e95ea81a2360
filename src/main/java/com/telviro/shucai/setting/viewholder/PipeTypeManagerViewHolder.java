/*
 * Binds the pipe type management screen: a title bar, a text view with id dalei, and two
 * RecyclerViews, pipe_type1 and pipe_type2, each found by id in initView.
 */
package com.telviro.shucai.setting.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.weight.TitleView;
import com.solvotro.android.framework.mvb.BaseViewHolder;

public class PipeTypeManagerViewHolder extends BaseViewHolder {
    public TitleView titleView;
    public TextView dalei;

    public RecyclerView pipeTypeView1;
    public RecyclerView pipeTypeView2;

    @Override
    public boolean initView(View view) {
        titleView = (TitleView)view.findViewById(R.id.title_view);
        dalei = view.findViewById(R.id.dalei);
        pipeTypeView1 = view.findViewById(R.id.pipe_type1);
        // Only the two list views are found here; neither one gets an adapter or layout manager.
        pipeTypeView2 = view.findViewById(R.id.pipe_type2);
        return true;
    }
}
