// Stand-in internals for the ArcGIS Runtime SDK: coordinate systems by wkid, from the EPSG tables
// of proj4j. Gauss-Kruger (tmerc) systems use the extended transverse Mercator (etmerc), which
// stays exact far from the central meridian. As in the SDK without a datum transformation,
// geographic coordinates pass unchanged between datums (WGS84 and CGCS2000).
package com.esri.arcgisruntime.internal.standin;

import com.esri.arcgisruntime.ArcGISRuntimeException;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.ProjCoordinate;
import org.locationtech.proj4j.datum.Ellipsoid;
import org.locationtech.proj4j.io.Proj4FileReader;
import org.locationtech.proj4j.proj.LongLatProjection;
import org.locationtech.proj4j.proj.Projection;

import java.util.HashMap;
import java.util.Map;

public final class Projections {
    private static final Map<Integer, CoordinateReferenceSystem> CRS = new HashMap<>();
    private static final CRSFactory FACTORY = new CRSFactory();

    private Projections() {
    }

    public static synchronized CoordinateReferenceSystem crs(int wkid) {
        CoordinateReferenceSystem crs = CRS.get(wkid);
        if (crs == null) {
            String[] params = null;
            try {
                params = new Proj4FileReader().readParametersFromFile("epsg", String.valueOf(wkid));
            } catch (Exception e) {
                params = null;
            }
            if (params == null) {
                throw new ArcGISRuntimeException("Invalid spatial reference wkid " + wkid);
            }
            String text = String.join(" ", params).replace("+proj=tmerc", "+proj=etmerc");
            crs = FACTORY.createFromParameters("EPSG:" + wkid, text);
            CRS.put(wkid, crs);
        }
        return crs;
    }

    public static boolean isGeographic(int wkid) {
        return crs(wkid).getProjection() instanceof LongLatProjection;
    }

    /** x/y in the system to lon/lat in degrees. */
    public static double[] toLonLat(int wkid, double x, double y) {
        Projection p = crs(wkid).getProjection();
        if (p instanceof LongLatProjection) return new double[]{x, y};
        ProjCoordinate out = p.inverseProject(new ProjCoordinate(x, y), new ProjCoordinate());
        return new double[]{out.x, out.y};
    }

    /** lon/lat in degrees to x/y in the system. */
    public static double[] fromLonLat(int wkid, double lon, double lat) {
        Projection p = crs(wkid).getProjection();
        if (p instanceof LongLatProjection) return new double[]{lon, lat};
        ProjCoordinate out = p.project(new ProjCoordinate(lon, lat), new ProjCoordinate());
        return new double[]{out.x, out.y};
    }

    /** Semi-major axis and flattening of the ellipsoid geodesics are measured on. */
    public static double[] ellipsoid(int wkid) {
        Ellipsoid e = crs(wkid).getProjection().getEllipsoid();
        if (e.getA() == e.getB()) {
            // Web Mercator keeps a sphere for the projection only; distances are on WGS84.
            e = Ellipsoid.WGS84;
        }
        return new double[]{e.getA(), (e.getA() - e.getB()) / e.getA()};
    }
}
