/*
 * Demo fragment tied to ItemBusiness through the Business annotation.
 */
package com.telviro.shucai.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvotro.android.framework.mvb.BaseFragment;
import com.solvotro.android.framework.mvb.annotation.Business;

@Business(business = ItemBusiness.class)
public class FragmeDemo extends BaseFragment{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The override only delegates to BaseFragment, so view creation works the same as without
        // it.
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
