/*
 * Binds the colour-picker layout by looking up the picker view and two text views by id and
 * exposing them as public fields; initView returns true once they are bound.
 */
package com.telviro.shucai.wode.viewholder;

import android.view.View;
import android.widget.TextView;

import com.hyzn.hypipeline.R;
import com.solvotro.android.framework.mvb.BaseViewHolder;

import top.defaults.colorpicker.ColorPickerView;

public class ColorViewHolder extends BaseViewHolder {

    public ColorPickerView pickerView;
    public TextView gb, qd;

    @Override
    public boolean initView(View view) {
        pickerView = view.findViewById(R.id.colorPicker);
        gb = view.findViewById(R.id.gb);
        qd = view.findViewById(R.id.qd);
        return true;
    }
}
