/*
 * Only sets the layout and registers the activity with the shared ActivityManager; all other
 * behavior comes from the business class in the annotation.
 */
package com.telviro.shucai.home;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.config.ActivityManager;
import com.telviro.shucai.home.business.HomeBusiness;
import com.solvotro.android.framework.mvb.BaseActivity;
import com.solvotro.android.framework.mvb.annotation.Business;

/**
 * 工程主页：HomeBusiness 打开所选工程的数据库，并在 fragment_container 中切换
 * 采集/统计/通讯/我的 四个页签。
 */
@Business(business = HomeBusiness.class)
public class HomeActivity extends BaseActivity {

    @Override
    protected void setLayoutView() {
        setContentView(R.layout.activity_home);
        // 登记后，退出登录和关闭应用时一起关闭
        ActivityManager.getAppManager().addActivity(this);
    }
}
