/*
 * Screen for the update notes; its annotation names UpdateExplainBusiness as its business class,
 * and setLayoutView inflates the layout and registers the activity with the app-wide
 * ActivityManager.
 */
package com.telviro.shucai.update_explain;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.config.ActivityManager;
import com.telviro.shucai.update_explain.business.UpdateExplainBusiness;
import com.solvotro.android.framework.mvb.BaseActivity;
import com.solvotro.android.framework.mvb.annotation.Business;

@Business(business = UpdateExplainBusiness.class)
public class UpdateExplainActivity extends BaseActivity {
    @Override
    protected void setLayoutView() {
        setContentView(R.layout.update_explain);
        ActivityManager.getAppManager().addActivity(this);
    }
}
