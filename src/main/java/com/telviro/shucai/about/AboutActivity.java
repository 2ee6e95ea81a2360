/*
 * Shows the about screen: the annotation attaches AboutBusiness, VersionBusiness and AboutOut to
 * this activity, and setLayoutView sets the layout and registers the activity with ActivityManager
 * so finishAllActivity can close it later.
 */
package com.telviro.shucai.about;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.about.business.AboutBusiness;
import com.telviro.shucai.config.ActivityManager;
import com.telviro.shucai.wode.business.VersionBusiness;
import com.solvotro.android.framework.mvb.BaseActivity;
import com.solvotro.android.framework.mvb.annotation.Business;

@Business(business = { AboutBusiness.class, VersionBusiness.class,AboutOut.class})
public class AboutActivity extends BaseActivity {

	@Override
	protected void setLayoutView() {
		setContentView(R.layout.about);
		ActivityManager.getAppManager().addActivity(this);
	}
}
