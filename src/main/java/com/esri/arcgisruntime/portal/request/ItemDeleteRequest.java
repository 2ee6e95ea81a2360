/*
 * Deletes one item for the given user. getUrl chooses the root or the folder form of the delete
 * endpoint from the item's folder id, and execute sends the headers from createHeaders with true
 * passed to buildRequest, as the other item-changing requests in this package do. The reply is
 * read as ItemOperationResponse.
 */
package com.esri.arcgisruntime.portal.request;

import com.esri.arcgisruntime.internal.http.Header;
import com.esri.arcgisruntime.internal.io.http.HttpRequest;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalItem;

import java.io.IOException;
import java.util.List;

/**
 * Portal request that deletes an item in the portal.
 * <p>The response is an {@link ItemOperationResponse} object.</p>
 */
public final class ItemDeleteRequest extends PortalRequest<ItemOperationResponse> {

    private static final String ITEM_DELETE_ROOT_ENDPOINT = "%s/sharing/rest/content/users/%s/items/%s/delete";
    private static final String ITEM_DELETE_FOLDER_ENDPOINT = "%s/sharing/rest/content/users/%s/%s/items/%s/delete";

    private final String mUsername;
    private final PortalItem mPortalItem;

    /**
     * The username passed in, not the item's owner, forms the user segment of the path.
     * ItemShareRequest and UserItemRequest read the owner from the item instead.
     */
    public ItemDeleteRequest(Portal portal, String username, PortalItem portalItem) {
        super(portal, ItemOperationResponse.class);
        mUsername = username;
        mPortalItem = portalItem;
    }

    @Override
    protected String getUrl() {
        // A null or empty folder id selects the root path.
        if (mPortalItem.getFolderId() == null || mPortalItem.getFolderId().isEmpty()) {
            return String.format(ITEM_DELETE_ROOT_ENDPOINT, baseUrl, mUsername, mPortalItem.getItemId());
        } else {
            // Example: user "jo", folder "f1" and item "i9" give
            // baseUrl/sharing/rest/content/users/jo/f1/items/i9/delete; without a folder the "f1"
            // segment is left out.
            return String.format(ITEM_DELETE_FOLDER_ENDPOINT, baseUrl, mUsername, mPortalItem.getFolderId(), mPortalItem.getItemId());
        }
    }

    @Override
    protected HttpRequest execute() throws IOException {
        List<Header> headers = createHeaders();
        return buildRequest(headers, true);
    }
}
