package com.esri.arcgisruntime.portal.request;

import com.esri.arcgisruntime.portal.Portal;

/**
 * Request for retrieving a portal resources.
 */
public final class PortalInfoRequest extends BaseThumbnailRequest {

    /**
     * Placeholders are the portal base URL and the file name under the portal's info path.
     */
    private static final String PORTAL_THUMBNAIL_ENDPOINT = "%s/sharing/rest/info/%s";

    /**
     * Creates portal request.
     *
     * @param portal    the portal instance.
     * @param fileName resource file name.
     */
    public PortalInfoRequest(Portal portal, String fileName) {
        super(portal, fileName);
    }

    /**
     * @see PortalRequest#getUrl()  
     */
    @Override
    protected String getUrl() {
        // mBaseUrl and mFileName both come from the superclass constructor.
        return String.format(PORTAL_THUMBNAIL_ENDPOINT, mBaseUrl, mFileName);
    }

}
