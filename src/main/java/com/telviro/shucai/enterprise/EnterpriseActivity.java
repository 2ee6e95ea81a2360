/*
 * Activity for the enterprise screen. The Business annotation ties it to EnterpriseBusiness, and
 * setLayoutView runs the base setup before it sets the enterprise layout.
 */
package com.telviro.shucai.enterprise;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.enterprise.business.EnterpriseBusiness;
import com.solvotro.android.framework.mvb.BaseActivity;
import com.solvotro.android.framework.mvb.annotation.Business;

@Business(business = EnterpriseBusiness.class)
public class EnterpriseActivity extends BaseActivity {

    @Override
    protected void setLayoutView() {
        super.setLayoutView();
        setContentView(R.layout.activity_enterprise);
    }
}
