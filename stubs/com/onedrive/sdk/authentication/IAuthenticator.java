/*
 * Part of the OneDrive stand-in (com.onedrive.sdk.authentication): signs a client in and out.
 */
package com.onedrive.sdk.authentication;

import com.onedrive.sdk.concurrency.ICallback;

public interface IAuthenticator {
    /** Signs in; the account, or null when signed out. */
    IAccountInfo login(String emailAddressHint);

    IAccountInfo getAccountInfo();

    void logout(ICallback<Void> callback);
}
