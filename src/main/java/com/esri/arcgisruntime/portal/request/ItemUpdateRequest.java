/*
 * Sends an edit of a portal item's metadata, optionally with JSON text and a thumbnail, to the
 * owner's update endpoint. buildRequest adds every item field, including empty ones, to the base
 * parameters and attaches the token. It then picks a multipart body or a UTF-8 form post, adds the
 * token header and referer when needed, and executes the request itself. parseResult reads the
 * reply as an UpdateResponse. The uploaded thumbnail name is set only in the multipart branch of
 * buildRequest, so it stays null until that branch has run.
 */
package com.esri.arcgisruntime.portal.request;

import com.esri.arcgisruntime.internal.httpcore.Header;
import com.esri.arcgisruntime.internal.httpcore.message.NameValueParam;
import com.esri.arcgisruntime.internal.io.http.HttpRequest;
import com.esri.arcgisruntime.auth.MultipartBody2;
import com.esri.arcgisruntime.auth.ServiceAuthUtils;
import com.esri.arcgisruntime.internal.collections.JsonUtils;
import com.esri.arcgisruntime.portal.load.GsonUtils;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalItem;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

/**
 * Update an item.
 */
public final class ItemUpdateRequest extends PortalRequest<UpdateResponse> {

    private static final String ITEM_UPDATE_ROOT_ENDPOINT =
            "%s/sharing/rest/content/users/%s/items/%s/update";
    private static final String ITEM_UPDATE_FOLDER_ENDPOINT =
            "%s/sharing/rest/content/users/%s/%s/items/%s/update";

    private final PortalItem mPortalItem;
    private final String mJsonText;

    /**
     * Name of the thumbnail file uploaded with the request.
     */
    private String mUploadedThumbnailFileName;

    /**
     * Creates portal request.
     *
     * @param portal        the portal instance.
     * @param portalItem    PortalItem.
     * @param jsonText      JSON text to assign to item.
     */
    public ItemUpdateRequest(Portal portal,
                      PortalItem portalItem,
                      String jsonText) {

        // No JSON class is passed, so the inherited parseResult would throw IllegalStateException;
        // the override below parses the reply instead.
        super(portal, null);
        mPortalItem = portalItem;
        mJsonText = jsonText;
    }

    /**
     * @see PortalRequest#getUrl() 
     */
    @Override
    protected String getUrl() {
        // A null or empty folder id selects the root endpoint; any other value selects the
        // folder form.
        if (mPortalItem.getFolderId() == null || mPortalItem.getFolderId().isEmpty()) {
            return String.format(ITEM_UPDATE_ROOT_ENDPOINT, mBaseUrl, mPortalItem.getOwner(),
                    mPortalItem.getItemId());
        } else {
            return String.format(ITEM_UPDATE_FOLDER_ENDPOINT, mBaseUrl, mPortalItem.getOwner(),
                    mPortalItem.getFolderId(), mPortalItem.getItemId());
        }
    }

    /**
     * @see PortalRequest#buildRequest()
     */
    @Override
    protected HttpRequest buildRequest() throws IOException {

        List<Header> params = createBaseParams();

        // With includeEmpty true, PortalItemFields sends null text fields and empty tag or keyword
        // lists as empty strings. These go out together with clearEmptyFields=true.
        boolean includeEmpty = true;
        PortalItemFields.addItemFields(params, mPortalItem, includeEmpty);
        params.add(new NameValueParam( "clearEmptyFields", "true"));

        // add the token
        String token = getToken();
        boolean inHeader = isTokenInHeader();
        // The token goes into the body only when it is not to be sent as a header. The header case
        // is handled once the request object exists.
        if (token != null && !inHeader) {
            params.add(new NameValueParam("token", token));
        }

        String url = getUrl();
        byte[] thumbnail = mPortalItem.getThumbnailData();
        HttpRequest request;
        // Multipart is used when a thumbnail or JSON text is present; with neither, the fields go
        // as a plain form post. The text parameter is added before MultipartBody2 is built so that
        // it becomes one of the parts.
        if (thumbnail != null || mJsonText != null) {
            if (mJsonText != null) {
                params.add(new NameValueParam("text", mJsonText));
            }

            MultipartBody2 multipartBody = new MultipartBody2(params);
            // The thumbnail is passed even when only the text chose multipart, so it may be null
            // here. The returned name is what getUploadedThumbnailFileName later reports.
            mUploadedThumbnailFileName = GsonUtils.addThumbnail(thumbnail, multipartBody, mPortalItem);
            request = HttpRequest.multipart(url, multipartBody);
        } else {
            request = HttpRequest.post(url).form(params, Charset.forName("UTF-8"));
        }


        if (token != null && inHeader) {
            request.addHeader("X-Esri-Authorization", String.format("Bearer %s", token));
        }

        // Only URLs that ServiceAuthUtils does not treat as portal URLs get a referer, resolved
        // from the resource's credential and the request configuration.
        if (!ServiceAuthUtils.isPortalUrl(url)) {
            String referer = ServiceAuthUtils.resolveReferer(mResource.getCredential(), getRequestConfiguration());
            request.addHeader("referer", referer);
        }

        // Unlike the sibling requests, this one does not go through createRequest; it executes the
        // request it built with the request configuration.
        return request.execute(getRequestConfiguration());
    }

    @Override
    public UpdateResponse parseResult() throws IOException {
        // jsonClass is null here, so the reply is parsed with JsonUtils rather than the base
        // class's Gson.
        return JsonUtils.fromJson(readResponse(), UpdateResponse.class);
    }

    /**
     * Gets the name of the thumbnail file uploaded by this request.
     *
     * @return name of the file uploaded
     */
    public String getUploadedThumbnailFileName() {
        return mUploadedThumbnailFileName;
    }
}
