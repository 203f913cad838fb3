/*
 * Part of the OneDrive stand-in (com.onedrive.sdk.logger): the client's log.
 */
package com.onedrive.sdk.logger;

public interface ILogger {
    void setLoggingLevel(LoggerLevel level);

    void logDebug(String message);
}
