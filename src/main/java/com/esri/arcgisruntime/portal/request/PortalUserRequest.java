/*
 * Fetches a portal user's properties. getUrl uses the self endpoint when the username is null and
 * the named user's endpoint otherwise, and execute sends only the headers from createHeaders. The
 * constructor calls setGson with a Gson built by GsonUtils.createUserGsonBuilder from the
 * PortalUser passed in.
 */
package com.esri.arcgisruntime.portal.request;

import com.esri.arcgisruntime.internal.http.Header;
import com.esri.arcgisruntime.portal.load.GsonUtils;
import com.esri.arcgisruntime.internal.io.http.HttpRequest;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalUser;

import java.io.IOException;
import java.util.List;

/**
 * Portal request that obtains user properties.
 * <p>The response is a {@link PortalUser} object.</p>
 */
public final class PortalUserRequest extends PortalRequest<PortalUser> {

    private static final String SELF_ENDPOINT = "%s/sharing/rest/community/self";
    private static final String USER_ENDPOINT = "%s/sharing/rest/community/users/%s";

    private final String mUsername;

    public PortalUserRequest(Portal portal, String username, PortalUser user) {
        super(portal, PortalUser.class);
        mUsername = username;
        setGson(GsonUtils.createUserGsonBuilder(user).create());
    }

    @Override
    protected String getUrl() {
        // Only null selects the self endpoint. An empty username gives .../community/users/ with
        // nothing after the slash.
        return (mUsername == null) ? String.format(SELF_ENDPOINT, baseUrl) : String.format(USER_ENDPOINT, baseUrl, mUsername);
    }

    @Override
    protected HttpRequest execute() throws IOException {
        List<Header> headers = createHeaders();
        return buildRequest(headers, false);
    }
}
