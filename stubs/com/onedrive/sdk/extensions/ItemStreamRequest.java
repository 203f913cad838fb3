/*
 * Part of the OneDrive stand-in (com.onedrive.sdk.extensions): writes an item's content into the
 * local OneDrive folder while the client is signed in, and reports on the main thread. An item
 * already there is replaced, unless the request asks to rename.
 */
package com.onedrive.sdk.extensions;

import android.os.Handler;
import android.os.Looper;

import com.onedrive.sdk.concurrency.IProgressCallback;
import com.onedrive.sdk.core.ClientException;
import com.onedrive.sdk.options.QueryOption;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

public class ItemStreamRequest {
    private final IOneDriveClient mClient;
    private final String mPath;
    private final List<QueryOption> mOptions;

    ItemStreamRequest(IOneDriveClient client, String path, List<QueryOption> options) {
        mClient = client;
        mPath = path;
        mOptions = options;
    }

    public void put(byte[] content, final IProgressCallback<Item> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (mClient.getAuthenticator().getAccountInfo() == null) {
            main.post(() -> callback.failure(new ClientException("Not signed in", null)));
            return;
        }
        File target = new File(OneDriveClient.folder(), mPath);
        boolean rename = false;
        for (QueryOption option : mOptions) {
            rename |= "@name.conflictBehavior".equals(option.getName()) && "rename".equals(option.getValue());
        }
        String name = target.getName();
        int dot = name.lastIndexOf('.') < 0 ? name.length() : name.lastIndexOf('.');
        for (int n = 1; rename && target.exists(); n++) {
            // The item already there stays: the new one is "name 1.ext", "name 2.ext"...
            target = new File(target.getParentFile(), name.substring(0, dot) + " " + n + name.substring(dot));
        }
        try {
            target.getParentFile().mkdirs();
            Files.write(target.toPath(), content);
        } catch (IOException e) {
            main.post(() -> callback.failure(new ClientException(e.getMessage(), e)));
            return;
        }
        final Item item = new Item();
        item.id = target.getPath().substring(OneDriveClient.folder().getPath().length() + 1);
        item.name = target.getName();
        item.size = (long) content.length;
        main.post(() -> {
            callback.progress(content.length, content.length);
            callback.success(item);
        });
    }
}
