/*
 * Callback for a RecyclerView item click, receiving the list, the clicked view, the position and
 * the row's data object.
 */
package com.telviro.basemodel.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerViewItemClickListener {

   void onItemClick(RecyclerView parent, View itemView, int position, Object object);
}
