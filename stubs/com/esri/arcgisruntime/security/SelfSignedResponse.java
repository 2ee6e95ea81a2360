// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.security;

public class SelfSignedResponse {

  private final boolean mTrust;
  private final boolean mRemember;

  public SelfSignedResponse(boolean trust, boolean remember) {
    mTrust = trust;
    mRemember = remember;
  }

  public boolean isTrust() {
    return mTrust;
  }

  public boolean isRemember() {
    return mRemember;
  }
}
