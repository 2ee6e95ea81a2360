package com.esri.arcgisruntime.portal.request;

import com.esri.arcgisruntime.internal.httpcore.Header;
import com.esri.arcgisruntime.internal.httpcore.message.NameValueParam;
import com.esri.arcgisruntime.internal.collections.StringUtils;
import com.esri.arcgisruntime.auth.AuthenticatedRequest;
import com.esri.arcgisruntime.portal.load.GsonUtils;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalInfo;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;
import java.util.Map.Entry;

/**
 * Portal base request.
 *
 * Simple requests just need to provide a URL. For more complex requests,
 * provide your own override of a class.
 *
 */
public abstract class PortalRequest<T> extends AuthenticatedRequest<T> {

    /**
     * Read once from the portal info at construction; null when there is no portal info or no
     * currentVersion key in it.
     */
    private final String mPortalVersion;

    protected final Portal portal;
    private final boolean mSupportsOauth;
    protected final Class<T> jsonClass;
    /**
     * The default parser; subclasses replace it through setGson, which must happen before
     * parseResult runs.
     */
    private Gson mGson = GsonUtils.gsonBuilder().create();

    protected void setGson(Gson gson) {
        mGson = gson;
    }

    /**
     * Reads the response and converts it from JSON.
     * Override this if the response is not expected to be a single JSON.
     */
    @Override
    public T parseResult() throws IOException {
        if (jsonClass == null) {
            // Only reachable when a null jsonClass is passed and parseResult is not overridden.
            throw new IllegalStateException("You must either pass a jsonClass to the PortalRequest constructor or override PortalRequest.execute()");
        }
        String json = readResponse();
        return mGson.fromJson(json, jsonClass);
    }


    public String getPortalVersion() {
        return mPortalVersion;
    }

    public boolean isOauthSupported() {
        return mSupportsOauth;
    }

    /**
     * Creates a simple request for the given portal.
     *
     * @param portal the Portal connection.
     * @param jsonClass the class of object to translate JSON into.
     */
    public PortalRequest(Portal portal, Class<T> jsonClass) {
        this(portal, null, jsonClass);
    }

    /**
     * Creates portal request.
     *
     * @param portal   the portal instance.
     * @param url      request url.
     */
    public PortalRequest(Portal portal, String url, Class<T> jsonClass) {
        // portal is dereferenced just below, so a null portal throws a NullPointerException here.
        super(null, portal, url);
        this.portal = portal;
        this.jsonClass = jsonClass;

        PortalInfo portalInfo = portal.getPortalInfo();
        // Portals without loaded info are treated as not supporting OAuth.
        mSupportsOauth = portalInfo == null ? false : portalInfo.isSupportsOAuth();

        if (portalInfo == null) {
            mPortalVersion = null;
        } else {
            if (portalInfo.getUnknownJson().containsKey("currentVersion")) { //$NON-NLS-1$
                // The currentVersion value is stored as text through toString, so a numeric value
                // becomes, for example, "7.1".
                mPortalVersion = portalInfo.getUnknownJson().get("currentVersion").toString(); //$NON-NLS-1$
            } else {
                mPortalVersion = null;
            }
        }
    }

    /**
     * Creates a request that doesn't depend on a Portal.
     *
     * @param resource the resource to hit.
     * @param url the request url.
     * @param supportsOauth if resource supports OAuth.
     * @param jsonClass the class of object to translate JSON into.
     */
    public PortalRequest(RemoteResource resource, String url, boolean supportsOauth, Class<T> jsonClass) {
        // For requests that have no portal, such as token requests: the portal is null and the
        // version is always null.
        super(null, resource, url);
        this.portal = null;
        this.jsonClass = jsonClass;
        this.mPortalVersion = null;
        this.mSupportsOauth = supportsOauth;
    }

    /**
     * Gets the URL of the entity or service to hit. Defaults to the base URL.
     * @return the URL of the entity or service to hit
     */
    @Override
    protected String getUrl() {
        return mBaseUrl;
    }

    protected void addSearchParams(List<Entry<String, String>> searchParams, List<Header> params) {
        if (searchParams != null) {
            for (Entry<String, String> entry : searchParams) {
                String key = entry.getKey();
                String value = entry.getValue();
                // An empty key or a null value is skipped, while an empty value is still sent.
                if (StringUtils.isNotEmpty(key) && value != null) {
                    params.add(new NameValueParam(key, value));
                }
            }
        }
    }

}
