/*
 * Activity shell that inflates the sync-account layout and names TongbuBusiness in its @Business
 * annotation; the activity adds nothing beyond the layout.
 */
package com.telviro.shucai.tongbu;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.tongbu.business.TongbuBusiness;
import com.solvotro.android.framework.mvb.BaseActivity;
import com.solvotro.android.framework.mvb.annotation.Business;

@Business(business = TongbuBusiness.class)
public class TongbuChatActivity extends BaseActivity {

    @Override
    protected void setLayoutView() {
        setContentView(R.layout.activity_tongbu_chat);
    }
}
