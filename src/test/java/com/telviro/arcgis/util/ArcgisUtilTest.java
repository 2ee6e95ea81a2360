/*
 * Checks ArcgisUtil's coordinate conversions and geodesic measures against fixed values for a
 * four-point shape around the sample point. Conversions to projected systems must round-trip to
 * 1e-7 degrees. Length, perimeter and signed area must match to millimetres.
 */
package com.telviro.arcgis.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.telviro.arcgis.entity.MapCoordinates;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArcgisUtilTest {
    // MainActivity 的样例点（天安门附近）
    private static final MapCoordinates BEIJING = new MapCoordinates(116.40205176997152, 39.91576180452331);

    @Test
    public void gps84To2000GivesGaussKrugerMetresAndCgcs2000Towgs84GoesBack() {
        MapCoordinates in4548 = ArcgisUtil.gps84To2000(BEIJING, 4548);
        // Projected results put easting in the longitude field and northing in the latitude field,
        // in metres, to within 5 mm.
        assertEquals(448876.04, in4548.getLongitude(), 0.005);
        assertEquals(4420346.92, in4548.getLatitude(), 0.005);
        // 84°E 中央子午线，离北京 32°，仍须到厘米
        MapCoordinates in4537 = ArcgisUtil.gps84To2000(BEIJING, 4537);
        assertEquals(3290119.06, in4537.getLongitude(), 0.005);
        assertEquals(4957914.63, in4537.getLatitude(), 0.005);

        // Converting back from 4537 must restore the input to within 1e-7 degrees.
        MapCoordinates back = ArcgisUtil.Cgcs2000Towgs84(in4537, 4537);
        assertEquals(BEIJING.getLongitude(), back.getLongitude(), 1e-7);
        assertEquals(BEIJING.getLatitude(), back.getLatitude(), 1e-7);
        MapCoordinates zone38 = ArcgisUtil.Cgcs2000Towgs84(ArcgisUtil.gps84To2000(BEIJING, 4526), 4526);
        assertEquals(BEIJING.getLongitude(), zone38.getLongitude(), 1e-7);
    }

    @Test
    public void gps84To2000KeepsGeographicInputAndGivesNullForAnUnknownSystem() {
        // 4490 returns the very input object unconverted, and the unrecognized code 1 gives null.
        assertSame(BEIJING, ArcgisUtil.gps84To2000(BEIJING, 4490));
        assertNull(ArcgisUtil.gps84To2000(BEIJING, 1));
    }

    @Test
    public void lengthsAndAreaAreGeodesicOnTheKnownShape() {
        List<MapCoordinates> shape = Arrays.asList(BEIJING,
                new MapCoordinates(116.40482384204856, 39.91734414609518),
                new MapCoordinates(116.40489522587887, 39.914274641391856),
                new MapCoordinates(116.40194469422606, 39.91346562464834));
        assertEquals(903.685, ArcgisUtil.getPointLength(shape), 0.001);
        // The closed perimeter adds the segment back to the first point: 1158.801 − 903.685 =
        // 255.116 m.
        assertEquals(1158.801, ArcgisUtil.getShapeLeng(shape), 0.001);
        // 顺时针的环面积为正
        assertEquals(72671.743, ArcgisUtil.getShapeArea(shape), 0.01);
        List<MapCoordinates> reversed = new ArrayList<>(shape);
        java.util.Collections.reverse(reversed);
        // Reversing the vertex order flips the sign of the area.
        assertEquals(-72671.743, ArcgisUtil.getShapeArea(reversed), 0.01);
    }
}
