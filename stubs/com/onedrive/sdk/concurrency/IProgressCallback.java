/*
 * Part of the OneDrive stand-in (com.onedrive.sdk.concurrency): the result of an upload, with its
 * progress.
 */
package com.onedrive.sdk.concurrency;

public interface IProgressCallback<Result> extends ICallback<Result> {
    void progress(long current, long max);
}
