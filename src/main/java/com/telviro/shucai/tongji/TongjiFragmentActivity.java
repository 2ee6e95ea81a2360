/*
 * A fragment, despite the class name, that shows the statistics page. TongjiBusiness is named in
 * @Business and the layout in @ViewLayout. Each time the fragment is shown again after being
 * hidden, it posts an EventBusDataType carrying "统计刷新" over RxBus for listeners that reload the
 * statistics.
 */
package com.telviro.shucai.tongji;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.hyzn.hypipeline.R;
import com.telviro.basemodel.eventbus.EventBusDataType;
import com.telviro.basemodel.eventbus.RxBus;
import com.telviro.shucai.tongji.business.TongjiBusiness;
import com.solvotro.android.framework.mvb.BaseFragment;
import com.solvotro.android.framework.mvb.annotation.Business;
import com.solvotro.android.framework.mvb.annotation.ViewLayout;

@Business(business = TongjiBusiness.class)
@ViewLayout(R.layout.activity_tongji)
public class TongjiFragmentActivity extends BaseFragment {
  private static final String ARG_SHOW_TEXT = "text";
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Factory that passes text to the fragment under the "text" argument key.
   */
  public static TongjiFragmentActivity newInstance(String text) {
    TongjiFragmentActivity fragment = new TongjiFragmentActivity();
    Bundle args = new Bundle();
    args.putString(ARG_SHOW_TEXT, text);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // onHiddenChanged runs when the fragment manager hides or shows the fragment, not on first
    // creation, so the first display posts no refresh event.
    if(!hidden) {
      RxBus.getInstance().post(new EventBusDataType("统计刷新"));
    }
  }
}
