/*
 * Part of the OneDrive stand-in (com.onedrive.sdk.extensions): the content of an item.
 */
package com.onedrive.sdk.extensions;

import com.onedrive.sdk.options.QueryOption;

import java.util.Collections;
import java.util.List;

/**
 * Builds content requests for one item path; default options empty.
 */
public class ItemStreamRequestBuilder {
    private final IOneDriveClient mClient;
    private final String mPath;

    ItemStreamRequestBuilder(IOneDriveClient client, String path) {
        mClient = client;
        mPath = path;
    }

    public ItemStreamRequest buildRequest() {
        return buildRequest(Collections.emptyList());
    }

    public ItemStreamRequest buildRequest(List<QueryOption> options) {
        return new ItemStreamRequest(mClient, mPath, options);
    }
}
