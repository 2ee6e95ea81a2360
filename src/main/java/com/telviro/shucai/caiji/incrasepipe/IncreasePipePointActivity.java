/*
 * Screen for entering pipe points, their accessories, type selection and inserted points. The
 * screen's behaviour sits in the six business classes listed on the annotation, and the activity
 * itself only sets the keyboard mode and the layout.
 */
package com.telviro.shucai.caiji.incrasepipe;

import android.view.WindowManager;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.caiji.incrasepipe.business.AccessoryAutherManagerBusiness;
import com.telviro.shucai.caiji.incrasepipe.business.IncreaseInsertPointBusiness;
import com.telviro.shucai.caiji.incrasepipe.business.IncreasePipeAccessoryBusiness;
import com.telviro.shucai.caiji.incrasepipe.business.IncreasePipeBusiness;
import com.telviro.shucai.caiji.incrasepipe.business.IncreasePipePointBusiness;
import com.telviro.shucai.caiji.incrasepipe.business.IncreasePipeSelectTypeBusiness;
import com.solvotro.android.framework.mvb.BaseActivity;
import com.solvotro.android.framework.mvb.annotation.Business;

/**
 * Each listed business class is attached to this activity by the framework through this
 * annotation.
 */
@Business(business = { AccessoryAutherManagerBusiness.class,IncreasePipeBusiness.class,IncreasePipePointBusiness.class,IncreasePipeSelectTypeBusiness.class,IncreasePipeAccessoryBusiness.class,IncreaseInsertPointBusiness.class})
public class IncreasePipePointActivity extends BaseActivity{
    @Override
    protected void setLayoutView() {
        // Pan mode keeps the focused field visible when the keyboard opens, as on the line screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_caiji_incrase_point);
    }

}
