/*
 * Draws a vertical wheel of strings: the selected entry is centred and bold, and up to two
 * neighbours on each side shrink and fade with their distance. A drag shifts the drawing by
 * moveOffset. Whenever that shift passes half a row, the selection steps once and the offset is
 * pulled back by one row, so the picture stays continuous. Releasing resets the offset and reports
 * the selected text.
 */
package com.telviro.basemodel.weiget.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择列：选中项居中加粗显示，上下各显示两项；拖动换项，松手后回调选中的文字。
 */
public class PickerView extends View {

    /** 上下各显示的项数 */
    private static final int SHOW_COUNT = 2;

    private final List<String> dataList = new ArrayList<>();
    private int currentSelected;
    private boolean canScroll = true;
    private onSelectListener selectListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastDownY;
    /** 当前拖动偏移（像素），正数表示向下拖 */
    private float moveOffset;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public interface onSelectListener {
        void onSelect(String text);
    }

    public void setOnSelectListener(onSelectListener listener) {
        selectListener = listener;
    }

    /**
     * 设置数据，选中第一项；列表被复制，之后修改原列表不影响本控件
     */
    public void setData(List<String> datas) {
        dataList.clear();
        if (datas != null) {
            dataList.addAll(datas);
        }
        currentSelected = 0;
        moveOffset = 0;
        invalidate();
    }

    /**
     * 按序号选中，超出范围时取最近的一项；不回调监听
     */
    public void setSelected(int selected) {
        if (dataList.isEmpty()) {
            return;
        }
        // Out-of-range indexes are clamped: with three entries, 7 selects 2 and -1 selects 0.
        currentSelected = Math.max(0, Math.min(selected, dataList.size() - 1));
        invalidate();
    }

    /**
     * 按文字选中，没有该项时不变
     */
    public void setSelected(String text) {
        int index = dataList.indexOf(text);
        if (index >= 0) {
            setSelected(index);
        }
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    private float itemHeight() {
        // The view is five rows tall, so a height of 500 gives 100 px rows. Before layout this
        // returns 1, so later divisions by the row height never divide by zero.
        return getHeight() > 0 ? getHeight() / (float) (SHOW_COUNT * 2 + 1) : 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataList.isEmpty()) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        for (int i = -SHOW_COUNT; i <= SHOW_COUNT; i++) {
            int index = currentSelected + i;
            if (index < 0 || index >= dataList.size()) {
                continue;
            }
            float y = centerY + i * itemHeight + moveOffset;
            float distance = Math.abs(y - centerY) / itemHeight;
            // With 100 px rows and no drag, the centre text is 60 px, rows at distance 1 are 48 px
            // and rows at distance 2 are 36 px. The scale never falls below half.
            float scale = Math.max(0.5f, 1f - distance * 0.2f);
            paint.setTextSize(itemHeight * 0.6f * scale);
            paint.setFakeBoldText(i == 0);
            // Rows other than the selected one fade: alpha is 178 at distance 1 and 102 at
            // distance 2, and never drops below 30%.
            paint.setColor(i == 0 ? Color.rgb(0x1E, 0x88, 0xE5) : Color.argb((int) (255 * Math.max(0.3f, 1f - distance * 0.3f)), 0x33, 0x33, 0x33));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // ascent is negative, so subtracting the mean of ascent and descent centres the glyphs
            // vertically on y.
            canvas.drawText(dataList.get(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel falls back to the default View handling.
        if (!canScroll || dataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastDownY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveOffset += event.getY() - lastDownY;
                lastDownY = event.getY();
                // 拖过半项即换到相邻一项
                while (moveOffset > itemHeight / 2 && currentSelected > 0) {
                    currentSelected--;
                    moveOffset -= itemHeight;
                }
                while (moveOffset < -itemHeight / 2 && currentSelected < dataList.size() - 1) {
                    currentSelected++;
                    moveOffset += itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveOffset = 0;
                invalidate();
                if (selectListener != null) {
                    // Called on every release, even when the selection did not change.
                    selectListener.onSelect(dataList.get(currentSelected));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
