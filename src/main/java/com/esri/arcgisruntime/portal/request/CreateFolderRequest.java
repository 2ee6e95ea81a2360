package com.esri.arcgisruntime.portal.request;

import com.esri.arcgisruntime.internal.httpcore.Header;
import com.esri.arcgisruntime.internal.httpcore.message.NameValueParam;
import com.esri.arcgisruntime.internal.io.http.HttpRequest;
import com.esri.arcgisruntime.portal.Portal;

import java.io.IOException;
import java.util.List;

/**
 * Folder request.
 */
public final class CreateFolderRequest extends PortalRequest<FolderResponse> {

    /**
     * Folders are created under the owner's content path; the title is sent as a form parameter,
     * not in the URL.
     */
    private static final String CREATE_FOLDER_ENDPOINT =
            "%s/sharing/rest/content/users/%s/createFolder";

    private final String mUsername;
    private final String mTitle;

    /**
     * Creates portal request.
     *
     * @param portal   the portal instance.
     * @param username name of folder's owner.
     * @param title    the title of the folder.
     */
    public CreateFolderRequest(Portal portal, String username, String title) {
        super(portal, FolderResponse.class);

        mUsername = username;
        mTitle = title;
    }

    /**
     * @see PortalRequest#getUrl() 
     */
    @Override
    protected String getUrl() {
        // mUsername must be the owning user; it is inserted into the path as given, without
        // encoding.
        return String.format(CREATE_FOLDER_ENDPOINT, mBaseUrl, mUsername);
    }

    /**
     * @see PortalRequest#buildRequest()
     */
    @Override
    protected HttpRequest buildRequest() throws IOException {
        List<Header> params = createBaseParams();
        // A null title is still added as a parameter.
        params.add(new NameValueParam("title", mTitle));
        // true marks this as a state-changing request.
        return createRequest(params, true);
    }
}
