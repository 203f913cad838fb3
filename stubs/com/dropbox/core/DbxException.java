/*
 * Part of the Dropbox stand-in (com.dropbox.core): the error a request reports.
 */
package com.dropbox.core;

public class DbxException extends Exception {

    public DbxException(String message) {
        super(message);
    }
}
