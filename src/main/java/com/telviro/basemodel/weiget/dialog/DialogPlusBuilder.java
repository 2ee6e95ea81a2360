/*
 * Collects DialogPlus options in package-private fields and hands the whole builder to the
 * DialogPlus constructor, which reads the fields from there. Each setter only stores its value, so
 * setters may be called in any order and a later call overwrites an earlier one. Nothing is
 * checked before create(), which is the one place a default holder is supplied.
 */
package com.telviro.basemodel.weiget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Collects the settings of a {@link DialogPlus}; every setter returns the builder.
 * Without a holder, {@link #create()} uses a {@link ListHolder}.
 */
public class DialogPlusBuilder {

    final Context context;
    Holder holder;
    BaseAdapter adapter;
    int headerLayoutId;
    int footerLayoutId;
    /**
     * These defaults apply when no setter is called: cancelable, anchored to the bottom, full
     * width, height that follows the content, and a white content background.
     */
    boolean cancelable = true;
    int gravity = Gravity.BOTTOM;
    boolean expanded;
    int contentWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    int contentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    int overlayBackgroundResource;
    int contentBackgroundResource = android.R.color.white;
    OnItemClickListener onItemClickListener;
    OnClickListener onClickListener;
    OnDismissListener onDismissListener;
    OnCancelListener onCancelListener;

    /**
     * Package-private, so only code in this package can make a builder.
     */
    DialogPlusBuilder(Context context) {
        this.context = context;
    }

    /**
     * Replaces any holder set earlier; null leaves the choice to create().
     */
    public DialogPlusBuilder setContentHolder(Holder holder) {
        this.holder = holder;
        return this;
    }

    public DialogPlusBuilder setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public DialogPlusBuilder setHeader(int resourceId) {
        this.headerLayoutId = resourceId;
        return this;
    }

    public DialogPlusBuilder setFooter(int resourceId) {
        this.footerLayoutId = resourceId;
        return this;
    }

    public DialogPlusBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogPlusBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * Kept for callers; the content is always shown at its full height.
     */
    public DialogPlusBuilder setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    public DialogPlusBuilder setContentWidth(int width) {
        this.contentWidth = width;
        return this;
    }

    public DialogPlusBuilder setContentHeight(int height) {
        this.contentHeight = height;
        return this;
    }

    public DialogPlusBuilder setOverlayBackgroundResource(int resourceId) {
        this.overlayBackgroundResource = resourceId;
        return this;
    }

    public DialogPlusBuilder setContentBackgroundResource(int resourceId) {
        this.contentBackgroundResource = resourceId;
        return this;
    }

    public DialogPlusBuilder setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    public DialogPlusBuilder setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }

    public DialogPlusBuilder setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public DialogPlusBuilder setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
        return this;
    }

    public DialogPlus create() {
        if (holder == null) {
            // The default holder is stored on the builder itself. Calling create() twice therefore
            // shares one ListHolder, and that holder returns the same cached ListView from every
            // getView call.
            holder = new ListHolder();
        }
        // The builder is passed on whole; DialogPlus reads its fields directly.
        return new DialogPlus(this);
    }
}
