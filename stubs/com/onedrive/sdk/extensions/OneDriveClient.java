/*
 * Part of the OneDrive stand-in (com.onedrive.sdk.extensions): the client of the local OneDrive,
 * which keeps every uploaded item under its path in the folder "onedrive" of the base folder named
 * by the system property photobackup.cloud (default "cloud" in the working directory).
 */
package com.onedrive.sdk.extensions;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.onedrive.sdk.authentication.IAuthenticator;
import com.onedrive.sdk.concurrency.ICallback;
import com.onedrive.sdk.core.ClientException;
import com.onedrive.sdk.core.IClientConfig;

import java.io.File;

public class OneDriveClient implements IOneDriveClient {
    private final IClientConfig mConfig;

    private OneDriveClient(IClientConfig config) {
        mConfig = config;
    }

    static File folder() {
        return new File(System.getProperty("photobackup.cloud", "cloud"), "onedrive");
    }

    @Override
    public IAuthenticator getAuthenticator() {
        return mConfig.getAuthenticator();
    }

    @Override
    public DriveRequestBuilder getDrive() {
        return new DriveRequestBuilder(this);
    }

    public static class Builder {
        private IClientConfig mConfig;

        public Builder fromConfig(IClientConfig config) {
            mConfig = config;
            return this;
        }

        /** Signs in through the configured authenticator and gives the client on the main thread. */
        public void loginAndBuildClient(Activity activity, final ICallback<IOneDriveClient> callback) {
            final OneDriveClient client = new OneDriveClient(mConfig);
            final boolean signedIn = client.getAuthenticator().login(null) != null;
            mConfig.getLogger().logDebug("loginAndBuildClient: " + signedIn);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (signedIn) {
                    callback.success(client);
                } else {
                    callback.failure(new ClientException("Unable to sign in", null));
                }
            });
        }
    }
}
