/*
 * Part of the Dropbox stand-in (com.dropbox.core.http): the transport setting. The stand-in's
 * requests go to its local folder (LocalDropbox), so the HTTP client it names carries nothing.
 */
package com.dropbox.core.http;

public class OkHttp3Requestor {
    private final OkHttpClient mClient;

    public OkHttp3Requestor(OkHttpClient client) {
        mClient = client;
    }

    public static OkHttpClient defaultOkHttpClient() {
        return new OkHttpClient();
    }

    /** Stands in for the OkHttp client type this requestor is built with. */
    public static final class OkHttpClient {
    }
}
