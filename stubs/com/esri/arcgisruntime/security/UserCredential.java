// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.security;

import com.google.gson.JsonObject;

public class UserCredential extends Credential {

  private final String mPassword;

  public UserCredential(String username, String password) {
    mUsername = username;
    mPassword = password;
  }

  public String getPassword() {
    return mPassword;
  }

  @Override
  public UserCredential copy() {
    return new UserCredential(mUsername, mPassword);
  }

  @Override
  public String toJson() {
    JsonObject json = new JsonObject();
    json.addProperty("username", mUsername);
    json.addProperty("password", mPassword);
    return json.toString();
  }
}
