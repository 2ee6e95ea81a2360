/*
 * Single-method callback that receives the DialogPlus instance that was dismissed.
 */
package com.telviro.basemodel.weiget.dialog;

/**
 * The dialog left the screen, for whatever reason.
 */
public interface OnDismissListener {
    void onDismiss(DialogPlus dialog);
}
