/*
 * Shares an item either with listed groups or with everyone and/or the organization. The
 * constructor chooses the mode: the boolean one leaves mGroupIds null, and the group one sets both
 * flags to false. execute tests mGroupIds for null to pick the parameters it sends, and getUrl
 * builds the owner's share endpoint, adding a folder segment when the item has a folder. The reply
 * is read as ItemShareResponse.
 */
package com.esri.arcgisruntime.portal.request;

import com.esri.arcgisruntime.internal.http.Header;
import com.esri.arcgisruntime.internal.http.params.NameValueParam;
import com.esri.arcgisruntime.portal.load.GsonUtils;
import com.esri.arcgisruntime.internal.io.http.HttpRequest;
import com.esri.arcgisruntime.internal.collections.StringUtils;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalItem;

import java.io.IOException;
import java.util.List;

/**
 * Portal request that shares the item with a group.
 * <p>The response is an {@link ItemShareResponse} object.</p>
 */
public final class ItemShareRequest extends PortalRequest<ItemShareResponse> {

    private static final String ITEM_SHARE_ROOT_ENDPOINT = "%s/sharing/rest/content/users/%s/items/%s/share";
    private static final String ITEM_SHARE_FOLDER_ENDPOINT = "%s/sharing/rest/content/users/%s/%s/items/%s/share";

    private final PortalItem mPortalItem;
    private final boolean mEveryone;
    private final boolean mOrganization;
    /**
     * Null means flag mode. Any non-null iterable means group mode, even an empty one.
     */
    private final Iterable<String> mGroupIds;

    public ItemShareRequest(Portal portal,
                            PortalItem portalItem,
                            boolean everyone,
                            boolean organization) {
        super(portal, ItemShareResponse.class);
        mPortalItem = portalItem;
        mEveryone = everyone;
        mOrganization = organization;
        // This null value is what sends execute into the everyone/org branch.
        mGroupIds = null;
    }

    public ItemShareRequest(Portal portal,
                            PortalItem portalItem,
                            Iterable<String> groupIds) {
        super(portal, ItemShareResponse.class);
        mPortalItem = portalItem;
        mEveryone = false;
        mOrganization = false;
        mGroupIds = groupIds;
    }

    @Override
    protected String getUrl() {
        String folderId = mPortalItem.getFolderId();
        if (StringUtils.isEmpty(folderId)) {
            // The owner comes from the item itself, so no username is passed in. Example: owner
            // "jo" and item "i9" with no folder give
            // baseUrl/sharing/rest/content/users/jo/items/i9/share.
            return String.format(ITEM_SHARE_ROOT_ENDPOINT, baseUrl, mPortalItem.getOwner(), mPortalItem.getItemId());
        } else {
            return String.format(ITEM_SHARE_FOLDER_ENDPOINT, baseUrl, mPortalItem.getOwner(), folderId, mPortalItem.getItemId());
        }
    }

    @Override
    protected HttpRequest execute() throws IOException {
        List<Header> headers = createHeaders();
        // share with the given groups, or else with everyone and/or the organization
        if (mGroupIds != null) {
            // In group mode neither flag is sent, so a single request never combines groups with
            // everyone or org.
            headers.add(GsonUtils.createGroupIdsParam(mGroupIds));
        } else {
            // Each flag is sent as the string "true" or "false". Example: everyone=true and
            // organization=false send everyone=true and org=false.
            headers.add(new NameValueParam("everyone", String.valueOf(mEveryone)));
            headers.add(new NameValueParam("org", String.valueOf(mOrganization)));
        }
        return buildRequest(headers, true);
    }
}
