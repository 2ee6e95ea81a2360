/*
 * Screen for the pipe point font size setting; it sets the pipe_type_size layout and is bound to
 * PipePointFontSizeBusiness through the Business annotation.
 */
package com.telviro.shucai.setting;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.setting.business.PipePointFontSizeBusiness;
import com.solvotro.android.framework.mvb.BaseActivity;
import com.solvotro.android.framework.mvb.annotation.Business;

@Business(business = PipePointFontSizeBusiness.class)
public class PipePointFontSizeActivity extends BaseActivity {
    @Override
    protected void setLayoutView() {
        setContentView(R.layout.pipe_type_size);
    }
}
