/*
 * Moves several items to one folder of the given user in a single call. execute joins the item ids
 * into one comma-separated items parameter and adds the target folder. getUrl points at the user's
 * batch move endpoint, which, unlike the single move, has no source folder segment. The reply is
 * read as MoveItemsResponse.
 */
package com.esri.arcgisruntime.portal.request;

import com.esri.arcgisruntime.internal.http.Header;
import com.esri.arcgisruntime.internal.http.params.NameValueParam;
import com.esri.arcgisruntime.internal.io.http.HttpRequest;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalItem;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/**
 * Portal request that moves items within the portal.
 * <p>The response is a {@link MoveItemsResponse} object.</p>
 */
public final class MoveItemsRequest extends PortalRequest<MoveItemsResponse> {

    private static final String ITEM_MOVE_BATCH_ENDPOINT = "%s/sharing/rest/content/users/%s/moveItems";

    private final String mUsername;
    private final String mFolderId;
    private final Iterable<PortalItem> mPortalItems;

    public MoveItemsRequest(Portal portal,
                            String username,
                            Iterable<PortalItem> portalItems,
                            String folderId) {
        super(portal, MoveItemsResponse.class);
        mUsername = username;
        mPortalItems = portalItems;
        // As in MoveItemRequest, a null target becomes "/", so the folder parameter always has a
        // value.
        if (folderId == null) {
            mFolderId = "/";
        } else {
            mFolderId = folderId;
        }
    }

    @Override
    protected String getUrl() {
        return String.format(ITEM_MOVE_BATCH_ENDPOINT, baseUrl, mUsername);
    }

    @Override
    protected HttpRequest execute() throws IOException {
        List<Header> headers = createHeaders();
        // append the comma separated item id list
        Iterator<PortalItem> portalItems = mPortalItems.iterator();
        // The first id is taken without a hasNext check, so the iterable must hold at least one
        // item. By the Iterator contract, next() on an empty iterator throws
        // NoSuchElementException.
        StringBuilder csvList = new StringBuilder(portalItems.next().getItemId());
        while (portalItems.hasNext()) {
            // Example: items "a", "b" and "c" give "a,b,c", with no trailing comma and no spaces.
            csvList.append(',').append(portalItems.next().getItemId());
        }
        headers.add(new NameValueParam("items", csvList.toString()));
        headers.add(new NameValueParam("folder", mFolderId));
        return buildRequest(headers, true);
    }
}
