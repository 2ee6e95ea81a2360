/*
 * Holder-level callback not tied to any dialog. It receives the adapter item, the row view and the
 * item position, with header rows already excluded.
 */
package com.telviro.basemodel.weiget.dialog;

import android.view.View;

/**
 * Row tap inside a {@link HolderAdapter}; DialogPlus turns it into an {@link OnItemClickListener} call.
 */
public interface OnHolderListener {
    void onItemClick(Object item, View view, int position);
}
