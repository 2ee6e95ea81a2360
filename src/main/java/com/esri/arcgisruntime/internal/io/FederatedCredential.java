/*
 * Wraps another Credential together with the URL of the server it federates through, and takes its
 * username from the wrapped credential.
 */
package com.esri.arcgisruntime.internal.io;

import com.esri.arcgisruntime.internal.collections.Preconditions;
import com.esri.arcgisruntime.security.Credential;

public final class FederatedCredential extends Credential {
    /** The federation url. */
    private final String mFederatingUrl;

    /** The federating credential. */
    private final Credential mFederatingCredential;

    /**
     * Both arguments are checked before any field is set, so an empty URL or a null credential
     * fails before a partial object exists.
     */
    public FederatedCredential(String federatingUrl, Credential credential) {
        Preconditions.checkNotEmpty(federatingUrl, "federatingUrl");
        Preconditions.checkNotNull(credential, "federatingCredential");

        mFederatingUrl = federatingUrl;
        mFederatingCredential = credential;
        mUsername = credential.getUsername();
    }

    @Override
    public FederatedCredential copy() {
        return new FederatedCredential(mFederatingUrl, mFederatingCredential.copy());
    }

    public Credential getFederatingCredential() {
        return mFederatingCredential;
    }

    public String getFederatingUrl() {
        return mFederatingUrl;
    }

    @Override
    public String toJson() {
        // Serialization delegates wholly to the wrapped credential, so the federating URL is not
        // part of the JSON.
        return mFederatingCredential.toJson();
    }
}
