/*
 * Drives the shape-point screen: init sets the title text and registers this class on the title
 * bar's left layout, and a tap there closes the activity.
 */
package com.telviro.shucai.caiji_shape.incrasepipe.business;

import android.view.View;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.caiji_shape.incrasepipe.viewholder.IncreaseShapePointViewHolder;
import com.solvotro.android.framework.mvb.BaseFragmentBusiness;

public class IncreaseShapePointBusiness extends BaseFragmentBusiness<IncreaseShapePointViewHolder> implements View.OnClickListener{
    @Override
    protected void init() {
        viewHolder.titleView.setTitle("管点");
        viewHolder.titleView.leftLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_layout:
                activity.finish();
                break;
        }
    }
}
