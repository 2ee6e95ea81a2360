// Stand-in for com.cjj.MaterialRefreshLayout (pull-to-refresh container of the materialrefeshlayout library).
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 包住一个可滚动的内容视图；内容已在顶部时向下拖动超过阈值并松手即进入刷新状态并通知监听器，
 * finishRefreshing 结束刷新并复位。waveShow 控制刷新时是否在顶部显示指示条。
 */
public class MaterialRefreshLayout extends FrameLayout {
    private MaterialRefreshListener listener;
    private boolean refreshing;
    private boolean waveShow = true;
    private float downY;
    private float pull;
    private boolean dragging;
    private final int threshold;
    private final int touchSlop;
    private View header;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        // Attributes reach only FrameLayout, so the library's own XML settings, such as wave
        // colour or overlay, have no effect here.
        super(context, attrs);
        threshold = (int) (64 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 指示条最后加入，盖在内容之上
        header = new View(getContext());
        header.setBackgroundColor(0xFF1E88E5);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (4 * getResources().getDisplayMetrics().density)));
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void setWaveShow(boolean waveShow) {
        this.waveShow = waveShow;
    }

    public void finishRefreshing() {
        refreshing = false;
        if (header != null) header.setVisibility(GONE);
        View content = content();
        if (content != null) content.setTranslationY(0);
    }

    private View content() {
        return getChildCount() > 0 && getChildAt(0) != header ? getChildAt(0) : null;
    }

    private boolean canChildScrollUp() {
        View content = content();
        return content != null && content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) return super.onInterceptTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop && !canChildScrollUp()) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) return super.onTouchEvent(ev);
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                pull = Math.max(0, Math.min((ev.getY() - downY) / 2, threshold * 2));
                if (content != null) content.setTranslationY(pull);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (pull >= threshold) {
                    startRefresh();
                } else if (content != null) {
                    content.setTranslationY(0);
                }
                pull = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startRefresh() {
        refreshing = true;
        if (waveShow && header != null) header.setVisibility(VISIBLE);
        if (listener != null) listener.onRefresh(this);
    }
}
