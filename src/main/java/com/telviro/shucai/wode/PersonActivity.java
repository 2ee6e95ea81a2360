/*
 * Hosts the personal-info screen by supplying only its layout; the @Business annotation attaches
 * PersonBusiness, which fills in the user's fields.
 */
package com.telviro.shucai.wode;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.wode.business.PersonBusiness;
import com.solvotro.android.framework.mvb.BaseActivity;
import com.solvotro.android.framework.mvb.annotation.Business;

@Business(business = PersonBusiness.class)
public class PersonActivity extends BaseActivity {
    @Override
    protected void setLayoutView() {
        setContentView(R.layout.activity_person);
    }

}
