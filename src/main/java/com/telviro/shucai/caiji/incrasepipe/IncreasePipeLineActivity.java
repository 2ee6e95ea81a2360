/*
 * Screen for adding pipe line segments; the Business annotation attaches the drainage and extends
 * business classes that run it. SpaticalAnalysis starts it with a type and either linkId and
 * entity extras or a point list.
 */
package com.telviro.shucai.caiji.incrasepipe;

import android.view.WindowManager;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.caiji.incrasepipe.business.IncreasePipeLineExtendsBusiness;
import com.telviro.shucai.caiji.incrasepipe.business.IncreasePipeLinePaishuiBusiness;
import com.solvotro.android.framework.mvb.BaseActivity;
import com.solvotro.android.framework.mvb.annotation.Business;

/**
 * 增量管线;
 */
@Business(business = {IncreasePipeLinePaishuiBusiness.class, IncreasePipeLineExtendsBusiness.class})
public class IncreasePipeLineActivity extends BaseActivity {
    @Override
    protected void setLayoutView() {
        // With pan mode, the keyboard shifts the window to keep the focused field visible instead
        // of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_caiji_incrase_line);
    }
}
