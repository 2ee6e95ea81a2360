/*
 * Revokes an OAuth token by posting client_id, the token and a type hint to the revokeToken
 * endpoint under the base URL, switched to https. It is built without a CoreRequest.
 * executeRequest returns true as soon as sendRequest returns, so a failure shows up only as an
 * exception.
 */
package com.esri.arcgisruntime.auth;

import com.esri.arcgisruntime.internal.collections.StringUtils;
import com.esri.arcgisruntime.internal.httpcore.Header;
import com.esri.arcgisruntime.internal.httpcore.message.NameValueParam;
import com.esri.arcgisruntime.internal.io.http.HttpRequest;
import com.esri.arcgisruntime.io.RemoteResource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RevokeTokenRequest extends AuthenticatedRequest<Boolean> {

  private static final String OAUTH_REVOKE_TOKEN_ENDPOINT = "%s/sharing/rest/oauth2/revokeToken?f=json";

  private final String mClientId;
  private final String mToken;
  private final TokenType mTokenType;

  public RevokeTokenRequest(RemoteResource remoteResource, String clientId, String token,
                            TokenType tokenType) {
    super(null, remoteResource, null);
    mClientId = clientId;
    mToken = token;
    mTokenType = tokenType;
  }

  @Override
  protected String getRequestUrl() {
    // toBaseUrl trims url to its base before toHttpsUrl runs, and the result fills the %s of the
    // endpoint template.
    final String baseUrl = ServiceAuthUtils.toHttpsUrl(StringUtils.toBaseUrl(url));
    return String.format(OAUTH_REVOKE_TOKEN_ENDPOINT, baseUrl);
  }

  @Override
  protected HttpRequest createHttpRequest() throws IOException {
    final List<Header> optionalParams = new ArrayList<>();
    optionalParams.add(new NameValueParam("client_id", mClientId));
    optionalParams.add(new NameValueParam("auth_token", mToken));
    // Only REFRESH_TOKEN is supported. ACCESS_TOKEN reaches the default branch and throws
    // UnsupportedOperationException before any request is created.
    switch (mTokenType) {
    case REFRESH_TOKEN:
      optionalParams.add(new NameValueParam("token_type_hint", "refresh_token"));
      break;
    default:
      throw new UnsupportedOperationException("Not implemented");
    }

    // true is passed as the force-POST flag, so this request is always a POST.
    return createRequest(optionalParams, true);
  }

  @Override
  public Boolean executeRequest() throws IOException {
    sendRequest();
    return true;
  }

  public enum TokenType {
    ACCESS_TOKEN,
    REFRESH_TOKEN
  }
}
