// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.security;

import com.esri.arcgisruntime.io.RemoteResource;

public class AuthenticationChallenge {

  public enum Type {
    UNKNOWN, USER_CREDENTIAL_CHALLENGE, OAUTH_CREDENTIAL_CHALLENGE, CERTIFICATE_CHALLENGE, SELF_SIGNED_CHALLENGE
  }

  private final Type mType;
  private final Exception mException;
  private final RemoteResource mRemoteResource;
  private final int mFailureCount;

  public AuthenticationChallenge(Type type, Exception exception, RemoteResource remoteResource, int failureCount) {
    mType = type;
    mException = exception;
    mRemoteResource = remoteResource;
    mFailureCount = failureCount;
  }

  public Type getType() {
    return mType;
  }

  public Exception getException() {
    return mException;
  }

  public RemoteResource getRemoteResource() {
    return mRemoteResource;
  }

  public int getFailureCount() {
    return mFailureCount;
  }
}
