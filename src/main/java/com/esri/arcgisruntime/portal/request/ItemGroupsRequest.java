/*
 * Lists the groups that an item has been shared into. getUrl fills the item's groups endpoint with
 * the base URL and the item id, and execute sends the headers from createHeaders with false passed
 * to buildRequest. The reply is read as the PortalItemGroups class handed to the superclass.
 */
package com.esri.arcgisruntime.portal.request;

import com.esri.arcgisruntime.internal.http.Header;
import com.esri.arcgisruntime.internal.io.http.HttpRequest;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalItemGroups;

import java.io.IOException;
import java.util.List;

/**
 * Portal request that obtains groups that contain an item.
 * <p>The response is a {@link PortalItemGroups} object.</p>
 */
public final class ItemGroupsRequest extends PortalRequest<PortalItemGroups> {

    private static final String ITEM_GROUPS_ENDPOINT = "%s/sharing/rest/content/items/%s/groups";

    private final String mItemId;

    public ItemGroupsRequest(Portal portal, String itemId) {
        super(portal, PortalItemGroups.class);
        mItemId = itemId;
    }

    @Override
    protected String getUrl() {
        return String.format(ITEM_GROUPS_ENDPOINT, baseUrl, mItemId);
    }

    @Override
    protected HttpRequest execute() throws IOException {
        List<Header> headers = createHeaders();
        return buildRequest(headers, false);
    }
}
