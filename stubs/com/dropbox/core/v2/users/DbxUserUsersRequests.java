/*
 * Part of the Dropbox stand-in (com.dropbox.core.v2.users): the account requests of a client.
 */
package com.dropbox.core.v2.users;

import com.dropbox.core.DbxException;
import com.dropbox.core.LocalDropbox;

public class DbxUserUsersRequests {
    private final String mAccessToken;

    public DbxUserUsersRequests(String accessToken) {
        mAccessToken = accessToken;
    }

    /** The account behind the access token; an unknown token is refused. */
    public FullAccount getCurrentAccount() throws DbxException {
        String accountId = LocalDropbox.accountId(mAccessToken);
        return new FullAccount(accountId, System.getProperty("user.name") + "@localhost");
    }
}
