/*
 * Part of the Google Drive stand-in: new contents, written by the app before the file is created.
 */
package com.google.android.gms.drive;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

public class DriveContents {
    private final ByteArrayOutputStream mBytes = new ByteArrayOutputStream();

    DriveContents() {
    }

    public OutputStream getOutputStream() {
        return mBytes;
    }

    byte[] getBytes() {
        return mBytes.toByteArray();
    }
}
