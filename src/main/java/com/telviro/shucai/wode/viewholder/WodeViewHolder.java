/*
 * Looks up the views of the "me" screen by resource id and exposes them as public fields, which
 * WodeBusiness uses to show project and user details and to register click handlers. The ids bound
 * to the clickable layouts here must match the ones WodeBusiness checks in onClick. initView
 * returns true once every lookup has run.
 */
package com.telviro.shucai.wode.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.solvotro.android.framework.mvb.BaseViewHolder;

public class WodeViewHolder extends BaseViewHolder {

    public View headImg, shezhiLayout, shuxingLayout, tbLayout, tzLayout, guanyuLayout, sjdc, sjdr, jcbdBtn;
    public TextView userName, workGroup, collectUnit, projectName, textView;
    public RecyclerView wode;

    @Override
    public boolean initView(View view) {
        headImg = view.findViewById(R.id.headImg);
        shezhiLayout = view.findViewById(R.id.shezhi_layout);
        shuxingLayout = view.findViewById(R.id.shuxing_layout);
        tbLayout = view.findViewById(R.id.tb_layout);
        tzLayout = view.findViewById(R.id.tz_layout);
        guanyuLayout = view.findViewById(R.id.gy_layout);
        // This text view's id comes from a library's resource class rather than the app's own R.
        textView = view.findViewById(com.cjj.R.id.text);
        userName = view.findViewById(R.id.user_tv);
        workGroup = view.findViewById(R.id.work_group);
        collectUnit = view.findViewById(R.id.collect_unit);
        projectName = view.findViewById(R.id.project_name);

        sjdc = view.findViewById(R.id.sjdc);
        sjdr = view.findViewById(R.id.sjdr);
        jcbdBtn = view.findViewById(R.id.jcbd);
        wode = view.findViewById(R.id.wode);
        return true;
    }
}
