/*
 * Keeps a single selection among RadioButtons found anywhere beneath the group. bind walks the
 * child tree, gives each button an id and the shared mChildListener, and records a button that is
 * already checked. When any button becomes checked, the listener unchecks the previously recorded
 * button by id, stores the new id and notifies the group listener.
 */
package com.telviro.shucai;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 横向的单选组：RadioButton 可以嵌套在子布局里（系统 RadioGroup 只管直接子项）。
 * 任一按钮被选中（点击或 setChecked）时取消其余按钮并通知监听器。
 */
public class HRadioGroup extends LinearLayout {
    /**
     * Id of the checked button, or View.NO_ID when no checked button has been seen.
     */
    private int mCheckedId = View.NO_ID;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * Set while the old button is being unchecked; that button's callback then returns at once.
     */
    private boolean mProtectFromCheckedChange;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(HRadioGroup group, int checkedId);
    }

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mProtectFromCheckedChange || !isChecked) return;
            mProtectFromCheckedChange = true;
            // Re-checking the recorded button skips the uncheck. For example, if A is recorded and
            // B becomes checked, A is unchecked, then B's id is stored and reported.
            if (mCheckedId != View.NO_ID && mCheckedId != buttonView.getId()) {
                View old = findViewById(mCheckedId);
                if (old instanceof RadioButton) ((RadioButton) old).setChecked(false);
            }
            mProtectFromCheckedChange = false;
            mCheckedId = buttonView.getId();
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(HRadioGroup.this, mCheckedId);
            }
        }
    };

    public HRadioGroup(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public HRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds the whole inflated tree, nested layouts included.
        bind(this);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Buttons added later, either directly or inside a child layout, join the group too.
        bind(child);
    }

    private void bind(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // The group tracks buttons only by id, so a button without one gets a generated id.
            if (button.getId() == View.NO_ID) button.setId(View.generateViewId());
            button.setOnCheckedChangeListener(mChildListener);
            if (button.isChecked()) mCheckedId = button.getId();
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bind(group.getChildAt(i));
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }
}
