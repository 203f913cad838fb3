/*
 * Part of the Dropbox stand-in (com.dropbox.core.v2.files): what an upload does to a file already
 * at its path.
 */
package com.dropbox.core.v2.files;

public final class WriteMode {
    public static final WriteMode ADD = new WriteMode();

    private WriteMode() {
    }
}
