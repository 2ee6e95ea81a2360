/*
 * Hosts the project list, whose behavior is split across the business classes in the annotation.
 * It passes the return from the all-files-access settings page to whichever business last set
 * activityResult. That business has to assign activityResult before it launches the page with
 * REQUEST_ALL_FILES_ACCESS, or the result is dropped.
 */
package com.telviro.shucai.engineer_manager;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.config.ActivityManager;
import com.telviro.shucai.engineer_manager.business.AutherEngineerManagerBusiness;
import com.telviro.shucai.engineer_manager.business.EngineerManagerBusiness;
import com.telviro.shucai.engineer_manager.business.EnterpriseEngineerBusiness;
import com.telviro.shucai.engineer_manager.business.GuideEngineerManagerBusiness;
import com.telviro.shucai.engineer_manager.business.ProtocolManagerBusiness;
import com.solvotro.android.framework.mvb.BaseActivity;
import com.solvotro.android.framework.mvb.annotation.Business;

/**
 * 项目管理列表。AutherEngineerManagerBusiness 排在 EngineerManagerBusiness 之后：
 * "初始化完成" 经 RxBus 发出时列表必须已经订阅，否则事件丢失。
 */
@Business(business = {EngineerManagerBusiness.class, ProtocolManagerBusiness.class, GuideEngineerManagerBusiness.class,
        EnterpriseEngineerBusiness.class, AutherEngineerManagerBusiness.class})
public class EngineerManagerActivity extends BaseActivity {

    /** 所有文件访问权限设置页的请求码，返回时把结果交给 activityResult。 */
    public static final int REQUEST_ALL_FILES_ACCESS = 1024;

    /** 设置页返回后的回调：true 表示已获得存储权限。 */
    public interface ActivityResult {
        void onResult(boolean granted);
    }

    // Holds one listener: a later assignment replaces the earlier one, and null means nobody is
    // notified.
    public ActivityResult activityResult;

    @Override
    protected void setLayoutView() {
        setContentView(R.layout.activity_engineer_manager);
        // 登记后，退出登录和关闭应用时一起关闭
        ActivityManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ALL_FILES_ACCESS && activityResult != null) {
            // Below Android 11 (API 30) all-files access does not exist, so the result counts as
            // granted. From Android 11 on, resultCode is ignored and the current state is read
            // from Environment.isExternalStorageManager.
            activityResult.onResult(Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                    || Environment.isExternalStorageManager());
        }
    }
}
