/*
 * Caches the statistics screen's views by id in initView. The screen code can then update the
 * totals, the filter buttons and the list without looking them up again.
 */
package com.telviro.shucai.tongji.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cjj.MaterialRefreshLayout;
import com.hyzn.hypipeline.R;
import com.telviro.shucai.weight.TitleView;
import com.solvotro.android.framework.mvb.BaseViewHolder;

/**
 * 统计页（activity_tongji）：标题栏、日期/管点管线/管线类型三个筛选按钮、刷新图标、
 * 管点总数与管线总长度，以及下拉刷新中的统计列表。
 */
public class TongjiViewHolder extends BaseViewHolder {
    public TitleView titleView;
    public RecyclerView recyclerView;
    public MaterialRefreshLayout refreshLayout;
    public TextView value1, value2;
    public TextView dataButton, typeButton1, typeButton2;
    public View refreshImg;

    @Override
    public boolean initView(View view) {
        titleView = view.findViewById(R.id.title_view);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        // value1 is bound to point_count and value2 to line_length; the field names alone do not
        // say which total each one holds.
        value1 = view.findViewById(R.id.point_count);
        value2 = view.findViewById(R.id.line_length);
        // dataButton is the view with id data, and typeButton1 and typeButton2 map to type1 and
        // type2.
        dataButton = view.findViewById(R.id.data);
        typeButton1 = view.findViewById(R.id.type1);
        typeButton2 = view.findViewById(R.id.type2);
        refreshImg = view.findViewById(R.id.refresh_img);
        return true;
    }
}
