/*
 * Part of the OneDrive stand-in (com.onedrive.sdk.logger): how much the client logs.
 */
package com.onedrive.sdk.logger;

public enum LoggerLevel {
    Error,
    Debug
}
