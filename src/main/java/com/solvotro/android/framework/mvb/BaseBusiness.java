/*
 * Base for business objects: BusinessBinder fills viewHolder, activity and params and only then
 * calls init(), so none of them is set in the constructor. The helpers start activities and read
 * intent extras through the injected activity. The parameter map is one per binder, so businesses
 * of the same screen exchange values through it.
 */
package com.solvotro.android.framework.mvb;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import java.io.Serializable;
import java.util.Map;

/**
 * One piece of a screen's behaviour. The host injects the shared view holder, the activity and the
 * host's parameter map, then calls init().
 */
public abstract class BaseBusiness<VH extends BaseViewHolder> {
    protected VH viewHolder;

    protected Activity activity;

    /**
     * Shared by every business of one binder; it is null until bound, so addParam or getParam
     * before binding throws NullPointerException.
     */
    Map<String, Object> params;

    protected abstract void init();

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void addParam(Object value, String key) {
        params.put(key, value);
    }

    public Object getParam(String key) {
        return params.get(key);
    }

    public void startActivity(Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    /**
     * Keys and values are paired by index: values must be at least as long as keys or the loop
     * throws, and extra values are ignored.
     */
    public void startActivity(Class<?> cls, String[] keys, Serializable[] values) {
        Intent intent = new Intent(activity, cls);
        for (int i = 0; i < keys.length; i++) {
            intent.putExtra(keys[i], values[i]);
        }
        activity.startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        // The result goes to the activity's onActivityResult, so for a business hosted by a
        // fragment it reaches the activity's binder rather than the fragment's.
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    /**
     * The intent extra under key when it is of type c, otherwise def.
     */
    public <T> T getIntentValue(String key, Class<T> c, T def) {
        Intent intent = activity.getIntent();
        if (intent == null || intent.getExtras() == null) {
            return def;
        }
        Object value = intent.getExtras().get(key);
        // No conversion is done: an extra stored as Integer asked for with Long.class gives def, a
        // missing key gives def, and a primitive class such as int.class never matches because
        // isInstance is false for primitives.
        return c.isInstance(value) ? c.cast(value) : def;
    }
}
