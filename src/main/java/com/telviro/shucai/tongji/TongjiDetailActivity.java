/*
 * Activity shell that inflates the statistics detail layout and names TongjiDetailBusiness in its
 * @Business annotation; it adds no other behaviour.
 */
package com.telviro.shucai.tongji;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.tongji.business.TongjiDetailBusiness;
import com.solvotro.android.framework.mvb.BaseActivity;
import com.solvotro.android.framework.mvb.annotation.Business;

@Business(business = TongjiDetailBusiness.class)
public class TongjiDetailActivity extends BaseActivity {

  @Override
  protected void setLayoutView() {
    setContentView(R.layout.tongji_detail);
  }
}
