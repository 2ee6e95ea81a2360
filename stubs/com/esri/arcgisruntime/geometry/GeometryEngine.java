// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the app calls).
// Projection goes through proj4j (EPSG tables), geodesic length and area through GeographicLib on
// the ellipsoid of the geometry's own spatial reference.
package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.standin.Projections;

import net.sf.geographiclib.Geodesic;
import net.sf.geographiclib.PolygonArea;

import java.util.ArrayList;
import java.util.List;

public final class GeometryEngine {
    private GeometryEngine() {
    }

    /** Null for a null geometry; a geometry without spatial reference is taken as given. */
    public static Geometry project(Geometry geometry, SpatialReference spatialReference) {
        if (geometry == null) return null;
        SpatialReference source = geometry.getSpatialReference();
        if (spatialReference == null || source == null || source.equals(spatialReference)) {
            return source == null && spatialReference != null
                    ? geometry.map((x, y) -> new double[]{x, y}, spatialReference) : geometry;
        }
        final int from = source.getWkid();
        final int to = spatialReference.getWkid();
        return geometry.map((x, y) -> {
            double[] ll = Projections.toLonLat(from, x, y);
            return Projections.fromLonLat(to, ll[0], ll[1]);
        }, spatialReference);
    }

    /**
     * Ignores lengthUnit and curveType, so the result is always geodesic meters, where the SDK
     * converts to the unit asked for.
     */
    public static double lengthGeodetic(Geometry geometry, LinearUnit lengthUnit, GeodeticCurveType curveType) {
        if (!(geometry instanceof Multipart)) return 0;
        Geodesic geodesic = geodesic(geometry);
        boolean closed = geometry instanceof Polygon;
        double length = 0;
        for (List<double[]> part : lonLatParts((Multipart) geometry)) {
            int n = part.size();
            int edges = closed && n > 2 ? n : n - 1;
            for (int i = 0; i < edges; i++) {
                double[] a = part.get(i);
                double[] b = part.get((i + 1) % n);
                length += geodesic.Inverse(a[1], a[0], b[1], b[0]).s12;
            }
        }
        return length;
    }

    /** Clockwise rings count positive and counter-clockwise ones negative, as in the SDK. */
    public static double areaGeodetic(Geometry geometry, AreaUnit areaUnit, GeodeticCurveType curveType) {
        if (!(geometry instanceof Polygon)) return 0;
        Geodesic geodesic = geodesic(geometry);
        double area = 0;
        for (List<double[]> ring : lonLatParts((Multipart) geometry)) {
            if (ring.size() < 3) continue;
            PolygonArea polygonArea = new PolygonArea(geodesic, false);
            for (double[] c : ring) polygonArea.AddPoint(c[1], c[0]);
            area += polygonArea.Compute(true, true).area;
        }
        return area;
    }

    /** True when every vertex of the second geometry lies inside (or on) the first. */
    public static boolean contains(Geometry container, Geometry within) {
        if (container == null || within == null) return false;
        List<double[]> vertices = vertices(project(within, container.getSpatialReference()));
        for (double[] v : vertices) {
            if (!covers(container, v[0], v[1])) return false;
        }
        return !vertices.isEmpty();
    }

    /**
     * An envelope adds no edges to the crossing test, so a line passing straight through an
     * envelope with both ends outside gives false here, unlike the SDK.
     */
    public static boolean intersects(Geometry geometry1, Geometry geometry2) {
        if (geometry1 == null || geometry2 == null) return false;
        Geometry other = project(geometry2, geometry1.getSpatialReference());
        for (double[] v : vertices(other)) if (covers(geometry1, v[0], v[1])) return true;
        for (double[] v : vertices(geometry1)) if (covers(other, v[0], v[1])) return true;
        List<double[][]> s1 = segments(geometry1);
        for (double[][] b : segments(other)) {
            for (double[][] a : s1) if (cross(a[0], a[1], b[0], b[1])) return true;
        }
        return false;
    }

