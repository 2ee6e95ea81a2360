// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.internal.httpcore;

/** A name and a value, as sent in a request or found in a response. */
public interface Header {
  String getName();

  String getValue();
}
