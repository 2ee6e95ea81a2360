/*
 * Finds the items related to one item. One constructor sets a single relationship type and the
 * other sets a collection of them, and execute sends whichever was given together with the
 * direction. The URL is the item's relatedItems endpoint. Both constructors install a Gson that
 * registers a PortalItemSerializer built with the inherited portal.
 */
package com.esri.arcgisruntime.portal.request;

import com.esri.arcgisruntime.internal.http.Header;
import com.esri.arcgisruntime.internal.http.params.NameValueParam;
import com.esri.arcgisruntime.portal.load.GsonUtils;
import com.esri.arcgisruntime.portal.load.PortalItemSerializer;
import com.esri.arcgisruntime.internal.io.http.HttpRequest;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.portal.PortalItemRelationship;
import com.esri.arcgisruntime.portal.PortalItemRelationshipDirection;

import java.io.IOException;
import java.util.List;

/**
 * Portal request that obtains related items.
 * <p>The response is a {@link RelatedItemsResponse} object.</p>
 */
public final class RelatedItemsRequest extends PortalRequest<RelatedItemsResponse> {

    private static final String RELATED_ITEMS_ENDPOINT = "%s/sharing/rest/content/items/%s/relatedItems";

    private final String mItemId;
    private final PortalItemRelationship mRelationship;
    private final PortalItemRelationshipDirection mDirection;
    /**
     * Null selects the single-relationship form. When this field is set, mRelationship is null and
     * is not read.
     */
    private final Iterable<PortalItemRelationship> mRelationships;

    public RelatedItemsRequest(Portal portal,
                               String itemId,
                               PortalItemRelationship relationship,
                               PortalItemRelationshipDirection direction) {
        super(portal, RelatedItemsResponse.class);
        mItemId = itemId;
        mRelationship = relationship;
        mDirection = direction;
        mRelationships = null;
        // Runs in both constructors, so both request forms get the same Gson setup.
        initGson();
    }

    public RelatedItemsRequest(Portal portal,
                               String itemId,
                               Iterable<PortalItemRelationship> relationships,
                               PortalItemRelationshipDirection direction) {
        super(portal, RelatedItemsResponse.class);
        mItemId = itemId;
        mRelationship = null;
        mDirection = direction;
        mRelationships = relationships;
        initGson();
    }

    /**
     * Starts from the GsonUtils builder and registers a PortalItemSerializer for PortalItem, so
     * PortalItem values are handled by that serializer.
     */
    private void initGson() {
        setGson(GsonUtils.newGsonBuilder()
                .registerTypeAdapter(PortalItem.class, new PortalItemSerializer(portal))
                .create());
    }

    @Override
    protected String getUrl() {
        return String.format(RELATED_ITEMS_ENDPOINT, baseUrl, mItemId);
    }

    @Override
    protected HttpRequest execute() throws IOException {
        List<Header> headers = createHeaders();
        if (mRelationships != null) {
            headers.add(GsonUtils.createRelationshipsParam(mRelationships));
        } else {
            // In the single form the relationship is sent by its toString value under
            // relationshipType, so the relationship passed to that constructor must not be null.
            headers.add(new NameValueParam("relationshipType", mRelationship.toString()));
        }
        // Direction is sent in both forms and is dereferenced here, so a null direction throws
        // NullPointerException whichever constructor was used.
        headers.add(new NameValueParam("direction", mDirection.toString()));
        return buildRequest(headers, false);
    }
}
