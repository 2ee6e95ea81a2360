// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.portal.load;

import com.esri.arcgisruntime.internal.jni.CoreRequest;

/** The request a loadable hands to its request-required listener; cancelLoad cancels it. */
public class PendingRequest extends CoreRequest {

  public void onCancelRequest() {
    cancel();
  }
}
