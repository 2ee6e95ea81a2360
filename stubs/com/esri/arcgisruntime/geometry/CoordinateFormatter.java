// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.ArcGISRuntimeException;

public final class CoordinateFormatter {
    private CoordinateFormatter() {
    }

    /**
     * Parses decimal-degree text "lat lon" (space or comma between them, optional N/S and E/W
     * letters after the numbers) into a point in the given spatial reference (WGS84 if null).
     */
    public static Point fromLatitudeLongitude(String coordinates, SpatialReference spatialReference) {
        if (coordinates == null) throw new ArcGISRuntimeException("Invalid coordinate string");
        // Degree-minute-second text such as "10 30 00N 20 15 00E", which the SDK parses, splits
        // into too many parts here and throws.
        String[] parts = coordinates.trim().split("[\\s,]+");
        if (parts.length != 2) throw new ArcGISRuntimeException("Invalid coordinate string: " + coordinates);
        double lat = parse(parts[0], 'N', 'S');
        double lon = parse(parts[1], 'E', 'W');
        if (Math.abs(lat) > 90 || Math.abs(lon) > 180) {
            throw new ArcGISRuntimeException("Coordinate out of range: " + coordinates);
        }
        SpatialReference sr = spatialReference != null ? spatialReference : SpatialReferences.getWgs84();
        return (Point) GeometryEngine.project(new Point(lon, lat, SpatialReferences.getWgs84()), sr);
    }

    private static double parse(String text, char positive, char negative) {
        String t = text.toUpperCase();
        double sign = 1;
        char last = t.charAt(t.length() - 1);
        if (last == positive || last == negative) {
            sign = last == negative ? -1 : 1;
            t = t.substring(0, t.length() - 1);
        }
        try {
            return sign * Double.parseDouble(t);
        } catch (NumberFormatException e) {
            throw new ArcGISRuntimeException("Invalid coordinate string: " + text);
        }
    }
}
