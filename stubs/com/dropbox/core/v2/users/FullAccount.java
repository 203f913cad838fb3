/*
 * Part of the Dropbox stand-in (com.dropbox.core.v2.users): the signed-in account.
 */
package com.dropbox.core.v2.users;

public class FullAccount {
    private final String mAccountId;
    private final String mEmail;

    public FullAccount(String accountId, String email) {
        mAccountId = accountId;
        mEmail = email;
    }

    public String getAccountId() {
        return mAccountId;
    }

    public String getEmail() {
        return mEmail;
    }
}
