/*
 * Only sets the login layout; the four business classes in the annotation divide the screen's
 * behavior between them. Unlike the project list and home screens, this activity does not register
 * with ActivityManager.
 */
package com.telviro.shucai.login;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.login.business.LoginBusiness;
import com.telviro.shucai.login.business.PrivacyAlertBusiness;
import com.telviro.shucai.login.business.PrivacySelectBusiness;
import com.telviro.shucai.login.business.SendVerifyCodeBusiness;
import com.solvotro.android.framework.mvb.BaseActivity;
import com.solvotro.android.framework.mvb.annotation.Business;

/**
 * 启动界面：登录(手机号+验证码或授权码)、发送验证码、首次运行的隐私政策确认，共用 LoginViewHolder
 */
@Business(business = {LoginBusiness.class, SendVerifyCodeBusiness.class, PrivacyAlertBusiness.class, PrivacySelectBusiness.class})
public class LoginActivity extends BaseActivity {

    @Override
    protected void setLayoutView() {
        setContentView(R.layout.activity_login);
    }
}
