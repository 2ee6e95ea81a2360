/*
 * Turns a PortalItem's descriptive fields into request parameters and appends them to the caller's
 * list. It writes five text fields, an extent in WGS84, and comma-joined tags and type keywords.
 * The includeEmpty flag decides whether absent text values and empty lists are sent as empty
 * strings or left out. The extent is left out whenever it is null, whatever the flag.
 */
package com.esri.arcgisruntime.portal.request;

import com.esri.arcgisruntime.internal.httpcore.Header;
import com.esri.arcgisruntime.internal.httpcore.message.NameValueParam;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.portal.PortalItem;

import java.util.List;
import java.util.Locale;

/**
 * Portal item constants.
 */
public class PortalItemFields {

    /**
     * These are the parameter names as sent; LICENSE_INFO carries the item's terms of use.
     */
    private static final String ACCESS_INFORMATION = "accessInformation";
    private static final String DESCRIPTION = "description";
    private static final String LICENSE_INFO = "licenseInfo";
    private static final String SNIPPET = "snippet";
    private static final String TAGS = "tags";
    private static final String TITLE = "title";
    private static final String TYPE_KEYWORDS = "typeKeywords";
    private static final String EXTENT = "extent";





    /**
     * Adds non-null fields from given item.
     *
     * @param params       list of fields to add
     * @param portalItem   portal item
     * @param includeEmpty if true, empty values will be included in generated parameters
     */
    public static void addItemFields(
            List<Header> params, PortalItem portalItem, boolean includeEmpty) {

        // For each text field, a non-null value is sent as is, even an empty one, and null becomes
        // an empty string only when includeEmpty is set.
        if (portalItem.getAccessInformation() != null) {
            params.add(new NameValueParam(ACCESS_INFORMATION, portalItem.getAccessInformation()));
        } else if (includeEmpty) {
            params.add(new NameValueParam(ACCESS_INFORMATION, ""));
        }

        if (portalItem.getDescription() != null) {
            params.add(new NameValueParam(DESCRIPTION, portalItem.getDescription()));
        } else if (includeEmpty) {
            params.add(new NameValueParam(DESCRIPTION, ""));
        }

        if (portalItem.getSnippet() != null) {
            params.add(new NameValueParam(SNIPPET, portalItem.getSnippet()));
        } else if (includeEmpty) {
            params.add(new NameValueParam(SNIPPET, ""));
        }

        if (portalItem.getTitle() != null) {
            params.add(new NameValueParam(TITLE, portalItem.getTitle()));
        } else if (includeEmpty) {
            params.add(new NameValueParam(TITLE, ""));
        }

        if (portalItem.getTermsOfUse() != null) {
            params.add(new NameValueParam(LICENSE_INFO, portalItem.getTermsOfUse()));
        } else if (includeEmpty) {
            params.add(new NameValueParam(LICENSE_INFO, ""));
        }

        Envelope extent = portalItem.getExtent();
        if (extent != null) {
            final SpatialReference wgs84 = SpatialReferences.getWgs84();
            // The spatial reference is compared by identity with the WGS84 instance, so an extent
            // whose reference is an equal but distinct object is still projected.
            if (extent.getSpatialReference() != wgs84) {
                extent = (Envelope)GeometryEngine.project(extent, wgs84);
            }
            // Locale.US keeps the decimal point a dot, and %f gives six decimals. X from -120 to
            // -110 and Y from 30 to 40 becomes "-120.000000, 30.000000, -110.000000, 40.000000".
            String value = String
                .format(Locale.US, "%f, %f, %f, %f", extent.getXMin(), extent.getYMin(), extent.getXMax(),
                    extent.getYMax());
            params.add(new NameValueParam(EXTENT, value));
        }

        List<String> tags = portalItem.getTags();
        // getTags must return a list, since size() is called on it. [a, b, c] joins to "a, b, c",
        // and an empty list gives "", which is sent only when includeEmpty is set.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tags.size(); i++) {
            if(i > 0) {
                sb.append(", "); //$NON-NLS-1$
            }
            sb.append(tags.get(i));
        }
        if (includeEmpty || tags.size() > 0) {
           params.add(new NameValueParam(TAGS, sb.toString()));
        }

        // Type keywords follow the same rules as tags, with the same ", " separator and the same
        // empty-list rule.
        List<String> typeKeywords = portalItem.getTypeKeywords();
        sb = new StringBuilder();
        for (int i = 0; i < typeKeywords.size(); i++) {
            if (i > 0) {
                sb.append(", "); //$NON-NLS-1$
            }
            sb.append(typeKeywords.get(i));
        }
        if (includeEmpty || typeKeywords.size() > 0) {
            params.add(new NameValueParam(TYPE_KEYWORDS, sb.toString()));
        }
    }
}
