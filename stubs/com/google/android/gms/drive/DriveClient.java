/*
 * Part of the Google Drive stand-in: the Drive client of an account (the app only keeps it).
 */
package com.google.android.gms.drive;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class DriveClient {
    private final GoogleSignInAccount mAccount;

    DriveClient(GoogleSignInAccount account) {
        mAccount = account;
    }
}
