/*
 * Part of the Dropbox stand-in (com.dropbox.core.v2.files): an upload. It checks the access token,
 * then writes the bytes under the Dropbox path ("/a.jpg") in the local Dropbox folder.
 */
package com.dropbox.core.v2.files;

import com.dropbox.core.DbxException;
import com.dropbox.core.LocalDropbox;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class UploadBuilder {
    private final String mAccessToken;
    private final String mPath;
    private WriteMode mMode;

    UploadBuilder(String accessToken, String path) {
        mAccessToken = accessToken;
        mPath = path;
    }

    public UploadBuilder withMode(WriteMode mode) {
        mMode = mode;
        return this;
    }

    public FileMetadata uploadAndFinish(InputStream in) throws DbxException, IOException {
        LocalDropbox.accountId(mAccessToken);
        File target = new File(LocalDropbox.folder(), mPath);
        target.getParentFile().mkdirs();
        // WriteMode.OVERWRITE, the only mode, replaces a file already there.
        long size = Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return new FileMetadata(target.getName(), mPath.toLowerCase(), size);
    }
}
