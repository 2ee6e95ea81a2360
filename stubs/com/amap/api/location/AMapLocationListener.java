// Stand-in for the AMap location SDK class of the same name (only the members the app calls).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
