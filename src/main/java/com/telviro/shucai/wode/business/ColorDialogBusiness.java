/*
 * Drives the color dialog. Both buttons share one click handler, and the picker starts at red.
 * Only the qd button puts the picked color into a result Intent under "color" with RESULT_OK.
 * Either button then closes the activity.
 */
package com.telviro.shucai.wode.business;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.telviro.shucai.wode.viewholder.ColorViewHolder;
import com.solvotro.android.framework.mvb.BaseBusiness;

public class ColorDialogBusiness extends BaseBusiness<ColorViewHolder> implements View.OnClickListener {
    @Override
    protected void init() {
        viewHolder.gb.setOnClickListener(this);
        viewHolder.qd.setOnClickListener(this);

        viewHolder.pickerView.setInitialColor(Color.RED);

    }

    @Override
    public void onClick(View v) {

        if (v == viewHolder.qd) {
            int color = viewHolder.pickerView.getColor();
            Intent intent = new Intent();
            intent.putExtra("color", color);
            activity.setResult(Activity.RESULT_OK, intent);

        }
        // Runs for both buttons; when gb closes the screen no result has been set, so the caller
        // receives RESULT_CANCELED.
        activity.finish();
    }
}
