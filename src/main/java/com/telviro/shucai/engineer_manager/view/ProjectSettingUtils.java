/*
 * Shows a drop-down popup with three project actions under an anchor view supplied by the caller.
 * The caller sets the anchor with setmTextView and may set one shared click listener, then calls
 * showPopupWindow. Each call inflates a new layout and builds a new window.
 */
package com.telviro.shucai.engineer_manager.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.hyzn.hypipeline.R;
import com.telviro.basemodel.view.DisplayUtils;

public class ProjectSettingUtils {

    private View mTextView;
    private Context mContext;
    private int heigt;
    private View.OnClickListener itemClickListener;

    public ProjectSettingUtils(Context context){
        this.mContext = context;
        this.heigt = DisplayUtils.getDensity(context)[1];
    }

    public void setmTextView(View mTextView) {
        this.mTextView = mTextView;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The anchor must be set before this call because it is used without a null check. The size of
     * 180 by 260 and the offset of 20, 40 are pixel values, and passing true makes the window
     * focusable. All three items share one listener, so it has to tell them apart by view id, and
     * the items get no listener when none is set.
     */
    public void showPopupWindow(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.project_setting,null);

        PopupWindow mWindow = new PopupWindow(view,180, 260,true);
        mWindow.setTouchable(true);
        mWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_popup_view));
        if(itemClickListener!=null){
            view.findViewById(R.id.xz).setOnClickListener(itemClickListener);
            view.findViewById(R.id.bj).setOnClickListener(itemClickListener);
            view.findViewById(R.id.sc).setOnClickListener(itemClickListener);
        }
        int[] XY = new int[2];
        mTextView.getLocationOnScreen(XY);
        mWindow.showAsDropDown(mTextView,20,40);
    }
}
