// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.portal.load;

import com.esri.arcgisruntime.portal.HelperServices;
import com.esri.arcgisruntime.portal.PortalGroup;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Helpers of the portal JSON adapters for the properties that have no typed field. */
final class GsonUtils {

  private static final Gson GSON = new Gson();

  private GsonUtils() {
  }

  /** The value of the entry as a string, null for a JSON null. */
  static String getAsString(Map.Entry<String, JsonElement> entry) {
    JsonElement value = entry.getValue();
    return value == null || value.isJsonNull() ? null : value.getAsString();
  }

  /**
   * Sorts the leftover properties: those named in unsupportedNames go to extraProperties, the
   * others to properties, each as a plain Java value (String, Double, Boolean, List, Map or null).
   */
  static void splitProperties(String[] unsupportedNames, Map<String, JsonElement> props,
      Map<String, Object> properties, Map<String, Object> extraProperties) {
    List<String> unsupported = Arrays.asList(unsupportedNames);
    for (Map.Entry<String, JsonElement> entry : props.entrySet()) {
      Object value = GSON.fromJson(entry.getValue(), Object.class);
      if (unsupported.contains(entry.getKey()))
        extraProperties.put(entry.getKey(), value);
      else
        properties.put(entry.getKey(), value);
    }
  }

  static void appendProperties(PortalGroup group, JsonObject json) {
    append(group.getProperties(), json);
    append(group.getExtraProperties(), json);
  }

  static void appendProperties(HelperServices services, JsonObject json) {
    append(services.getProperties(), json);
    append(services.getExtraProperties(), json);
  }

  private static void append(Map<String, Object> values, JsonObject json) {
    if (values == null)
      return;
    for (Map.Entry<String, Object> entry : values.entrySet())
      json.add(entry.getKey(), GSON.toJsonTree(entry.getValue()));
  }
}
