package com.esri.arcgisruntime.portal.request;

import com.esri.arcgisruntime.portal.Portal;

/**
 * Request for retrieving an item thumbnail.
 */
public class ItemThumbnailRequest extends  BaseThumbnailRequest {

    /**
     * Placeholders are, in order, the portal base URL, the item id and the thumbnail file name;
     * none of them is URL-encoded here.
     */
    private static final String ITEM_THUMBNAIL_ENDPOINT = "%s/sharing/rest/content/items/%s/info/%s";

    private final String mItemId;

    /**
     * Creates portal request.
     *
     * @param portal    the portal instance.
     * @param itemId    the item id.
     * @param fileName name of the thumbnail file.
     */
    public ItemThumbnailRequest(Portal portal, String itemId, String fileName) {
        super(portal, fileName);
        mItemId = itemId;
    }

    /**
     * @see PortalRequest#getUrl()
     */
    @Override
    protected String getUrl() {
        // mBaseUrl and mFileName come from the superclass; a null item id is formatted as the
        // literal text "null".
        return String.format(ITEM_THUMBNAIL_ENDPOINT, mBaseUrl, mItemId, mFileName);
    }

}
