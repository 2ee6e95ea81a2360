package com.esri.arcgisruntime.portal.request;

import com.esri.arcgisruntime.internal.httpcore.Header;
import com.esri.arcgisruntime.internal.httpcore.message.NameValueParam;
import com.esri.arcgisruntime.internal.io.http.HttpRequest;
import com.esri.arcgisruntime.auth.ServiceAuthUtils;
import com.esri.arcgisruntime.internal.collections.JsonUtils;
import com.esri.arcgisruntime.internal.collections.StringUtils;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.security.Credential;
import com.esri.arcgisruntime.security.OAuthTokenCredential;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * OAuth token request.
 */
public final class OAuthTokenRequest extends PortalRequest<OAuthTokenCredential> {

    /**
     * The two trailing %s slots take either a complete "&name=value" fragment or an empty string,
     * so an omitted option leaves no dangling parameter.
     */
    private static final String AUTHORIZATION_ENDPOINT = "%s/sharing/rest/oauth2/authorize"
                                                         + "?client_id=%s"
                                                         + "&hideCancel=false"
                                                         + "&response_type=code"
                                                         + "&redirect_uri=%s"
                                                         + "%s" // optional expiration
                                                         + "%s"; // optional locale
    private static final String OAUTH_TOKEN_ENDPOINT = "%s/sharing/rest/oauth2/token";

    /**
     * Out-of-band redirect, used whenever the caller gives a null or empty redirect URI.
     */
    private static final String DEFAULT_REDIRECT_URI = "urn:ietf:wg:oauth:2.0:oob";
    private static final String GRANT_TYPE = "grant_type";
    private static final String REFRESH_TOKEN = "refresh_token";
    private static final String EXCHANGE_REFRESH_TOKEN = "exchange_refresh_token";

    private final GrantType mRequestType;
    private final String mClientId;
    private final String mParameter;
    private final String mRedirectUri;
    private final long mExpiration;

    /**
     * Creates portal request.
     *
     * @param resource remote resource for the request
     * @param clientId the client id
     * @param redirectUri the redirect uri
     * @param parameter the value to use with the specified request type
     * @param requestType the type of token request to perform
     * @param expiration the time the credential should remain valid (expiration param in OAuth web request)
     */
    public OAuthTokenRequest(RemoteResource resource, String clientId, String redirectUri, String parameter,
        GrantType requestType, long expiration) {
        // No jsonClass is passed, so parseResult must be overridden below; the base parseResult
        // would throw.
        super(resource, null, true, null);
        mClientId = clientId;
        // The same defaulting is applied in buildAuthorizeUrl, so the token exchange sends the
        // redirect URI the authorize step used.
        mRedirectUri = redirectUriOrDefault(redirectUri);
        mParameter = parameter;
        mRequestType = requestType;
        mExpiration = expiration;
    }

    private static String redirectUriOrDefault(String redirectUri) {
        return StringUtils.isNotEmpty(redirectUri) ? redirectUri : DEFAULT_REDIRECT_URI;
    }

    /*
     Prefers the refresh token of the resource's OAuth credential over the given parameter
     */
    private String resolveRefreshToken() {
        // mParameter is only the fallback; a non-empty refresh token on the resource's OAuth
        // credential takes precedence over it.
        String refreshToken = mParameter;
        Credential credential = mResource.getCredential();
        if (credential instanceof OAuthTokenCredential) {
            OAuthTokenCredential tokenCredential = (OAuthTokenCredential) credential;
            String tmpToken = tokenCredential.getRefreshToken();
            if (StringUtils.isNotEmpty(tmpToken)) {
                refreshToken = tmpToken;
            }
        }
        return refreshToken;
    }

    /**
     * @see PortalRequest#getUrl()
     */
    @Override
    protected String getUrl() {
        return String.format(OAUTH_TOKEN_ENDPOINT, mBaseUrl);
    }

    /**
     * @see PortalRequest#buildRequest()
     */
    @Override
    protected HttpRequest buildRequest() throws IOException {

        // Runs before resolveRefreshToken, so an empty mParameter is rejected even when the
        // credential holds a refresh token.
        if (StringUtils.isEmpty(mParameter)) {
            String paramName = "";
            switch (mRequestType) {
                // The message names the missing value by grant type, e.g. "Refresh token cannot be
                // null or empty."
                case AUTH_CODE:
                    paramName = "Authorization code";
                    break;
                case REFRESH_TOKEN:
                case EXCHANGE_REFRESH_TOKEN:
                    paramName = "Refresh token";
            }
            throw new IllegalArgumentException(paramName + " cannot be null or empty.");
        }

        List<Header> params = new ArrayList<>();
        params.add(new NameValueParam("client_id", mClientId));
        params.add(new NameValueParam("redirect_uri", mRedirectUri));

        // Each grant type sends its own grant_type value; AUTH_CODE sends mParameter as "code",
        // and both refresh types send the resolved refresh token.
        switch (mRequestType) {
            case AUTH_CODE:
                params.add(new NameValueParam("grant_type", "authorization_code"));
                params.add(new NameValueParam("code", mParameter));
                break;
            case REFRESH_TOKEN:
                params.add(new NameValueParam(GRANT_TYPE, REFRESH_TOKEN));
                params.add(new NameValueParam("refresh_token", resolveRefreshToken()));
                break;
            case EXCHANGE_REFRESH_TOKEN:
                params.add(new NameValueParam(GRANT_TYPE, EXCHANGE_REFRESH_TOKEN));
                params.add(new NameValueParam("refresh_token", resolveRefreshToken()));
                break;
            // Only reached if a new GrantType is added without a matching case here.
            default:
                throw new UnsupportedOperationException("Not implemented");
        }
        return createRequest(params, true);
    }

    @Override
    public OAuthTokenCredential parseResult() throws IOException {
        String json = readResponse();
        OAuthTokenCredential credential = JsonUtils.fromJson(json, OAuthTokenCredential.class);
        // The expiration requested by the caller is copied onto the parsed credential.
        credential.setRefreshTokenExpirationInterval(mExpiration);
        return credential;
    }

    /**
     * Builds a url for authorizing using OAuth handshake through a web browser.
     *
     * @param baseUrl of the portal to access.
     * @param clientId client id of the application.
     * @param redirectUri URI for redirecting response.
     * @param expiration the time the credential should remain valid (expiration param in OAuth web request)
     * @param locale language to use for authorization page (Example: "en")
     * @return new url
     */
    public static String buildAuthorizeUrl(String baseUrl, String clientId, String redirectUri, long expiration,
        String locale) {

        // An expiration of 0 leaves the parameter out entirely; for example, 20160 gives
        // "&expiration=20160".
        String expirationParam = (expiration != 0
                                   ? ("&expiration=" + String.valueOf(expiration))
                                   : "");

        // For example, a locale of "en" gives "&locale=en"; a null or empty locale adds nothing.
        String localeParam = StringUtils.isNotEmpty(locale)
                             ? "&locale=" + locale
                             : "";

        return String.format(
                AUTHORIZATION_ENDPOINT,
                ServiceAuthUtils.toHttpsUrl(StringUtils.trimSlashes(baseUrl)),
                clientId,
                redirectUriOrDefault(redirectUri),
                expirationParam,
                localeParam);
    }

    public enum GrantType {
        /**
         * Exchanges an authorization code for a token.
         */
        AUTH_CODE,
        /**
         * Uses a refresh token to get a new token.
         */
        REFRESH_TOKEN,
        /**
         * Exchanges a refresh token for a new refresh token.
         */
        EXCHANGE_REFRESH_TOKEN,
    }
}
