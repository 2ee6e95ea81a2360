/*
 * Screen for managing pipe types; it sets the setting_pipe_type_manager layout and is bound to
 * PipeTypeManagerBusiness through the Business annotation.
 */
package com.telviro.shucai.setting;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.setting.business.PipeTypeManagerBusiness;
import com.solvotro.android.framework.mvb.BaseActivity;
import com.solvotro.android.framework.mvb.annotation.Business;

@Business(business = PipeTypeManagerBusiness.class)
public class PipeTypeManagerActivity extends BaseActivity {
    @Override
    protected void setLayoutView() {
        setContentView(R.layout.setting_pipe_type_manager);
    }
}
