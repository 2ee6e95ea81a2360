/*
 * Binds the home layout's tab RadioGroup and the caiji, tongji and wode buttons; HomeBusiness
 * listens on the group and switches fragments by the checked id.
 */
package com.telviro.shucai.home.viewholder;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.hyzn.hypipeline.R;
import com.solvotro.android.framework.mvb.BaseViewHolder;

public class HomeViewHolder extends BaseViewHolder {
	public RadioButton caiji;
	public RadioButton tongji;
	public RadioButton wode;
	public RadioGroup mTabRadioGroup;


	@Override
	public boolean initView(View view) {

		mTabRadioGroup = view.findViewById(R.id.tabs_rg);
		caiji = view.findViewById(R.id.caiji);
		tongji =  view.findViewById(R.id.tongji);
		wode = view.findViewById(R.id.wode);
		return true;
	}


}
