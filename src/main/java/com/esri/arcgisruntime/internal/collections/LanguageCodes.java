package com.esri.arcgisruntime.internal.collections;

import java.util.HashMap;

/**
 * A class to provide mapping between deprecated ISO-639-1 codes and up to date codes.
 */
public final class LanguageCodes {
  /**
   * Keys are deprecated ISO 639-1 codes and values are their current replacements.
   */
  private static final HashMap<String, String> ISO_CODES_MAP = new HashMap<>();

  static {
    // ISO Deprecated codes
    ISO_CODES_MAP.put("in", "id");
    ISO_CODES_MAP.put("iw", "he");
    ISO_CODES_MAP.put("ji", "yi");
  }

  /**
   * Normalize language codes by adjusting deprecated ISO language codes.
   *
   * @param deprecatedCode the code that may be deprecated
   * @return the most up to date language code if deprecated
   */
  public static String normalizeLanguageCode(String deprecatedCode) {
    // Codes that are not in the map, including null, are returned unchanged; the lookup is
    // case-sensitive.
    return ISO_CODES_MAP.get(deprecatedCode) != null ? ISO_CODES_MAP.get(deprecatedCode) : deprecatedCode;
  }
}
