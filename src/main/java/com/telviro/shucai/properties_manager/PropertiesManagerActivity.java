/*
 * Activity whose own code only sets the properties_manager layout; its @Business annotation names
 * PropertiesManagerBusiness as its business class.
 */
package com.telviro.shucai.properties_manager;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.properties_manager.business.PropertiesManagerBusiness;
import com.solvotro.android.framework.mvb.BaseActivity;
import com.solvotro.android.framework.mvb.annotation.Business;

@Business(business = PropertiesManagerBusiness.class)
public class PropertiesManagerActivity extends BaseActivity {
    public PropertiesManagerActivity() {
    }

    @Override
    protected void setLayoutView() {
        this.setContentView(R.layout.properties_manager);
    }
}
