/*
 * Makes the drawn header tappable even though it is not a real child view. onInterceptTouchEvent
 * claims the gesture on ACTION_DOWN when the point lies inside the decoration's last drawn rect.
 * onTouchEvent then swallows every event until ACTION_UP or ACTION_CANCEL, and reports a click
 * only if the finger lifts inside the rect again.
 */
package com.telviro.shucai.properties_manager.pinnedheader;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 能点击悬浮分组标题的 RecyclerView：按下和抬起都落在 IPinnedHeaderDecoration 画出的区域内时，
 * 把该标题的适配器位置交给监听器。
 */
public class PinnedHeaderRecyclerView extends RecyclerView {
    private OnPinnedHeaderClickListener mPinnedHeaderClickListener;
    /**
     * True from an intercepted ACTION_DOWN until the matching UP or CANCEL. While it is set,
     * touches never reach RecyclerView's own scrolling.
     */
    private boolean mPinnedHeaderHandle;

    public interface OnPinnedHeaderClickListener {
        void onPinnedHeaderClick(int adapterPosition);
    }

    public PinnedHeaderRecyclerView(Context context) {
        super(context);
    }

    public PinnedHeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnPinnedHeaderClickListener(OnPinnedHeaderClickListener listener) {
        mPinnedHeaderClickListener = listener;
    }

    private IPinnedHeaderDecoration getPinnedHeaderDecoration() {
        // The first decoration that implements IPinnedHeaderDecoration is the one consulted.
        for (int i = 0; i < getItemDecorationCount(); i++) {
            if (getItemDecorationAt(i) instanceof IPinnedHeaderDecoration) {
                return (IPinnedHeaderDecoration) getItemDecorationAt(i);
            }
        }
        return null;
    }

    private boolean hitPinnedHeader(MotionEvent e) {
        IPinnedHeaderDecoration decoration = getPinnedHeaderDecoration();
        // A negative position means the last draw produced no header, so nothing can be hit.
        if (decoration == null || decoration.getPinnedHeaderPosition() < 0) return false;
        Rect rect = decoration.getPinnedHeaderRect();
        return rect != null && rect.contains((int) e.getX(), (int) e.getY());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // With no listener set, the header gets no special handling and touches pass to the rows
        // beneath it.
        if (mPinnedHeaderClickListener != null && e.getAction() == MotionEvent.ACTION_DOWN && hitPinnedHeader(e)) {
            mPinnedHeaderHandle = true;
            // Intercepting on DOWN sends this event and the rest of the gesture to onTouchEvent,
            // rather than to the row under the header.
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mPinnedHeaderHandle) {
            int action = e.getAction();
            if (action == MotionEvent.ACTION_UP) {
                mPinnedHeaderHandle = false;
                IPinnedHeaderDecoration decoration = getPinnedHeaderDecoration();
                if (hitPinnedHeader(e) && decoration != null) {
                    // The position is read at lift time, so it reflects the most recent draw.
                    mPinnedHeaderClickListener.onPinnedHeaderClick(decoration.getPinnedHeaderPosition());
                }
            } else if (action == MotionEvent.ACTION_CANCEL) {
                mPinnedHeaderHandle = false;
            }
            return true;
        }
        return super.onTouchEvent(e);
    }
}
