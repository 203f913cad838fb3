/*
 * Part of the OneDrive stand-in (com.onedrive.sdk, not served): the result of a request, given on
 * the main thread.
 */
package com.onedrive.sdk.concurrency;

import com.onedrive.sdk.core.ClientException;

public interface ICallback<Result> {
    void success(Result result);

    void failure(ClientException ex);
}
