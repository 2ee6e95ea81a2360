/*
 * Checks the server for a newer app build and offers it for download. When the screen initialises,
 * an asynchronous Retrofit request stores the server's reply in loginResult. If that reply's
 * versionCode is above the installed one, the reply shows an update badge. Tapping the check
 * button reuses the stored reply and opens a download dialog only when the server build is newer.
 * Taps made before a reply arrives do nothing.
 */
package com.telviro.shucai.wode.business;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.telviro.basemodel.util.DownloadAppUtil;
import com.telviro.basemodel.util.ToastUtils;
import com.telviro.basemodel.util.ToolsUtil;
import com.telviro.shucai.about.viewholder.AboutViewHolder;
import com.telviro.shucai.http.Api;
import com.telviro.shucai.http.ApiService;
import com.telviro.shucai.http.entity.VersionResult;
import com.solvotro.android.framework.mvb.BaseFragmentBusiness;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VersionBusiness extends BaseFragmentBusiness<AboutViewHolder> implements View.OnClickListener {
    /**
     * Holds the latest server reply. It is null until onResponse runs, and it stays null if the
     * body is missing.
     */
    private VersionResult loginResult;
    private Api api;
    public Dialog loadingDialog;

    @Override
    protected void init() {
        api = ApiService.getApi();
        viewHolder.jiancegengxin.setOnClickListener(this);

        // The request is enqueued rather than awaited, so the version label below is set before
        // any reply arrives.
        checkVersion();
        String versionName = ToolsUtil.getVersionName(activity);
        viewHolder.currentVersion.setText(versionName);
    }


    @Override
    public void onClick(View v) {

        if (v == viewHolder.jiancegengxin) {
            versionAction();

        }

    }

    private void versionAction() {
        // If the reply has not arrived or the request failed, the click shows neither a dialog nor
        // a toast.
        if (loginResult != null && loginResult != null && loginResult.getMessage() != null) {

            // Only a strictly greater code counts as newer: server 12 against installed 12 gives
            // the toast, not the dialog.
            if (loginResult.getMessage().getVersionCode() > ToolsUtil.getVersionCode(activity)) {
                showDialog(loginResult.getMessage());

            } else {

                Toast.makeText(activity, "当前版本为最新版本！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void checkVersion() {

        api.checkVersion().enqueue(new Callback<VersionResult>() {
            @Override
            public void onResponse(Call<VersionResult> call, Response<VersionResult> response) {

                loginResult = response.body();
                // This uses the same comparison as versionAction; otherwise the badge keeps its
                // current visibility.
                if (loginResult != null && loginResult.getMessage() != null && loginResult.getMessage().getVersionCode() > ToolsUtil.getVersionCode(activity)) {
                    viewHolder.versionFlag.setVisibility(View.VISIBLE);
                    viewHolder.versionTv.setText("" + loginResult.getMessage().getVersion());

                }

            }

            @Override
            public void onFailure(Call<VersionResult> call, Throwable t) {
                // A failure is only printed, so loginResult stays null and later taps on the
                // button do nothing.
                System.out.println("===" + t.getMessage());

            }
        });


    }


    private void showDialog(VersionResult.MessageBean appInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("版本号：" + appInfo.getVersion());
        builder.setMessage("更新内容\n" + (ToolsUtil.isEmpty(appInfo.getCurrentLog()) ? "" : appInfo.getCurrentLog()));
        //是否强制更新
        if (!appInfo.isForceUpdate()) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The version string is embedded in the saved file name.
                String fileName = "管线采集" + appInfo.getVersion() + ".apk";
                ToastUtils.show(activity, "开始下载新版本，请等待");
                DownloadAppUtil.downloadWithAutoInstall(activity, "https://download.example/" + appInfo.getUrl(), fileName, "管线采集", "APK升级");

                DownloadAppUtil.registerReceiver(activity);
            }
        });
        builder.show();

    }
}
