/*
 * Screen for registration; it sets the activity_regist layout and is tied to RegistBusiness
 * through the Business annotation.
 */
package com.telviro.shucai.regist;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.regist.business.RegistBusiness;
import com.solvotro.android.framework.mvb.BaseActivity;
import com.solvotro.android.framework.mvb.annotation.Business;

@Business(business = RegistBusiness.class)
public class RegistActivity extends BaseActivity {
    @Override
    protected void setLayoutView() {
        setContentView(R.layout.activity_regist);

    }
}
