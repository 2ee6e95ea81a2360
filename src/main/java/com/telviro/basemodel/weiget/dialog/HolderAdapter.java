package com.telviro.basemodel.weiget.dialog;

import android.widget.BaseAdapter;

/**
 * {@link com.telviro.basemodel.weiget.dialog.Holder} implementation that knows about adapter list views.
 */
public interface HolderAdapter extends Holder {

    /**
     * Binds the listview to the adapter.
     * @param baseAdapter the adapter
     */
    void setAdapter(BaseAdapter baseAdapter);
    /**
     * Binds the listener to the listview.
     * @param onHolderListener the listener
     */
    void setOnItemClickListener(OnHolderListener onHolderListener);
}
