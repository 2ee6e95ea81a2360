/*
 * System setup screen that sets the activity_system_setup layout. Its Business annotation lists
 * four business classes for this one layout: general setup, map coordinate settings, base map
 * settings and director settings.
 */
package com.telviro.shucai.setting;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.setting.business.BaseMapSettingBusiness;
import com.telviro.shucai.setting.business.MapCoordinateSettingBusiness;
import com.telviro.shucai.setting.business.SystemDirectorSettingBusiness;
import com.telviro.shucai.setting.business.SystemSetupBusiness;
import com.solvotro.android.framework.mvb.BaseActivity;
import com.solvotro.android.framework.mvb.annotation.Business;

@Business(business = {SystemSetupBusiness.class, MapCoordinateSettingBusiness.class, BaseMapSettingBusiness.class, SystemDirectorSettingBusiness.class})
public class SystemSetupActivity extends BaseActivity {
    @Override
    protected void setLayoutView() {
        setContentView(R.layout.activity_system_setup);

    }
}
