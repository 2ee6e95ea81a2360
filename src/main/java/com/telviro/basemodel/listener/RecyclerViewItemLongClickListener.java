/*
 * Long-click counterpart of the item click callback, taking the same list, view, position and data
 * parameters.
 */
package com.telviro.basemodel.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerViewItemLongClickListener {

  public void onItemClick(RecyclerView parent, View itemView, int position, Object object);
}
