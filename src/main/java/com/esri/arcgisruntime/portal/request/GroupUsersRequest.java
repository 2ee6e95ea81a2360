/*
 * Fetches the member list of one portal group. The constructor stores the group id, getUrl puts it
 * into the group users endpoint, and buildRequest sends only the base parameters. The inherited
 * parseResult turns the reply into a PortalGroupUsers, because that class is passed to the base
 * constructor.
 */
package com.esri.arcgisruntime.portal.request;

import com.esri.arcgisruntime.internal.httpcore.Header;
import com.esri.arcgisruntime.internal.io.http.HttpRequest;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalGroupUsers;

import java.io.IOException;
import java.util.List;

/**
 * Group users.
 */
public final class GroupUsersRequest extends PortalRequest<PortalGroupUsers> {

    private static final String GROUP_USERS_ENDPOINT = "%s/sharing/rest/community/groups/%s/users";

    private final String mGroupId;

    /**
     * Creates portal request.
     *
     * @param portal    the portal instance.
     * @param groupId   group id.
     */
    public GroupUsersRequest(Portal portal, String groupId) {
        super(portal, PortalGroupUsers.class);
        mGroupId = groupId;
    }

    /**
     * @see PortalRequest#getUrl()  
     */
    @Override
    protected String getUrl() {
        // With base URL P and group id g, this gives P/sharing/rest/community/groups/g/users, with
        // the id inserted exactly as given.
        return String.format(GROUP_USERS_ENDPOINT, mBaseUrl, mGroupId);
    }

    /**
     * @see PortalRequest#buildRequest()
     */
    @Override
    protected HttpRequest buildRequest() throws IOException {
        List<Header> params = createBaseParams();
        return createRequest(params, false);
    }

}
