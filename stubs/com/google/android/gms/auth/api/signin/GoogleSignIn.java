/*
 * Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin; sign-in is a service with no
 * local replacement). Its state is the signed-in account id, kept in the file ".signin" of the
 * folder "googledrive" under the base folder named by the system property photobackup.cloud
 * (default "cloud" in the working directory), next to what the Drive stand-in stores.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

import java.io.File;

public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    static File signInFile() {
        return new File(new File(System.getProperty("photobackup.cloud", "cloud"), "googledrive"),
                ".signin");
    }
}
