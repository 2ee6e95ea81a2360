// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.internal.jni;

import java.util.Objects;

/**
 * One step of a horizontal-vertical datum transformation, given by well-known id or text. The
 * stand-in's projections need no projection engine data files, so none are listed or missing.
 */
public class CoreHorizontalVerticalTransformationStep {

  private final int mWkid;
  private final String mWkText;
  private final boolean mInverse;

  public CoreHorizontalVerticalTransformationStep(int wkid) {
    this(wkid, "", false);
  }

  public CoreHorizontalVerticalTransformationStep(String wkText) {
    this(0, wkText, false);
  }

  private CoreHorizontalVerticalTransformationStep(int wkid, String wkText, boolean inverse) {
    mWkid = wkid;
    mWkText = wkText;
    mInverse = inverse;
  }

  public int getWkid() {
    return mWkid;
  }

  public String getWkText() {
    return mWkText;
  }

  public boolean isInverse() {
    return mInverse;
  }

  public CoreHorizontalVerticalTransformationStep getInverse() {
    return new CoreHorizontalVerticalTransformationStep(mWkid, mWkText, !mInverse);
  }

  public CoreArray getProjectionEngineFilenames() {
    return new CoreArray();
  }

  public boolean isMissingProjectionEngineFiles() {
    return false;
  }

  public boolean isEqualTo(CoreHorizontalVerticalTransformationStep other) {
    return other != null && mWkid == other.mWkid && mWkText.equals(other.mWkText) && mInverse == other.mInverse;
  }

  public long getHash() {
    return Objects.hash(mWkid, mWkText, mInverse);
  }
}
