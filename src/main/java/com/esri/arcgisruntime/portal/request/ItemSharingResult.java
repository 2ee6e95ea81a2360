package com.esri.arcgisruntime.portal.request;

import com.esri.arcgisruntime.portal.PortalItem;

import java.util.List;

/**
 * Class that represents a portal item sharing result.
 */
public final class ItemSharingResult {

    /**
     * Null until the response has been parsed into this object.
     */
    public Sharing getSharing() {
        return mSharing;
    }

    /**
     * Value object represents the item's sharing details.
     */
    public final class Sharing {

        /**
         * Filled from the response; both fields stay null if the response has no sharing details.
         */
        private PortalItem.Access mAccess;
        private List<String> mGroups;

        /**
         * Gets the access to the item.
         *
         * @return access.
         */
        public PortalItem.Access getAccess() {
            return mAccess;
        }

        /**
         * Gets the group identifiers.
         *
         * @return group identifiers.
         */
        public List<String> getGroups() {
            return mGroups;
        }
    }

    private Sharing mSharing;
}
