/*
 * Converts HelperServices values to and from Gson JSON trees. Serializing runs the object through
 * a private Gson that has only a field naming strategy, then passes the tree to
 * GsonUtils.appendProperties. Deserializing walks each top-level member once. It sends each
 * recognised key through the caller's context into a local service or list variable and gathers
 * all other keys into a table. GsonUtils.splitProperties then shares that table out between two
 * maps, and everything goes to the HelperServices constructor. Neither method keeps state between
 * calls.
 */
package com.esri.arcgisruntime.portal.load;

import com.esri.arcgisruntime.portal.ElevationServiceInfo;
import com.esri.arcgisruntime.portal.GeocodeServiceInfo;
import com.esri.arcgisruntime.portal.HelperServices;
import com.esri.arcgisruntime.portal.collections.json.FieldNamer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * JSON adapter for creating and serializing HelperServices objects.
 */
public final class HelperServicesJsonAdapter implements JsonSerializer<HelperServices>, JsonDeserializer<HelperServices> {

  /**
   * An empty list of names handed to splitProperties, so no leftover key is singled out by name in
   * that call.
   */
  private static final String[] UNSUPPORTED_PROPERTY_NAMES = {};
  /**
   * Built once per adapter and reused by serialize. No type adapters are registered on it, so
   * toJsonTree reflects over the fields instead of calling back into this adapter.
   */
  private final Gson mGson;

  public HelperServicesJsonAdapter() {
    // FieldNamer decides the JSON name of each reflected field, so the serialized keys are
    // whatever names it returns.
    mGson = new GsonBuilder().setFieldNamingStrategy(new FieldNamer()).create();
  }

  @Override
  public JsonElement serialize(HelperServices services, Type type, JsonSerializationContext jsonContext) {
    // The cast relies on the reflected tree being a JSON object, as it is for a class instance.
    // appendProperties then writes into that same object before it is returned.
    JsonObject rootJsonObj = (JsonObject) mGson.toJsonTree(services);
    GsonUtils.appendProperties(services, rootJsonObj);
    return rootJsonObj;
  }

