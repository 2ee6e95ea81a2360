/*
 * Lists a user's content, either the root or one folder. The constructor turns the folder id into
 * a path suffix, "" for null and "/id" otherwise, which getUrl appends directly after the
 * username. The constructor also installs a Gson with a PortalItemSerializer for the portal.
 * execute sends only the headers from createHeaders.
 */
package com.esri.arcgisruntime.portal.request;

import com.esri.arcgisruntime.internal.http.Header;
import com.esri.arcgisruntime.portal.load.GsonUtils;
import com.esri.arcgisruntime.portal.load.PortalItemSerializer;
import com.esri.arcgisruntime.internal.io.http.HttpRequest;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.portal.PortalUserContent;

import java.io.IOException;
import java.util.List;

/**
 * Portal request that obtains user content.
 * <p>The response is a {@link com.esri.arcgisruntime.portal.PortalUserContent} object.</p>
 */
public final class UserContentRequest extends PortalRequest<PortalUserContent> {

    private static final String USER_CONTENT_ENDPOINT = "%s/sharing/rest/content/users/%s%s";

    private final String mUsername;
    private final String mFolderId;

    public UserContentRequest(Portal portal, String username, String folderId) {
        super(portal, PortalUserContent.class);
        mUsername = username;
        // Example: user "jo" with folder "f1" gives .../content/users/jo/f1, and with null gives
        // .../content/users/jo. An empty string is not null, so it gives a trailing "/".
        mFolderId = (folderId == null) ? "" : "/" + folderId;
        initGson();
    }

    /**
     * Same setup as in RelatedItemsRequest: PortalItem values go through a PortalItemSerializer
     * built with the inherited portal.
     */
    private void initGson() {
        setGson(GsonUtils.newGsonBuilder()
                .registerTypeAdapter(PortalItem.class, new PortalItemSerializer(portal))
                .create());
    }

    @Override
    protected String getUrl() {
        return String.format(USER_CONTENT_ENDPOINT, baseUrl, mUsername, mFolderId);
    }

    @Override
    protected HttpRequest execute() throws IOException {
        List<Header> headers = createHeaders();
        return buildRequest(headers, false);
    }
}
