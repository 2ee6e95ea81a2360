/*
 * Wraps a Context without overriding anything, so every call reaches the wrapped context.
 */
package com.telviro.basedaomoudle.manager;

import android.content.Context;
import android.content.ContextWrapper;

public class DatabaseContext extends ContextWrapper {

    public DatabaseContext(Context context) {
        super(context);
    }
}
