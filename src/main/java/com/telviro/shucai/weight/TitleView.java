/*
 * Inflates a shared title-bar layout into this RelativeLayout and keeps its left area, title text,
 * left container and right button so screens can set the title and right-button label or attach
 * click handlers. All three constructors route to init, so the child lookups are done before any
 * setter is called.
 */
package com.telviro.shucai.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyzn.hypipeline.R;

public class TitleView extends RelativeLayout {
    private Context context;
    public TextView leftLayout;

    public TextView titleTv;

    public LinearLayout leftLl;
    private TextView rightBtn;

    public TitleView(Context context) {
        super(context);
        init(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Passing this as the root attaches the inflated children straight to this layout, so the
        // returned view is this container and the findViewById calls search its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_title, this);

        leftLayout = view.findViewById(R.id.left_layout);
        titleTv = view.findViewById(R.id.title_tv);
        leftLl = view.findViewById(R.id.left_ll);
        rightBtn = view.findViewById(R.id.right_btn);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public View getReturnView() {
        return titleTv;
    }

    public View getOkView() {
        return rightBtn;
    }

    public void setRightBtnTitle(String str) {
        rightBtn.setText(str);
    }

}
