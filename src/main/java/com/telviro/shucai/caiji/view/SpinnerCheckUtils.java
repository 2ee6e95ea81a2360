/*
 * Shows a dropdown popup of checkable SpinnerEntity rows under or above a TextView, with a
 * check-all box. Each showPopupWindow call builds a new popup and a new SpinnerCheckChooseAdapter
 * but passes the same checkMap, so check states keyed by entity value persist between openings;
 * the check-all state is kept in isCheckAll. Tapping a row writes its text and value into the
 * TextView, notifies the item listener and closes the popup, and closing also calls onDismiss.
 * When the one-argument constructor is used, setmTextView and setmData must be called before
 * showing.
 */
package com.telviro.shucai.caiji.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyzn.hypipeline.R;
import com.telviro.basemodel.spinner.SpinnerEntity;
import com.telviro.basemodel.view.DisplayUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpinnerCheckUtils  implements CompoundButton.OnCheckedChangeListener{
    private TextView mTextView;
    List<SpinnerEntity> mData;
    private Context mContext;
    private int heigt;
    private int width;
    private SpinnerCheckChooseAdapter.MyItemClickListener itemClickListener = null;
    private SpinnerCheckChooseAdapter.MyItemClickListener checkAllListener = null;
    private HashMap<String, Boolean> checkMap = new HashMap<>();
    private SpinnerCheckChooseAdapter adapter;
    private View checkAllLayout;
    public SpinnerCheckUtils(Context context) {
       this.mContext = context;
        // Index 0 is kept as width and index 1 as heigt; only heigt is used, to place the popup.
        int[] density = DisplayUtils.getDensity(context);
        width = density[0];
        heigt = density[1];
    }

    public SpinnerCheckUtils( Context context, TextView textView, List<SpinnerEntity> data) {
        this.mContext = context;
        this.mTextView = textView;
        this.mData = data;
        int[] density = DisplayUtils.getDensity(context);
        width = density[0];
        heigt = density[1];
    }

    //是否全选可见
    public void checkAllVisibility(boolean isVisible) {
        int visible =  isVisible ? View.VISIBLE : View.GONE;
        // This has an effect only after showPopupWindow has inflated the check-all row, and only
        // on the popup most recently built.
        if(checkAllLayout!=null)
        checkAllLayout.setVisibility(visible);
    }



    public void setmTextView(TextView mTextView) {
        this.mTextView = mTextView;
    }

    public void setmData(List<SpinnerEntity> mData) {
        this.mData = mData;
    }

    public void setItemClickListener(SpinnerCheckChooseAdapter.MyItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setCheckAllListener(SpinnerCheckChooseAdapter.MyItemClickListener checkAllListener) {
        this.checkAllListener = checkAllListener;
    }

    public void showPopupWindow() {
        //方向向下的箭头
        tvSetImg(mTextView, R.drawable.caiji_arrow);
        int[] density = DisplayUtils.getDensity(mContext);


        // 弹窗显示内容及布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.choose_pop, null);

        int chooseWidth = 380;
        // The width is fixed at 380, and the height is 290 less than density[1]; with density[1] =
        // 1920 the popup is 1630 tall.
        int chooseHeight = density[1]-290;
        // true makes the popup focusable, so a tap outside closes it and runs
        // PopupDismissListener.
        final PopupWindow popupWindow = new PopupWindow(view, chooseWidth, chooseHeight, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_popup_view));
        popupWindow.setOnDismissListener(new PopupDismissListener());

        //全选
        checkAllLayout = view.findViewById(R.id.check_all_layout);
        CheckBox checkAll = view.findViewById(R.id.check_all);
        checkAll.setOnCheckedChangeListener(this);
        // Restores the check-all box from the previous popup.
        checkAll.setChecked(isCheckAll);
        RecyclerView rv = view.findViewById(R.id.rv_choose_pop);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        final SpinnerCheckChooseAdapter.MyItemClickListener myItemClickListener = new SpinnerCheckChooseAdapter.MyItemClickListener() {
            @Override
            public void onClick(View view, String value) {
                // The tag holds the entity value and value holds its shown key; both are copied
                // onto the TextView so callers can read the value from its tag.
                String tag = (String) view.getTag();
                mTextView.setText(value);
                mTextView.setTag(tag);
                if (itemClickListener != null) {
                    itemClickListener.onClick(mTextView, value);
                }
                popupWindow.dismiss();
            }

            @Override
            public void onDismiss() {
            }
        };
        adapter = new SpinnerCheckChooseAdapter(mContext, myItemClickListener,mData,checkMap);

        // The row whose key matches the current text is marked as selected.
        adapter.setSelectType(mTextView.getText().toString());
        rv.setAdapter(adapter);
        int[] top = new int[2];
        mTextView.getLocationOnScreen(top);
        // The popup drops down when more than 300 pixels remain below the view's top; for example,
        // a top of 600 with heigt 1080 leaves 480. Otherwise it is placed above the view, raised
        // by its own height plus 160.
        if (heigt - top[1] > 300) {
            popupWindow.showAsDropDown(mTextView);
        } else {
            popupWindow.showAtLocation(mTextView, Gravity.NO_GRAVITY, mTextView.getLeft(), top[1] - popupWindow.getHeight() - 160);
        }

    }

    /**
     * This reads the adapter of the most recent popup, so showPopupWindow must have run at least
     * once; that map is the same object as checkMap.
     */
    public HashMap<String, Boolean> getCheckMap() {
        return adapter.checkMap;
    }

    boolean isCheckAll = true;
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every existing entry is set to the new state and the list is redrawn; values with no
        // entry still show as checked through the adapter's default.
        isCheckAll = isChecked;
        for (Map.Entry<String, Boolean> stringBooleanEntry : adapter.checkMap.entrySet()) {
            stringBooleanEntry.setValue(isChecked);
        }
        adapter.notifyDataSetChanged();
    }

    class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            checkMap = adapter.checkMap;
            goCheck:{
                // After check-all was cleared, finding any checked row sets isCheckAll back to
                // true; the labeled break stops at the first checked entry.
                if(!isCheckAll){
                    for (String s : checkMap.keySet()) {
                        if(checkMap.get(s)){
                            isCheckAll = true;
                            break goCheck;
                        }
                    }
                }
            }
            // The same arrow drawable is set when the popup opens and when it closes.
            tvSetImg(mTextView, R.drawable.caiji_arrow);
            if (itemClickListener != null) {
                itemClickListener.onDismiss();
            }

        }
    }

    private void tvSetImg(TextView v, int imgId) {
        if (!(v instanceof TextView)) return;
        //方向向下的箭头
        Drawable nav_up = mContext.getResources().getDrawable(imgId);
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // first; the arrow goes on the right side.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        ((TextView) v).setCompoundDrawables(null, null, nav_up, null);
    }
}
