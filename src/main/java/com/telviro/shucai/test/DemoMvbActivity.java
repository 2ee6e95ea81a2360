/*
 * Demo activity with no body; the Business annotation ties it to DemoMvbBusiness and ViewLayout
 * ties it to the activity_demo_mvb layout, leaving setup to BaseActivity.
 */
package com.telviro.shucai.test;

import com.solvotro.android.framework.mvb.BaseActivity;
import com.solvotro.android.framework.mvb.annotation.Business;
import com.solvotro.android.framework.mvb.annotation.ViewLayout;
import com.hyzn.hypipeline.R;

@Business(business = DemoMvbBusiness.class)
@ViewLayout(R.layout.activity_demo_mvb)
public class DemoMvbActivity extends BaseActivity {
}
