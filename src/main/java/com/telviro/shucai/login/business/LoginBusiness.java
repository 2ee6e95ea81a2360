/*
 * Drives the login screen. On a launch that is not the first, it signs in offline from a saved
 * login record when there is no network; otherwise it checks for a newer app version and then goes
 * on to the login step. A saved record under "hy_login_info" lets initValue show the splash layout
 * and sign in again without input, while the login button validates the form and calls
 * loginOnline. loginOnline sends checkAuth, saves the returned user record, starts the chat login
 * through sendPost and opens EngineerManagerActivity. The flags logining, isSkip and isLogin
 * coordinate these asynchronous paths.
 */
package com.telviro.shucai.login.business;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.telviro.basemodel.util.DownloadAppUtil;
import com.telviro.basemodel.util.LoadingDialogUtil;
import com.telviro.basemodel.util.NetworkUtils;
import com.telviro.basemodel.util.SharePrefencesUtil;
import com.telviro.basemodel.util.ToastUtils;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.engineer_manager.EngineerManagerActivity;
import com.telviro.shucai.http.Api;
import com.telviro.shucai.http.ApiService;
import com.telviro.shucai.http.entity.CheckResult;
import com.telviro.shucai.http.entity.VersionResult;
import com.telviro.shucai.huanxin.HXChatInit_rxjava;
import com.telviro.shucai.login.viewholder.LoginViewHolder;
import com.telviro.shucai.util.DeviceId;
import com.solvotro.android.framework.mvb.BaseBusiness;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录的业务层
 */
public class LoginBusiness extends BaseBusiness<LoginViewHolder> {
    /**
     * Names three Android permissions: read external storage, read phone state and write external
     * storage.
     */
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private AppApplication appApplication;

    private Api api = null;

    /**
     * Set while one checkAuth request is pending and cleared in both callbacks, so a second tap
     * during a request only shows a toast.
     */
    boolean logining = false;//正在登陆
    /**
     * True while the splash auto-login runs. It stops loginOnline and offLogin from navigating
     * themselves, which leaves the 3-second timer in initValue to do it.
     */
    boolean isSkip = false;//不用登录
    /**
     * Set once online or offline login succeeds, and read by the splash timer to decide whether to
     * leave the screen.
     */
    boolean isLogin = false;//已经登录

    @Override
    protected void init() {
        api = ApiService.getApi();

        viewHolder.loginBtn.setOnClickListener(new LoginClickListener());
        appApplication = AppApplication.getInstance();

        // The key defaults to true, so on a first launch neither the network check nor the version
        // check runs, and the screen stays as laid out.
        boolean first = SharePrefencesUtil.getBoolean(activity.getApplication(), "the_first_time", true);

        if (!first) {
            if (!NetworkUtils.isNetWorkAvailable(activity)) {
                //线下无网登陆
                offLogin();
            } else {
                //检测版本
                checkVersion();
            }

        }
    }

    private void checkVersion() {
        api.checkVersion().enqueue(new Callback<VersionResult>() {

            @Override
            public void onResponse(Call<VersionResult> call, Response<VersionResult> response) {
                VersionResult result = response.body();
                if (result != null && result.getMessage() != null) {
                    // Only a strictly greater server version code opens the update dialog. An
                    // equal or lower code, a missing body and a failed request all go straight to
                    // initValue.
                    if (result.getMessage().getVersionCode() > ToolsUtil.getVersionCode(activity)) {
                        //弹出版本更新对话框
                        showDialog(result.getMessage());
                    } else { //不用更新
                        initValue();
                    }
                } else {
                    initValue();
                }
            }

            @Override
            public void onFailure(Call<VersionResult> call, Throwable t) {
                System.out.println("===" + t.getMessage());
                Toast.makeText(activity, "请求错误", Toast.LENGTH_SHORT).show();
                initValue();
            }
        });

    }

