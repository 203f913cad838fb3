/*
 * Part of the OneDrive stand-in (com.onedrive.sdk.core): the error a request reports.
 */
package com.onedrive.sdk.core;

public class ClientException extends RuntimeException {

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
