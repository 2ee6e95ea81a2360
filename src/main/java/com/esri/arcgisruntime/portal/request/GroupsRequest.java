/*
 * Searches portal groups: execute adds the caller's search name/value pairs to the headers from
 * createHeaders, and getUrl returns the community groups endpoint, which needs only the portal
 * base URL. The reply is read as the GroupsResponse class handed to the superclass.
 */
package com.esri.arcgisruntime.portal.request;

import com.esri.arcgisruntime.internal.http.Header;
import com.esri.arcgisruntime.internal.io.http.HttpRequest;
import com.esri.arcgisruntime.portal.Portal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Portal request that obtains groups.
 * <p>The response is a {@link GroupsResponse} object.</p>
 */
public final class GroupsRequest extends PortalRequest<GroupsResponse> {

    private static final String GROUPS_ENDPOINT = "%s/sharing/rest/community/groups";

    private final List<Map.Entry<String, String>> mSearchParams;

    public GroupsRequest(Portal portal,
                         List<Map.Entry<String, String>> searchParams) {
        super(portal, GroupsResponse.class);
        // The caller's list itself is kept, not a copy, so changes made to it before execute runs
        // change the search that is sent.
        mSearchParams = searchParams;
    }

    @Override
    protected String getUrl() {
        return String.format(GROUPS_ENDPOINT, baseUrl);
    }

    @Override
    protected HttpRequest execute() throws IOException {
        List<Header> headers = createHeaders();
        addSearchParams(mSearchParams, headers);
        return buildRequest(headers, false);
    }
}
