package com.esri.arcgisruntime.portal.request;

import com.esri.arcgisruntime.internal.io.http.HttpRequest;
import com.esri.arcgisruntime.portal.Portal;

import java.io.IOException;

/**
 * Portal request that obtains an item's raw data as a byte array.
 * <p>The response is the raw data saved as a byte array.</p>
 */
public final class ItemBytesRequest extends PortalRequest<byte[]> {

    private static final String ITEM_ENDPOINT = "%s/sharing/rest/content/items/%s";

    private final String mItemId;

    public ItemBytesRequest(Portal portal, String itemId) {
        super(portal, byte[].class);
        mItemId = itemId;
    }

    @Override
    protected String getUrl() {
        return String.format(ITEM_ENDPOINT, baseUrl, mItemId);
    }

    @Override
    protected HttpRequest execute() throws IOException {
        // Only the common headers are sent.
        return buildRequest(createHeaders(), false);
    }

    @Override
    public byte[] parseResult() throws IOException {
        // Returns the response body as raw bytes instead of parsing JSON.
        return getBytes();
    }
}
