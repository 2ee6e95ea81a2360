package com.esri.arcgisruntime.portal.request;

import com.esri.arcgisruntime.internal.httpcore.Header;
import com.esri.arcgisruntime.internal.io.http.HttpRequest;
import com.esri.arcgisruntime.portal.load.GsonUtils;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalGroup;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

/**
 * Request for retrieving a group.
 */
public final class GroupInfoRequest extends PortalRequest<PortalGroup> {

    private static final String GROUP_ENDPOINT = "%s/sharing/rest/community/groups/%s";

    private final String mGroupId;

    /**
     * Creates portal request.
     *
     * @param portal    the portal instance.
     * @param groupId   the group id.
     * @param group     the group used to configure JSON parsing.
     */
    public GroupInfoRequest(Portal portal, String groupId, PortalGroup group) {
        // PortalGroup.class is passed for the base check, but parsing uses the Gson configured
        // below.
        super(portal, PortalGroup.class);
        mGroupId = groupId;

        // The Gson is built for the given group, so parsing is tied to that group instance.
        Gson gson = GsonUtils.gsonBuilderFor(group)
                    .create();
        setGson(gson);
    }

    /**
     * @see PortalRequest#getUrl()
     */
    @Override
    protected String getUrl() {
        return String.format(GROUP_ENDPOINT, mBaseUrl, mGroupId);
    }

    /**
     * @see PortalRequest#buildRequest()
     */
    @Override
    protected HttpRequest buildRequest() throws IOException {

        List<Header> params = createBaseParams();
        // false marks this as a read-only fetch.
        return createRequest(params, false);
    }

}
