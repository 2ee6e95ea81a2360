/*
 * Fragment business whose init is empty, so it does no setup.
 */
package com.telviro.shucai.test;

import com.solvotro.android.framework.mvb.BaseFragmentBusiness;

public class ItemBusiness extends BaseFragmentBusiness {
    @Override
    protected void init() {
    }
}
