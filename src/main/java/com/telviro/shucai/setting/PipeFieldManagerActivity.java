/*
 * Screen that lists pipe fields; it sets the setting_pipe_field_manager layout and is bound to
 * PipeFieldManagerBusiness through the Business annotation.
 */
package com.telviro.shucai.setting;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.setting.business.PipeFieldManagerBusiness;
import com.solvotro.android.framework.mvb.BaseActivity;
import com.solvotro.android.framework.mvb.annotation.Business;

@Business(business = PipeFieldManagerBusiness.class)
public class PipeFieldManagerActivity extends BaseActivity {

    @Override
    protected void setLayoutView() {
        setContentView(R.layout.setting_pipe_field_manager);
    }
}
