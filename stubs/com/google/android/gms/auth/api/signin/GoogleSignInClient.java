/*
 * Part of the Google Sign-In stand-in. The sign-in intent is the started sign-in: making it signs
 * an account in (the chooser has one account and picks it), so once the intent's activity answers
 * RESULT_OK, silentSignIn gives that account. silentSignIn fails while signed out; signOut signs
 * out.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

public class GoogleSignInClient {
    private final Activity mActivity;
    private final GoogleSignInOptions mOptions;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        mActivity = activity;
        mOptions = options;
    }

    public Intent getSignInIntent() {
        File file = GoogleSignIn.signInFile();
        try {
            if (!file.isFile()) {
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            file.delete();
        }
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .setPackage(mActivity.getPackageName());
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        File file = GoogleSignIn.signInFile();
        try {
            if (file.isFile()) {
                String id = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                return Tasks.forResult(new GoogleSignInAccount(id));
            }
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
    }

    public Task<Void> signOut() {
        GoogleSignIn.signInFile().delete();
        return Tasks.forResult(null);
    }
}
