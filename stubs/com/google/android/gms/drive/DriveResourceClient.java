/*
 * Part of the Google Drive stand-in: files of the local Drive, for one account. Each request fails
 * once that account is no longer the signed-in one.
 */
package com.google.android.gms.drive;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DriveResourceClient {
    private final GoogleSignInAccount mAccount;

    DriveResourceClient(GoogleSignInAccount account) {
        mAccount = account;
    }

    private boolean signedIn() throws IOException {
        File signIn = new File(Drive.folder(), ".signin");
        return signIn.isFile() && mAccount.getId().equals(
                new String(Files.readAllBytes(signIn.toPath()), StandardCharsets.UTF_8));
    }

    private static <T> Task<T> signInRequired() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
    }

    public Task<DriveFolder> getRootFolder() {
        try {
            return signedIn() ? Tasks.forResult(new DriveFolder(Drive.folder())) : signInRequired();
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    public Task<DriveContents> createContents() {
        try {
            return signedIn() ? Tasks.forResult(new DriveContents()) : signInRequired();
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Keeps the contents' bytes in the folder under the title. Drive keeps files of one title side
     * by side, so a later one goes under "1_title", "2_title"...
     */
    public Task<DriveFile> createFile(DriveFolder parent, MetadataChangeSet changeSet, DriveContents contents) {
        try {
            if (!signedIn()) {
                return signInRequired();
            }
            File target = new File(parent.getDirectory(), changeSet.getTitle());
            for (int n = 1; target.exists(); n++) {
                target = new File(parent.getDirectory(), n + "_" + changeSet.getTitle());
            }
            target.getParentFile().mkdirs();
            Files.write(target.toPath(), contents.getBytes());
            return Tasks.forResult(new DriveFile(target));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
