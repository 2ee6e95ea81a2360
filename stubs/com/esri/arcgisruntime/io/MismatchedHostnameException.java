// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.io;

import javax.net.ssl.SSLException;

/** The server's certificate names another host than the one asked for. */
public class MismatchedHostnameException extends SSLException {

  private final boolean mSelfSigned;

  public MismatchedHostnameException(String message, boolean selfSigned) {
    super(message);
    mSelfSigned = selfSigned;
  }

  public boolean isSelfSigned() {
    return mSelfSigned;
  }
}
