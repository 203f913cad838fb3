/*
 * Part of the Dropbox stand-in (com.dropbox.core.v2.files): the file requests of a client.
 */
package com.dropbox.core.v2.files;

public class DbxUserFilesRequests {
    private final String mAccessToken;

    public DbxUserFilesRequests(String accessToken) {
        mAccessToken = accessToken;
    }

    public UploadBuilder uploadBuilder(String path) {
        return new UploadBuilder(mAccessToken, path);
    }
}
