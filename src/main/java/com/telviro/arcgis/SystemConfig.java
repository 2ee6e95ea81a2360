/*
 * Holds integer spatial reference codes as application-wide constants.
 */
package com.telviro.arcgis;

public class SystemConfig {
    public static final int COORDINATESYSTEM = 4490;//GCS_China_Geodetic_Coordinate_System_2000
    public static final int GCS_China_System_2000 = 4544;
}
