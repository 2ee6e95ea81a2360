// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.internal.collections;

public final class Preconditions {

  private Preconditions() {
  }

  public static <T> T checkNotNull(T value, String name) {
    if (value == null)
      throw new IllegalArgumentException("Parameter " + name + " must not be null");
    return value;
  }

  public static String checkNotEmpty(String value, String name) {
    if (value == null || value.isEmpty())
      throw new IllegalArgumentException("Parameter " + name + " must not be null or empty");
    return value;
  }

  public static <T> T requireValid(T value, String name) {
    return checkNotNull(value, name);
  }

  public static double requireValid(double value, String name) {
    if (Double.isNaN(value) || Double.isInfinite(value))
      throw new IllegalArgumentException("Parameter " + name + " must be a finite number");
    return value;
  }

  public static double requireNonZero(double value, String name) {
    if (value == 0)
      throw new IllegalArgumentException("Parameter " + name + " must not be zero");
    return value;
  }

  public static double requirePositive(double value, String name) {
    if (!(value > 0))
      throw new IllegalArgumentException("Parameter " + name + " must be positive");
    return value;
  }
}
