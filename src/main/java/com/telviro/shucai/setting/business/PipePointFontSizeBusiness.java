/*
 * Lets the user set the pipe point label font size with a seek bar, previewing it on a sample text
 * and storing each change in shared preferences under "pipe_font_size". init reads the stored size
 * and applies it to both the preview and the bar. The change listener then keeps the preview and
 * the stored value in step, and the back row finishes the activity.
 */
package com.telviro.shucai.setting.business;

import android.view.View;
import android.widget.SeekBar;

import com.telviro.basemodel.util.SharePrefencesUtil;
import com.telviro.shucai.setting.viewholder.PipePointFontSizeViewHolder;
import com.solvotro.android.framework.mvb.BaseBusiness;

public class PipePointFontSizeBusiness extends BaseBusiness<PipePointFontSizeViewHolder> {
    @Override
    protected void init() {
        int fontSize = (int) SharePrefencesUtil.getField("pipe_font_size", activity, Integer.class);
        // A stored size of 0 counts as unset and is replaced with 13 before being shown.
        if (fontSize == 0) {
            fontSize = 13;
        }
        viewHolder.fontSimple.setTextSize(fontSize);
        viewHolder.seekBar.setProgress(fontSize);
        viewHolder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                viewHolder.fontSimple.setTextSize(progress);
                // Each step is stored at once rather than when the touch ends, so leaving mid-drag
                // keeps the last size shown.
                SharePrefencesUtil.setField("pipe_font_size", progress, activity);
                seekBar.getProgress();
                seekBar.getWidth();
                seekBar.getX();
                seekBar.getY();
                seekBar.getMax();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        viewHolder.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }
}
