/*
 * Screen whose behaviour comes from DefinedBaseDateBusiness, wired in through the @Business
 * annotation, while this class only sets the properties_manager layout.
 */
package com.telviro.shucai.defined_basedate;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.defined_basedate.business.DefinedBaseDateBusiness;
import com.solvotro.android.framework.mvb.BaseActivity;
import com.solvotro.android.framework.mvb.annotation.Business;

@Business(business = DefinedBaseDateBusiness.class)
public class DefinedBaseDateActivity extends BaseActivity {
    @Override
    protected void setLayoutView() {
        setContentView(R.layout.properties_manager);
    }
}
