// Stand-in for the ArcGIS Runtime SDK class of the same name (only the members the com/esri fragments call).
package com.esri.arcgisruntime.portal;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/** A group of a portal; the JSON adapter fills it through populateProperties. */
public class PortalGroup {

  public enum Access {
    @SerializedName("private") PRIVATE,
    @SerializedName("org") ORGANIZATION,
    @SerializedName("public") PUBLIC
  }

  public enum SortField {
    @SerializedName("title") TITLE,
    @SerializedName("owner") OWNER,
    @SerializedName("avgRating") AVGRATING,
    @SerializedName("numViews") NUMVIEWS,
    @SerializedName("created") CREATED,
    @SerializedName("modified") MODIFIED
  }

  public enum SortOrder {
    @SerializedName("asc") ASCENDING,
    @SerializedName("desc") DESCENDING
  }

  private String mId;
  private String mTitle;
  private String mOwner;
  private String mDescription;
  private String mPhone;
  private String mSnippet;
  private String mThumbnail;
  private SortField mSortField;
  private SortOrder mSortOrder;
  private List<String> mTags;
  private long mCreated;
  private long mModified;
  private Access mAccess;
  private boolean mIsInvitationOnly;
  private boolean mIsViewOnly;
  private transient Map<String, Object> mProperties;
  private transient Map<String, Object> mExtraProperties;

  public void populateProperties(String id, String title, String owner, String description, String phone,
      String snippet, String thumbnail, SortField sortField, SortOrder sortOrder, List<String> tags,
      long creationDate, long modifiedDate, Access access, boolean isInvitationOnly, boolean isViewOnly,
      Map<String, Object> properties, Map<String, Object> extraProperties) {
    mId = id;
    mTitle = title;
    mOwner = owner;
    mDescription = description;
    mPhone = phone;
    mSnippet = snippet;
    mThumbnail = thumbnail;
    mSortField = sortField;
    mSortOrder = sortOrder;
    mTags = tags;
    mCreated = creationDate;
    mModified = modifiedDate;
    mAccess = access;
    mIsInvitationOnly = isInvitationOnly;
    mIsViewOnly = isViewOnly;
    mProperties = properties;
    mExtraProperties = extraProperties;
  }

  public String getId() {
    return mId;
  }

  public String getTitle() {
    return mTitle;
  }

  public String getOwner() {
    return mOwner;
  }

  public List<String> getTags() {
    return mTags;
  }

  public long getCreated() {
    return mCreated;
  }

  public Access getAccess() {
    return mAccess;
  }

  public SortField getSortField() {
    return mSortField;
  }

  public boolean isInvitationOnly() {
    return mIsInvitationOnly;
  }

  /** Properties without a typed field. */
  public Map<String, Object> getProperties() {
    return mProperties;
  }

  /** Properties the portal sends that this class does not support. */
  public Map<String, Object> getExtraProperties() {
    return mExtraProperties;
  }
}
