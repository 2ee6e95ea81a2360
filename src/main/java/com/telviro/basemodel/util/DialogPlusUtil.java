/*
 * Builds a cancelable bottom DialogPlus without showing it. Its content is a list of the given
 * strings, with each row using the simple_list layout through an ArrayAdapter. Row clicks go to
 * the supplied OnItemClickListener, and the caller calls show on the returned dialog.
 */
package com.telviro.basemodel.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.telviro.basemodel.R;
import com.telviro.basemodel.weiget.dialog.DialogPlus;
import com.telviro.basemodel.weiget.dialog.DialogPlusBuilder;
import com.telviro.basemodel.weiget.dialog.ListHolder;
import com.telviro.basemodel.weiget.dialog.OnItemClickListener;

import java.util.List;

public class DialogPlusUtil {

    public static DialogPlus createBottomDialog(Activity activity, List<String> datas, OnItemClickListener itemClickListener) {
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.simple_list, datas);
        DialogPlusBuilder dialogPlusBuilder = DialogPlus.newDialog(activity)
                .setContentHolder(new ListHolder())
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setExpanded(false)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOverlayBackgroundResource(R.color.overlay_background);
        // 配置DialogPlus
        dialogPlusBuilder.setAdapter(adapter)
                .setOnItemClickListener(itemClickListener);
        return dialogPlusBuilder.create();
    }
}
