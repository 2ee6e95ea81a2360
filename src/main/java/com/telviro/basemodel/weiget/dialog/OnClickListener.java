/*
 * Callback given both the dialog and the tapped view, so a handler can branch on the view's id.
 */
package com.telviro.basemodel.weiget.dialog;

import android.view.View;

/**
 * Tap on a view with an id in the header or footer of a {@link DialogPlus}.
 */
public interface OnClickListener {
    void onClick(DialogPlus dialog, View view);
}
