/*
 * Gives every RecyclerView item a bottom gap of space pixels, and the first item a top gap as
 * well, so the first item sits as far from the top edge as items sit from each other.
 */
package com.telviro.basemodel.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项间距：每项下方留 space 像素，第一项上方也留 space
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = space;
        // getChildAdapterPosition returns -1 for a view being removed, so such a view gets no top
        // gap even if it was the first item.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        }
    }
}
