/*
 * Only sets the layout for the create-or-edit project screen. The two business classes named in
 * the annotation supply all of its behavior.
 */
package com.telviro.shucai.engineer_manager;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.engineer_manager.business.AddEngineerManagerBusiness;
import com.telviro.shucai.engineer_manager.business.GuideAddEngineerManagerBusiness;
import com.solvotro.android.framework.mvb.BaseActivity;
import com.solvotro.android.framework.mvb.annotation.Business;

/**
 * 新建或编辑项目，两个业务共用 AddEngineerManagerViewHolder。
 */
@Business(business = {AddEngineerManagerBusiness.class, GuideAddEngineerManagerBusiness.class})
public class AddEngineerManagerActivity extends BaseActivity {
    // Unlike the project list and home screens, this activity does not register itself with
    // ActivityManager.
    @Override
    protected void setLayoutView() {
        setContentView(R.layout.activity_add_engineer_manager);
    }
}
