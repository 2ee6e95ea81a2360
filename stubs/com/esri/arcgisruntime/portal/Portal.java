// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.portal;

/** A portal, known here by its URL. */
public class Portal {

  private final String mUri;

  public Portal(String uri) {
    mUri = uri;
  }

  public String getUri() {
    return mUri;
  }
}
