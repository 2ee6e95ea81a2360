/*
 * A fragment that names, through framework annotations, its layout and the business classes tied
 * to this caiji screen. Its own work is to reload the default pull-down configuration each time it
 * starts. If that reload fails, it logs the exception and shows it in a dialog instead of
 * crashing.
 */
package com.telviro.shucai.caiji;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.caiji.business.CaijiAddTemporaryBusiness;
import com.telviro.shucai.caiji.business.CaijiAutherManagerBusiness;
import com.telviro.shucai.caiji.business.CaijiBusiness;
import com.telviro.shucai.caiji.business.CaijiDelBusiness;
import com.telviro.shucai.caiji.business.CaijiDetailBusiness;
import com.telviro.shucai.caiji.business.CaijiFlowerBusiness;
import com.telviro.shucai.caiji.business.CaijiGongguanBusiness;
import com.telviro.shucai.caiji.business.CaijiGuandianBusiness;
import com.telviro.shucai.caiji.business.CaijiGuanxianBusiness;
import com.telviro.shucai.caiji.business.CaijiInterposition1Business;
import com.telviro.shucai.caiji.business.CaijiLocationBusiness;
import com.telviro.shucai.caiji.business.CaijiMeasureBusiness;
import com.telviro.shucai.caiji.business.CaijiMoveBusiness;
import com.telviro.shucai.caiji.business.CaijiSign1Business;
import com.telviro.shucai.caiji.business.CaijiSignListBusiness;
import com.telviro.shucai.caiji.business.CaijiSwitchLayerBusiness;
import com.telviro.shucai.caiji.business.CaijiZhijianBusiness;
import com.telviro.shucai.caiji.business.SearchCaijiBusiness1;
import com.telviro.shucai.config.PullDownDataGetter;
import com.telviro.shucai.util.XTCrash;
import com.solvotro.android.framework.mvb.BaseFragment;
import com.solvotro.android.framework.mvb.annotation.Business;
import com.solvotro.android.framework.mvb.annotation.ViewLayout;

/**
 * Ties each listed business class to this screen through the framework's annotation.
 */
@Business(business = {
        CaijiAutherManagerBusiness.class,
        CaijiBusiness.class,
        CaijiLocationBusiness.class,
        CaijiGuandianBusiness.class,
        CaijiGuanxianBusiness.class,
        CaijiDelBusiness.class,
        CaijiSign1Business.class,
        CaijiSignListBusiness.class,
        CaijiInterposition1Business.class,
        CaijiAddTemporaryBusiness.class,
        CaijiDetailBusiness.class,
        CaijiSwitchLayerBusiness.class,
        CaijiMoveBusiness.class,
        CaijiFlowerBusiness.class,
        CaijiZhijianBusiness.class,
        CaijiGongguanBusiness.class,
        CaijiMeasureBusiness.class,
        SearchCaijiBusiness1.class})
@ViewLayout(R.layout.activity_caiji)
public class CaijiFragmentActivity extends BaseFragment {
    // Bundle key under which newInstance stores its text argument.
    private static final String ARG_SHOW_TEXT = "text";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every onStart, not only on creation, so the default pull-down data is
        // reloaded each time the screen comes back.
        try {
            PullDownDataGetter.initFromDefault();
        } catch (Exception e) {
            XTCrash.logException(e);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("异常")
                    .setMessage(e.toString())
                    .show();
        }

    }

    // Only delegates to the superclass.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    // Attaches the text as the arguments Bundle right after construction. Arguments have to be set
    // before the fragment is added, and they survive recreation.
    public static CaijiFragmentActivity newInstance(String text) {
        CaijiFragmentActivity fragment = new CaijiFragmentActivity();
        Bundle args = new Bundle();
        args.putString(ARG_SHOW_TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }

}
