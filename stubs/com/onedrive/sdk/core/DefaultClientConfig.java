/*
 * Part of the OneDrive stand-in (com.onedrive.sdk.core): a client configuration around the given
 * authenticator, with a logger writing to the Android log.
 */
package com.onedrive.sdk.core;

import android.util.Log;

import com.onedrive.sdk.authentication.IAuthenticator;
import com.onedrive.sdk.logger.ILogger;
import com.onedrive.sdk.logger.LoggerLevel;

public abstract class DefaultClientConfig implements IClientConfig {

    public static IClientConfig createWithAuthenticator(final IAuthenticator authenticator) {
        final ILogger logger = new ILogger() {
            private LoggerLevel mLevel = LoggerLevel.Error;

            @Override
            public void setLoggingLevel(LoggerLevel level) {
                mLevel = level;
            }

            @Override
            public void logDebug(String message) {
                if (mLevel == LoggerLevel.Debug) {
                    Log.d("OneDrive", message);
                }
            }
        };
        // Only the authenticator and logger are given, unlike the SDK's config, which also
        // supplies HTTP, executors and serialization.
        return new DefaultClientConfig() {
            @Override
            public IAuthenticator getAuthenticator() {
                return authenticator;
            }

            @Override
            public ILogger getLogger() {
                return logger;
            }
        };
    }
}
