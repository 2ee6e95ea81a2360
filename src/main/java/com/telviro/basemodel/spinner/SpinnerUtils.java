/*
 * Shows a list of SpinnerEntity choices in a PopupWindow anchored to a TextView, so the text view
 * works like a spinner. Set the text view and the data through the constructor or the setters
 * before calling showPopupWindow. Picking a row writes its key into the text view, stores its
 * value as the text view's tag, notifies the optional listener and closes the popup.
 */
package com.telviro.basemodel.spinner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telviro.basemodel.R;
import com.telviro.basemodel.view.DisplayUtils;

import java.util.List;

public class SpinnerUtils {
    private Context mContext;
    private TextView mTextView;
    List<SpinnerEntity> mData;
    private int width, heigt;

    public void setmTextView(TextView mTextView) {
        this.mTextView = mTextView;
    }

    public void setmData(List<SpinnerEntity> mData) {
        this.mData = mData;
    }

    public SpinnerUtils(Context mContext) {
        this.mContext = mContext;
        // The returned pair is taken as screen width and height; the height is later compared with
        // the anchor's screen position to decide where the popup goes.
        int[] p = DisplayUtils.getDensity(mContext);
        width = p[0];
        heigt = p[1];
    }

    public SpinnerUtils(Context mContext, TextView mTextView, List<SpinnerEntity> mData) {
        this.mContext = mContext;
        this.mTextView = mTextView;
        this.mData = mData;
        int[] p = DisplayUtils.getDensity(mContext);
        width = p[0];
        heigt = p[1];
    }

    /**
     * Optional; when it is null, a selection only updates the text view.
     */
    private SpinnerChooseAdapter.MyItemClickListener itemClickListener = null;

    public void setItemClickListener(
            SpinnerChooseAdapter.MyItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 显示popupWindows
     */

    public void showPopupWindow() {
        tvSetImg(mTextView, R.drawable.arrow_b);
        View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.choose_pop, null);
        // The popup takes the anchor's current width, so the anchor must already be laid out.
        // Focusable true, together with the background set below, lets an outside touch dismiss
        // it.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                mTextView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // 设置一个背景，点击弹框外时弹框消失

        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(
                R.drawable.shape_popup_view));
        popupWindow.setOnDismissListener(new PopupDismissListener());

        RecyclerView rv = contentView.findViewById(R.id.rv_choose_pop);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        final SpinnerChooseAdapter chooseAdapter = new SpinnerChooseAdapter(mContext,
                new SpinnerChooseAdapter.MyItemClickListener() {

                    @Override
                    public void onClick(View v, String text) {
                        // The tag is the picked entity's value, which the adapter placed on the
                        // row view.
                        String vTag = (String) v.getTag();
                        mTextView.setText(text);
                        mTextView.setTag(vTag);
                        if (itemClickListener != null) {
                            itemClickListener.onClick(mTextView, text);
                        }
                        popupWindow.dismiss();
                    }
                }, mData);
        rv.setAdapter(chooseAdapter);
        int[] location = new int[2];
        mTextView.getLocationOnScreen(location);
        // 下方空间足够时在控件下方显示，否则显示在控件上方
        if (heigt - location[1] > 300) {

            // More than 300 px between the anchor's top and the screen height counts as room
            // below. With a height of 1920 and an anchor at y=1700, 1920-1700=220, so the popup is
            // shown above instead.
            popupWindow.showAsDropDown(mTextView);
        } else {
            // x is the anchor's left edge; y is the anchor's screen top minus the popup's height
            // and a further 160 px.
            popupWindow.showAtLocation(mTextView, Gravity.NO_GRAVITY,
                    mTextView.getLeft(),
                    location[1] - popupWindow.getHeight() - 160);
        }

    }

    /**
     * 控件右侧设置图片
     */
    private void tvSetImg(TextView v, int drawable) {
        // instanceof is false for null, so this returns early when no text view has been set.
        if (!(v instanceof TextView)) {
            return;
        }
        Drawable drawable1 = mContext.getResources().getDrawable(drawable);
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size first.
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
                drawable1.getMinimumHeight());
        v.setCompoundDrawables(null, null, drawable1, null);
    }

    class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Runs on every dismissal, whether it comes from a row pick or from a touch outside.
            tvSetImg(mTextView, R.drawable.arrow_b);
        }
    }


}
