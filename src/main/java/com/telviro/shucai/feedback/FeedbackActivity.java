/*
 * Shows the feed_back1 layout and binds three behaviours to it through the Business annotation:
 * text submission and category choice, attachment upload, and attachment picking.
 */
package com.telviro.shucai.feedback;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.feedback.business.ChoiceFileBusiness;
import com.telviro.shucai.feedback.business.FeedbackManagerBusiness;
import com.telviro.shucai.feedback.business.UploadFileBusiness;
import com.solvotro.android.framework.mvb.BaseActivity;
import com.solvotro.android.framework.mvb.annotation.Business;

@Business(business = {FeedbackManagerBusiness.class, UploadFileBusiness.class, ChoiceFileBusiness.class})
public class FeedbackActivity extends BaseActivity {
    @Override
    protected void setLayoutView() {
        setContentView(R.layout.feed_back1);
    }

}
