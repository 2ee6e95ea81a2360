/*
 * Finds the sync-account screen's title bar, user-name edit field and send button by id for
 * TongbuBusiness. initView returns true unconditionally.
 */
package com.telviro.shucai.tongbu.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.weight.TitleView;
import com.solvotro.android.framework.mvb.BaseViewHolder;

public class TongbuViewHolder extends BaseViewHolder {
    public TitleView titleView;
    public EditText userName;
    public Button sendBtn;
    @Override
    public boolean initView(View view) {
        titleView = view.findViewById(R.id.title_view);
        userName = view.findViewById(R.id.user_edit);
        sendBtn = view.findViewById(R.id.send_btn);
        return true;
    }
}
