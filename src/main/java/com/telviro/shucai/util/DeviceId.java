/*
 * Reads Settings.Secure.ANDROID_ID through the caller's ContentResolver and turns a null result
 * into an empty string.
 */
package com.telviro.shucai.util;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备机器码，授权和解绑时发给服务端
 */
public class DeviceId {

    /**
     * 取系统的 ANDROID_ID；取不到时返回空串，由调用者处理
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
