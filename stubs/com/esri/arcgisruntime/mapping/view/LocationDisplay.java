// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
// The device fix is the stand-in location "lon,lat" in system property stub.location (default
// 116.40205,39.91576), delivered once on the main looper after each start.
package com.esri.arcgisruntime.mapping.view;

import android.os.Handler;
import android.os.Looper;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.internal.standin.DoneFuture;
import com.esri.arcgisruntime.location.LocationDataSource;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

public final class LocationDisplay {
    /**
     * Only OFF and RECENTER exist here; the SDK enum also has NAVIGATION and COMPASS_NAVIGATION.
     */
    public enum AutoPanMode {
        OFF, RECENTER
    }

    public interface LocationChangedListener {
        void onLocationChanged(LocationChangedEvent locationChangedEvent);
    }

    public static final class LocationChangedEvent extends EventObject {
        private final LocationDataSource.Location location;

        LocationChangedEvent(LocationDisplay source, LocationDataSource.Location location) {
            super(source);
            this.location = location;
        }

        public LocationDataSource.Location getLocation() {
            return location;
        }
    }

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LocationChangedListener> listeners = new ArrayList<>();
    private AutoPanMode autoPanMode = AutoPanMode.OFF;
    private boolean started;
    private boolean showPingAnimation = true;
    private final Runnable deliver = this::deliver;

    LocationDisplay(MapView mapView) {
        this.mapView = mapView;
    }

    public void setAutoPanMode(AutoPanMode autoPanMode) {
        this.autoPanMode = autoPanMode;
    }

    public AutoPanMode getAutoPanMode() {
        return autoPanMode;
    }

    /**
     * Returns an already-done future and posts a single fix, while the SDK class starts its
     * location data source and keeps sending updates as the device moves.
     */
    public ListenableFuture<Void> startAsync() {
        started = true;
        handler.removeCallbacks(deliver);
        handler.post(deliver);
        return DoneFuture.of(null);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Only stored here, and nothing is drawn for it.
     */
    public void setShowPingAnimation(boolean showPingAnimation) {
        this.showPingAnimation = showPingAnimation;
    }

    public void addLocationChangedListener(LocationChangedListener listener) {
        listeners.add(listener);
    }

    private void deliver() {
        if (!started) return;
        String[] lonLat = System.getProperty("stub.location", "116.40205,39.91576").split(",");
        Point position = new Point(Double.parseDouble(lonLat[0].trim()), Double.parseDouble(lonLat[1].trim()),
                SpatialReferences.getWgs84());
        if (autoPanMode == AutoPanMode.RECENTER) mapView.setViewpointCenterAsync(position);
        LocationChangedEvent event = new LocationChangedEvent(this, new LocationDataSource.Location(position));
        for (LocationChangedListener l : new ArrayList<>(listeners)) l.onLocationChanged(event);
    }
}
