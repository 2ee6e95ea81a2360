/*
 * Checks the Gson adapters for portal groups and helper services. JSON is parsed into the typed
 * getters, and keys the adapter does not type land in property maps. Writing the object back
 * merges those maps in again. PortalGroupJsonAdapter either creates a group or, when given one,
 * fills that instance.
 */
package com.esri.arcgisruntime.portal.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.esri.arcgisruntime.portal.HelperServices;
import com.esri.arcgisruntime.portal.PortalGroup;
import com.esri.arcgisruntime.portal.collections.json.FieldNamer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Arrays;

public class PortalGroupJsonAdapterTest {

  /**
   * Holds typed fields plus two untyped ones, userMembership and provider, which the first test
   * follows into different maps; description is JSON null.
   */
  private static final String GROUP_JSON = "{\"id\":\"g01\",\"title\":\"管线普查组\",\"isInvitationOnly\":true,"
      + "\"owner\":\"admin\",\"description\":null,\"tags\":[\"管线\",\"普查\"],\"created\":1600000000000,"
      + "\"access\":\"org\",\"sortField\":\"title\",\"sortOrder\":\"asc\",\"isViewOnly\":false,"
      + "\"isFav\":false,\"userMembership\":{\"memberType\":\"owner\"},\"provider\":\"arcgis\"}";

  @Test
  public void parsesGroupAndKeepsUntypedProperties() {
    // A null target makes the adapter build a new PortalGroup for each parse.
    Gson gson = new GsonBuilder().registerTypeAdapter(PortalGroup.class, new PortalGroupJsonAdapter(null)).create();

    PortalGroup group = gson.fromJson(GROUP_JSON, PortalGroup.class);

    assertEquals("g01", group.getId());
    assertEquals("管线普查组", group.getTitle());
    assertEquals("admin", group.getOwner());
    assertEquals(Arrays.asList("管线", "普查"), group.getTags());
    assertEquals(1600000000000L, group.getCreated());
    // The JSON value org maps to the ORGANIZATION constant and is written back as org below.
    assertEquals(PortalGroup.Access.ORGANIZATION, group.getAccess());
    assertEquals(PortalGroup.SortField.TITLE, group.getSortField());
    assertTrue(group.isInvitationOnly());
    // the unsupported names go to the extra properties, the rest of the leftovers to the properties
    assertEquals("arcgis", group.getProperties().get("provider"));
    assertTrue(group.getExtraProperties().containsKey("userMembership"));
    assertFalse(group.getProperties().containsKey("userMembership"));

    // written back, the untyped properties sit next to the typed fields
    JsonObject json = gson.toJsonTree(group).getAsJsonObject();
    assertEquals("管线普查组", json.get("title").getAsString());
    assertEquals("org", json.get("access").getAsString());
    assertEquals("arcgis", json.get("provider").getAsString());
  }

  @Test
  public void givenGroupIsFilledInPlace() {
    PortalGroup target = new PortalGroup();
    Gson gson = new GsonBuilder().registerTypeAdapter(PortalGroup.class, new PortalGroupJsonAdapter(target)).create();

    // Reference equality: the returned object is the very instance passed to the adapter, not a
    // new one.
    assertTrue(gson.fromJson("{\"id\":\"g02\"}", PortalGroup.class) == target);
    assertEquals("g02", target.getId());
    // dates missing from the JSON are marked with Long.MIN_VALUE
    assertEquals(Long.MIN_VALUE, target.getCreated());
  }

  @Test
  public void helperServicesParseServicesAndMissingListsStayEmpty() {
    // FieldNamer supplies Gson's field-naming strategy, used here together with the services
    // adapter.
    Gson gson = new GsonBuilder().setFieldNamingStrategy(new FieldNamer())
        .registerTypeAdapter(HelperServices.class, new HelperServicesJsonAdapter()).create();

    // route is a single object and geocode an array; geometry and elevation entries are absent,
    // and custom is a key with no typed getter.
    HelperServices services = gson.fromJson("{\"route\":{\"url\":\"https://route.example.com/solve\"},"
        + "\"geocode\":[{\"url\":\"https://geocode.example.com\",\"name\":\"地址\"}],\"custom\":7}", HelperServices.class);

    assertEquals("https://route.example.com/solve", services.getRouteService().getUrl());
    assertNull(services.getGeometryService());
    assertEquals("地址", services.getGeocodeServices().get(0).getName());
    assertTrue(services.getDefaultElevationLayers().isEmpty());
    // Gson reads an untyped JSON number as a Double, so 7 comes back as 7.0.
    assertEquals(7.0, services.getProperties().get("custom"));
  }
}
