/*
 * Keeps the registration screen's title bar, found by its ID in initView, which then returns true.
 */
package com.telviro.shucai.regist.viewholder;

import android.view.View;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.weight.TitleView;
import com.solvotro.android.framework.mvb.BaseViewHolder;

public class RegistViewHolder extends BaseViewHolder {
    public TitleView titleView;//标题栏

    @Override
    public boolean initView(View view) {

        titleView = view.findViewById(R.id.title_view);

        return true;
    }
}
