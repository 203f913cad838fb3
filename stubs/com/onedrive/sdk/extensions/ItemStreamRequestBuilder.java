/*
 * Part of the OneDrive stand-in (com.onedrive.sdk.extensions): the content of an item.
 */
package com.onedrive.sdk.extensions;

public class ItemStreamRequestBuilder {
    private final IOneDriveClient mClient;
    private final String mPath;

    ItemStreamRequestBuilder(IOneDriveClient client, String path) {
        mClient = client;
        mPath = path;
    }

    public ItemStreamRequest buildRequest() {
        return new ItemStreamRequest(mClient, mPath);
    }
}
