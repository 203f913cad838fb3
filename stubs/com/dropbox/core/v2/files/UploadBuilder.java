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
import java.util.Arrays;

public class UploadBuilder {
    private final String mAccessToken;
    private final String mPath;
    private WriteMode mMode = WriteMode.ADD;
    private boolean mAutorename;

    UploadBuilder(String accessToken, String path) {
        mAccessToken = accessToken;
        mPath = path;
    }

    public UploadBuilder withMode(WriteMode mode) {
        mMode = mode;
        return this;
    }

    public UploadBuilder withAutorename(Boolean autorename) {
        mAutorename = autorename;
        return this;
    }

    /**
     * ADD keeps a file already there: the same bytes again change nothing, other bytes are a
     * conflict, or with autorename go to "name (1).ext", "name (2).ext"...
     */
    public FileMetadata uploadAndFinish(InputStream in) throws DbxException, IOException {
        LocalDropbox.accountId(mAccessToken);
        byte[] bytes = in.readAllBytes();
        File target = new File(LocalDropbox.folder(), mPath);
        target.getParentFile().mkdirs();
        String name = target.getName();
        int dot = name.lastIndexOf('.') < 0 ? name.length() : name.lastIndexOf('.');
        for (int n = 1; mMode == WriteMode.ADD && target.exists()
                && !Arrays.equals(bytes, Files.readAllBytes(target.toPath())); n++) {
            if (!mAutorename) {
                throw new DbxException("path/conflict/file");
            }
            target = new File(target.getParentFile(), name.substring(0, dot) + " (" + n + ")" + name.substring(dot));
        }
        Files.write(target.toPath(), bytes);
        String path = mPath.substring(0, mPath.length() - name.length()) + target.getName();
        return new FileMetadata(target.getName(), path.toLowerCase(), bytes.length);
    }
}
