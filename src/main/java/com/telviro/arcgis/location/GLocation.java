/*
 * Wraps the AMap location client to request one device-sensor location fix and report it as
 * MapCoordinates. The constructor accepts the privacy prompts, builds the client and applies
 * one-shot options. start then restarts locating, and the inner listener turns each AMapLocation
 * into MapCoordinates for the listener given to setResultListener. Set that listener before start,
 * because a fix that arrives while it is null is dropped.
 */
package com.telviro.arcgis.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.telviro.arcgis.entity.MapCoordinates;
import com.telviro.arcgis.listener.LocationResultListener;

public class GLocation {
    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener = new AMapLocationListener();
    public AMapLocationClientOption mLocationOption = null;

    /**
     * If any step throws, the stack trace is printed and mLocationClient can remain null, which
     * start checks before use.
     */
    public GLocation(Context context){
        try {
            AMapLocationClient.updatePrivacyAgree(context, true);
            AMapLocationClient.updatePrivacyShow(context, true, true);
            mLocationClient = new AMapLocationClient(context);
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
            mLocationClient.setLocationListener(mLocationListener);
            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
            // One-shot mode returns a single fix per start, and the latest flag asks for the most
            // recent fix rather than a cached one.
            mLocationOption.setOnceLocation(true);
            mLocationOption.setOnceLocationLatest(true);
            mLocationClient.setLocationOption(mLocationOption);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private LocationResultListener resultListener;

    public void start(){
        if(mLocationClient!=null){
            // Stopping first lets a repeated start call begin a fresh one-shot request.
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    public void stop(){
        mLocationClient.stopLocation();
    }

    public void setResultListener( LocationResultListener resultListener) {
        this.resultListener = resultListener;
    }

    private class AMapLocationListener implements com.amap.api.location.AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if(resultListener!=null){
                MapCoordinates coordinates = new MapCoordinates();
                // Error code 0 means success; any other code yields coordinates 0,0 with null
                // memory, so callers must check for that pair.
                if (aMapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    coordinates.setDefaultValue(aMapLocation.getLongitude(), aMapLocation.getLatitude());
                    // City, district and street are joined with no separator between them.
                    coordinates.setMemory( aMapLocation.getCity()+aMapLocation.getDistrict()+aMapLocation.getStreet());
                } else {
                    //定位失败
                    coordinates.setDefaultValue(0,0);
                    coordinates.setMemory(null);

                }
                resultListener.onResult(coordinates);
            }
        }
    }

}
