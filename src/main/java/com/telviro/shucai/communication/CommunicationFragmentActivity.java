/*
 * Fragment whose layout comes from @ViewLayout and whose logic comes from CommunicationBusiness
 * through @Business; onCreate and onActivityResult only pass through to the base class.
 */
package com.telviro.shucai.communication;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.communication.business.CommunicationBusiness;
import com.solvotro.android.framework.mvb.BaseFragment;
import com.solvotro.android.framework.mvb.annotation.Business;
import com.solvotro.android.framework.mvb.annotation.ViewLayout;

@Business(business = CommunicationBusiness.class)
@ViewLayout(R.layout.activity_communication)
public class CommunicationFragmentActivity extends BaseFragment {

    private static final String ARG_SHOW_TEXT = "text";

    /**
     * Android recreates fragments through a public no-argument constructor, so any state must go
     * through setArguments, as newInstance does.
     */
    public CommunicationFragmentActivity() { }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Builds the fragment with the given text stored in its arguments Bundle under ARG_SHOW_TEXT.
     */
    public static CommunicationFragmentActivity newInstance(String text) {
        CommunicationFragmentActivity fragment = new CommunicationFragmentActivity();
        Bundle args = new Bundle();
        args.putString(ARG_SHOW_TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }
}
