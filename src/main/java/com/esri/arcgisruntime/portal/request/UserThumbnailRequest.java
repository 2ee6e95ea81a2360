/*
 * Fetches a user's thumbnail image through BaseThumbnailRequest and supplies only the URL. The
 * user id and the inherited mThumbnailFileName fill the user info endpoint, and the file name
 * given to the constructor goes to the superclass.
 */
package com.esri.arcgisruntime.portal.request;

import com.esri.arcgisruntime.portal.Portal;

/**
 * Portal request that obtains a user's thumbnail image.
 */
public class UserThumbnailRequest extends BaseThumbnailRequest {

    private static final String USER_THUMBNAIL_ENDPOINT = "%s/sharing/rest/community/users/%s/info/%s";

    private final String mUserId;

    public UserThumbnailRequest(Portal portal, String userId, String thumbnailFileName) {
        super(portal, thumbnailFileName);
        mUserId = userId;
    }

    @Override
    protected String getUrl() {
        // Example: user "jo" with file "me.png" gives
        // baseUrl/sharing/rest/community/users/jo/info/me.png.
        return String.format(USER_THUMBNAIL_ENDPOINT, baseUrl, mUserId, mThumbnailFileName);
    }
}
