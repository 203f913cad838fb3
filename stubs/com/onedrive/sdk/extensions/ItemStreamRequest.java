/*
 * Part of the OneDrive stand-in (com.onedrive.sdk.extensions): writes an item's content into the
 * local OneDrive folder while the client is signed in, and reports on the main thread.
 */
package com.onedrive.sdk.extensions;

import android.os.Handler;
import android.os.Looper;

import com.onedrive.sdk.concurrency.IProgressCallback;
import com.onedrive.sdk.core.ClientException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class ItemStreamRequest {
    private final IOneDriveClient mClient;
    private final String mPath;

    ItemStreamRequest(IOneDriveClient client, String path) {
        mClient = client;
        mPath = path;
    }

    public void put(byte[] content, final IProgressCallback<Item> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (mClient.getAuthenticator().getAccountInfo() == null) {
            main.post(() -> callback.failure(new ClientException("Not signed in", null)));
            return;
        }
        File target = new File(OneDriveClient.folder(), mPath);
        try {
            target.getParentFile().mkdirs();
            Files.write(target.toPath(), content);
        } catch (IOException e) {
            main.post(() -> callback.failure(new ClientException(e.getMessage(), e)));
            return;
        }
        final Item item = new Item();
        item.id = mPath;
        item.name = target.getName();
        item.size = (long) content.length;
        main.post(() -> {
            callback.progress(content.length, content.length);
            callback.success(item);
        });
    }
}
