/*
 * Despite its name this is a fragment: the annotations give it the activity_wode layout and attach
 * WodeBusiness and ExitUserBusiness to drive it.
 */
package com.telviro.shucai.wode;

import android.os.Bundle;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.wode.business.ExitUserBusiness;
import com.telviro.shucai.wode.business.WodeBusiness;
import com.solvotro.android.framework.mvb.BaseFragment;
import com.solvotro.android.framework.mvb.annotation.Business;
import com.solvotro.android.framework.mvb.annotation.ViewLayout;

@Business(business = {WodeBusiness.class, ExitUserBusiness.class})
@ViewLayout(R.layout.activity_wode)
public class WodeFragmentActivity extends BaseFragment {

    private static final String ARG_SHOW_TEXT = "text";


    /**
     * 供外部使用的工厂方法
     *
     * @param text 工厂方法要接收的内容
     * @return 构造返回的Fragment对象
     */
    public static WodeFragmentActivity newInstance(String text) {
        WodeFragmentActivity fragment = new WodeFragmentActivity();
        Bundle bundle = new Bundle();
        // Arguments set here are kept in the fragment's saved state, so the text is still
        // available after the system recreates the fragment through its no-argument constructor.
        bundle.putString(ARG_SHOW_TEXT, text);
        fragment.setArguments(bundle);
        return fragment;
    }

}
