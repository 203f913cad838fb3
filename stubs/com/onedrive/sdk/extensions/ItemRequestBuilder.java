/*
 * Part of the OneDrive stand-in (com.onedrive.sdk.extensions): requests on one item, named by its
 * path from the drive's top folder.
 */
package com.onedrive.sdk.extensions;

public class ItemRequestBuilder {
    private final IOneDriveClient mClient;
    private final String mPath;

    ItemRequestBuilder(IOneDriveClient client, String path) {
        mClient = client;
        mPath = path;
    }

    public ItemCollectionRequestBuilder getChildren() {
        return new ItemCollectionRequestBuilder(mClient, mPath);
    }

    public ItemStreamRequestBuilder getContent() {
        return new ItemStreamRequestBuilder(mClient, mPath);
    }
}
