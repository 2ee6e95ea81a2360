// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.internal.httpcore;

/** A header line of an HTTP message. */
public interface HttpHeader extends Header {
}
