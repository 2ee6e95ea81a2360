/*
 * Unbinds this device from the user account from the wode fragment. A tap on jcbd asks for
 * confirmation, and unbindingApp then sends the device id while a loading dialog is shown. On
 * success the stored login info is overwritten with an empty MessageBean, the API client is reset
 * and the host activity finishes with result code 222. If the server replies that the user must
 * log in first, loginOnline re-authenticates with the stored phone and auth code, saves the
 * returned login info and calls unbindingApp again.
 */
package com.telviro.shucai.wode.business;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hyzn.hypipeline.R;
import com.telviro.basemodel.util.LoadingDialogUtil;
import com.telviro.basemodel.util.SharePrefencesUtil;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.http.Api;
import com.telviro.shucai.http.ApiService;
import com.telviro.shucai.http.entity.CheckResult;
import com.telviro.shucai.http.entity.SendVerifyEntity;
import com.telviro.shucai.util.DeviceId;
import com.telviro.shucai.wode.viewholder.WodeViewHolder;
import com.solvotro.android.framework.mvb.BaseFragmentBusiness;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExitUserBusiness extends BaseFragmentBusiness<WodeViewHolder> implements View.OnClickListener {
    private Api api;
    /**
     * Created on the first unbind and reused for every later request, including the retry started
     * by loginOnline.
     */
    public Dialog loadingDialog;

    @Override
    protected void init() {
        api = ApiService.getApi();
        // onClick acts only when the clicked view's id is R.id.jcbd, so jcbdBtn must carry that id
        // in the layout.
        viewHolder.jcbdBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.jcbd) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("");
            builder.setMessage("确定要解除绑定吗");
            // A null listener just closes the dialog and leaves the binding untouched.
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    unbindingApp();
                }
            });
            builder.show();

        }
    }

    /**
     * 解除绑定
     */
    private void unbindingApp() {
        String deviceId = DeviceId.getDeviceId(activity);
        // The dialog is built once; the isShowing check keeps a retried request from calling show
        // on a dialog that is already visible.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogUtil.getLoadingDialog(activity, "请求中");
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        api.unbindingUser(deviceId).enqueue(new Callback<SendVerifyEntity>() {
            @Override
            public void onResponse(Call<SendVerifyEntity> call, Response<SendVerifyEntity> response) {
                SendVerifyEntity body = response.body();

                // A missing body counts as failure just like success=false. The dialog is
                // dismissed before either branch because loginOnline shows none of its own until
                // it calls unbindingApp again.
                if (body == null || !body.isSuccess()) {
                    loadingDialog.dismiss();
                    String message = body == null ? null : body.getErrorMessage();
                    // Only this exact server message triggers the silent re-login and retry; any
                    // other failure shows the server's message, or a generic one when the body or
                    // its message is null.
                    if ("请先进行登录！".equals(message)) {
                        loginOnline();
                    } else {
                        Toast.makeText(activity, (message == null ? "请求失败" : message), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(activity, "解除成功", Toast.LENGTH_SHORT).show();
                    // A freshly constructed MessageBean replaces the stored login info under
                    // hy_login_info, so the credentials read by loginOnline are no longer there.
                    CheckResult.MessageBean messageBean = new CheckResult.MessageBean();
                    SharePrefencesUtil.setObject(activity, messageBean, "hy_login_info");
                    ApiService.reset();
                    exitApp();
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<SendVerifyEntity> call, Throwable t) {
                Toast.makeText(activity, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 在线登录
     */
    private void loginOnline() {
        String empty = DeviceId.getDeviceId(activity);


        String model = getDeviceInfo();
        CheckResult.MessageBean userInfo = (CheckResult.MessageBean) SharePrefencesUtil.getObject(activity, CheckResult.MessageBean.class, "hy_login_info");
        // Without stored credentials no re-login is tried, and the unbind ends quietly with its
        // dialog already dismissed and no message shown.
        if (userInfo == null || userInfo.getAuthCode() == null) {
            return;
        }

        final String phone = userInfo.getTelPhone();
        final String authCodeTv = userInfo.getAuthCode();
        String userName = userInfo.getUserName();

        // Arguments are the stored phone, null, the stored auth code, the device id, the JSON
        // built by getDeviceInfo and the stored user name.
        api.checkAuth(phone, null, authCodeTv, empty, model, userName).enqueue(new Callback<CheckResult>() {
            @Override
            public void onResponse(Call<CheckResult> call, Response<CheckResult> response) {

                CheckResult body = response.body();
                if (body == null || !body.isSuccess()) {

                    String message = body == null ? null : body.getErrorMessage();
                    // The quota-used-up error is replaced by a hint that the phone is bound to
                    // another device, but only when ToolsUtil.isEmpty treats the stored auth code
                    // as empty.
                    if ("ERROR-COMMON-ARGUMENT : 错误：您的授权个数已使用完，请重新够买！ ;".equals(message) && ToolsUtil.isEmpty(authCodeTv)) {
                        message = "该手机号已绑定其他设备，请先解除绑定或更换手机号";
                    }
                    Toast.makeText(activity, "登录失败" + (message == null ? "" : message), Toast.LENGTH_SHORT).show();
                    ApiService.reset();


                } else {
                    CheckResult.MessageBean bodyMessage = body.getMessage();
                    // The refreshed login info replaces the stored one before the unbind is
                    // retried; if the retry again gets the login-required reply, another round
                    // starts, as nothing counts attempts.
                    SharePrefencesUtil.setObject(activity, bodyMessage, "hy_login_info");
                    unbindingApp();
                }
            }

            @Override
            public void onFailure(Call<CheckResult> call, Throwable t) {
                // Shows a toast only; the loading dialog was already dismissed before loginOnline
                // ran.
                Toast.makeText(activity, "发生错误，请稍后重试", Toast.LENGTH_SHORT).show();

            }
        });

    }


    private void exitApp() {
        Intent intent = new Intent();
        // The launching activity receives result code 222, neither RESULT_OK nor RESULT_CANCELED,
        // after a successful unbind.
        activity.setResult(222, intent);
        activity.finish();
    }

    /**
     * 获取设备信息
     */
    private String getDeviceInfo() {

        String brand = Build.BRAND;//手机厂商
        String osName = Build.DEVICE;     //设备名
        String model = Build.CPU_ABI;   //cpu 架构
        String cpu = Build.CPU_ABI2;                //cpu 第二架构
        String id = Build.ID;           //构建编号
        int SDK_INT = Build.VERSION.SDK_INT;    //sdk 版本号
        String RELEASE = Build.VERSION.RELEASE; //android 版本号


        // Builds the JSON string passed to checkAuth; values are used exactly as read above, so
        // deviceName and deviceId both carry Build.DEVICE.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("brandName", brand);
        jsonObject.addProperty("deviceName", osName);
        jsonObject.addProperty("deviceId", osName);
        jsonObject.addProperty("cpuFrame", model);
        jsonObject.addProperty("osName", cpu);
        // Joins release and SDK level with a slash, for example "13/33"; apkVersion likewise joins
        // version code and name, such as "12/1.2.0".
        jsonObject.addProperty("osVersion", RELEASE + "/" + SDK_INT);
        jsonObject.addProperty("apkVersion", ToolsUtil.getVersionCode(activity) + "/" + ToolsUtil.getVersionName(activity));

        return jsonObject.toString();

    }
}
