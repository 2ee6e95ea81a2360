/*
 * Holds the views of the engineer manager list screen: the list, the title bar, the left and right
 * buttons, a message view and two text entries, yhxy and yszc. initView binds them by id and sets
 * the label on the right button.
 */
package com.telviro.shucai.engineer_manager.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.solvotro.android.framework.mvb.BaseViewHolder;

public class EngineerManagerViewHolder extends BaseViewHolder {


    public RecyclerView recyclerView;
    public TextView titleTv;
    public TextView leftLayout;
    public View msg;
    public TextView rightButton;
    public LinearLayout leftLl;
    public View projectSetting;
    public TextView yhxy;
    public TextView yszc;

    @Override
    public boolean initView(View v) {
        msg = v.findViewById(R.id.msg);
        recyclerView=v.findViewById(R.id.recyclerView);
        titleTv=v.findViewById(R.id.title_tv);
        leftLayout=v.findViewById(R.id.left_layout);
        leftLl = v.findViewById(R.id.left_ll);
        // The right button's label is set here, so the layout must contain right_btn or this call
        // fails on a null view.
        rightButton=v.findViewById(R.id.right_btn);
        rightButton.setText("新增");
        yhxy = v.findViewById(R.id.yhxy);
        yszc = v.findViewById(R.id.yszc);

        return true;
    }

}
