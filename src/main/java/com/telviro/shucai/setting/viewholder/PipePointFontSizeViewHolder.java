/*
 * Binds the pipe point font size screen: a left-side layout, a title, a SeekBar and a sample text
 * view, each found by id.
 */
package com.telviro.shucai.setting.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hyzn.hypipeline.R;
import com.solvotro.android.framework.mvb.BaseViewHolder;

public class PipePointFontSizeViewHolder extends BaseViewHolder {

    public RelativeLayout leftLayout;
    public TextView titleTv;
    public SeekBar seekBar;
    public TextView fontSimple;

    @Override
    public boolean initView(View view) {
        leftLayout = (RelativeLayout) view.findViewById(R.id.left_layout);
        titleTv = view.findViewById(R.id.title_tv);
        // The title is fixed in code to the pipe point font label, which replaces any text the
        // layout gives title_tv.
        titleTv.setText("管点字体");
        seekBar = view.findViewById(R.id.seek);
        fontSimple = view.findViewById(R.id.font_simple);

        return true;
    }
}
