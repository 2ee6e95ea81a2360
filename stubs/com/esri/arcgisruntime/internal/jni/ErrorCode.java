// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.internal.jni;

public enum ErrorCode {
  COMMONUSERCANCELED(17);

  private final int mValue;

  ErrorCode(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }
}
