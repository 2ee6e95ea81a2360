/*
 * Shows the feature/appendant settings screen; the annotation names FeatureAppendantBusiness as
 * its business logic, and setLayoutView only inflates the properties_manager layout.
 */
package com.telviro.shucai.feature_appendant;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.feature_appendant.business.FeatureAppendantBusiness;
import com.solvotro.android.framework.mvb.BaseActivity;
import com.solvotro.android.framework.mvb.annotation.Business;

/**
 * @Description: 要素设置 界面
 */
@Business(business = FeatureAppendantBusiness.class)
public class FeatureAppendantActivity extends BaseActivity {

    @Override
    protected void setLayoutView() {
        this.setContentView(R.layout.properties_manager);
    }
}
