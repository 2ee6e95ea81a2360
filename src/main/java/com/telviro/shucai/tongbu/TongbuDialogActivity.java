/*
 * Activity shell that inflates the sync dialog layout and names TongbuDialogBusiness in its
 * @Business annotation; the activity adds nothing beyond the layout.
 */
package com.telviro.shucai.tongbu;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.tongbu.business.TongbuDialogBusiness;
import com.solvotro.android.framework.mvb.BaseActivity;
import com.solvotro.android.framework.mvb.annotation.Business;

@Business(business = TongbuDialogBusiness.class)
public class TongbuDialogActivity extends BaseActivity {

    @Override
    protected void setLayoutView() {
        setContentView(R.layout.activity_tongbu_dialog);
    }
}
