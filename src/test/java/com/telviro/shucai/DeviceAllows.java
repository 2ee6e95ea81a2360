/*
 * Puts the Robolectric device into a fully permissive state. It grants every permission the app's
 * manifest requests, adds an external directory named sdcard, and sets the manage-external-storage
 * app op to allowed for this process's uid.
 */
package com.telviro.shucai;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * 主机的一步：设备有外部存储，用户允许了应用申请的所有权限，并在设置里打开了“所有文件访问”。
 */
public class DeviceAllows {

    public static void everything(Application app) {
        try {
            shadowOf(app).grantPermissions(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            // The app cannot lack its own package info, so the checked exception is rethrown
            // unchecked to fail the calling test.
            throw new IllegalStateException(e);
        }
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(),
                app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }
}
