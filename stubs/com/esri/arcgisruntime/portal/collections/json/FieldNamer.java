// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.portal.collections.json;

import com.google.gson.FieldNamingStrategy;

import java.lang.reflect.Field;

/** Names a JSON property after its field without the "m" prefix: mOwner -> owner, mIsViewOnly -> isViewOnly. */
public class FieldNamer implements FieldNamingStrategy {

  @Override
  public String translateName(Field field) {
    String name = field.getName();
    if (name.length() > 1 && name.charAt(0) == 'm' && Character.isUpperCase(name.charAt(1)))
      return Character.toLowerCase(name.charAt(1)) + name.substring(2);
    return name;
  }
}
