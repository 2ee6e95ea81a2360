/*
 * Hosts an activity whose screen logic is split across business objects. onCreate first sets the
 * layout and then binds the businesses against the content view. Later result, permission and key
 * callbacks are handed to those businesses. The only state is the one binder created with the
 * activity.
 */
package com.solvotro.android.framework.mvb;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.solvotro.android.framework.mvb.annotation.ViewLayout;
import com.solvotro.android.framework.utils.AnnotationUtil;

/**
 * An activity laid out by setLayoutView() whose behaviour lives in the businesses its @Business
 * lists.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * One binder per activity instance, holding its businesses, their shared view holders and the
     * parameter map for the activity's lifetime.
     */
    private final BusinessBinder binder = new BusinessBinder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before bind: the holders look up their views in the content frame, which stays
        // empty until a layout is set.
        setLayoutView();
        binder.bind(getClass(), this, findViewById(android.R.id.content));
    }

    /**
     * Sets the @ViewLayout layout when there is one; subclasses call setContentView here.
     */
    protected void setLayoutView() {
        ViewLayout layout = AnnotationUtil.getClassAnnotation(ViewLayout.class, getClass());
        if (layout != null) {
            setContentView(layout.value());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        binder.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        binder.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Businesses see the key first, and when any of them returns true the superclass is
        // skipped, so its default handling never runs for that key.
        return binder.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
