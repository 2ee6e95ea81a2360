/*
 * Returns the shared loading dialog with a fixed message; the dialog is not shown yet.
 */
package com.telviro.basemodel.util;

import android.app.Dialog;
import android.content.Context;

/**
 * 加载框，调用者自行 show() / dismiss()
 */
public class LoadingUtil {

    public static Dialog getLoadingDialog(Context context) {
        return LoadingDialogUtil.getLoadingDialog(context, "加载中...");
    }
}
