/*
 * Stand-in for the Google Drive API (com.google.android.gms.drive; play-services-drive is not
 * served). The local Drive keeps every file created in its root under the file's title in the
 * folder "googledrive" of the base folder named by the system property photobackup.cloud (default
 * "cloud" in the working directory). Its clients act for one account while that account stays
 * signed in (Google Sign-In stand-in).
 */
package com.google.android.gms.drive;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Scope;

import java.io.File;

public final class Drive {
    public static final Scope SCOPE_FILE = new Scope(Scopes.DRIVE_FILE);

    private Drive() {
    }

    static File folder() {
        return new File(System.getProperty("photobackup.cloud", "cloud"), "googledrive");
    }

    public static DriveClient getDriveClient(Activity activity, GoogleSignInAccount account) {
        return new DriveClient(account);
    }

    public static DriveResourceClient getDriveResourceClient(Activity activity, GoogleSignInAccount account) {
        return new DriveResourceClient(account);
    }
}
