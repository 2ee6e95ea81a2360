/*
 * Builds, without a layout file, a title-less Dialog that holds a spinning ProgressBar above an
 * optional centered message.
 */
package com.telviro.basemodel.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 带文字的加载框，调用者自行 show() / dismiss()
 */
public class LoadingDialogUtil {

    public static Dialog getLoadingDialog(Context context, String msg) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // This is 24 dp in pixels, for example 72 px at density 3.0; the cast truncates any
        // fraction.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        // With a null msg, only the spinner is shown.
        if (msg != null) {
            TextView textView = new TextView(context);
            textView.setText(msg);
            textView.setGravity(Gravity.CENTER);
            layout.addView(textView);
        }
        dialog.setContentView(layout);
        // Touches outside do not close it, but the back key still cancels it because the dialog
        // itself is never made non-cancelable.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
