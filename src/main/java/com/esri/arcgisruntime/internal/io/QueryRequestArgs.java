/*
 * A plain RemoteResource holder. The URL is fixed at construction, while the credential and
 * request configuration can be replaced through the setters, and each getter returns whatever was
 * last stored, including null.
 */
package com.esri.arcgisruntime.internal.io;

import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.security.Credential;

public class QueryRequestArgs implements RemoteResource {
    private Credential mCredential;
    private RequestConfiguration mRequestConfiguration;
    private final String mUrl;

    /**
     * No argument is checked; RequestSender passes null for both the credential and the
     * configuration.
     */
    public QueryRequestArgs(String url, Credential credential, RequestConfiguration configuration) {
        mUrl = url;
        mCredential = credential;
        mRequestConfiguration = configuration;
    }

    @Override
    public Credential getCredential() {
        return mCredential;
    }

    @Override
    public RequestConfiguration getRequestConfiguration() {
        return mRequestConfiguration;
    }

    @Override
    public String getUri() {
        return mUrl;
    }

    @Override
    public void setCredential(Credential credential) {
        mCredential = credential;
    }

    @Override
    public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        mRequestConfiguration = requestConfiguration;
    }
}
