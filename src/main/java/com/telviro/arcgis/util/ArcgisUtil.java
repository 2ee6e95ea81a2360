/*
 * Geometry and coordinate helpers built mostly on the ArcGIS Runtime GeometryEngine. Methods that
 * take MapCoordinates lists turn each entry into a Point in spatial reference 4490, with longitude
 * as x and latitude as y. They then build a polygon or polyline and ask the engine for geodesic
 * lengths, areas, cuts or containment. Results come back as MapCoordinates, usually after
 * projection to 4490. analysisGeometry is the shared flattener for combineGeometry and
 * segmentGeomtry. Destination point, bearing and point-to-segment distance are plain math.
 */
package com.telviro.arcgis.util;

import com.esri.arcgisruntime.geometry.AreaUnit;
import com.esri.arcgisruntime.geometry.AreaUnitId;
import com.esri.arcgisruntime.geometry.CoordinateFormatter;
import com.esri.arcgisruntime.geometry.GeodeticCurveType;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.ImmutablePartCollection;
import com.esri.arcgisruntime.geometry.LinearUnit;
import com.esri.arcgisruntime.geometry.LinearUnitId;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.PolylineBuilder;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.telviro.arcgis.entity.MapCoordinates;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ArcgisUtil {
    /**
     * Mean Earth radius in meters; dividing a distance by it gives the angular distance in
     * radians.
     */
    private static final double R = 6371*1000;
    // 定义工具类
    private static final DecimalFormat df = new DecimalFormat("0.000000");
    /**
     * 根据已知经纬度和方向的角度为bearing,距离S为distance,求另外的点经纬度
     lng 为地理参考系上的经度，lat为地理参考系上的纬度
     * @param bearing 角度
     * @param lng 经度
     * @param lat 纬度
     * @param length 距离
     * @return 返回一个不应该大于2个元素的数组，第一个元素是经度，第二个元素是纬度
     */
    public static String[] calLocationByDistanceAndLocationAndDirection(double bearing,double lng,double lat,double length) {
        // Spherical destination formula, where d is the travelled angle in radians. For example,
        // bearing 90, lng 0, lat 0 and length about 111194.93 m give d of about 0.017453 (one
        // degree) and results ["1.000000", "0.000000"]. Both values are strings rounded to six
        // places by the shared df.
        String[] results = new String[2];
        double d = length / R;
        double brng = Math.toRadians(bearing);
        double lng1 = Math.toRadians(lng);
        double lat1 = Math.toRadians(lat);

        double lat2 = Math.asin(Math.sin(lat1) * Math.cos(d) + Math.cos(lat1) * Math.sin(d) * Math.cos(brng));
        double lng2 = lng1 + Math.atan2(Math.sin(brng) * Math.sin(d) * Math.cos(lat1), Math.cos(d) - Math.sin(lat1) * Math.sin(lat2));
        lng2 = Math.toDegrees(lng2);
        lat2 = Math.toDegrees(lat2);
        results[0] = df.format(lng2);
        results[1] = df.format(lat2);
        return results;
    }

    /**
     *
     * @Description: 获取方位角值
     * @param start
     * @param end
     * @return
     */
    public static double GetAngle(MapCoordinates start, MapCoordinates end) {
        // dx and dy are absolute differences, so atan2(dx, dy) is the angle from the latitude axis
        // in 0..π/2; the branches below place it in its quadrant, measured clockwise from north.
        double dx = Math.abs(start.getLongitude() - end.getLongitude());
        double dy = Math.abs(start.getLatitude() - end.getLatitude());
        double angle = Math.atan2(dx, dy);
        // With start at (lng 0, lat 0): end (1,1) gives 45, (1,-1) gives 135, (-1,-1) gives 225,
        // (-1,1) gives 315, and equal points give 0 degrees.
        if (end.getLongitude() >= start.getLongitude()) {
            if (end.getLatitude() >= start.getLatitude()) {
                angle = angle;
            } else {
                angle = Math.PI - angle;
            }
        } else {
            if (end.getLatitude() >= start.getLatitude()) {
                angle = Math.PI * 2 - angle;
            } else {
                angle = Math.PI + angle;
            }
        }
        return (angle * 180 / Math.PI);
    }

    /**
     *
     * @Description: 计算多边形的周长
     * @param listPackage
     * @return
     */
    public static double getShapeLeng(List<MapCoordinates> listPackage) {
        // 4490 is a geographic system, so coordinates are degrees and the geodesic length is in
        // meters around the ring, including the side back to the first point.
        com.esri.arcgisruntime.geometry.SpatialReference cgcs2000 = com.esri.arcgisruntime.geometry.SpatialReference
                .create(4490);
        PointCollection pointsGeometry = new PointCollection(cgcs2000);
        for (MapCoordinates location : listPackage) {
            Point point = new Point(location.getLongitude(), location.getLatitude(),cgcs2000);
            pointsGeometry.add(point);
        }
        LinearUnit linearUnitMeter = new LinearUnit(LinearUnitId.METERS);
        Polygon polygon = new Polygon(pointsGeometry);
        double shapeLeng = GeometryEngine.lengthGeodetic(polygon,linearUnitMeter, GeodeticCurveType.GEODESIC);
        return shapeLeng;
    }
    /**
     *
     * @Description: 根据坐标点计算长度
     * @param listPackage
     * @return
     */
    public static double getPointLength(List<MapCoordinates> listPackage){
        com.esri.arcgisruntime.geometry.SpatialReference cgcs2000 = com.esri.arcgisruntime.geometry.SpatialReference
                .create(4490);
        PointCollection pointGeometry = new PointCollection(cgcs2000);
        for(MapCoordinates location : listPackage){
            Point point = new Point(location.getLongitude(),location.getLatitude(),cgcs2000);
            pointGeometry.add(point);
        }
        LinearUnit linearUnitMeter = new LinearUnit(LinearUnitId.METERS);
        // Unlike getShapeLeng, the polyline is open, so no segment from the last point back to the
        // first is counted.
        Polyline polyline=new Polyline(pointGeometry,cgcs2000);
        double length=GeometryEngine.lengthGeodetic(polyline,linearUnitMeter,GeodeticCurveType.GEODESIC);
        return length;
    }
    /**
     *
     * @Description: 计算多边形的面积
     * @param listPackage
     * @return
     */
    public static double getShapeArea(List<MapCoordinates> listPackage) {
        com.esri.arcgisruntime.geometry.SpatialReference cgcs2000 = com.esri.arcgisruntime.geometry.SpatialReference
                .create(4490);
        PointCollection pointsGeometry = new PointCollection(cgcs2000);
        for (MapCoordinates location : listPackage) {
            Point point = new Point(location.getLongitude(), location.getLatitude(),cgcs2000);
            pointsGeometry.add(point);
        }
        AreaUnit areaunitmeter = new AreaUnit(AreaUnitId.SQUARE_METERS);
        Polygon polygon = new Polygon(pointsGeometry);
        double area = 0;
        // Measured on the ellipsoid rather than in flat degrees, so the result is in square
        // meters.
        area = GeometryEngine.areaGeodetic(polygon, areaunitmeter, GeodeticCurveType.GEODESIC);
        return area;
    }
    /**
     *
     * @Description: 判断两个几何图形是否相交
     * @param geometrys
     * @return
     */
    public static boolean intersects(List<Object> geometrys) {
        // Only neighbours are compared: for [A, B, C] it checks A with B and B with C, never A
        // with C. An empty or one-element list returns true, and every element must be a Geometry
        // or the cast throws.
        for (int i=0;i<geometrys.size();i++) {
            if ((i+1) == geometrys.size()){break;}
            Geometry geometry = (Geometry) geometrys.get(i);
            Geometry nextGeometry= (Geometry) geometrys.get(i+1);
            if (!GeometryEngine.intersects(geometry,nextGeometry)) {
                return false;
            }
        }
        return true;
    }
    /**
     *
     * @Description: 获取多边形或线的边点
     * @param geometry
     * @return
     */
    public static List<MapCoordinates> boundary(Object geometry) {
        // All boundary parts are read as one point sequence, and each point is projected to 4490
        // before it becomes a MapCoordinates.
        Polyline polylineresult = (Polyline) GeometryEngine.boundary((Geometry) geometry);
        ImmutablePartCollection parts = polylineresult.getParts();
        Iterator<Point> pointIterator = parts.getPartsAsPoints().iterator();
        List<MapCoordinates> coordinates = new ArrayList<MapCoordinates>();
        while (pointIterator.hasNext()) {
            Point p = (Point) GeometryEngine.project(pointIterator.next(), com.esri.arcgisruntime.geometry.SpatialReference
                    .create(4490));
            coordinates.add(new MapCoordinates(p.getX(),p.getY()));
        }
        return coordinates;
    }
    /****
     *
     * @Description: 解析Geometry返回经纬度坐标
     * @param object
     * @return
     */
    public static List<MapCoordinates> analysisGeometry(Geometry object) {
        // Points from all parts of a polyline or polygon are flattened into one list with no
        // marker between parts.
        List<MapCoordinates> coordinates = new ArrayList<MapCoordinates>();
        ImmutablePartCollection parts = null;
        Iterator<Point> pointIterator = null;
        if (object instanceof Polyline) {
            Polyline polyline = (Polyline) object;
            parts = polyline.getParts();
            pointIterator = parts.getPartsAsPoints().iterator();
        }else if (object instanceof com.esri.arcgisruntime.geometry.Point){
            Point point = (com.esri.arcgisruntime.geometry.Point) object;
            // A single point is returned with its own x and y, without projection to 4490.
            coordinates.add(new MapCoordinates(point.getX(),point.getY()));
            return coordinates;
        }else if (object instanceof Polygon) {
            Polygon polygon = (Polygon) object;
            parts = polygon.getParts();
            pointIterator = parts.getPartsAsPoints().iterator();
            System.out.println("size;"+polygon.getParts().size());
        }else {
            // Null input or any other geometry type gives null rather than an empty list.
            return null;
        }
        while (pointIterator.hasNext()) {
            // Each vertex is projected to 4490, so the returned values are geographic degrees
            // whatever the input's reference.
            Point p = (Point) GeometryEngine.project(pointIterator.next(),SpatialReference.create(4490));
            System.out.println("type"+p.getSpatialReference().getWkid());
            coordinates.add(new MapCoordinates(p.getX(),p.getY()));
        }
        return coordinates;
    }
    /**
     *
     * @Description: 合并几何图形
     * @param geometryList
     * @return
     */
    public static List<MapCoordinates> combineGeometry(List geometryList) {
        // The union is flattened by analysisGeometry, so multi-part results come back as one point
        // list, and unsupported result types give null.
        Geometry geometry=GeometryEngine.union(geometryList);
        return analysisGeometry(geometry);
    }
    /**
     *
     * @Description: 根据几何图形外包矩形的中心求中心点坐标
     * @param object
     * @return
     */
    public static MapCoordinates getGeometryCenter(Object object) {
        // Null, or any object that is not a Geometry, gives null.
        if (object!=null){
            if (object instanceof Geometry) {
                com.esri.arcgisruntime.geometry.SpatialReference cgcs2000 = com.esri.arcgisruntime.geometry.SpatialReference
                        .create(4490);
                // Uses the center of the extent, not a centroid, then projects it to 4490. A
                // point's extent has equal min and max, so XMax and YMax are its coordinates. An
                // extent from (0,0) to (10,4) gives (5,2) before projection.
                Geometry center = GeometryEngine.project(((Geometry) object).getExtent().getCenter(),cgcs2000);
                double lng = center.getExtent().getXMax();
                double lat = center.getExtent().getYMax();
                return new MapCoordinates(lng,lat);
            }
        }
        return null;
    }
    /**
     *
     * @Description: 用线对多边形进行切割
     * @param polygonPackage 多边形坐标点
     * @param polylinePackage 线坐标点
     * @return
     */
    public static List<MapCoordinates> segmentGeomtry(List<MapCoordinates> polygonPackage,
                                                      List<MapCoordinates> polylinePackage) {
        com.esri.arcgisruntime.geometry.SpatialReference cgcs2000 = com.esri.arcgisruntime.geometry.SpatialReference
                .create(4490);
        PointCollection pointPolygonGeometry = new PointCollection(cgcs2000);
        for (MapCoordinates location : polygonPackage) {
            Point point = new Point(location.getLongitude(), location.getLatitude(),cgcs2000);
            pointPolygonGeometry.add(point);
        }
        Polygon polygon = new Polygon(pointPolygonGeometry);
        PolylineBuilder polylineBuilder = new PolylineBuilder(cgcs2000);
        for (MapCoordinates location: polylinePackage) {
            // The builder already carries 4490, so these bare coordinates are read in the same
            // reference as the polygon.
            polylineBuilder.addPoint(location.getLongitude(),location.getLatitude());
        }
        // Cuts the polygon along the line; the points of each resulting piece are returned in order.
        List<Geometry> pieces = GeometryEngine.cut(polygon, polylineBuilder.toGeometry());
        List<MapCoordinates> coordinates = new ArrayList<MapCoordinates>();
        // Points of every piece are appended to one list in order, so nothing marks where one
        // piece ends and the next begins.
        for (Geometry piece : pieces) {
            coordinates.addAll(analysisGeometry(piece));
        }
        return coordinates;
    }
    /**
     *
     * @Description: 计算方位角
     * @param location1
     * @param location2
     * @return
     */
    public static double caculatePoint(MapCoordinates location1, MapCoordinates location2) {
        double Angle = CalculationLogLatDistance.GetAzimuth(location1.getLongitude(), location1.getLatitude(), location2.getLongitude(),
                location2.getLatitude());
        double angle=CalculationLogLatDistance.getAngle(location1.getLongitude(), location1.getLatitude(), location2.getLongitude(),
                location2.getLatitude());
        // Angle is kept as is, except when angle lies strictly between 270 and 360 (180 - Angle)
        // or between 180 and 270 (-(180 - |Angle|)). For example, angle 300 with Angle 30 gives
        // 150, and angle 200 with Angle -40 gives -140. Exactly 180 or 270 falls to the last
        // branch.
        double jiaodu=0;
        if(angle>270 && angle<360){//第四象限
            jiaodu=180-Angle;
        }else if (angle<270 && angle>180){//第三象限
            jiaodu=-(180-Math.abs(Angle));
        }else{
            jiaodu=Angle;
        }
        return jiaodu;
    }
    /**
     *
     * @Description: 判断坐标点是否在多边形内
     * @param location
     * @param geometry
     * @return
     */
    public static boolean IsWithIn(MapCoordinates location,Object geometry) {
        // The location becomes a 4490 point; geometry must be a Geometry or the cast throws, and
        // the result is what GeometryEngine.contains reports.
        Point mapPoint=new Point(location.getLongitude(),location.getLatitude(),
                SpatialReference.create(4490));
        if (GeometryEngine.contains((Geometry)geometry, mapPoint)) {
            return true;
        } else {
            return false;
        }
    }
    public static boolean IsWithIn(com.esri.arcgisruntime.geometry.Geometry geometrypoint,com.esri.arcgisruntime.geometry.Polygon geometry) {
        // The same test for callers that already hold both geometries; no spatial reference is
        // assigned here.
        if (GeometryEngine.contains(geometry, geometrypoint)) {
            return true;
        } else {
            return false;
        }
    }
    /**
     *
     * @Description:点到线段的距离
     * @param pointX
     * @param pointY
     * @param lineX1
     * @param lineY1
     * @param lineX2
     * @param lineY2
     * @return
     */
    public static double distanceOfPoint2Line(double pointX, double pointY,
                                              double lineX1, double lineY1, double lineX2, double lineY2) {
        // w is the segment vector, and param is the point's projection onto it as a fraction of
        // its length. For example, point (1,1) and segment (0,0)-(2,0) give dot 2, lenSq 4, param
        // 0.5, nearest point (1,0) and distance 1.
        double wx = lineX2 - lineX1;
        double wy = lineY2 - lineY1;

        double dot = (pointX - lineX1) * wx + (pointY - lineY1) * wy;
        double lenSq = wx * wx + wy * wy;
        // 垂足在线段上的比例位置，线段退化为点时取-1
        double param;
        if (lenSq != 0.0) {
            param = dot / lenSq;
        } else {
            param = -1.0;
        }
        double nearestX = lineX1;
        double nearestY = lineY1;
        // A param below 0 keeps the start point and one above 1 snaps to the end. Point (3,1)
        // gives param 1.5, nearest point (2,0) and distance √2 ≈ 1.414. A zero-length segment uses
        // -1, so the distance is measured to its start.
        if (!(param < 0.0)) {
            if (param > 1.0) {
                nearestX = lineX2;
                nearestY = lineY2;
            } else {
                nearestX += wx * param;
                nearestY += param * wy;
            }
        }
        double dx = pointX - nearestX;
        double dy = pointY - nearestY;
        return Math.sqrt(dx * dx + dy * dy);
    }
    /**
     * gps84坐标转occgs2000
     * @param location
     * @param wkid
     * @return
     */
    public static MapCoordinates gps84To2000(MapCoordinates location, int wkid) {
        // Inputs already in 4326 or 4490 are returned as the same object, unprojected.
        if (wkid == 4326 || wkid ==4490){
            return location;
        }
        Point point = null;
        MapCoordinates responMapCoordinates = null;
        try
        {
            // CoordinateFormatter parses a "latitude longitude" string as a WGS84 point, which is
            // then projected to the target wkid.
            point = (Point)GeometryEngine.project(CoordinateFormatter.fromLatitudeLongitude(location.getLatitude() + " " + location.getLongitude(),
                    SpatialReferences.getWgs84()),SpatialReference.create(wkid));

            double x = point.getX();
            double y = point.getY();
            // x and y are rounded half-up to two decimals; new BigDecimal(double) keeps the exact
            // binary value, so 500000.125 becomes 500000.13.
            BigDecimal bd = new BigDecimal(x);
            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            double xpoint = bd.doubleValue();
            BigDecimal bd1 = new BigDecimal(y);
            bd = bd1.setScale(2, BigDecimal.ROUND_HALF_UP);
            double ypoint = bd.doubleValue();
            responMapCoordinates = new MapCoordinates(xpoint,ypoint);
        }
        catch (Exception e)
        {
            // Any exception during parsing, projection or rounding is printed and gives null.
            e.printStackTrace();
            responMapCoordinates = null;

        }
        return responMapCoordinates;
    }
    /**
     * 指定坐标系坐标转CGCS2000(4490)地理坐标
     * @param location
     * @param wkid
     * @return
     */
    public static MapCoordinates Cgcs2000Towgs84(MapCoordinates location,int wkid) {
        // Longitude is read as x and latitude as y in the source wkid and then projected to 4490;
        // a null projection gives null.
        SpatialReference o = SpatialReference.create(wkid);
        SpatialReference n = SpatialReference.create(4490);
        Point p = new Point(location.getLongitude(),location.getLatitude(),o);
        Point pp = (Point) GeometryEngine.project(p, n);
        if (pp != null){
            return new MapCoordinates(pp.getX(),pp.getY());
        }else {
            return null;
        }
    }
    public static void main(String[] arg){
        MapCoordinates MapCoordinates=new MapCoordinates(1359601.2476838948,2583481.2081449092);

        // Runs the conversion once on fixed x and y values with wkid 1 and discards the result.
        ArcgisUtil.Cgcs2000Towgs84(MapCoordinates,1);

    }
}
