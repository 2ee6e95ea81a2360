/*
 * Handles three buttons on the about screen: logging out, closing the app and deleting the
 * account, each behind a confirmation dialog. init takes the Api and wires the view holder's
 * buttons to onClick, so it must run before a deletion request can be sent. Logging out and a
 * successful deletion both overwrite the stored login under "hy_login_info" with an empty
 * MessageBean and reset ApiService. They then call exitApp, which finishes every tracked activity
 * and opens LoginActivity. Deletion also posts the current user's id and removes the database file
 * at Configration.baseDBPath. One loading dialog is created lazily and reused across requests.
 */
package com.telviro.shucai.about;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.hyzn.hypipeline.R;
import com.telviro.basemodel.util.LoadingDialogUtil;
import com.telviro.basemodel.util.SharePrefencesUtil;
import com.telviro.shucai.AppApplication;
import com.telviro.shucai.about.viewholder.AboutViewHolder;
import com.telviro.shucai.config.ActivityManager;
import com.telviro.shucai.config.Configration;
import com.telviro.shucai.http.Api;
import com.telviro.shucai.http.ApiService;
import com.telviro.shucai.http.entity.CheckResult;
import com.telviro.shucai.http.entity.SendVerifyEntity;
import com.telviro.shucai.login.LoginActivity;
import com.telviro.shucai.util.DeviceId;
import com.telviro.shucai.util.FileUtils;
import com.solvotro.android.framework.mvb.BaseBusiness;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutOut extends BaseBusiness<AboutViewHolder> implements View.OnClickListener {
    /**
     * Application-wide instance whose person field supplies the user id sent in the deletion
     * request.
     */
    private AppApplication appApplication = AppApplication.getInstance();
    /**
     * Stays null until init runs; onClick's deletion path dereferences it.
     */
    private Api api;
    /**
     * The loading dialog is built on the first deletion tap and reused after that, so it keeps the
     * label it was created with.
     */
    public Dialog loadingDialog;

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; an id matching none of the three cases does
        // nothing.
        switch (v.getId()) {
            case R.id.out_Login:
                androidx.appcompat.app.AlertDialog.Builder ADialog = new androidx.appcompat.app.AlertDialog.Builder(activity);//此处传入一个Activity类的实例
                ADialog.setTitle("是否退出登录！");
                ADialog.setNegativeButton("取消", (dialog, which) -> {
                    ADialog.create().dismiss();
                });
                // Instead of removing the key, it stores a fresh empty MessageBean under the same
                // key, replacing the saved login.
                ADialog.setPositiveButton("确定", (dialog, which) -> {
                    Toast.makeText(activity, "退出登录成功", Toast.LENGTH_SHORT).show();
                    CheckResult.MessageBean emptyLogin = new CheckResult.MessageBean();
                    SharePrefencesUtil.setObject(activity, emptyLogin, "hy_login_info");
                    ADialog.create().dismiss();
                    // Stored login is cleared and ApiService reset before exitApp starts
                    // LoginActivity.
                    ApiService.reset();
                    exitApp();
                });
                ADialog.show();
                break;
            case R.id.out_app:
                androidx.appcompat.app.AlertDialog.Builder APPDialog = new androidx.appcompat.app.AlertDialog.Builder(activity);//此处传入一个Activity类的实例
                APPDialog.setTitle("是否关闭绘管通！");
                APPDialog.setNegativeButton("取消", (dialog, which) -> {
                    APPDialog.create().dismiss();
                });
                APPDialog.setPositiveButton("确定", (dialog, which) -> {
                    // Closing the app goes through ActivityManager.AppExit and leaves the stored
                    // login untouched, unlike the logout and deletion paths.
                    ActivityManager.getAppManager().AppExit(activity);
                });
                APPDialog.show();
                break;
            case R.id.logout_account:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("是否注销账号");
                // A null listener means the negative button only closes the dialog.
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (loadingDialog == null) {
                            loadingDialog = LoadingDialogUtil.getLoadingDialog(activity, "注销中.......");
                        }
                        // Skips show() when the reused dialog is already on screen.
                        if (!loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                        // 注销账户
                        CheckResult.MessageBean person = appApplication.person;
                        // enqueue runs the request asynchronously; on Android, Retrofit delivers
                        // these callbacks on the main thread, so the Toast and dialog calls run
                        // there.
                        api.logout(person.getUserId()).enqueue(new Callback<SendVerifyEntity>() {
                            @Override
                            public void onResponse(@NonNull Call<SendVerifyEntity> call, @NonNull Response<SendVerifyEntity> response) {
                                // Only HTTP 200 with the body's success flag counts as success;
                                // a 200 carrying an error payload leaves local data alone.
                                SendVerifyEntity body = response.body();
                                if (response.code() == 200 && body != null && body.isSuccess()) {
                                    Toast.makeText(activity, "注销成功", Toast.LENGTH_SHORT).show();
                                    // The local database file is removed only on a confirmed
                                    // success, so a failed deletion keeps offline data.
                                    FileUtils.deleteFile(Configration.baseDBPath);
                                    CheckResult.MessageBean emptyLogin = new CheckResult.MessageBean();
                                    SharePrefencesUtil.setObject(activity, emptyLogin, "hy_login_info");
                                    ApiService.reset();
                                    exitApp();
                                } else {
                                    // response.message() is the HTTP reason phrase, not an error
                                    // text from the body.
                                    Toast.makeText(activity, response.message(), Toast.LENGTH_SHORT).show();
                                }
                                // Runs in both branches, so the spinner closes whether or not the
                                // deletion succeeded.
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onFailure(@NonNull Call<SendVerifyEntity> call, @NonNull Throwable t) {
                                // On a network or parsing failure nothing local is cleared, and
                                // the spinner is closed so the user can try again.
                                Toast.makeText(activity, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                                loadingDialog.dismiss();
                            }
                        });
                    }

                });
                builder.show();
                break;

        }
    }

    @Override
    protected void init() {
        // The Api is captured here once, each time init runs.
        api = ApiService.getApi();
        // All three buttons share this listener and are told apart by view id in onClick.
        viewHolder.outApp.setOnClickListener(this);
        viewHolder.outLogin.setOnClickListener(this);
        viewHolder.logOutAccount.setOnClickListener(this);
    }

    private void unbindingApp() {
        String deviceId = DeviceId.getDeviceId(activity);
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
                if (body != null && body.isSuccess()) {
                    Toast.makeText(activity, "注销成功", Toast.LENGTH_SHORT).show();
                    CheckResult.MessageBean emptyLogin = new CheckResult.MessageBean();
                    SharePrefencesUtil.setObject(activity, emptyLogin, "hy_login_info");
                    ApiService.reset();
                    exitApp();
                    loadingDialog.dismiss();
                } else {
                    String message = body == null ? null : body.getErrorMessage();
                    if ("请先进行登录！".equals(message)) {
                        return;
                    }
                    Toast.makeText(activity, null == message ? "请求失败" : message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SendVerifyEntity> call, Throwable t) {
                Toast.makeText(activity, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss();
            }
        });
    }

    private void exitApp() {
        // Every tracked activity is finished first, including the current one, then LoginActivity
        // is started from it, which becomes the only screen left.
        ActivityManager.getAppManager().finishAllActivity();
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
