/*
 * Callback handed the cancelled DialogPlus, so one listener can serve several dialogs.
 */
package com.telviro.basemodel.weiget.dialog;

/**
 * The dialog was closed by the user (outside tap or back key) while cancelable.
 */
public interface OnCancelListener {
    void onCancel(DialogPlus dialog);
}
