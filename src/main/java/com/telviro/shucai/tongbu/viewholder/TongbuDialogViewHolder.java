/*
 * Finds the sync dialog's views by id and exposes them as public fields for TongbuDialogBusiness.
 * transLayout is the container of the project-picking controls. The business hides it in message
 * mode and checks its visibility on confirm to decide whether a project is posted. initView
 * returns true unconditionally.
 */
package com.telviro.shucai.tongbu.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.weight.TitleView;
import com.solvotro.android.framework.mvb.BaseViewHolder;

public class TongbuDialogViewHolder extends BaseViewHolder {
    public View transLayout;
    public TitleView titleView;
    public TextView testMsg,projectName,sendUser;
    public Button cancleBtn, confirmBtn;
    public TextView exportProject;

    @Override
    public boolean initView(View view) {
        transLayout = view.findViewById(R.id.trans_layout);
        titleView = view.findViewById(R.id.title_view);
        testMsg = view.findViewById(R.id.test_msg);
        cancleBtn = view.findViewById(R.id.cancle_btn);
        confirmBtn = view.findViewById(R.id.confirm_btn);
        exportProject = view.findViewById(R.id.export_project);
        sendUser = view.findViewById(R.id.send_user);
        projectName = view.findViewById(R.id.project_name);
        return true;
    }
}
