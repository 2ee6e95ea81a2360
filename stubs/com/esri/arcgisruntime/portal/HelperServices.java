// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.portal;

import java.util.List;
import java.util.Map;

/** The helper services a portal names (routing, geocoding, elevation, ...). */
public class HelperServices {

  /** A helper service given by its URL. */
  public static class SimpleHelperService {
    private String mUrl;

    public String getUrl() {
      return mUrl;
    }
  }

  private final SimpleHelperService mAnalysis;
  private final SimpleHelperService mAsyncClosestFacility;
  private final SimpleHelperService mAsyncLocationAllocation;
  private final SimpleHelperService mAsyncODCostMatrix;
  private final SimpleHelperService mAsyncRoute;
  private final SimpleHelperService mAsyncServiceArea;
  private final SimpleHelperService mAsyncVRP;
  private final SimpleHelperService mClosestFacility;
  private final SimpleHelperService mElevation;
  private final SimpleHelperService mElevationSync;
  private final SimpleHelperService mGeoenrichment;
  private final SimpleHelperService mGeometry;
  private final SimpleHelperService mHydrology;
  private final SimpleHelperService mLocationTracking;
  private final SimpleHelperService mPrintTask;
  private final SimpleHelperService mRoute;
  private final SimpleHelperService mServiceArea;
  private final SimpleHelperService mSyncVRP;
  private final SimpleHelperService mTraffic;
  private final List<ElevationServiceInfo> mDefaultElevationLayers;
  private final List<GeocodeServiceInfo> mGeocode;
  private final transient Map<String, Object> mProperties;
  private final transient Map<String, Object> mExtraProperties;

  public HelperServices(SimpleHelperService analysis, SimpleHelperService asyncClosestFacility, SimpleHelperService asyncLocationAllocation,
      SimpleHelperService asyncODCostMatrix, SimpleHelperService asyncRoute, SimpleHelperService asyncServiceArea,
      SimpleHelperService asyncVRP, SimpleHelperService closestFacility, SimpleHelperService elevation,
      SimpleHelperService elevationSync, SimpleHelperService geoenrichment, SimpleHelperService geometry,
      SimpleHelperService hydrology, SimpleHelperService locationTracking, SimpleHelperService printTask,
      SimpleHelperService route, SimpleHelperService serviceArea, SimpleHelperService syncVRP,
      SimpleHelperService traffic,
      List<ElevationServiceInfo> defaultElevationLayers, List<GeocodeServiceInfo> geocodeServices,
      Map<String, Object> properties, Map<String, Object> extraProperties) {
    mAnalysis = analysis;
    mAsyncClosestFacility = asyncClosestFacility;
    mAsyncLocationAllocation = asyncLocationAllocation;
    mAsyncODCostMatrix = asyncODCostMatrix;
    mAsyncRoute = asyncRoute;
    mAsyncServiceArea = asyncServiceArea;
    mAsyncVRP = asyncVRP;
    mClosestFacility = closestFacility;
    mElevation = elevation;
    mElevationSync = elevationSync;
    mGeoenrichment = geoenrichment;
    mGeometry = geometry;
    mHydrology = hydrology;
    mLocationTracking = locationTracking;
    mPrintTask = printTask;
    mRoute = route;
    mServiceArea = serviceArea;
    mSyncVRP = syncVRP;
    mTraffic = traffic;
    mDefaultElevationLayers = defaultElevationLayers;
    mGeocode = geocodeServices;
    mProperties = properties;
    mExtraProperties = extraProperties;
  }

  public SimpleHelperService getRouteService() {
    return mRoute;
  }

  public SimpleHelperService getGeometryService() {
    return mGeometry;
  }

  public SimpleHelperService getPrintTaskService() {
    return mPrintTask;
  }

  public SimpleHelperService getElevationService() {
    return mElevation;
  }

  public List<ElevationServiceInfo> getDefaultElevationLayers() {
    return mDefaultElevationLayers;
  }

  public List<GeocodeServiceInfo> getGeocodeServices() {
    return mGeocode;
  }

  /** Properties without a typed field. */
  public Map<String, Object> getProperties() {
    return mProperties;
  }

  /** Properties the portal sends that this class does not support. */
  public Map<String, Object> getExtraProperties() {
    return mExtraProperties;
  }
}