  @Override
  public HelperServices deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonContext)
      throws JsonParseException {
    // A service whose key is missing from the JSON stays null, so deserializing {} yields nineteen
    // null services and two empty lists.
    HelperServices.SimpleHelperService analysis = null;
    HelperServices.SimpleHelperService asyncClosestFacility = null;
    HelperServices.SimpleHelperService asyncLocationAllocation = null;
    HelperServices.SimpleHelperService asyncODCostMatrix = null;
    HelperServices.SimpleHelperService asyncRoute = null;
    HelperServices.SimpleHelperService asyncServiceArea = null;
    HelperServices.SimpleHelperService asyncVRP = null;
    HelperServices.SimpleHelperService closestFacility = null;
    HelperServices.SimpleHelperService elevation = null;
    HelperServices.SimpleHelperService elevationSync = null;
    HelperServices.SimpleHelperService geoenrichment = null;
    HelperServices.SimpleHelperService geometry = null;
    HelperServices.SimpleHelperService hydrology = null;
    HelperServices.SimpleHelperService locationTracking = null;
    HelperServices.SimpleHelperService printTask = null;
    HelperServices.SimpleHelperService route = null;
    HelperServices.SimpleHelperService serviceArea = null;
    HelperServices.SimpleHelperService syncVRP = null;
    HelperServices.SimpleHelperService traffic = null;
    // Both lists start empty rather than null. An absent key leaves an empty list, and a present
    // key appends every array element in order.
    List<ElevationServiceInfo> defaultElevationLayers = new ArrayList<>();
    List<GeocodeServiceInfo> geocodeServices = new ArrayList<>();

    // Parse specific properties.
    JsonObject jsonObj = jsonElement.getAsJsonObject();
    Set<Map.Entry<String, JsonElement>> jsonProperties = jsonObj.entrySet();
    // Create a table sized to contain all results from this JSON.
    Map<String, JsonElement> props = new Hashtable<>(jsonProperties.size());
    // Keys are matched exactly and case-sensitively. Each recognised value is deserialized through
    // jsonContext, so nested types use the adapters of the calling Gson, not mGson. For example,
    // {"route":{...},"foo":1} sets only route and leaves "foo" as the single entry in props.
    for (Map.Entry<String, JsonElement> entry : jsonProperties) {
      String key = entry.getKey();
      if (key.equals("analysis")) {
        analysis = jsonContext.deserialize(entry.getValue(), HelperServices.SimpleHelperService.class);
      }
      else if (key.equals("asyncClosestFacility")) {
        asyncClosestFacility = jsonContext.deserialize(entry.getValue(), HelperServices.SimpleHelperService.class);
      }
      else if (key.equals("asyncLocationAllocation")) {
        asyncLocationAllocation = jsonContext.deserialize(entry.getValue(), HelperServices.SimpleHelperService.class);
      }
      else if (key.equals("asyncODCostMatrix")) {
        asyncODCostMatrix = jsonContext.deserialize(entry.getValue(), HelperServices.SimpleHelperService.class);
      }
      else if (key.equals("asyncRoute")) {
        asyncRoute = jsonContext.deserialize(entry.getValue(), HelperServices.SimpleHelperService.class);
      }
      else if (key.equals("asyncServiceArea")) {
        asyncServiceArea = jsonContext.deserialize(entry.getValue(), HelperServices.SimpleHelperService.class);
      }
      else if (key.equals("asyncVRP")) {
        asyncVRP = jsonContext.deserialize(entry.getValue(), HelperServices.SimpleHelperService.class);
      }
      else if (key.equals("closestFacility")) {
        closestFacility = jsonContext.deserialize(entry.getValue(), HelperServices.SimpleHelperService.class);
      }
      else if (key.equals("elevation")) {
        elevation = jsonContext.deserialize(entry.getValue(), HelperServices.SimpleHelperService.class);
      }
      else if (key.equals("elevationSync")) {
        elevationSync = jsonContext.deserialize(entry.getValue(), HelperServices.SimpleHelperService.class);
      }
      else if (key.equals("geoenrichment")) {
        geoenrichment = jsonContext.deserialize(entry.getValue(), HelperServices.SimpleHelperService.class);
      }
      else if (key.equals("geometry")) {
        geometry = jsonContext.deserialize(entry.getValue(), HelperServices.SimpleHelperService.class);
      }
      else if (key.equals("hydrology")) {
        hydrology = jsonContext.deserialize(entry.getValue(), HelperServices.SimpleHelperService.class);
      }
      else if (key.equals("locationTracking")) {
        locationTracking = jsonContext.deserialize(entry.getValue(), HelperServices.SimpleHelperService.class);
      }
      else if (key.equals("printTask")) {
        printTask = jsonContext.deserialize(entry.getValue(), HelperServices.SimpleHelperService.class);
      }
      else if (key.equals("route")) {
        route = jsonContext.deserialize(entry.getValue(), HelperServices.SimpleHelperService.class);
      }
      else if (key.equals("serviceArea")) {
        serviceArea = jsonContext.deserialize(entry.getValue(), HelperServices.SimpleHelperService.class);
      }
      else if (key.equals("syncVRP")) {
        syncVRP = jsonContext.deserialize(entry.getValue(), HelperServices.SimpleHelperService.class);
      }
      else if (key.equals("traffic")) {
        traffic = jsonContext.deserialize(entry.getValue(), HelperServices.SimpleHelperService.class);
      }
      else if (key.equals("defaultElevationLayers")) {
        ElevationServiceInfo[] defaultLayers = jsonContext.deserialize(entry.getValue(), ElevationServiceInfo[].class);
        defaultElevationLayers.addAll(Arrays.asList(defaultLayers));
      }
      else if (key.equals("geocode")) {
        // The JSON key here is "geocode". Its array elements fill geocodeServices, which is passed
        // to the constructor right after defaultElevationLayers.
        GeocodeServiceInfo[] locators = jsonContext.deserialize(entry.getValue(), GeocodeServiceInfo[].class);
        geocodeServices.addAll(Arrays.asList(locators));
      }
      else {
        // Anything unmatched, including a known name spelled with different case, is kept as its
        // raw JsonElement for splitProperties.
        props.put(key, entry.getValue());
      }
    }

    // Both output maps start empty, sized to the number of leftover keys, and splitProperties
    // fills them from props.
    Map<String, Object> properties = new HashMap<>(props.size());
    Map<String, Object> extraProperties = new HashMap<>(props.size());
    GsonUtils.splitProperties(UNSUPPORTED_PROPERTY_NAMES, props, properties, extraProperties);

    // Argument order must match the HelperServices constructor exactly: the nineteen services in
    // alphabetical order, then the elevation layers, the geocode services and the two property
    // maps. Since all services share one type, swapping two of them still compiles but mislabels
    // them.
    return new HelperServices(analysis, asyncClosestFacility, asyncLocationAllocation, asyncODCostMatrix, asyncRoute,
        asyncServiceArea, asyncVRP, closestFacility, elevation, elevationSync, geoenrichment, geometry, hydrology,
        locationTracking, printTask, route, serviceArea, syncVRP, traffic, defaultElevationLayers, geocodeServices,
        properties, extraProperties);
  }
}
