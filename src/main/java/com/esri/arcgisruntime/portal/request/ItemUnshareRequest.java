/*
 * Removes one portal item's sharing with a set of groups. getUrl uses the item's folder id to
 * choose between the root form and the folder form of the owner's unshare endpoint. buildRequest
 * adds the group ids to the base parameters, and the inherited parseResult reads the reply as an
 * UnshareResponse.
 */
package com.esri.arcgisruntime.portal.request;

import com.esri.arcgisruntime.internal.httpcore.Header;
import com.esri.arcgisruntime.internal.io.http.HttpRequest;
import com.esri.arcgisruntime.portal.load.GsonUtils;
import com.esri.arcgisruntime.internal.collections.StringUtils;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalItem;

import java.io.IOException;
import java.util.List;

/**
 * Unshare request.
 */
public final class ItemUnshareRequest extends PortalRequest<UnshareResponse> {

    private static final String ITEM_UNSHARE_ROOT_ENDPOINT =
            "%s/sharing/rest/content/users/%s/items/%s/unshare";
    private static final String ITEM_UNSHARE_FOLDER_ENDPOINT =
            "%s/sharing/rest/content/users/%s/%s/items/%s/unshare";

    private final PortalItem mPortalItem;
    private final Iterable<String> mGroupIds;

    /**
     * Creates portal request.
     *
     * @param portal      the portal instance.
     * @param portalItem    item to unshare.
     * @param groupIds    the ids of the groups to unshare from.
     */
    public ItemUnshareRequest(Portal portal, PortalItem portalItem, Iterable<String> groupIds) {
        super(portal, UnshareResponse.class);
        mPortalItem = portalItem;
        mGroupIds = groupIds;
    }

    /**
     * @see PortalRequest#getUrl()
     */
    @Override
    protected String getUrl() {

        String folderId = mPortalItem.getFolderId();

        // When StringUtils reports the folder id as empty, the item is addressed at the owner's
        // root: owner o and item i give P/sharing/rest/content/users/o/items/i/unshare.
        if (StringUtils.isEmpty(folderId)) {
            return String.format(ITEM_UNSHARE_ROOT_ENDPOINT, mBaseUrl, mPortalItem.getOwner(),
                    mPortalItem.getItemId());
        } else {
            // Otherwise the folder id sits between the owner and the items segment, as in
            // users/o/f/items/i/unshare.
            return String.format(ITEM_UNSHARE_FOLDER_ENDPOINT, mBaseUrl, mPortalItem.getOwner(),
                    folderId, mPortalItem.getItemId());
        }
    }

    /**
     * @see PortalRequest#buildRequest()
     */
    @Override
    protected HttpRequest buildRequest() throws IOException {
        List<Header> params = createBaseParams();
        // The constructor keeps the iterable itself, so the group ids are first read here, when
        // the request is built, and GsonUtils packs them into a single parameter.
        params.add(GsonUtils.createGroupIdsParam(mGroupIds));
        return createRequest(params, true);
    }
}
