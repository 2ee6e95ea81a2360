/*
 * Runs after the rows are drawn, on every frame. It finds the nearest header at or above the first
 * visible row and binds it into one cached ViewHolder. Because that view is not a child of the
 * list, it measures and lays it out by hand, then draws it at the top of the padded area. The
 * drawn bounds and position stay in fields until the next draw or reset, and touch handling reads
 * them in between.
 */
package com.telviro.shucai.properties_manager.pinnedheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 把第一个可见行所属的分组标题画在列表顶部；下一个分组标题顶上来时把它往上推。
 * 标题的 ViewHolder 由 PinnedHeaderAdapter 创建和绑定，画出的区域供 PinnedHeaderRecyclerView 判断点击。
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration implements IPinnedHeaderDecoration {
    /**
     * Bounds of the last drawn header, in the list's own coordinates. This is null whenever
     * nothing was drawn.
     */
    private Rect mPinnedHeaderRect = null;
    private int mPinnedHeaderPosition = -1;
    /**
     * Reused across frames and rebound to the current header on every draw. It is recreated only
     * when the header's view type changes.
     */
    private RecyclerView.ViewHolder mPinnedHolder;
    private int mPinnedViewType = -1;

    @SuppressWarnings("unchecked")
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof PinnedHeaderAdapter) || parent.getChildCount() == 0) {
            reset();
            return;
        }
        PinnedHeaderAdapter adapter = (PinnedHeaderAdapter) parent.getAdapter();
        // If the first child has no adapter position (-1), the loop below never runs and the state
        // is reset.
        int firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        int headerPosition = -1;
        // Scans backwards from the first visible row. With headers at 0 and 3 and row 5 first
        // visible, it stops at 3.
        for (int i = firstPosition; i >= 0; i--) {
            if (adapter.isPinnedPosition(i)) {
                headerPosition = i;
                break;
            }
        }
        if (headerPosition < 0) {
            reset();
            return;
        }

        int viewType = adapter.getItemViewType(headerPosition);
        if (mPinnedHolder == null || mPinnedViewType != viewType) {
            mPinnedHolder = adapter.onCreatePinnedViewHolder(parent, viewType);
            mPinnedViewType = viewType;
        }
        adapter.onBindPinnedViewHolder(mPinnedHolder, headerPosition);
        View header = mPinnedHolder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        // A positive fixed height is used exactly. MATCH_PARENT and WRAP_CONTENT are negative
        // constants, so they fall to UNSPECIFIED and the header takes its natural height.
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

        // 下一个分组标题进入顶部区域时，悬浮标题跟着上移
        int offset = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Only the first later header counts. With a 40 px header and that row 25 px below the
            // padded top, offset becomes -15, so the pinned header slides up by 15 px.
            if (position > headerPosition && adapter.isPinnedPosition(position)) {
                int top = child.getTop() - parent.getPaddingTop();
                if (top < header.getMeasuredHeight()) {
                    offset = top - header.getMeasuredHeight();
                }
                break;
            }
        }

        int left = parent.getPaddingLeft();
        int top = parent.getPaddingTop() + offset;
        // save and restore keep the translation from affecting later drawing on the same canvas.
        c.save();
        c.translate(left, top);
        header.draw(c);
        c.restore();
        // The rect includes the push offset, so the tap area moves with the header as it slides.
        mPinnedHeaderRect = new Rect(left, top, left + header.getMeasuredWidth(), top + header.getMeasuredHeight());
        mPinnedHeaderPosition = headerPosition;
    }

    private void reset() {
        mPinnedHeaderRect = null;
        mPinnedHeaderPosition = -1;
    }

    @Override
    public int getPinnedHeaderPosition() {
        return mPinnedHeaderPosition;
    }

    @Override
    public Rect getPinnedHeaderRect() {
        return mPinnedHeaderRect;
    }
}
