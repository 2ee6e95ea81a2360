/*
 * Holds descriptive details of a server: its version strings, owning system URL, SOAP endpoints
 * and a nested AuthInfo with token settings. Values are only read here, through the getters and
 * the emptiness check; nothing in this class assigns them.
 */
package com.esri.arcgisruntime.internal.io;

import com.esri.arcgisruntime.internal.collections.StringUtils;

/**
 * Server information, including its versions and authentication details.
 */
public final class CertificateStore {

    /**
     * Version strings are kept as text, with no parsing or comparison done here.
     */
    private String mCurrentVersion;
    private String mFullVersion;
    private String mOwningSystemUrl;

    private String mSecureSoapUrl;
    private String mSoapUrl;

    private AuthInfo mAuthInfo;

    /**
     * Returns true when the owning system URL is empty, or, only if checkSecureUrl is set, when
     * the secure SOAP URL is empty. For example, an owning URL with no secure URL gives false when
     * checkSecureUrl is false and true when it is true.
     */
    public boolean isOwningSystemUrlEmpty(boolean checkSecureUrl) {
        return StringUtils.isEmpty(mOwningSystemUrl) || (checkSecureUrl && StringUtils.isEmpty(mSecureSoapUrl));
    }

    /**
     * Gets the ArcGIS REST API version of this server.
     *
     * @return The current version of this server
     */
    public String getCurrentVersion() {
        return mCurrentVersion;
    }

    /**
     * Gets the full version of this server.
     *
     * @return The full version of this server
     */
    public String getFullVersion() {
        return mFullVersion;
    }

    /**
     * Gets the URL of the server that provides authentication information.
     *
     * @return The OwningSystemUrl for this server
     */
    public String getOwningSystemUrl() {
        return mOwningSystemUrl;
    }

    /**
     * Gets the AuthInfo object representing the authentication information for this server.
     *
     * @return The AuthInfo object representing the authentication information for this server
     */
    public AuthInfo getAuthInfo() {
        return mAuthInfo;
    }

    /**
     * Authentication information of the server.
     */
    public static final class AuthInfo {

        private String mTokenServicesUrl;
        private int mShortLivedTokenValidity;
        private boolean mIsTokenBasedSecurity;

        /**
         * Gets the URL of the token services.
         *
         * @return The token services url for this authorization server
         */
        public String getTokenServicesUrl() {
            return mTokenServicesUrl;
        }
    }
}
