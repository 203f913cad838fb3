/*
 * Handles Google sign-in with the Drive file scope and, once signed in, exposes a Drive resource
 * client for uploads. signIn launches the interactive sign-in intent, and the host activity must
 * pass its result to resultIntent, which then runs initDrive. initData skips the prompt when a
 * value is stored under "token_google_drive" and goes straight to initDrive. initDrive's silent
 * sign-in either stores the account id, sets isLogin and notifies the LoginGoogleDrive listener,
 * or clears the stored value and reports an error. getResourceClient returns null until a silent
 * sign-in has succeeded.
 */
package cleanup.photobackup.backup.googledrive;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Log;

import cleanup.photobackup.backup.BaseBackUpController;
import cleanup.photobackup.utils.SharedPrefsUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveClient;
import com.google.android.gms.drive.DriveResourceClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class GoogleDriveController extends BaseBackUpController {
    /**
     * Used both when launching the sign-in intent and when resultIntent filters results, so the
     * host must forward the same request code.
     */
    public static final int REQUEST_CODE_SIGN_IN = 1;
    private DriveClient mDriveClient;
    private DriveResourceClient mDriveResourceClient;
    private GoogleSignInClient mGoogleSignInClient;
    private GoogleSignInAccount mGoogleSignInAccount;
    /**
     * The error paths call this listener without a null check, so it must be non-null whenever
     * sign-in can fail or signOut runs.
     */
    private LoginGoogleDrive mLoginGoogleDrive;

    public DriveResourceClient getResourceClient() {
        return mDriveResourceClient;
    }

    /**
     * mActivity is inherited from the base controller and is used to build clients, start intents
     * and reach shared preferences.
     */
    public GoogleDriveController(Activity activity, LoginGoogleDrive loginGoogleDrive) {
        mLoginGoogleDrive = loginGoogleDrive;
        mActivity = activity;

    }

    @Override
    public void signIn() {
        Log.d("TheNT", "TheNT: signIn");
        // Builds the client here so that signOut and initDrive have one to use after the intent
        // returns.
        mGoogleSignInClient = buildGoogleSignInClient();
        // The outcome arrives in the host activity's onActivityResult, which must call
        // resultIntent with the request and result codes.
        mActivity.startActivityForResult(mGoogleSignInClient.getSignInIntent(), REQUEST_CODE_SIGN_IN);
    }

    @Override
    public void initData() {
        // Only the presence of the value matters: any non-null value, which is the account id
        // saved by a previous success, triggers a silent sign-in.
        String idToken = SharedPrefsUtils.getStringPreference(mActivity, "token_google_drive");
        if (idToken != null) {
            mGoogleSignInClient = buildGoogleSignInClient();
            initDrive();
        } else {
            mLoginGoogleDrive.onError();
        }
    }

    /**
     * DEFAULT_SIGN_IN plus Drive.SCOPE_FILE, which limits Drive access to files this app creates
     * or opens.
     */
    private GoogleSignInClient buildGoogleSignInClient() {
        GoogleSignInOptions signInOptions =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestScopes(Drive.SCOPE_FILE)
                        .build();
        return GoogleSignIn.getClient(mActivity, signInOptions);
    }

    private void initDrive() {
        // Succeeds without UI only when an account has already granted the requested scopes;
        // otherwise the failure branch runs.
        mGoogleSignInClient.silentSignIn()
                .addOnSuccessListener(
                        new OnSuccessListener<GoogleSignInAccount>() {
                            @Override
                            public void onSuccess(GoogleSignInAccount googleSignInAccount) {
                                mGoogleSignInAccount = googleSignInAccount;
                                mDriveClient = Drive.getDriveClient(mActivity, mGoogleSignInAccount);
                                mDriveResourceClient =
                                        Drive.getDriveResourceClient(mActivity, mGoogleSignInAccount);
                                // Saving the id makes the next initData take the silent path.
                                SharedPrefsUtils.setStringPreference(mActivity, "token_google_drive", mGoogleSignInAccount.getId());
                                isLogin = true;
                                if (mLoginGoogleDrive != null) {
                                    mLoginGoogleDrive.onSuccess();
                                }
                                Log.d("TheNT", "TheNT: success");
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                isLogin = false;
                                Log.d("TheNT", "TheNT: error");
                                mLoginGoogleDrive.onError();
                                // Clearing the value makes the next initData report an error
                                // without attempting sign-in.
                                SharedPrefsUtils.setStringPreference(mActivity, "token_google_drive", null);
                            }
                        });
    }

    /**
     * Other request codes are ignored, so the host can forward every result here. On RESULT_OK the
     * account is obtained through silent sign-in rather than from the returned intent.
     */
    public void resultIntent(int requestCode, int resultCode) {
        if (requestCode == REQUEST_CODE_SIGN_IN) {
            if (resultCode == Activity.RESULT_OK) {
                initDrive();
            } else {
                isLogin = false;
                Log.d("TheNT", "TheNT: error");
                mLoginGoogleDrive.onError();
                SharedPrefsUtils.setStringPreference(mActivity, "token_google_drive", null);
            }
        }
    }

    @Override
    public void signOut() {
        // Needs mGoogleSignInClient, which only signIn or initData sets. The listener is bound to
        // the activity, and completion, whether successful or not, is reported through onError and
        // marks the controller as signed out.
        mGoogleSignInClient.signOut().addOnCompleteListener(
                mActivity,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        mLoginGoogleDrive.onError();
                        GoogleDriveController.this.isLogin = false;
                    }
                });
    }

    /**
     * Both callbacks run from Play services task listeners registered without an executor, so they
     * arrive on the main thread.
     */
    public interface LoginGoogleDrive {
        void onSuccess();

        void onError();
    }
}
