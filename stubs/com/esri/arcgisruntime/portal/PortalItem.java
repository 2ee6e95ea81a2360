// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.portal;

import com.esri.arcgisruntime.geometry.Envelope;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** An item of a portal: the fields sent when it is added or updated. */
public class PortalItem {

  public enum Access {
    @SerializedName("private") PRIVATE,
    @SerializedName("shared") SHARED,
    @SerializedName("org") ORGANIZATION,
    @SerializedName("public") PUBLIC
  }

  private String mTitle;
  private String mDescription;
  private String mSnippet;
  private String mAccessInformation;
  private String mTermsOfUse;
  private Envelope mExtent;
  private final List<String> mTags = new ArrayList<>();
  private final List<String> mTypeKeywords = new ArrayList<>();

  public String getTitle() {
    return mTitle;
  }

  public void setTitle(String title) {
    mTitle = title;
  }

  public String getDescription() {
    return mDescription;
  }

  public void setDescription(String description) {
    mDescription = description;
  }

  public String getSnippet() {
    return mSnippet;
  }

  public void setSnippet(String snippet) {
    mSnippet = snippet;
  }

  public String getAccessInformation() {
    return mAccessInformation;
  }

  public void setAccessInformation(String accessInformation) {
    mAccessInformation = accessInformation;
  }

  public String getTermsOfUse() {
    return mTermsOfUse;
  }

  public void setTermsOfUse(String termsOfUse) {
    mTermsOfUse = termsOfUse;
  }

  public Envelope getExtent() {
    return mExtent;
  }

  public void setExtent(Envelope extent) {
    mExtent = extent;
  }

  /** The tags; the list may be changed. */
  public List<String> getTags() {
    return mTags;
  }

  /** The type keywords; the list may be changed. */
  public List<String> getTypeKeywords() {
    return mTypeKeywords;
  }
}
