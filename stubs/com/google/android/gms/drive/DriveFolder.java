/*
 * Part of the Google Drive stand-in: a folder of the local Drive.
 */
package com.google.android.gms.drive;

import java.io.File;

public class DriveFolder {
    private final File mDirectory;

    DriveFolder(File directory) {
        mDirectory = directory;
    }

    File getDirectory() {
        return mDirectory;
    }
}
