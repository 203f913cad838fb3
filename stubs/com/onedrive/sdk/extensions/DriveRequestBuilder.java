/*
 * Part of the OneDrive stand-in (com.onedrive.sdk.extensions): requests on the signed-in drive.
 */
package com.onedrive.sdk.extensions;

public class DriveRequestBuilder {
    private final IOneDriveClient mClient;

    DriveRequestBuilder(IOneDriveClient client) {
        mClient = client;
    }

    /** "root" is the drive's top folder. */
    public ItemRequestBuilder getItems(String id) {
        return new ItemRequestBuilder(mClient, "root".equals(id) ? "" : id);
    }
}
