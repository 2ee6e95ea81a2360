/*
 * Builds, on the first getView call, a vertical LinearLayout that holds a header container, the
 * inflated content layout and a footer container, and returns that same root afterwards. A header,
 * footer or key listener given earlier is kept in a field and attached while building. One given
 * later goes straight into the existing root or containers.
 */
package com.telviro.basemodel.weiget.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holder whose content is one layout, with the header above it and the footer below.
 * Subclasses find their views in {@link #handlerContentView(View)}, which runs when the dialog is
 * created.
 */
public class ViewHolder implements Holder {

    private final int layoutId;
    private LinearLayout rootView;
    private LinearLayout headerContainer;
    private LinearLayout footerContainer;
    private View contentView;
    private View headerView;
    private View footerView;
    private View.OnKeyListener keyListener;

    public ViewHolder(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public View getView(LayoutInflater layoutInflater, ViewGroup parent) {
        // Because the root is cached, handlerContentView runs only once per holder.
        if (rootView != null) {
            return rootView;
        }
        rootView = new LinearLayout(layoutInflater.getContext());
        rootView.setOrientation(LinearLayout.VERTICAL);
        headerContainer = new LinearLayout(layoutInflater.getContext());
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        footerContainer = new LinearLayout(layoutInflater.getContext());
        footerContainer.setOrientation(LinearLayout.VERTICAL);
        // Inflated against rootView so its layout params suit a LinearLayout, but not attached
        // yet; the next lines place it between the two containers.
        contentView = layoutInflater.inflate(layoutId, rootView, false);
        rootView.addView(headerContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootView.addView(contentView);
        rootView.addView(footerContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (headerView != null) {
            headerContainer.addView(headerView);
        }
        if (footerView != null) {
            footerContainer.addView(footerView);
        }
        // The root must be able to take focus, or the key listener never receives key events.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(keyListener);
        // Subclasses get the content view before the root is returned to the dialog.
        handlerContentView(contentView);
        return rootView;
    }

    /**
     * Called once, right after the content layout is inflated.
     */
    public void handlerContentView(View contentView) {
    }

    @Override
    public View getInflatedView() {
        return rootView;
    }

    @Override
    public void setOnKeyListener(View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
        if (rootView != null) {
            rootView.setOnKeyListener(keyListener);
        }
    }

    @Override
    public void addHeader(View view) {
        // Once the root is built, each call adds another view to the header container without
        // removing the earlier one, while getHeader returns only the latest.
        headerView = view;
        if (headerContainer != null) {
            headerContainer.addView(view);
        }
    }

    @Override
    public void addFooter(View view) {
        footerView = view;
        if (footerContainer != null) {
            footerContainer.addView(view);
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
        // The id is not stored, so this only has an effect after getView has built the root.
        if (rootView != null) {
            rootView.setBackgroundResource(resourceId);
        }
    }
}