    private void showDialog(final VersionResult.MessageBean appInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("版本号：" + appInfo.getVersion());
        builder.setMessage("更新内容\n" + (ToolsUtil.isEmpty(appInfo.getCurrentLog()) ? "" : appInfo.getCurrentLog()));
        // Back and outside touches cannot close the dialog, so the user must pick a button. With a
        // forced update, download is the only button.
        builder.setCancelable(false);
        if (!appInfo.isForceUpdate()) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    initValue();
                }
            });
        }
        builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // The file name is the app label followed by the server version and ".apk".
                String fileName = "管线采集" + appInfo.getVersion() + ".apk";
                ToastUtils.show(activity,"开始下载新版本，请等待");
                DownloadAppUtil.downloadWithAutoInstall(activity,
                        "https://app-updates.example/"+ appInfo.getUrl(), fileName,
                        "管线采集", "APK升级");
                DownloadAppUtil.registerReceiver(activity);
            }
        });
        // This runs after any dismissal, including the automatic one after a button click, so
        // initValue also runs after a download has been started.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                initValue();
            }
        });

        builder.show();
    }

    private void initValue() {
        final CheckResult.MessageBean object = (CheckResult.MessageBean) SharePrefencesUtil.getObject(activity, CheckResult.MessageBean.class, "hy_login_info");

        //有无用信息说明已经登陆过，不用再登陆
        if (object != null && object.getAuthCode() != null && checkDate(object)) {//已经登陆过
            // checkDate returns true for every bean, so any stored record with a non-null auth
            // code takes this splash path.
            isSkip = true;

           //发送登陆信息
            viewHolder.loginLayout.setVisibility(View.GONE);
            viewHolder.slaphLayout.setVisibility(View.VISIBLE);

            // Reuses the saved phone and auth code. Password and account phone are null.
            loginOnline(object.getTelPhone(),null, object.getAuthCode(),null);

            // Waits 3 seconds whatever the request's progress. If login has succeeded by then, it
            // navigates; otherwise it clears isSkip so that a later success in loginOnline or
            // offLogin navigates on its own.
            new CountDownTimer(3000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    if (isLogin) {//登陆成功之后才跳转
                        startActivity(EngineerManagerActivity.class);
                        activity.finish();
                    } else {
                        isSkip = false;
                    }
                }
            }.start();

        } else {
            isSkip = false;
            viewHolder.loginLayout.setVisibility(View.VISIBLE);
            viewHolder.slaphLayout.setVisibility(View.GONE);
        }
    }

    private void initClick() {
        String telPhone = viewHolder.loginUser.getText().toString();
        String password = viewHolder.loginPass.getText().toString();
        String authCodeTv = viewHolder.loginCode.getText().toString();
        String accountPhone = null;

        String s = null;
        // The checks run in order and each failure overwrites s, so only the last failing message
        // is shown. For example, an empty phone with an empty code field shows the code prompt,
        // not the phone prompt.
        if (telPhone == null || telPhone.length() < 1) {
            s = "请输入手机号";
        }
        // Company login also sends the typed phone as accountPhone and requires the auth code
        // field. Otherwise the password field is required and accountPhone stays null.
        if (viewHolder.companyLogin.isChecked()) {
            accountPhone = telPhone;
            //校验操作
            if (authCodeTv == null || authCodeTv.length() < 1) {
                s = "请输入授权码";
            }
        } else {
            //校验操作
            if (password == null || password.length() < 1) {
                s = "请输入验证码";
            }
        }
        if (s != null) {
            Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
            return;
        }

        loginOnline(telPhone, password, authCodeTv, accountPhone);
    }

    private void loginOnline(final String telPhone, final String password, final String authCodeTv, final String accountPhone) {
        if(logining){
            Toast.makeText(activity, "正在登录中...", Toast.LENGTH_LONG).show();
            return;
        }
        logining = true;

        System.out.println(telPhone + "----" + "***" + "-----" + "***" + "-----" + accountPhone);
        final Dialog loadingDialog = LoadingDialogUtil.getLoadingDialog(activity, "登陆中");
        loadingDialog.show();

        // An empty device id is replaced with "demo" before it is sent.
        String deviceId = DeviceId.getDeviceId(activity);
        if(ToolsUtil.isEmpty(deviceId)) {
            deviceId = "demo";
        }
        System.out.println("deviceId:" + "======" + deviceId);
        String deviceInfo = getDeviceInfo();

        api.checkAuth(telPhone, password, authCodeTv, deviceId, deviceInfo,accountPhone).enqueue(new Callback<CheckResult>() {
            @Override
            public void onResponse(Call<CheckResult> call, Response<CheckResult> response) {
                logining = false;
                loadingDialog.dismiss();
                CheckResult result = response.body();
                if (result != null && result.isSuccess()) {
                    CheckResult.MessageBean bean = result.getMessage();
                    String userId = bean.getUserId();
                    SharePrefencesUtil.putString(activity, "userId", userId);
                    // This saved bean is what initValue and offLogin read on later launches.
                    SharePrefencesUtil.setObject(activity, bean, "hy_login_info");
                    Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();

                    appApplication.person = bean;//用户登陆对象

                    //发送POST请求
                    sendPost(telPhone, bean.getAuthCode());
                    isLogin = true;//已经登陆

                    // During the splash auto-login, navigation is left to the timer in initValue.
                    if (!isSkip) {//经过启动画面登陆跳转，不需要在登陆界面再跳转 ：不登录当登录失败后自动跳转

                        startActivity(EngineerManagerActivity.class);
                        activity.finish();
                    }

                } else {
                    String err = result != null ? result.getErrorMessage() : null;
                    //未用授权码登录时，授权个数已用完的错误改为提示手机号已绑定其他设备
                    if("ERROR-COMMON-ARGUMENT : 错误：您的授权个数已使用完，请重新够买！ ;".equals(err) && ToolsUtil.isEmpty(authCodeTv)) {
                        err = "该手机号已绑定其他设备，请先解除绑定或更换手机号";
                    }
                    Toast.makeText(activity, "登录失败" + (err == null ? "" : err), Toast.LENGTH_SHORT).show();
                    ApiService.reset();//重置
                    viewHolder.loginLayout.setVisibility(View.VISIBLE);
                    viewHolder.slaphLayout.setVisibility(View.GONE);
                    // Overwrites the saved login record with an empty string, so the stored
                    // credentials are not reused.
                    SharePrefencesUtil.setObject(activity, "", "hy_login_info");
                }
            }

            @Override
            public void onFailure(Call<CheckResult> call, Throwable t) {
                logining = false;
                // A failure message containing "Failed" is treated as having no connection and
                // falls back to the cached record. Any other failure shows an error and returns to
                // the login form.
                if (t.getMessage().contains("Failed")) {//线下登陆
                    loadingDialog.dismiss();
                    offLogin();
                } else {
                    Toast.makeText(activity, "发生错误，请稍后重试", Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();
                    viewHolder.loginLayout.setVisibility(View.VISIBLE);
                    viewHolder.slaphLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    //断网自动登录
    private void offLogin() {
        CheckResult.MessageBean bean = (CheckResult.MessageBean) SharePrefencesUtil.getObject(activity, CheckResult.MessageBean.class, "hy_login_info");
        // Assigned before the null check, so person becomes null when nothing is saved.
        appApplication.person = bean;//用户登陆对象

        // With no saved record this returns silently and leaves the screen as it is.
        if (bean == null) {
            return;
        }
        if (!checkDate(bean)) {
            return;
        } else {//未到期 用户可直接直接登陆
            //发送POST请求
            sendPost(bean.getTelPhone(), bean.getAuthCode());
            isLogin = true;//已经登陆

            if (!isSkip) {//经过启动画面登陆跳转，不需要在登陆界面再跳转 ： 不登录当登录失败后自动跳转
                startActivity(EngineerManagerActivity.class);
                activity.finish();
            }
        }
    }

    private void sendPost(String telPhone, String data) {
        HXChatInit_rxjava.login(telPhone, data);
    }

    //获取设备信息
    private String getDeviceInfo() {
        String deviceName = Build.DEVICE;
        String cpuFrame = android.os.Build.CPU_ABI;
        String osName = android.os.Build.CPU_ABI2;
        String buildId = android.os.Build.ID;
        String brandName = android.os.Build.BRAND;
        int sdk = Build.VERSION.SDK_INT;
        String release = android.os.Build.VERSION.RELEASE;

        JsonObject infoObj = new JsonObject();
        infoObj.addProperty("brandName", brandName);
        infoObj.addProperty("deviceName", deviceName);
        // The deviceId key holds Build.DEVICE, the same value as deviceName, not the value from
        // DeviceId.getDeviceId.
        infoObj.addProperty("deviceId", deviceName);
        infoObj.addProperty("cpuFrame", cpuFrame);
        infoObj.addProperty("osName", osName);
        // Joins release and SDK level, for example "10/29".
        infoObj.addProperty("osVersion", release + "/" + sdk);
        infoObj.addProperty("apkVersion", ToolsUtil.getVersionCode(activity) + "/" + ToolsUtil.getVersionName(activity));

        return infoObj.toString();
    }


    //有效期校验未启用，始终通过
    private boolean checkDate(CheckResult.MessageBean bean) {
        // Returns true for every bean, so the expiry condition in initValue and offLogin never
        // rejects a record.
        return true;
    }



    public class LoginClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v == viewHolder.loginBtn) {
                // Login only proceeds when the privacy checkbox is ticked.
                if (viewHolder.cbPrivacySelect.isChecked()) {
                    initClick();
                } else {
                    Toast.makeText(appApplication, "请阅读，同意隐私政策和用户权限！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
