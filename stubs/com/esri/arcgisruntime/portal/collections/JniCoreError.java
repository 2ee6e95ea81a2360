// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.portal.collections;

import com.esri.arcgisruntime.internal.jni.CoreError;
import com.esri.arcgisruntime.internal.jni.ErrorDomain;

/** A CoreError made on the Java side: from an error code, or wrapping a load failure. */
public class JniCoreError extends CoreError {

  public JniCoreError(int code, ErrorDomain domain) {
    super(code, domain, null);
  }

  public JniCoreError(Throwable exception) {
    super(-1, ErrorDomain.ARCGISRUNTIME, exception);
  }
}
