/*
 * Part of the OneDrive stand-in (com.onedrive.sdk.authentication): the Microsoft account sign-in.
 * A started sign-in succeeds with a new access token; logout signs out and reports on the main
 * thread.
 */
package com.onedrive.sdk.authentication;

import android.os.Handler;
import android.os.Looper;

import com.onedrive.sdk.concurrency.ICallback;

import java.util.UUID;

public abstract class MSAAuthenticator implements IAuthenticator {
    private volatile IAccountInfo mAccountInfo;

    public abstract String getClientId();

    public abstract String[] getScopes();

    @Override
    public synchronized IAccountInfo login(String emailAddressHint) {
        final String accessToken = UUID.randomUUID().toString();
        mAccountInfo = new IAccountInfo() {
            @Override
            public AccountType getAccountType() {
                return AccountType.MicrosoftAccount;
            }

            @Override
            public String getAccessToken() {
                return accessToken;
            }
        };
        return mAccountInfo;
    }

    @Override
    public IAccountInfo getAccountInfo() {
        return mAccountInfo;
    }

    @Override
    public void logout(final ICallback<Void> callback) {
        mAccountInfo = null;
        new Handler(Looper.getMainLooper()).post(() -> callback.success(null));
    }
}
