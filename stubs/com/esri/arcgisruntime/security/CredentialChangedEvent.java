// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.security;

import java.util.EventObject;

public class CredentialChangedEvent extends EventObject {
  public CredentialChangedEvent(Credential source) {
    super(source);
  }

  @Override
  public Credential getSource() {
    return (Credential) super.getSource();
  }
}
