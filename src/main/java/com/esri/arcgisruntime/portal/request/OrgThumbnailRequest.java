package com.esri.arcgisruntime.portal.request;

import com.esri.arcgisruntime.portal.Portal;

/**
 * Request for retrieving a org resource.
 */
public class OrgThumbnailRequest extends BaseThumbnailRequest {

    /**
     * Placeholders are the portal base URL and the resource file name, which is appended to the
     * organization's resources path.
     */
    private static final String ORG_THUMBNAIL_ENDPOINT = "%s/sharing/rest/portals/self/resources/%s";

    /**
     * Creates portal request.
     *
     * @param portal    the portal instance.
     * @param fileName  resource file name.
     */
    public OrgThumbnailRequest(Portal portal, String fileName) {
        super(portal, fileName);
    }

    /**
     * @see PortalRequest#getUrl()
     */
    @Override
    protected String getUrl() {
        // mBaseUrl and mFileName both come from the superclass constructor.
        return String.format(ORG_THUMBNAIL_ENDPOINT, mBaseUrl, mFileName);
    }

}
