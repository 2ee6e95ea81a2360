/*
 * Fragment counterpart of BaseActivity: the view is inflated from @ViewLayout, and the businesses
 * are bound against the fragment's own root view once the activity exists. Result and permission
 * callbacks are forwarded to them; key events are not.
 */
package com.solvotro.android.framework.mvb;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.solvotro.android.framework.mvb.annotation.ViewLayout;
import com.solvotro.android.framework.utils.AnnotationUtil;

/**
 * A fragment laid out by its @ViewLayout whose behaviour lives in the businesses its @Business
 * lists.
 */
public class BaseFragment extends Fragment {
    private BusinessBinder binder = new BusinessBinder();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewLayout layout = AnnotationUtil.getClassAnnotation(ViewLayout.class, getClass());
        // Without @ViewLayout the fragment has no view, so getView() is null at bind time and the
        // holders are created without initView.
        return layout == null ? null : inflater.inflate(layout.value(), container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fresh binder each time replaces any earlier businesses; until this runs, forwarded
        // callbacks reach the empty binder set at construction.
        binder = new BusinessBinder();
        binder.bind(getClass(), getActivity(), getView());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        binder.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        binder.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
