/*
 * Bridges ItemTouchHelper to an owner-supplied ItemTouchHelperCallback. The helper asks
 * getMovementFlags about each row before a drag starts. Each time a dragged row passes another
 * row, both adapter positions go to callback.onMove.
 */
package com.telviro.shucai.properties_manager.adapter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 长按拖动子项排序；分组标题行不可拖动，不支持侧滑。拖动经过的位置交给回调处理，
 * 回调自己决定何时真正移动并刷新列表。
 */
public class RecycleItemTouchHelper extends ItemTouchHelper.Callback {
    private final ItemTouchHelperCallback helperCallback;

    public RecycleItemTouchHelper(ItemTouchHelperCallback helperCallback) {
        this.helperCallback = helperCallback;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // View type 0 is the group title row that RecyclerExpandBaseAdapter produces. Zero drag
        // flags and zero swipe flags keep that row where it is.
        if (viewHolder.getItemViewType() == 0) {
            return makeMovementFlags(0, 0);
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        helperCallback.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning false stops ItemTouchHelper from calling onMoved, so no row moves until the
        // owner changes the adapter's data and notifies it.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        helperCallback.onItemDelete(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    public interface ItemTouchHelperCallback {
        void onItemDelete(int position);

        void onMove(int fromPosition, int toPosition);
    }
}
