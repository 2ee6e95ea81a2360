/*
 * Screen activity that only sets the activity_caiji_incrase_line layout; the @Business annotation
 * names IncreasePipeLineBusiness as the class that drives the screen.
 */
package com.telviro.shucai.caiji_shape.incrasepipe;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.caiji.incrasepipe.business.IncreasePipeLineBusiness;
import com.solvotro.android.framework.mvb.BaseActivity;
import com.solvotro.android.framework.mvb.annotation.Business;

@Business(business = IncreasePipeLineBusiness.class)
public class IncreasePipeLineActivity extends BaseActivity {
    @Override
    protected void setLayoutView() {
        setContentView(R.layout.activity_caiji_incrase_line);
    }
}
