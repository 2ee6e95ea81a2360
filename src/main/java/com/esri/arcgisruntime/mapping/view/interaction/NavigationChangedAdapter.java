/*
 * Adapts a navigation-changed listener so each event reaches it either by a direct call or by a
 * post to an Android Handler created at construction.
 */
package com.esri.arcgisruntime.mapping.view.interaction;

import android.os.Handler;

import com.esri.arcgisruntime.internal.concurrent.PlatformUtils;
import com.esri.arcgisruntime.mapping.view.NavigationChangedEvent;
import com.esri.arcgisruntime.mapping.view.NavigationChangedListener;

public final class  NavigationChangedAdapter  extends NavigationChangedBase {

  /**
   * Created only when PlatformUtils reports at construction that a handler is needed. Otherwise it
   * stays null and events are delivered by a direct call.
   */
  private Handler mHandler;

  public NavigationChangedAdapter (NavigationChangedListener listener) {
    super(listener);
    if (PlatformUtils.isHandlerRequired()) {
      mHandler = new Handler();
    }
  }

  @Override
  public void onNavigationChanged(final NavigationChangedEvent event) {
    if (mHandler == null || PlatformUtils.isHandlerRequired()) {
      mListener.navigationChanged(event);
    } else {
      mHandler.post(new Runnable() {
        public void run() {
          mListener.navigationChanged(event);
        }
      });
    }
  }
}
