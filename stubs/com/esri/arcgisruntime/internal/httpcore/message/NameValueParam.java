// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.internal.httpcore.message;

import com.esri.arcgisruntime.internal.httpcore.Header;

/** A request parameter (form field or query argument). */
public class NameValueParam implements Header {

  private final String mName;
  private final String mValue;

  public NameValueParam(String name, String value) {
    mName = name;
    mValue = value;
  }

  @Override
  public String getName() {
    return mName;
  }

  @Override
  public String getValue() {
    return mValue;
  }

  @Override
  public String toString() {
    return mName + "=" + mValue;
  }
}
