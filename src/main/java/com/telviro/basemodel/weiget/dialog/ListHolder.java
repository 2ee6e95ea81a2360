/*
 * Shows a BaseAdapter in a ListView that is built on the first getView call and cached after that.
 * Settings made before that call are kept in fields and applied while the list is built. Settings
 * made later also go straight to the live ListView, so either order works. Row taps come back
 * through onItemClick, which turns list positions into adapter positions before it calls the
 * OnHolderListener.
 */
package com.telviro.basemodel.weiget.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * Holder showing the adapter in a ListView; the header and footer scroll with the rows.
 */
public class ListHolder implements HolderAdapter, AdapterView.OnItemClickListener {

    private ListView listView;
    private BaseAdapter adapter;
    private OnHolderListener listener;
    private View.OnKeyListener keyListener;
    private View headerView;
    private View footerView;
    private int backgroundResource;

    @Override
    public View getView(LayoutInflater layoutInflater, ViewGroup parent) {
        // Later calls return the same instance, so the header, footer and listeners are wired only
        // once.
        if (listView != null) {
            return listView;
        }
        listView = new ListView(layoutInflater.getContext());
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The header and footer are added before the adapter is set, which is the order ListView
        // requires on older Android versions.
        if (headerView != null) {
            listView.addHeaderView(headerView);
        }
        if (footerView != null) {
            listView.addFooterView(footerView);
        }
        // 0 means no background was set, so the list keeps its default.
        if (backgroundResource != 0) {
            listView.setBackgroundResource(backgroundResource);
        }
        listView.setOnKeyListener(keyListener);
        listView.setOnItemClickListener(this);
        if (adapter != null) {
            listView.setAdapter(adapter);
        }
        return listView;
    }

    @Override
    public View getInflatedView() {
        return listView;
    }

    @Override
    public void setAdapter(BaseAdapter baseAdapter) {
        adapter = baseAdapter;
        if (listView != null) {
            listView.setAdapter(baseAdapter);
        }
    }

    @Override
    public void setOnItemClickListener(OnHolderListener onHolderListener) {
        listener = onHolderListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener == null) {
            return;
        }
        // Header rows are not items: the position reported is the adapter's own.
        int itemPosition = position - listView.getHeaderViewsCount();
        // With one header and five items, a tap at list position 3 gives item 2. The header at
        // position 0 gives -1 and the footer at position 6 gives 5, and both are dropped.
        if (itemPosition < 0 || adapter == null || itemPosition >= adapter.getCount()) {
            return;
        }
        listener.onItemClick(adapter.getItem(itemPosition), view, itemPosition);
    }

    @Override
    public void setOnKeyListener(View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
        if (listView != null) {
            listView.setOnKeyListener(keyListener);
        }
    }

    @Override
    public void addHeader(View view) {
        // Once the list exists, a second call adds another header row, while getHeader returns
        // only the newest view.
        headerView = view;
        if (listView != null) {
            listView.addHeaderView(view);
        }
    }

    @Override
    public void addFooter(View view) {
        footerView = view;
        if (listView != null) {
            listView.addFooterView(view);
        }
    }

    @Override
    public View getHeader() {
        return headerView;
    }

    @Override
    public View getFooter() {
        return footerView;
    }

    @Override
    public void setBackgroundResource(int resourceId) {
        backgroundResource = resourceId;
        if (listView != null) {
            listView.setBackgroundResource(resourceId);
        }
    }
}
