package com.esri.arcgisruntime.portal.request;

import com.esri.arcgisruntime.portal.Portal;

/**
 * Request for retrieving a group thumbnail.
 */
public class GroupThumbnailRequest extends BaseThumbnailRequest {

    /**
     * Placeholders are, in order, the portal base URL, the group id and the thumbnail file name;
     * none of them is URL-encoded here.
     */
    private static final String GROUP_THUMBNAIL_ENDPOINT = "%s/sharing/rest/community/groups/%s/info/%s";

    private final String mGroupId;

    /**
     * Creates portal request.
     *
     * @param portal    the portal instance.
     * @param groupId   the group id.
     * @param fileName item file name.
     */
    public GroupThumbnailRequest(Portal portal, String groupId, String fileName) {
        super(portal, fileName);
        mGroupId = groupId;
    }

    /**
     * @see PortalRequest#getUrl()
     */
    @Override
    protected String getUrl() {
        // mBaseUrl and mFileName come from the superclass; a null group id is formatted as the
        // literal text "null".
        return String.format(GROUP_THUMBNAIL_ENDPOINT, mBaseUrl, mGroupId, mFileName);
    }

}
