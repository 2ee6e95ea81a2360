// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.location;

import com.esri.arcgisruntime.geometry.Point;

public abstract class LocationDataSource {
    public static class Location {
        private final Point position;

        public Location(Point position) {
            this.position = position;
        }

        /** WGS84 longitude/latitude. */
        public Point getPosition() {
            return position;
        }
    }
}
