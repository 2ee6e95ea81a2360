/*
 * Holds typed references to the about layout's widgets so business code can attach listeners and
 * set text without looking them up again.
 */
package com.telviro.shucai.about.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.weight.TitleView;
import com.solvotro.android.framework.mvb.BaseViewHolder;

public class AboutViewHolder extends BaseViewHolder {

    public TitleView titleView;
    public RelativeLayout outApp;
    public RelativeLayout outLogin;
    public RelativeLayout logOutAccount;
    public RelativeLayout gxsm;
    public TextView msg;
    public Button sendBgn;
    public TextView versionTv;
    public TextView versionFlag;
    public TextView currentVersion;
    public View shiyongbangzhuLayout,yijianfankui,guanyuLayout,yinsizhengce,jiancegengxin;
    public View yonghushouzeLayout;


    /**
     * Every field is filled from the view passed in. findViewById returns null when an id is
     * absent from that tree, so such a field stays null.
     */
    @Override
    public boolean initView(View view) {
        // AboutBusiness sets this title and attaches its back handler to this view's leftLayout
        // field.
        titleView = view.findViewById(R.id.title_view);
        msg = view.findViewById(R.id.msg);
        sendBgn = view.findViewById(R.id.send_btn);
        shiyongbangzhuLayout=view.findViewById(R.id.sybz);
        yijianfankui=view.findViewById(R.id.yjfk);
        guanyuLayout=view.findViewById(R.id.guanyu);
        yinsizhengce=view.findViewById(R.id.yszc);
        jiancegengxin=view.findViewById(R.id.jcgx);
        yonghushouzeLayout=view.findViewById(R.id.yhsz_layout);
        versionTv=view.findViewById(R.id.version_tv);
        versionFlag=view.findViewById(R.id.version_flag);
        currentVersion=view.findViewById(R.id.current_version);
        outApp=view.findViewById(R.id.out_app);
        outLogin=view.findViewById(R.id.out_Login);
        logOutAccount=view.findViewById(R.id.logout_account);
        gxsm=view.findViewById(R.id.gxsm);
        return true;
    }

}
