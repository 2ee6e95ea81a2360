package com.telviro.shucai.test;

import com.solvotro.android.framework.mvb.BaseActivity;
import com.solvotro.android.framework.mvb.annotation.Business;

/**
 * The annotation binds DemoMvbBusiness to this activity.
 */
@Business(business = DemoMvbBusiness.class)
public class DemoMvbActivity extends BaseActivity {
}
