/*
 * Runs a portal search, either across the portal or within one group's content. The constructor
 * stores the search parameters and group id and installs a Gson that decodes PortalItem values
 * with a PortalItemSerializer bound to this portal. getUrl picks the endpoint by whether a group
 * id was given, and buildRequest adds the caller's parameters to the base ones. The inherited
 * parseResult yields a SearchResponse.
 */
package com.esri.arcgisruntime.portal.request;

import com.esri.arcgisruntime.internal.httpcore.Header;
import com.esri.arcgisruntime.internal.io.http.HttpRequest;
import com.esri.arcgisruntime.portal.load.GsonUtils;
import com.esri.arcgisruntime.portal.load.PortalItemSerializer;
import com.esri.arcgisruntime.internal.collections.Preconditions;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalItem;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;
import java.util.Map.Entry;

/**
 * Request for searching an item.
 */
public final class SearchRequest extends PortalRequest<SearchResponse> {

    private static final String GROUP_CONTENT_SEARCH_ENDPOINT ="%s/sharing/rest/content/groups/%s/search";
    private static final String ITEM_SEARCH_ENDPOINT = "%s/sharing/rest/search";

    private final List<Entry<String, String>> mSearchParams;
    private final String mGroupId;

    /**
     * Creates portal request.
     *
     * @param portal                the portal instance.
     * @param searchParams          search parameters.
     * @param groupId               GroupId value of search in a group. Null if search for an org or user item.
     */
    public SearchRequest(Portal portal, List<Entry<String, String>> searchParams, String groupId) {
        super(portal, SearchResponse.class);
        // The super call already reads the portal's info, so a null portal fails there before
        // reaching this check.
        Preconditions.checkNotNull(portal, "portal");
        mSearchParams = searchParams;
        mGroupId = groupId;

        // initGson reads the portal field set by the base constructor, so it can only run after
        // super.
        initGson();
    }

    private void initGson() {
        Gson gson = GsonUtils.gsonBuilder()
                .registerTypeAdapter(PortalItem.class, new PortalItemSerializer(portal))
                .create();
        setGson(gson);
    }

    /**
     * @see PortalRequest#getUrl()
     */
    @Override
    protected String getUrl() {

        // Only null selects the portal-wide search. An empty group id still takes the group form,
        // giving P/sharing/rest/content/groups//search.
        if (mGroupId == null) {
            return String.format(ITEM_SEARCH_ENDPOINT, mBaseUrl);
        }

        return String.format(GROUP_CONTENT_SEARCH_ENDPOINT, mBaseUrl, mGroupId);
    }

    /**
     * @see PortalRequest#buildRequest()
     */
    @Override
    protected HttpRequest buildRequest() throws IOException {
        List<Header> params = createBaseParams();
        // addSearchParams keeps the list order, skips entries with an empty key or a null value,
        // and adds nothing for a null list.
        addSearchParams(mSearchParams, params);
        return createRequest(params, false);
    }

}
