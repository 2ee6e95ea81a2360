// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.internal.jni;

/** Java owner of a native location data source handle. */
public class CoreLocationDataSource {

  // Handle of the native object backing this instance; 0 when there is none.
  protected long handle;

  protected CoreLocationDataSource() {
  }

  public long getHandle() {
    return handle;
  }
}
