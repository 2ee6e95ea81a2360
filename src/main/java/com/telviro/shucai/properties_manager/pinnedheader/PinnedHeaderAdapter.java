/*
 * An adapter base for lists with pinned headers. By default, the pinned header's holder is created
 * and bound with the regular item methods, so it looks the same as the item at that position.
 * Subclasses only decide which positions count as headers.
 */
package com.telviro.shucai.properties_manager.pinnedheader;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PinnedHeaderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    //默认复用onCreateViewHolder创建pinned header的ViewHolder
    public RecyclerView.ViewHolder onCreatePinnedViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }

    /**
     * 绑定 pinned header 的数据，默认复用 onBindViewHolder
     */
    public void onBindPinnedViewHolder(VH holder, final int position) {
        onBindViewHolder(holder, position);
    }

    /**
     * 判断该 position 的 item 是否为 pinned header
     */
    public abstract boolean isPinnedPosition(int position);
}
