/*
 * Part of the Dropbox stand-in (com.dropbox.core): the client settings, kept as given.
 */
package com.dropbox.core;

import com.dropbox.core.http.OkHttp3Requestor;

/**
 * Unlike Dropbox's class, this one offers no getters, so nothing reads back the identifier or
 * requestor.
 */
public class DbxRequestConfig {
    private final String mClientIdentifier;
    private final OkHttp3Requestor mHttpRequestor;

    private DbxRequestConfig(String clientIdentifier, OkHttp3Requestor httpRequestor) {
        mClientIdentifier = clientIdentifier;
        mHttpRequestor = httpRequestor;
    }

    public static Builder newBuilder(String clientIdentifier) {
        return new Builder(clientIdentifier);
    }

    public static final class Builder {
        private final String mClientIdentifier;
        private OkHttp3Requestor mHttpRequestor;

        private Builder(String clientIdentifier) {
            mClientIdentifier = clientIdentifier;
        }

        public Builder withHttpRequestor(OkHttp3Requestor httpRequestor) {
            mHttpRequestor = httpRequestor;
            return this;
        }

        public DbxRequestConfig build() {
            return new DbxRequestConfig(mClientIdentifier, mHttpRequestor);
        }
    }
}
