/*
 * Reads the portal's description of itself as PortalInfo. The portal constructor takes a culture,
 * an auth flag and an access token, and passes the flag to setSecure and the token to setToken.
 * The RemoteResource constructor hands the token to the superclass and sets no culture. execute
 * adds the culture parameter only when a culture is set, then builds the request with false.
 */
package com.esri.arcgisruntime.portal.request;

import com.esri.arcgisruntime.internal.http.Header;
import com.esri.arcgisruntime.internal.http.params.NameValueParam;
import com.esri.arcgisruntime.internal.io.http.HttpRequest;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalInfo;

import java.io.IOException;
import java.util.List;

/**
 * Portal request that obtains characteristics about the Portal.
 * <p>The response is a {@link PortalInfo} object.</p>
 */
public final class PortalInfoRequest2 extends PortalRequest<PortalInfo> {

    private static final String INFO_ENDPOINT = "%s/sharing/rest/portals/self";

    private final String mCulture;

    public PortalInfoRequest2(Portal portal, String culture, boolean requireAuth, String accessToken) {
        super(portal, PortalInfo.class);
        mCulture = culture;
        setToken(accessToken);
        setSecure(requireAuth);
    }

    @Override
    protected String getUrl() {
        return String.format(INFO_ENDPOINT, baseUrl);
    }

    @Override
    protected HttpRequest execute() throws IOException {
        List<Header> headers = createHeaders();
        // A null culture, which the RemoteResource constructor always leaves, sends no culture
        // parameter. An empty string is still sent.
        if (mCulture != null) {
            headers.add(new NameValueParam("culture", mCulture));
        }
        return buildRequest(headers, false);
    }
    public PortalInfoRequest2(RemoteResource service, String accessToken) {
        // Passes the token and false straight to the superclass along with the PortalInfo class.
        super(service, accessToken, false, PortalInfo.class);
        mCulture = null;
    }
}
