/*
 * Sends a login verification code when sendCode is tapped. The phone number in loginUser is
 * checked for length, and a loading dialog is shown while the Retrofit call from ApiService runs
 * asynchronously. On a successful reply, showCount disables the button for a 60-second countdown;
 * other replies show the server's message or a default one.
 */
package com.telviro.shucai.login.business;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import com.telviro.basemodel.util.LoadingDialogUtil;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.http.Api;
import com.telviro.shucai.http.ApiService;
import com.telviro.shucai.http.entity.SendVerifyEntity;
import com.telviro.shucai.login.viewholder.LoginViewHolder;
import com.solvotro.android.framework.mvb.BaseBusiness;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendVerifyCodeBusiness extends BaseBusiness<LoginViewHolder> implements View.OnClickListener {

    private Api api = null;
    private ProgressDialog locationDialog;

    @Override
    protected void init() {
        api = ApiService.getApi();
        // The business itself is the click listener, so every tap on sendCode goes to
        // sendVerifyCode.
        viewHolder.sendCode.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        sendVerifyCode();
    }

    private void sendVerifyCode() {
        String loginUser = viewHolder.loginUser.getText().toString();
        // Only the length is checked: the text must be exactly 11 characters. Non-digit characters
        // are not rejected here.
        if (ToolsUtil.isEmpty(loginUser) || loginUser.length() != 11) {
            Toast.makeText(activity, "电话号码格式不正确", Toast.LENGTH_SHORT).show();
        }else {
            // Dismissed in both callbacks, so the dialog closes whether the call replies or fails.
            final Dialog loadingDialog = LoadingDialogUtil.getLoadingDialog(activity, "请求中");
            loadingDialog.show();
            api.sendVerifyCode(loginUser).enqueue(new Callback<SendVerifyEntity>() {
                @Override
                public void onResponse(Call<SendVerifyEntity> call, Response<SendVerifyEntity> response) {
                    loadingDialog.dismiss();
                    SendVerifyEntity body = response.body();
                    // Retrofit gives a null body for non-2xx replies, so this branch also covers
                    // HTTP errors.
                    if (body != null && body.isSuccess()) {
                        Toast.makeText(activity, "发送成功", Toast.LENGTH_SHORT).show();
                        showCount();
                    }else {
                        // Falls back to "发送失败" when there is no body or the body has no error
                        // message.
                        String msg = body != null ? body.getErrorMessage() : null;
                        if (msg == null) {
                            msg = "发送失败";
                        }
                        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<SendVerifyEntity> call, Throwable t) {
                    // On a network failure only the dialog closes: no message is shown and no
                    // countdown starts.
                    loadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * 60s倒计时
     */
    private void showCount() {
        // 60,000 ms in 1,000 ms steps. Integer division truncates, so 59,400 ms left shows
        // "已发送(59)".
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // CountDownTimer calls onTick right after start(), so the button is disabled
                // almost as soon as the send succeeds.
                viewHolder.sendCode.setEnabled(false);
                viewHolder.sendCode.setText("已发送(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                // Re-enables the button and restores its label, allowing another code request.
                viewHolder.sendCode.setEnabled(true);
                viewHolder.sendCode.setText("获取验证码");
            }
        }.start();
    }
}
