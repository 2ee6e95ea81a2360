/*
 * Runs a login flow that signs in from fixed values instead of user input. init overwrites
 * "hy_login_info" with a hard-coded bean and then waits on RxBus for a matching EventBusDataType
 * message, which starts the version check. Every outcome of that check except a download leads to
 * initValue. Because the stored record always has an auth code, initValue shows the splash layout
 * and after 3 seconds calls loginOnline with fixed arguments. It then opens
 * EngineerManagerActivity at once, without waiting for the reply.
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
import com.telviro.basemodel.eventbus.EventBusDataType;
import com.telviro.basemodel.eventbus.RxBus;
import com.telviro.basemodel.util.DownloadAppUtil;
import com.telviro.basemodel.util.LoadingDialogUtil;
import com.telviro.basemodel.util.SharePrefencesUtil;
import com.telviro.basemodel.util.ToastUtils;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.engineer_manager.EngineerManagerActivity;
import com.telviro.shucai.http.Api;
import com.telviro.shucai.http.ApiService;
import com.telviro.shucai.http.entity.CheckResult;
import com.telviro.shucai.http.entity.VersionResult;
import com.telviro.shucai.login.viewholder.LoginViewHolder;
import com.telviro.shucai.util.DeviceId;
import com.solvotro.android.framework.mvb.BaseBusiness;

import io.reactivex.functions.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录的业务层
 */
public class LoginBusinessVersion2 extends BaseBusiness<LoginViewHolder> {
    private AppApplication appApplication;

    private Api api = null;

    boolean isSkip = false;//不用登录

    @Override
    protected void init() {
        {
            // Written before anything else, so every later read in initValue finds a record with
            // auth code "1", and the login form branch is not reached.
            CheckResult.MessageBean bean = new CheckResult.MessageBean();
            bean.setAppToken("a");
            bean.setAuthCode("1");//授权码
            bean.setUserName("a");
            bean.setUserId("1");//用户id
            bean.setTelPhone("1");
            bean.setOrgName("1");
            SharePrefencesUtil.setObject(activity, bean, "hy_login_info");
        }

        api = ApiService.getApi();

        appApplication = AppApplication.getInstance();

        // Every event shows the toast, but only the exact message text starts checkVersion. Each
        // matching event starts another check.
        RxBus.getInstance()
                .toObservable(EventBusDataType.class)
                .subscribe(new Consumer<EventBusDataType>() {

                    @Override
                    public void accept(EventBusDataType eventBusDataType) throws Exception {
                        String msg = eventBusDataType.getMsg();
                        Toast.makeText(activity, "初始化完成", Toast.LENGTH_SHORT).show();
                        if ("初始化完成".equals(msg)) {
                            //检测版本
                            checkVersion();
                        }


                    }
                });

    }

    private void checkVersion() {
        api.checkVersion().enqueue(new Callback<VersionResult>() {

            @Override
            public void onResponse(Call<VersionResult> call, Response<VersionResult> response) {
                VersionResult result = response.body();
                if (result != null && result.getMessage() != null) {
                    // Only a strictly greater server version code opens the dialog. Every other
                    // outcome goes to initValue.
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
                initValue();
            }
        });

    }

    private void showDialog(final VersionResult.MessageBean appInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("版本号：" + appInfo.getVersion());
        builder.setMessage("更新内容\n" + (ToolsUtil.isEmpty(appInfo.getCurrentLog()) ? "" : appInfo.getCurrentLog()));
        // This dialog can be cancelled with back and has no dismiss listener, so initValue runs
        // only from the cancel button. Choosing download or pressing back leaves the screen
        // without starting login.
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
                String fileName = "管线采集" + appInfo.getVersion() + ".apk";
                ToastUtils.show(activity,"开始下载新版本，请等待");
                DownloadAppUtil.downloadWithAutoInstall(activity,
                        "https://app-updates.example/"+ appInfo.getUrl(), fileName, "管线采集", "APK升级");
                DownloadAppUtil.registerReceiver(activity);
            }
        });

        builder.show();
    }

    private void initValue() {
        final CheckResult.MessageBean object = (CheckResult.MessageBean) SharePrefencesUtil.getObject(activity, CheckResult.MessageBean.class, "hy_login_info");

        //有无用信息说明已经登陆过，不用再登陆
        if (object != null && object.getAuthCode() != null ) {//已经登陆过
            isSkip = true;

           //发送登陆信息
            viewHolder.loginLayout.setVisibility(View.GONE);
            viewHolder.slaphLayout.setVisibility(View.VISIBLE);

            // Shows the splash layout for 3 seconds before logging in and leaving.
            new CountDownTimer(3000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // The request is enqueued asynchronously and the activity finishes right
                    // after, so the reply callbacks run after navigation has begun.
                    loginOnline();
                    startActivity(EngineerManagerActivity.class);
                    activity.finish();
                }
            }.start();

        } else {
            viewHolder.loginLayout.setVisibility(View.VISIBLE);
            viewHolder.slaphLayout.setVisibility(View.GONE);
        }
    }

    private void loginOnline() {
        final Dialog loadingDialog = LoadingDialogUtil.getLoadingDialog(activity, "登陆中");
        loadingDialog.show();

        // The device id is sent as returned, with no fallback for an empty value.
        String deviceId = DeviceId.getDeviceId(activity);
        System.out.println("deviceId:" + "======" + deviceId);
        String deviceInfo = getDeviceInfo();

        // Every credential argument is fixed: a phone number, an empty password, an auth code and
        // an account value. Nothing is read from the form.
        api.checkAuth("123456789","","AUTH_CODE_PLACEHOLDER", deviceId, deviceInfo,"韶关").enqueue(new Callback<CheckResult>() {
            @Override
            public void onResponse(Call<CheckResult> call, Response<CheckResult> response) {
                loadingDialog.dismiss();
                CheckResult result = response.body();
                // A successful reply changes nothing. Any other reply resets ApiService.
                if (result != null && result.isSuccess()) {

                } else {
                    ApiService.reset();//重置
                }
            }

            @Override
            public void onFailure(Call<CheckResult> call, Throwable t) {
                if (t.getMessage().contains("Failed")) {
                }
            }
        });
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
        // The deviceId key holds Build.DEVICE, the same value as deviceName.
        infoObj.addProperty("deviceId", deviceName);
        infoObj.addProperty("cpuFrame", cpuFrame);
        infoObj.addProperty("osName", osName);
        // Joins release and SDK level, for example "10/29".
        infoObj.addProperty("osVersion", release + "/" + sdk);
        infoObj.addProperty("apkVersion", ToolsUtil.getVersionCode(activity) + "/" + ToolsUtil.getVersionName(activity));

        return infoObj.toString();
    }


}