    /** Joins the parts of the geometries into one geometry of the first one's type. */
    public static Geometry union(Iterable<Geometry> geometries) {
        Geometry first = null;
        List<List<double[]>> parts = new ArrayList<>();
        for (Geometry g : geometries) {
            if (g == null) continue;
            if (first == null) first = g;
            g = project(g, first.getSpatialReference());
            if (g instanceof Multipart) {
                parts.addAll(((Multipart) g).parts);
            } else {
                Point centre = g.getExtent().getCenter();
                List<double[]> single = new ArrayList<>();
                single.add(new double[]{centre.getX(), centre.getY()});
                parts.add(single);
            }
        }
        if (first == null) return null;
        if (first instanceof Polygon) return new Polygon(parts, first.getSpatialReference());
        if (first instanceof Polyline) return new Polyline(parts, first.getSpatialReference());
        return first;
    }

    /**
     * The part of the first geometry outside the second: a point inside the second one gives
     * null; taking a line or point away from an area leaves the area as it is.
     */
    public static Geometry difference(Geometry geometry1, Geometry geometry2) {
        if (geometry1 instanceof Point && geometry2 != null) {
            Point p = (Point) project(geometry1, geometry2.getSpatialReference());
            return covers(geometry2, p.getX(), p.getY()) ? null : geometry1;
        }
        return geometry1;
    }

    /** The rings of a polygon as closed paths of a polyline; null for other geometries. */
    public static Geometry boundary(Geometry geometry) {
        if (!(geometry instanceof Polygon)) return null;
        List<List<double[]>> paths = new ArrayList<>();
        for (List<double[]> ring : ((Polygon) geometry).parts) {
            List<double[]> path = new ArrayList<>(ring);
            if (!ring.isEmpty()) path.add(ring.get(0));
            paths.add(path);
        }
        return new Polyline(paths, geometry.getSpatialReference());
    }

    /**
     * The two pieces of a polygon's first ring when the cutter's first path crosses that ring
     * exactly twice (the piece left of the cutter first); an empty list when it does not cut it.
     */
    public static List<Geometry> cut(Geometry geometry, Polyline cutter) {
        List<Geometry> pieces = new ArrayList<>();
        if (!(geometry instanceof Polygon) || cutter == null || ((Polygon) geometry).parts.isEmpty()) return pieces;
        List<double[]> ring = ((Polygon) geometry).parts.get(0);
        List<double[]> path = ((Multipart) project(cutter, geometry.getSpatialReference())).parts.get(0);
        List<double[]> hits = new ArrayList<>(); // {position on the ring, position on the cutter, x, y}
        int n = ring.size();
        for (int j = 0; j + 1 < path.size(); j++) {
            double[] p = path.get(j), q = path.get(j + 1);
            for (int i = 0; i < n; i++) {
                double[] a = ring.get(i), b = ring.get((i + 1) % n);
                if (!cross(a, b, p, q)) continue;
                double t = side(p, q, a) / (side(p, q, a) - side(p, q, b));
                double s = side(a, b, p) / (side(a, b, p) - side(a, b, q));
                hits.add(new double[]{i + t, j + s, a[0] + t * (b[0] - a[0]), a[1] + t * (b[1] - a[1])});
            }
        }
        if (hits.size() != 2) return pieces;
        hits.sort((h, k) -> Double.compare(h[1], k[1]));
        double[] in = hits.get(0), out = hits.get(1);
        List<double[]> inner = path.subList((int) in[1] + 1, (int) out[1] + 1);
        List<double[]> first = new ArrayList<>();
        first.add(new double[]{in[2], in[3]});
        first.addAll(inner);
        first.add(new double[]{out[2], out[3]});
        ringBetween(ring, out[0], in[0], first);
        List<double[]> second = new ArrayList<>();
        second.add(new double[]{out[2], out[3]});
        for (int k = inner.size() - 1; k >= 0; k--) second.add(inner.get(k));
        second.add(new double[]{in[2], in[3]});
        ringBetween(ring, in[0], out[0], second);
        for (List<double[]> piece : java.util.Arrays.asList(second, first)) {
            List<List<double[]>> parts = new ArrayList<>();
            parts.add(piece);
            pieces.add(new Polygon(parts, geometry.getSpatialReference()));
        }
        return pieces;
    }

