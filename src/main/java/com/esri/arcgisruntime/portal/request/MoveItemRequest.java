/*
 * Moves one item to another folder for the given user. getUrl finds the item by its current folder
 * and uses the root move endpoint when that folder id is null or empty. execute sends the target
 * folder as the folder parameter, with true passed to buildRequest. The reply is read as
 * ItemOperationResponse.
 */
package com.esri.arcgisruntime.portal.request;

import com.esri.arcgisruntime.internal.http.Header;
import com.esri.arcgisruntime.internal.http.params.NameValueParam;
import com.esri.arcgisruntime.internal.io.http.HttpRequest;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalItem;

import java.io.IOException;
import java.util.List;

/**
 * Portal request that moves an item within the portal.
 * <p>The response is an {@link ItemOperationResponse} object.</p>
 */
public final class MoveItemRequest extends PortalRequest<ItemOperationResponse> {

    private static final String ITEM_MOVE_FROM_ROOT_ENDPOINT = "%s/sharing/rest/content/users/%s/items/%s/move";
    private static final String ITEM_MOVE_FROM_FOLDER_ENDPOINT = "%s/sharing/rest/content/users/%s/%s/items/%s/move";

    private final String mUsername;
    private final PortalItem mPortalItem;
    private final String mFolderId;

    public MoveItemRequest(Portal portal, String username, PortalItem portalItem, String folderId) {
        super(portal, ItemOperationResponse.class);
        mUsername = username;
        mPortalItem = portalItem;
        // A null target is replaced by "/", so the folder parameter always has a value. An empty
        // string is kept as it is.
        if (folderId == null) {
            mFolderId = "/";
        } else {
            mFolderId = folderId;
        }
    }

    @Override
    protected String getUrl() {
        // The source path comes from the item's own folder id, and mFolderId is used only as the
        // destination. Example: an item in folder "a" moved to "b" posts folder=b to
        // .../users/{user}/a/items/{id}/move.
        if (mPortalItem.getFolderId() == null || mPortalItem.getFolderId().isEmpty()) {
            return String.format(ITEM_MOVE_FROM_ROOT_ENDPOINT, baseUrl, mUsername, mPortalItem.getItemId());
        } else {
            return String.format(ITEM_MOVE_FROM_FOLDER_ENDPOINT, baseUrl, mUsername, mPortalItem.getFolderId(), mPortalItem.getItemId());
        }
    }

    @Override
    protected HttpRequest execute() throws IOException {
        List<Header> headers = createHeaders();
        headers.add(new NameValueParam("folder", mFolderId));
        return buildRequest(headers, true);
    }
}
