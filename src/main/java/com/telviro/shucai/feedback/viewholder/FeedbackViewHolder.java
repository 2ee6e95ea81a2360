/*
 * Binds the feedback screen's views from the inflated layout into public fields for a business
 * class to read and wire. These are the message box, the send button, three radio buttons inside
 * an HRadioGroup, an add-image view and four image slots. initView looks each one up by id and
 * returns true.
 */
package com.telviro.shucai.feedback.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.HRadioGroup;
import com.solvotro.android.framework.mvb.BaseViewHolder;

public class FeedbackViewHolder extends BaseViewHolder {
    public ImageView img1;
    public ImageView img2;
    public ImageView img3;
    public ImageView img4;
    public EditText msg;
    public Button sendBgn;
    public RadioButton tjy;
    public RadioButton tqx;
    public RadioButton wxy;
    public ImageView addImage;
    public HRadioGroup radiogroup;


    @Override
    public boolean initView(View view) {

        msg = view.findViewById(R.id.msg);
        sendBgn = view.findViewById(R.id.send_btn);
        radiogroup = view.findViewById(R.id.radiogroup);
        tjy = view.findViewById(R.id.tjy);
        tqx = view.findViewById(R.id.tqx);
        wxy = view.findViewById(R.id.wxy);
        // This id comes from lib.demo.spinner.R, not the app's own R, so the add view in the
        // layout must carry that library's id.
        addImage = view.findViewById(lib.demo.spinner.R.id.add);
        img1 = view.findViewById(R.id.img1);
        img2 = view.findViewById(R.id.img2);
        img3 = view.findViewById(R.id.img3);
        img4 = view.findViewById(R.id.img4);

        return true;
    }

}
