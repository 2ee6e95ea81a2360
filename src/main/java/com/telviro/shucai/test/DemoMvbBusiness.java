package com.telviro.shucai.test;

import com.solvotro.android.framework.mvb.BaseBusiness;

public class DemoMvbBusiness extends BaseBusiness<DemoMvbViewHolder> {
	@Override
	protected void init() {
		// mapView is never assigned in DemoMvbViewHolder.initView, so unless the framework binds
		// it, this line throws a NullPointerException.
		viewHolder.mapView.setText("hahahahhah");
	}

}
