/*
 * Holds the title bar, two pipe buttons and the RecyclerView of a pipe field management screen,
 * finding each by id in initView, which returns true once the lookups are done.
 */
package com.telviro.shucai.setting.viewholder;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.weight.TitleView;
import com.solvotro.android.framework.mvb.BaseViewHolder;

public class PipeFieldManagerViewHolder extends BaseViewHolder {
    public TitleView titleView;
    public Button pipe1;
    public Button pipe2;
    public RecyclerView pipeView;
    @Override
    public boolean initView(View view) {
        titleView = (TitleView)view.findViewById(R.id.title_view);
        pipe1 = (Button)view.findViewById(R.id.pipe1);
        pipe2 = (Button)view.findViewById(R.id.pipe2);
        // Only the view is found here; no adapter or layout manager is set on it.
        pipeView = (RecyclerView)view.findViewById(R.id.pipe_view);
        return true;
    }



}
