/*
 * Resolves a gallery or camera Uri to a file path through FileUtil.getPath and returns an empty
 * string instead of null when the Uri cannot be resolved.
 */
package com.telviro.basemodel.util;

import android.content.Context;
import android.net.Uri;

/**
 * 相册/相机返回的 Uri 转为图片路径
 */
public class PhotoFromPhotoAlbum {

    /**
     * 无法解析时返回 ""
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        String path = FileUtil.getPath(context, uri);
        return path == null ? "" : path;
    }
}