    /** Appends the ring vertices met going forward from ring position from to position to. */
    private static void ringBetween(List<double[]> ring, double from, double to, List<double[]> out) {
        int n = ring.size();
        double span = ((to - from) % n + n) % n;
        for (int k = (int) Math.floor(from) + 1; k - from < span; k++) out.add(ring.get(k % n));
    }

    private static Geodesic geodesic(Geometry geometry) {
        SpatialReference sr = geometry.getSpatialReference();
        if (sr == null) return Geodesic.WGS84;
        double[] e = Projections.ellipsoid(sr.getWkid());
        return new Geodesic(e[0], e[1]);
    }

    private static List<List<double[]>> lonLatParts(Multipart geometry) {
        SpatialReference sr = geometry.getSpatialReference();
        if (sr == null || Projections.isGeographic(sr.getWkid())) return geometry.parts;
        final int wkid = sr.getWkid();
        return geometry.mapParts((x, y) -> Projections.toLonLat(wkid, x, y));
    }

    private static List<double[]> vertices(Geometry g) {
        List<double[]> out = new ArrayList<>();
        if (g instanceof Point) {
            out.add(new double[]{((Point) g).getX(), ((Point) g).getY()});
        } else if (g instanceof Envelope) {
            Envelope e = (Envelope) g;
            out.add(new double[]{e.getXMin(), e.getYMin()});
            out.add(new double[]{e.getXMax(), e.getYMax()});
        } else if (g instanceof Multipart) {
            for (List<double[]> part : ((Multipart) g).parts) out.addAll(part);
        }
        return out;
    }

    private static List<double[][]> segments(Geometry g) {
        List<double[][]> out = new ArrayList<>();
        if (g instanceof Multipart) {
            boolean closed = g instanceof Polygon;
            for (List<double[]> part : ((Multipart) g).parts) {
                int n = part.size();
                for (int i = 0; i + 1 < n || (closed && n > 2 && i < n); i++) {
                    out.add(new double[][]{part.get(i), part.get((i + 1) % n)});
                }
            }
        }
        return out;
    }

    /** Point inside or on the geometry (areas), on it (lines), equal to it (points). */
    private static boolean covers(Geometry g, double x, double y) {
        if (g instanceof Envelope) {
            Envelope e = (Envelope) g;
            return x >= e.getXMin() && x <= e.getXMax() && y >= e.getYMin() && y <= e.getYMax();
        }
        if (g instanceof Point) {
            return ((Point) g).getX() == x && ((Point) g).getY() == y;
        }
        for (double[][] s : segments(g)) {
            if (onSegment(s[0], s[1], x, y)) return true;
        }
        if (!(g instanceof Polygon)) return false;
        boolean inside = false;
        for (List<double[]> ring : ((Polygon) g).parts) {
            int n = ring.size();
            for (int i = 0, j = n - 1; i < n; j = i++) {
                double[] a = ring.get(i);
                double[] b = ring.get(j);
                if ((a[1] > y) != (b[1] > y) && x < (b[0] - a[0]) * (y - a[1]) / (b[1] - a[1]) + a[0]) {
                    inside = !inside;
                }
            }
        }
        return inside;
    }

    private static boolean onSegment(double[] a, double[] b, double x, double y) {
        double cross = (b[0] - a[0]) * (y - a[1]) - (b[1] - a[1]) * (x - a[0]);
        if (Math.abs(cross) > 1e-12 * Math.max(1, Math.abs(b[0] - a[0]) + Math.abs(b[1] - a[1]))) return false;
        return x >= Math.min(a[0], b[0]) && x <= Math.max(a[0], b[0])
                && y >= Math.min(a[1], b[1]) && y <= Math.max(a[1], b[1]);
    }

    private static boolean cross(double[] p1, double[] p2, double[] q1, double[] q2) {
        double d1 = side(q1, q2, p1);
        double d2 = side(q1, q2, p2);
        double d3 = side(p1, p2, q1);
        double d4 = side(p1, p2, q2);
        return ((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0));
    }

    private static double side(double[] a, double[] b, double[] c) {
        return (b[0] - a[0]) * (c[1] - a[1]) - (b[1] - a[1]) * (c[0] - a[0]);
    }
}
