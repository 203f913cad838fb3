/*
 * Part of the Dropbox stand-in (com.dropbox.core.v2): a client acting for one access token on the
 * local Dropbox (LocalDropbox).
 */
package com.dropbox.core.v2;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.v2.files.DbxUserFilesRequests;
import com.dropbox.core.v2.users.DbxUserUsersRequests;

public class DbxClientV2 {
    private final DbxRequestConfig mRequestConfig;
    private final String mAccessToken;

    public DbxClientV2(DbxRequestConfig requestConfig, String accessToken) {
        mRequestConfig = requestConfig;
        mAccessToken = accessToken;
    }

    public DbxUserFilesRequests files() {
        return new DbxUserFilesRequests(mAccessToken);
    }

    public DbxUserUsersRequests users() {
        return new DbxUserUsersRequests(mAccessToken);
    }
}
