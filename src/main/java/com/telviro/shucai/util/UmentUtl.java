/*
 * Each call writes one info line under the tag UmentUtl. For example, key k and value v give
 * location=X, k=v.
 */
package com.telviro.shucai.util;

import android.content.Context;
import android.util.Log;

/**
 * 统计上报：记录定位所在地和工程名。代码里没有统计 SDK，这里只写到日志。
 */
public class UmentUtl {
    private static final String TAG = "UmentUtl";

    public static void addLayer(String location, Context context, String key, String value) {
        Log.i(TAG, "location=" + location + ", " + key + "=" + value);
    }
}
