/*
 * Fetches the comments on one portal item: getUrl fills the item comments endpoint with the portal
 * base URL and the item id, and execute sends the headers from createHeaders and nothing else.
 */
package com.esri.arcgisruntime.portal.request;

import com.esri.arcgisruntime.internal.http.Header;
import com.esri.arcgisruntime.internal.io.http.HttpRequest;
import com.esri.arcgisruntime.portal.Portal;

import java.io.IOException;
import java.util.List;

/**
 * Portal request that obtains comments for an item.
 * <p>The response is a {@link CommentsResponse} object.</p>
 */
public final class CommentsRequest extends PortalRequest<CommentsResponse> {

    private static final String COMMENTS_ENDPOINT = "%s/sharing/rest/content/items/%s/comments";

    private final String mItemId;

    public CommentsRequest(Portal portal, String itemId) {
        super(portal, CommentsResponse.class);
        mItemId = itemId;
    }

    @Override
    protected String getUrl() {
        // The item id goes into the path unchanged, so an id of "abc" gives
        // baseUrl/sharing/rest/content/items/abc/comments, and the reply is read as the
        // CommentsResponse class handed to the superclass.
        return String.format(COMMENTS_ENDPOINT, baseUrl, mItemId);
    }

    @Override
    protected HttpRequest execute() throws IOException {
        List<Header> headers = createHeaders();
        return buildRequest(headers, false);
    }
}
