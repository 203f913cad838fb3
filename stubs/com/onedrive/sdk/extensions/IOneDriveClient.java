/*
 * Part of the OneDrive stand-in (com.onedrive.sdk.extensions): a signed-in client.
 */
package com.onedrive.sdk.extensions;

import com.onedrive.sdk.authentication.IAuthenticator;

public interface IOneDriveClient {
    IAuthenticator getAuthenticator();

    DriveRequestBuilder getDrive();
}
