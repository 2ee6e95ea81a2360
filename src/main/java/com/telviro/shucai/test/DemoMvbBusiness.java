/*
 * Demo business logic that writes fixed sample text into the holder's mapView during init.
 */
package com.telviro.shucai.test;

import com.solvotro.android.framework.mvb.BaseBusiness;

public class DemoMvbBusiness extends BaseBusiness<DemoMvbViewHolder> {
	@Override
	protected void init() {
		viewHolder.mapView.setText("hahahahhah");
	}

}
