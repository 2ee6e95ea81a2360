/*
 * Screen for adding a pipe field; it sets the setting_pipe_field_manager_add layout and is bound
 * to PipeFieldManagerAddBusiness through the Business annotation.
 */
package com.telviro.shucai.setting;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.setting.business.PipeFieldManagerAddBusiness;
import com.solvotro.android.framework.mvb.BaseActivity;
import com.solvotro.android.framework.mvb.annotation.Business;

@Business(business = PipeFieldManagerAddBusiness.class)
public class PipeFieldManagerAddActivity extends BaseActivity {
    @Override
    protected void setLayoutView() {
        setContentView(R.layout.setting_pipe_field_manager_add);
    }
}
