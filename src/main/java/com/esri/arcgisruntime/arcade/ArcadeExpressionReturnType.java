package com.esri.arcgisruntime.arcade;

/**
 * The enumeration for setting return types on Arcade Expressions.
 */
public enum ArcadeExpressionReturnType {

  /**
   * The return type is determined automatically.
   */
  AUTOMATIC,

  /**
   * Evaluate expression as a numeric value.
   */
  NUMBER,

  /**
   * Evaluate expression based on a string (text) value.
   */
  STRING
}
