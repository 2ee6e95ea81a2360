// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.portal;

/** A default elevation layer of a portal. */
public class ElevationServiceInfo {

  private String mUrl;
  private String mName;
  private String mLayerType;

  public String getUrl() {
    return mUrl;
  }

  public String getName() {
    return mName;
  }
}
