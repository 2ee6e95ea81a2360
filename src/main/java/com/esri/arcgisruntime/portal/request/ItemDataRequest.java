/*
 * Fetches an item's raw data as a stream. getUrl targets the item's data endpoint, execute builds
 * the request from an empty header list, and parseResult runs the request with a null response
 * processor and returns the InputStream from that call. No response class goes to the superclass,
 * because nothing is read as JSON.
 */
package com.esri.arcgisruntime.portal.request;

import com.esri.arcgisruntime.internal.http.Header;
import com.esri.arcgisruntime.internal.io.http.HttpRequest;
import com.esri.arcgisruntime.auth.ResponseProcessor;
import com.esri.arcgisruntime.portal.Portal;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Portal request that obtains an item's raw data.
 * <p>The ItemDataRequest returns an {@link InputStream} with the raw data.</p>
 */
public final class ItemDataRequest extends PortalRequest<InputStream> {

    private static final String ITEM_DATA_ENDPOINT = "%s/sharing/rest/content/items/%s/data";

    private final String mItemId;

    public ItemDataRequest(Portal portal, String itemId) {
        super(portal, null);
        mItemId = itemId;
    }

    @Override
    protected String getUrl() {
        return String.format(ITEM_DATA_ENDPOINT, baseUrl, mItemId);
    }

    @Override
    protected HttpRequest execute() throws IOException {
        // A new empty list is used instead of createHeaders(), so nothing that createHeaders would
        // add is included.
        return buildRequest(new ArrayList<Header>(), false);
    }

    @Override
    public InputStream parseResult() throws IOException {
        // The cast chooses the execute overload that takes a ResponseProcessor for the null
        // argument.
        return execute((ResponseProcessor) null);
    }
}
