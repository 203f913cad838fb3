/*
 * Part of the OneDrive stand-in (com.onedrive.sdk.extensions): the children of a folder item.
 */
package com.onedrive.sdk.extensions;

public class ItemCollectionRequestBuilder {
    private final IOneDriveClient mClient;
    private final String mParentPath;

    ItemCollectionRequestBuilder(IOneDriveClient client, String parentPath) {
        mClient = client;
        mParentPath = parentPath;
    }

    /** The child with this name. */
    public ItemRequestBuilder byId(String id) {
        return new ItemRequestBuilder(mClient, mParentPath.isEmpty() ? id : mParentPath + "/" + id);
    }
}
