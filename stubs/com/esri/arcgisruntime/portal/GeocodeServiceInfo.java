// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.portal;

/** A geocode (locator) service of a portal. */
public class GeocodeServiceInfo {

  private String mUrl;
  private String mName;
  private String mSingleLineFieldName;

  public String getUrl() {
    return mUrl;
  }

  public String getName() {
    return mName;
  }
}
