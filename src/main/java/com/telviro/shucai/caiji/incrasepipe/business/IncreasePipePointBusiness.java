/*
 * Drives a three-tab point-info screen: basic, attribute and accessory. Tapping a tab label shows
 * that tab's panel, hides the other two and moves the underline drawable to the tapped label.
 * Leaving through the title bar's left layout or the back key sets result code 2 and finishes the
 * activity.
 */
package com.telviro.shucai.caiji.incrasepipe.business;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.caiji.incrasepipe.viewholder.IncreasePIpePointViewHolder;
import com.solvotro.android.framework.mvb.BaseFragmentBusiness;

public class IncreasePipePointBusiness extends BaseFragmentBusiness<IncreasePIpePointViewHolder> implements View.OnClickListener {
    /**
     * 选中标签的下划线图标
     */
    private Drawable oneDrawable;
    @Override
    protected void init() {
        // setCompoundDrawables uses the drawable's own bounds, so they are fixed here at 200 by 10
        // pixels; without bounds the underline would not draw.
        oneDrawable = activity.getResources().getDrawable(R.drawable.wode_beijing);
        oneDrawable.setBounds(0, 0, 200, 10);
        // The basic tab is selected when the screen opens.
        clickDrawableBasic();
        viewHolder.titleView.setTitle("管点信息");
        viewHolder.titleView.leftLayout.setOnClickListener(this);

        viewHolder.basicInfomation.setOnClickListener(this);
        viewHolder.attrbutes.setOnClickListener(this);
        viewHolder.accessory.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.basic_infomation) {
            //基本信息
            clickDrawableBasic();
        } else if (v.getId() == R.id.attrbutes) {
            //属性信息

            clickDrawableAttrbutes();
        } else if (v.getId() == R.id.accessory) {
            //附件信息

            clickDrawableAccessory();
        }else if(v.getId() == R.id.left_layout){
            // Result code 2 is the same one the back-key path sets.
            activity.setResult(2);
            activity.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking for repeat count 0 makes a held back key act only once; super still receives
        // every key.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            activity.setResult(2);
            activity.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 基本信息
     */
    private void clickDrawableBasic() {
        // The three tab methods mirror each other: exactly one label carries the underline and
        // exactly one panel is VISIBLE, and the others are cleared or GONE.
        viewHolder.basicInfomation.setCompoundDrawables(null, null, null, oneDrawable);
        viewHolder.attrbutes.setCompoundDrawables(null, null, null, null);
        viewHolder.accessory.setCompoundDrawables(null, null, null, null);
        viewHolder.basicView.setVisibility(View.VISIBLE);
        viewHolder.attrView.setVisibility(View.GONE);
        viewHolder.accessView.setVisibility(View.GONE);
    }

    /**
     * 属性信息
     */
    private void clickDrawableAttrbutes() {
        viewHolder.basicInfomation.setCompoundDrawables(null, null, null, null);
        viewHolder.attrbutes.setCompoundDrawables(null, null, null, oneDrawable);
        viewHolder.accessory.setCompoundDrawables(null, null, null, null);
        viewHolder.basicView.setVisibility(View.GONE);
        viewHolder.attrView.setVisibility(View.VISIBLE);
        viewHolder.accessView.setVisibility(View.GONE);
    }

    /**
     * 附件信息
     */
    private void clickDrawableAccessory() {
        viewHolder.basicInfomation.setCompoundDrawables(null, null, null, null);
        viewHolder.attrbutes.setCompoundDrawables(null, null, null, null);
        viewHolder.accessory.setCompoundDrawables(null, null, null, oneDrawable);
        viewHolder.basicView.setVisibility(View.GONE);
        viewHolder.attrView.setVisibility(View.GONE);
        viewHolder.accessView.setVisibility(View.VISIBLE);
    }

}
