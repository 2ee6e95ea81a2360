/*
 * Shows a dialog as a view tree added to the activity's content frame rather than in a separate
 * window. The constructor copies the builder's settings, builds a full-size clickable overlay
 * (rootView) around a sized content container placed by gravity, inflates the optional header and
 * footer, wires item, click and back-key listeners onto the holder, and puts the holder's view
 * inside the container. show adds the overlay to the content frame and dismiss removes it; both
 * check the showing flag, so repeated calls do nothing. A user cancel, by tapping the overlay or
 * pressing back while cancelable, runs the cancel listener and then dismiss, which runs the
 * dismiss listener.
 */
package com.telviro.basemodel.weiget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A dialog drawn over the activity's content: a full-size overlay holding the holder's view at
 * the chosen gravity. The views are built in the constructor, so the header, footer and holder
 * views can be looked up before {@link #show()}.
 */
public class DialogPlus {

    /**
     * Holds the activity's android.R.id.content frame, which show adds the overlay to and dismiss
     * removes it from.
     */
    private final ViewGroup decorView;
    private final FrameLayout rootView;
    private final ViewGroup contentContainer;
    private final Holder holder;
    private final View headerView;
    private final boolean cancelable;
    private final OnItemClickListener onItemClickListener;
    private final OnClickListener onClickListener;
    private final OnDismissListener onDismissListener;
    private final OnCancelListener onCancelListener;
    /**
     * Ensures the overlay is added at most once and the dismiss listener runs only once per close.
     */
    private boolean showing;

    public static DialogPlusBuilder newDialog(Context context) {
        return new DialogPlusBuilder(context);
    }

    DialogPlus(DialogPlusBuilder builder) {
        Context context = builder.context;
        LayoutInflater inflater = LayoutInflater.from(context);
        Activity activity = findActivity(context);
        if (activity == null) {
            // A non-Activity context, such as the application context, has no window to draw into.
            throw new IllegalArgumentException("DialogPlus needs an Activity context");
        }
        decorView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        holder = builder.holder;
        cancelable = builder.cancelable;
        onItemClickListener = builder.onItemClickListener;
        onClickListener = builder.onClickListener;
        onDismissListener = builder.onDismissListener;
        onCancelListener = builder.onCancelListener;

        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.overlayBackgroundResource != 0) {
            rootView.setBackgroundResource(builder.overlayBackgroundResource);
        }
        // Clickable so that taps outside the content land on this overlay instead of the views
        // beneath it.
        rootView.setClickable(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    cancel();
                }
            }
        });

        FrameLayout container = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(builder.contentWidth, builder.contentHeight, builder.gravity);
        container.setLayoutParams(params);
        // Clickable so that taps inside the content are consumed here and never reach the
        // overlay's cancel handler.
        container.setClickable(true);
        if (builder.contentBackgroundResource != 0) {
            container.setBackgroundResource(builder.contentBackgroundResource);
        }
        contentContainer = container;

        // rootView is passed as the parent only to get layout params; attachToRoot is false, so
        // the holder places these views.
        headerView = builder.headerLayoutId != 0 ? inflater.inflate(builder.headerLayoutId, rootView, false) : null;
        View footerView = builder.footerLayoutId != 0 ? inflater.inflate(builder.footerLayoutId, rootView, false) : null;
        if (headerView != null) {
            // The header and footer go to the holder before getView below builds the holder's
            // view.
            holder.addHeader(headerView);
            bindClickListener(headerView);
        }
        if (footerView != null) {
            holder.addFooter(footerView);
            bindClickListener(footerView);
        }
        if (holder instanceof HolderAdapter) {
            HolderAdapter holderAdapter = (HolderAdapter) holder;
            if (builder.adapter != null) {
                holderAdapter.setAdapter(builder.adapter);
            }
            // The holder's item callback is forwarded with this dialog added, and only when a
            // listener was set.
            holderAdapter.setOnItemClickListener(new OnHolderListener() {
                @Override
                public void onItemClick(Object item, View view, int position) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(DialogPlus.this, item, view, position);
                    }
                }
            });
        }
        holder.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of the back key acts, so one press cancels once.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (cancelable) {
                        cancel();
                    }
                    // Back is consumed even when the dialog is not cancelable, so it never reaches
                    // the activity while the holder has focus.
                    return true;
                }
                return false;
            }
        });
        // The holder's view is built once, here, and show reuses it, so header and holder views
        // can be looked up right after construction.
        View holderView = holder.getView(inflater, contentContainer);
        contentContainer.addView(holderView);
        rootView.addView(contentContainer);
    }

    private static Activity findActivity(Context context) {
        // Unwraps wrapper contexts, such as a ContextThemeWrapper around an Activity, until an
        // Activity is found; a chain that ends in a non-wrapper gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Every view with an id in the header or footer reports its taps to the OnClickListener.
     */
    private void bindClickListener(View view) {
        // Views without an id get no listener but are still searched for children that have one.
        if (view.getId() != View.NO_ID) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onClick(DialogPlus.this, v);
                    }
                }
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindClickListener(group.getChildAt(i));
            }
        }
    }

    public void show() {
        if (showing) {
            return;
        }
        decorView.addView(rootView);
        showing = true;
        View inflated = holder.getInflatedView();
        if (inflated != null) {
            // Focus moves to the holder's view because Android delivers key events, such as back,
            // to the focused view.
            inflated.requestFocus();
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        // The listener runs after the overlay is removed, and only when the dialog was showing.
        decorView.removeView(rootView);
        showing = false;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }

    /**
     * Closes as a user cancel: the OnCancelListener runs, then the dialog is dismissed.
     */
    private void cancel() {
        // The cancel listener runs while the dialog is still attached, before dismiss removes it.
        if (onCancelListener != null) {
            onCancelListener.onCancel(this);
        }
        dismiss();
    }

    public View getHeaderView() {
        return headerView;
    }
}
