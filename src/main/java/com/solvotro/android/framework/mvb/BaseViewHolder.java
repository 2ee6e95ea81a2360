/*
 * Filled once per holder class per binder; BusinessBinder ignores the boolean initView returns.
 */
package com.solvotro.android.framework.mvb;

import android.view.View;

/**
 * Holds the views of one layout; a screen builds one instance per holder class.
 */
public abstract class BaseViewHolder {
    public abstract boolean initView(View view);
}
