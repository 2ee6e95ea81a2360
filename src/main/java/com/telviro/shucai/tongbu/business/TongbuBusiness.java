/*
 * Drives the sync-account screen. init sets the title, routes the back area and send button to
 * onClick, and pre-fills the user-name field from the "hx_user_properties" preference. On send, a
 * non-empty name is saved under that same key and then passed to HXChatInit_rxjava.sendTestMsg. An
 * empty name does nothing and leaves the screen open.
 */
package com.telviro.shucai.tongbu.business;

import android.view.View;

import com.telviro.basemodel.util.SharePrefencesUtil;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.huanxin.HXChatInit_rxjava;
import com.telviro.shucai.tongbu.viewholder.TongbuViewHolder;
import com.solvotro.android.framework.mvb.BaseBusiness;

public class TongbuBusiness extends BaseBusiness<TongbuViewHolder> implements View.OnClickListener {

    @Override
    protected void init() {
        viewHolder.titleView.setTitle("同步账号设置");
        viewHolder.titleView.leftLayout.setOnClickListener(this);
        viewHolder.sendBtn.setOnClickListener(this);

        // A missing preference comes back as null, and then the field keeps whatever the layout
        // gave it.
        String hx_user_properties = SharePrefencesUtil.getField("hx_user_properties", activity, String.class);
        if (hx_user_properties != null) {
            viewHolder.userName.setText(hx_user_properties);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == viewHolder.titleView.leftLayout) {
            activity.finish();
        } else if (view == viewHolder.sendBtn) {
            String userName = viewHolder.userName.getText().toString();
            if (!ToolsUtil.isEmpty(userName)) {
                // The name is saved before sending, so the next init pre-fills it even if
                // sendTestMsg does not complete.
                SharePrefencesUtil.setField("hx_user_properties", userName, activity);
                HXChatInit_rxjava.sendTestMsg(userName, activity);
            }
        }

    }
}
