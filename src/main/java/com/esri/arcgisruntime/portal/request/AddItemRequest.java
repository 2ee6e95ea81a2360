package com.esri.arcgisruntime.portal.request;

import com.esri.arcgisruntime.internal.http.Header;
import com.esri.arcgisruntime.internal.http.params.NameValueParam;
import com.esri.arcgisruntime.portal.load.GsonUtils;
import com.esri.arcgisruntime.internal.io.http.HttpRequest;
import com.esri.arcgisruntime.auth.MultipartBody2;
import com.esri.arcgisruntime.auth.ServiceAuthUtils;
import com.esri.arcgisruntime.internal.util.FileUtils;
import com.esri.arcgisruntime.internal.collections.JsonUtils;
import com.esri.arcgisruntime.internal.collections.StringUtils;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.portal.PortalItemContentParameters;

import java.io.IOException;
import java.util.List;

/**
 * Portal request that adds an item to the portal.
 * <p>The response is a {@link AddItemResponse} object.</p>
 */
public final class AddItemRequest extends PortalRequest<AddItemResponse> {

    private static final String ITEM_ADD_ROOT_ENDPOINT = "%s/sharing/rest/content/users/%s/addItem";
    private static final String ITEM_ADD_FOLDER_ENDPOINT = "%s/sharing/rest/content/users/%s/%s/addItem";

    private final String mUsername;
    private final String mFolderId;
    private final PortalItem mPortalItem;
    private final PortalItemContentParameters mContentParams;

    private String mUploadedThumbnailFileName; // the file name given to uploaded thumbnail

    /**
     * Creates an item add request. For the thumbnail the data is obtained from the thumbnail
     * property in the PortalItem. For the content the Source information in the contentParams is used to
     * obtain the content based on the type. If form is set to JSON the json is set on the
     * request rather than as files.
     *
     * @param portal        the portal
     * @param username      the username
     * @param folderId      the folder identifier
     * @param portalItem    the portal item metadata
     * @param contentParams the content parameters
     */
    public AddItemRequest(
            Portal portal,
            String username,
            String folderId,
            PortalItem portalItem,
            PortalItemContentParameters contentParams) {
        // No response class is given, since parseResult reads the body itself.
        super(portal, null);
        mPortalItem = portalItem;
        mContentParams = contentParams;
        mUsername = username;
        mFolderId = folderId;
    }

    @Override
    protected String getUrl() {
        // A null or empty folder adds to the user's root.
        return StringUtils.isEmpty(mFolderId) ? String.format(ITEM_ADD_ROOT_ENDPOINT, baseUrl, mUsername) : String.format(ITEM_ADD_FOLDER_ENDPOINT, baseUrl, mUsername, mFolderId);
    }

    @Override
    protected HttpRequest execute() throws IOException {
        List<Header> headers = createHeaders();
        String url;
        // add request contents to headers
        headers.add(new NameValueParam("type", mPortalItem.getType().toString()));
        PortalItemFields.addItemFields(headers, mPortalItem, false);
        if (StringUtils.isNotEmpty(mPortalItem.getSpatialReferenceName())) {
            headers.add(new NameValueParam("spatialReference", mPortalItem.getSpatialReferenceName()));
        }
        // get the user authentication token
        String token = getToken();
        // The token travels in the form only when no bearer header is used; line 364 covers the
        // other case, so it is never sent both ways.
        if (token != null && !useBearerHeader()) {
            headers.add(new NameValueParam("token", token));
        }
        // create the form request and add the thumbnail and content
        MultipartBody2 multipartBody = new MultipartBody2(headers);
        switch (mContentParams.getType()) {
            case URL:
                headers.add(new NameValueParam("url", mContentParams.getUrl()));
                break;
            case JSON:
                headers.add(new NameValueParam("text", mContentParams.getJsonText()));
                break;
            case SERVICE_URL:
                // Service URL content makes execute throw, so no request is sent.
                throw new UnsupportedOperationException("Not implemented");
            case FILE:
                // The whole file is read into memory before upload.
                multipartBody.addPart("file", null, mContentParams.getFileName(), FileUtils.readBytes(mContentParams.getFile()));
                break;
        }
        // The name given to the thumbnail is kept for getThumbnailFileName; it stays null if none
        // was uploaded.
        mUploadedThumbnailFileName = GsonUtils.addThumbnail(mPortalItem.getThumbnailData(), multipartBody, mPortalItem);
        url = getUrl();
        HttpRequest request = HttpRequest.create(url, multipartBody);
        if (token != null && useBearerHeader()) {
            request.addHeader("X-Esri-Authorization", String.format("Bearer %s", token));
        }
        // A referer is added only when the URL is not a portal URL.
        if (!ServiceAuthUtils.isPortalUrl(url)) {
            request.addHeader("referer", ServiceAuthUtils.resolveReferer(mAuthRequest.getCredential(), getRequestConfig()));
        }
        return request.withConfig(getRequestConfig());
    }

    @Override
    public AddItemResponse parseResult() throws IOException {
        return JsonUtils.fromJson(getResponseBody(), AddItemResponse.class);
    }

    /**
     * Gets the filename of the uploaded thumbnail.
     *
     * @return the thumbnail uploaded filename or null if no thumbnail was uploaded.
     */
    public String getThumbnailFileName() {
        // Null until execute has run, or when no thumbnail was uploaded.
        return mUploadedThumbnailFileName;
    }
}
