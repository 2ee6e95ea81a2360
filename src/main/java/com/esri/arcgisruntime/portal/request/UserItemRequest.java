/*
 * Fetches an item through its owner's content path and reads the reply as ItemSharingResult, whose
 * Sharing part holds the access level and the group ids. getUrl takes the owner, folder and id
 * from the PortalItem and uses the folder form only when the folder id is non-empty. execute sends
 * only the headers from createHeaders.
 */
package com.esri.arcgisruntime.portal.request;

import com.esri.arcgisruntime.internal.http.Header;
import com.esri.arcgisruntime.internal.io.http.HttpRequest;
import com.esri.arcgisruntime.internal.collections.StringUtils;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalItem;

import java.io.IOException;
import java.util.List;

/**
 * Portal request that obtains metadata about an item.
 * <p>The response is an {@link ItemSharingResult} object.</p>
 */
public final class UserItemRequest extends PortalRequest<ItemSharingResult> {

    private static final String USER_ITEM_ROOT_ENDPOINT = "%s/sharing/rest/content/users/%s/items/%s";
    private static final String USER_ITEM_FOLDER_ENDPOINT = "%s/sharing/rest/content/users/%s/%s/items/%s";

    private final PortalItem mPortalItem;

    public UserItemRequest(Portal portal, PortalItem portalItem) {
        super(portal, ItemSharingResult.class);
        mPortalItem = portalItem;
    }

    @Override
    protected String getUrl() {
        String folderId = mPortalItem.getFolderId();
        if (StringUtils.isEmpty(folderId)) {
            // Example: owner "jo" and item "i9" with no folder give
            // baseUrl/sharing/rest/content/users/jo/items/i9, and with folder "f1" the URL becomes
            // .../users/jo/f1/items/i9.
            return String.format(USER_ITEM_ROOT_ENDPOINT, baseUrl, mPortalItem.getOwner(), mPortalItem.getItemId());
        } else {
            return String.format(USER_ITEM_FOLDER_ENDPOINT, baseUrl, mPortalItem.getOwner(), folderId, mPortalItem.getItemId());
        }
    }

    @Override
    protected HttpRequest execute() throws IOException {
        List<Header> headers = createHeaders();
        return buildRequest(headers, false);
    }
}
