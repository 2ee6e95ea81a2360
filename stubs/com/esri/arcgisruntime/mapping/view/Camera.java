// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;

public final class Camera {
    private final Point location;
    private final double heading;
    private final double pitch;
    private final double roll;

    public Camera(double latitude, double longitude, double altitude, double heading, double pitch, double roll) {
        this.location = new Point(longitude, latitude, altitude, SpatialReferences.getWgs84());
        this.heading = heading;
        this.pitch = pitch;
        this.roll = roll;
    }

    public Point getLocation() {
        return location;
    }

    public double getHeading() {
        return heading;
    }

    public double getPitch() {
        return pitch;
    }

    public double getRoll() {
        return roll;
    }
}
