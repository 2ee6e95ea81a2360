/*
 * Holds the login screen's widgets, filled in by initView from the given root view so that other
 * code can reach them through these public fields.
 */
package com.telviro.shucai.login.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.hyzn.hypipeline.R;
import com.solvotro.android.framework.mvb.BaseViewHolder;

public class LoginViewHolder extends BaseViewHolder {

    public View loginLayout;
    public View slaphLayout;
    public Button loginBtn;
    public Button sendCode;
    public EditText loginUser;
    public EditText loginPass;
    public EditText loginCode;
    public CheckBox companyLogin;
    public View authLayout;
    public View codeLayout;
    public CheckBox cbPrivacySelect;
    public TextView tvPrivacy;

    @Override
    public boolean initView(View rootView) {
        // Each widget is found by id inside rootView only, so rootView must be the inflated login
        // layout; an id missing from it leaves its field null, and a view of another type makes
        // its cast throw ClassCastException.
        loginLayout = rootView.findViewById(R.id.login_layout);
        slaphLayout = rootView.findViewById(R.id.slaph_layout);
        loginBtn = (Button) rootView.findViewById(R.id.loginBtn);
        sendCode = (Button) rootView.findViewById(R.id.send_code);
        loginUser = (EditText) rootView.findViewById(R.id.user);
        loginPass = (EditText) rootView.findViewById(R.id.pass);
        loginCode = (EditText) rootView.findViewById(R.id.code);
        companyLogin = (CheckBox) rootView.findViewById(R.id.company_login);
        authLayout = rootView.findViewById(R.id.auth_layout);
        codeLayout = rootView.findViewById(R.id.code_layout);
        cbPrivacySelect = (CheckBox) rootView.findViewById(R.id.privacy_select);
        tvPrivacy = (TextView) rootView.findViewById(R.id.privacy);
        // Every field is assigned before this return, whatever each lookup found.
        return true;
    }

}
