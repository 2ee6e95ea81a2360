/*
 * Creates each listed business reflectively, injects a view holder, the activity and one shared
 * parameter map, then runs init(). Holders are cached by class, so businesses typed with the same
 * holder share one instance whose initView ran once. Hosts forward their callbacks to every
 * business in list order.
 */
package com.solvotro.android.framework.mvb;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.solvotro.android.framework.mvb.annotation.Business;
import com.solvotro.android.framework.utils.AnnotationUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the businesses listed in a host's @Business, in list order, and hands events to each.
 */
class BusinessBinder {
    final List<BaseBusiness<?>> businesses = new ArrayList<>();
    private final Map<Class<?>, BaseViewHolder> holders = new HashMap<>();
    private final Map<String, Object> params = new HashMap<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    void bind(Class<?> host, Activity activity, View root) {
        Business business = AnnotationUtil.getClassAnnotation(Business.class, host);
        if (business == null) {
            return;
        }
        try {
            for (Class<?> c : business.business()) {
                // Needs a no-argument constructor, and a class that is not a BaseBusiness fails
                // this cast with ClassCastException.
                BaseBusiness b = (BaseBusiness) c.getDeclaredConstructor().newInstance();
                // Fields are set before init() so that init can already use the holder, the
                // activity and the params.
                b.viewHolder = holder(c, root);
                b.activity = activity;
                b.params = params;
                businesses.add(b);
                b.init();
            }
        } catch (ReflectiveOperationException e) {
            // Businesses earlier in the list have already run init() and stay in the list when a
            // later one fails here.
            throw new RuntimeException(e);
        }
    }

    private BaseViewHolder holder(Class<?> c, View root) throws ReflectiveOperationException {
        Class<?> vh = holderClass(c);
        if (vh == null) {
            return null;
        }
        BaseViewHolder holder = holders.get(vh);
        if (holder == null) {
            holder = (BaseViewHolder) vh.getDeclaredConstructor().newInstance();
            // With a null root the holder is cached without initView, and later businesses in this
            // binder get that same uninitialised holder.
            if (root != null) {
                holder.initView(root);
            }
            holders.put(vh, holder);
        }
        return holder;
    }

    private static Class<?> holderClass(Class<?> c) {
        // Walks from the business class up to BaseBusiness, and the first generic superclass whose
        // first type argument is a concrete BaseViewHolder subclass wins: a class extending
        // BaseFragmentBusiness<H> yields H. A type-variable argument is not a Class, so the walk
        // moves up; finding none gives the business a null holder.
        for (; c != null && c != BaseBusiness.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                if (arg instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) arg)) {
                    return (Class<?>) arg;
                }
            }
        }
        return null;
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (BaseBusiness<?> b : businesses) {
            b.onActivityResult(requestCode, resultCode, data);
        }
    }

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (BaseBusiness<?> b : businesses) {
            b.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        for (BaseBusiness<?> b : businesses) {
            // The non-short-circuit |= lets every business see the key even after one has handled
            // it.
            handled |= b.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
