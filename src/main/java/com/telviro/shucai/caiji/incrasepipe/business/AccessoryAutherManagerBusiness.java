/*
 * Requests the camera permission through PermissionX when the business starts. A reason dialog
 * appears before the system prompt, and a dialog pointing to app settings covers permissions that
 * can no longer be requested. A toast follows if any permission stays denied.
 * requestRuntimePermissions is a separate helper that asks through ActivityCompat for whichever of
 * the given permissions are still missing.
 */
package com.telviro.shucai.caiji.incrasepipe.business;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.telviro.shucai.login.viewholder.LoginViewHolder;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.solvotro.android.framework.mvb.BaseBusiness;

import java.util.ArrayList;
import java.util.List;

public class AccessoryAutherManagerBusiness extends BaseBusiness<LoginViewHolder> {

    /**
     * The only permission that init passes to PermissionX is the camera.
     */
    private static String[] PERMISSIONS_STORAGE = { Manifest.permission.CAMERA };
    @Override
    protected void init() {

        // The cast needs the host activity to be a FragmentActivity; any other activity type
        // throws ClassCastException here.
        PermissionX.init((FragmentActivity) activity)
                .permissions(PERMISSIONS_STORAGE)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        scope.showRequestReasonDialog(deniedList, "当前需要使用相机功能，需要访问相机权限，请同意相关权限，否则无法使用相机功能", "确定", "取消");
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        // PermissionX calls this for permissions that can no longer be asked for
                        // in a prompt, and the dialog offers to open the app's settings instead.
                        scope.showForwardToSettingsDialog(deniedList, "当前需要使用相机功能，需要访问相机权限，请同意相关权限，否则无法使用相机功能", "去设置", "取消");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // The toast is the only response to a denial; nothing else happens when
                        // all permissions are granted.
                        if (!allGranted) {
                            Toast.makeText(activity, "您拒绝了相机权限的申请", Toast.LENGTH_SHORT).show();
                        }
                    }
                });



    }

    public void requestRuntimePermissions(String[] permissions) {
        List<String> permissionList = new ArrayList<>();
        // Only permissions not yet granted are collected: for {CAMERA, RECORD_AUDIO} with the
        // camera already granted, only RECORD_AUDIO is requested.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        // With nothing missing, no request is made and the activity gets no permission-result
        // callback.
        if (!permissionList.isEmpty()) {
            // Request code 1 is the code the activity's onRequestPermissionsResult receives.
            ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[permissionList.size()]), 1);
        }
    }
}
