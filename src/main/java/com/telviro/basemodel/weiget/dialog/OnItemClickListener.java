/*
 * Dialog-level row callback. With ListHolder, the position counts adapter items only and excludes
 * header rows.
 */
package com.telviro.basemodel.weiget.dialog;

import android.view.View;

/**
 * Tap on an adapter row of a {@link DialogPlus}; item is the adapter's item at position.
 */
public interface OnItemClickListener {
    void onItemClick(DialogPlus dialog, Object item, View view, int position);
}
