/*
 * Holds the detail screen's views as public fields, found once by id in initView, so the owning
 * screen can fill them and set listeners on them directly.
 */
package com.telviro.shucai.tongji.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.weight.TitleView;
import com.solvotro.android.framework.mvb.BaseViewHolder;

/**
 * 统计详情页（tongji_detail）：标题栏、管点/管线两个可选中的页签和明细列表。
 */
public class TongjiDetailViewHolder extends BaseViewHolder {
    public View pipe1, pipe2;
    public TitleView titleView;
    public RecyclerView recyclerView;

    @Override
    public boolean initView(View view) {
        // Every lookup runs against the view passed in, so that view must be the inflated root
        // that contains these ids.
        pipe1 = view.findViewById(R.id.pipe1);
        pipe2 = view.findViewById(R.id.pipe2);
        titleView = view.findViewById(R.id.title_view);
        recyclerView = view.findViewById(R.id.recyclerView);
        return true;
    }
}
