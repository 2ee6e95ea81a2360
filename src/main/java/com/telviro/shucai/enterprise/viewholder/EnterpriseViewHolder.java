/*
 * Binds the enterprise screen's back layout, title, name and address inputs, and send button by
 * id. EnterpriseBusiness reads the two inputs and compares the clicked view with left and sendBtn
 * by identity to choose the action, so these fields must hold the exact views that receive clicks.
 */
package com.telviro.shucai.enterprise.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyzn.hypipeline.R;
import com.solvotro.android.framework.mvb.BaseViewHolder;

public class EnterpriseViewHolder extends BaseViewHolder {
    public LinearLayout left;
    public TextView titleTv;
    public EditText enterpriseName;
    public EditText enterpriseLocation;
    public Button sendBtn;

    @Override
    public boolean initView(View contentView) {
        left =  contentView.findViewById(R.id.left_ll);
        titleTv = contentView.findViewById(R.id.title_tv);
        enterpriseName = contentView.findViewById(R.id.enterpriseName);
        enterpriseLocation = contentView.findViewById(R.id.enterpriseLocation);
        sendBtn =  contentView.findViewById(R.id.enterpriseBtn);
        return true;
    }
}
