/*
 * Finds the single TextView with id mapView for the demo screen; DemoMvbBusiness puts text into it
 * during init.
 */
package com.telviro.shucai.test;

import android.view.View;
import android.widget.TextView;

import com.hyzn.hypipeline.R;
import com.solvotro.android.framework.mvb.BaseViewHolder;

public class DemoMvbViewHolder extends BaseViewHolder {
	public TextView mapView;

	@Override
	public boolean initView(View view) {
		mapView = view.findViewById(R.id.mapView);
		return true;
	}
}
