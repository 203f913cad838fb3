/*
 * Part of the Google Drive stand-in: a file created in the local Drive.
 */
package com.google.android.gms.drive;

import java.io.File;

public class DriveFile {
    private final File mFile;

    DriveFile(File file) {
        mFile = file;
    }
}
