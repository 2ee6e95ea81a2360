/*
 * Gives every item a half-space margin on all four sides. Two neighbours end up a full space
 * apart, while the outer edges get only half.
 */
package com.telviro.shucai.wode;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表/网格每项四周留 space 像素的间距。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This is integer division: space 5 gives 2 px per side and a 4 px gap between items.
        outRect.left = space / 2;
        outRect.right = space / 2;
        outRect.top = space / 2;
        outRect.bottom = space / 2;
    }
}
