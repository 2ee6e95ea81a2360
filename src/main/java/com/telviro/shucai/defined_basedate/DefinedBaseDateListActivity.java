/*
 * Screen driven by DefinedBaseDateListBusiness through the @Business annotation; it uses the same
 * properties_manager layout as DefinedBaseDateActivity.
 */
package com.telviro.shucai.defined_basedate;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.defined_basedate.business.DefinedBaseDateListBusiness;
import com.solvotro.android.framework.mvb.BaseActivity;
import com.solvotro.android.framework.mvb.annotation.Business;

@Business(business = DefinedBaseDateListBusiness.class)
public class DefinedBaseDateListActivity extends BaseActivity {
    @Override
    protected void setLayoutView() {
        setContentView(R.layout.properties_manager);
    }
}
