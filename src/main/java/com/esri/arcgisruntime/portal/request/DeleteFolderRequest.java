package com.esri.arcgisruntime.portal.request;

import com.esri.arcgisruntime.internal.httpcore.Header;
import com.esri.arcgisruntime.internal.io.http.HttpRequest;
import com.esri.arcgisruntime.portal.Portal;

import java.io.IOException;
import java.util.List;

/**
 * Folder request.
 */
public final class DeleteFolderRequest extends PortalRequest<FolderResponse> {

    /**
     * The folder id is a path segment placed directly after the user's content path.
     */
    private static final String DELETE_FOLDER_ENDPOINT =
            "%s/sharing/rest/content/users/%s/%s/delete";

    private final String mUsername;
    private final String mFolderId;

    /**
     * Creates portal request.
     *
     * @param portal   the portal instance.
     * @param username name of folder's owner.
     * @param folderId the id of the folder.
     */
    public DeleteFolderRequest(Portal portal, String username, String folderId) {
        super(portal, FolderResponse.class);

        mUsername = username;
        mFolderId = folderId;
    }

    /**
     * @see PortalRequest#getUrl() 
     */
    @Override
    protected String getUrl() {
        // Both values are inserted into the path as given, without encoding.
        return String.format(DELETE_FOLDER_ENDPOINT, mBaseUrl, mUsername, mFolderId);
    }

    /**
     * @see PortalRequest#buildRequest()
     */
    @Override
    protected HttpRequest buildRequest() throws IOException {
        // Only the base parameters are sent; the folder is identified by the URL alone.
        List<Header> params = createBaseParams();
        // true marks this as a state-changing request.
        return createRequest(params, true);
    }

}
