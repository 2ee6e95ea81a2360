// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.security;

import com.google.gson.JsonObject;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

public class CertificateCredential extends Credential {

  private final String mAlias;
  private final PrivateKey mPrivateKey;
  private final X509Certificate[] mCertificateChain;

  public CertificateCredential(String alias, PrivateKey privateKey, X509Certificate[] certificateChain) {
    mAlias = alias;
    mPrivateKey = privateKey;
    mCertificateChain = certificateChain;
  }

  public String getAlias() {
    return mAlias;
  }

  public PrivateKey getPrivateKey() {
    return mPrivateKey;
  }

  public X509Certificate[] getCertificateChain() {
    return mCertificateChain;
  }

  @Override
  public CertificateCredential copy() {
    return new CertificateCredential(mAlias, mPrivateKey, mCertificateChain);
  }

  @Override
  public String toJson() {
    JsonObject json = new JsonObject();
    json.addProperty("alias", mAlias);
    return json.toString();
  }
}
