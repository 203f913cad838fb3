/*
 * Signs in to OneDrive with MSA authentication and keeps the resulting client in an
 * AtomicReference shared with upload tasks. signIn and initData both build the client through the
 * SDK's login flow, but initData does so only when a value is saved under "token_one_drive";
 * otherwise it reports an error. A successful build stores the client, sets isLogin, saves the
 * access token and notifies the LoginOneDrive listener, while a failure clears the saved value.
 * signOut logs out through the client's authenticator and, on success, empties the reference.
 */
package cleanup.photobackup.backup.onedrive;

import android.app.Activity;
import android.util.Log;

import cleanup.photobackup.backup.BaseBackUpController;
import cleanup.photobackup.utils.SharedPrefsUtils;

import com.onedrive.sdk.authentication.MSAAuthenticator;
import com.onedrive.sdk.concurrency.ICallback;
import com.onedrive.sdk.core.ClientException;
import com.onedrive.sdk.core.DefaultClientConfig;
import com.onedrive.sdk.core.IClientConfig;
import com.onedrive.sdk.extensions.IOneDriveClient;
import com.onedrive.sdk.extensions.OneDriveClient;
import com.onedrive.sdk.logger.LoggerLevel;

import java.util.concurrent.atomic.AtomicReference;

public class OneDriveController extends BaseBackUpController {
    public static final String CLIENT_ID = "YOUR_ONEDRIVE_CLIENT_ID";
    /**
     * getClient hands out this same reference object, so UploadFileToOneDriveTask sees a client
     * set here and sees null after logout.
     */
    private final AtomicReference<IOneDriveClient> mClient = new AtomicReference<>();
    private LoginOneDrive mLoginOneDrive;


    public OneDriveController(Activity activity, LoginOneDrive loginOneDrive) {
        mActivity = activity;
        mLoginOneDrive = loginOneDrive;
    }

    public AtomicReference<IOneDriveClient> getClient() {
        return mClient;
    }


    @Override
    public void initData() {
        // Only the presence of the value is checked; the saved token itself is never passed back
        // to the SDK.
        String tokenSaved = SharedPrefsUtils.getStringPreference(mActivity, "token_one_drive");
        if (tokenSaved != null) {
            createOneDriveClient(mActivity);
        } else {
            // A null exception tells the listener that there is no saved session, as opposed to an
            // SDK failure.
            mLoginOneDrive.onError(null);
        }
    }

    @Override
    public void signIn() {
        createOneDriveClient(mActivity);
    }

    @Override
    public void signOut() {
        // Does nothing when no client exists, so no listener callback fires in that case.
        if (mClient.get() != null) {
            mClient.get().getAuthenticator().logout(new ICallback<Void>() {
                @Override
                public void success(Void aVoid) {
                    mClient.set(null);
                    mLoginOneDrive.onError(null);
                    isLogin = false;
                    Log.d(getClass().getName(), "TheNT: logout success");
                    SharedPrefsUtils.setStringPreference(mActivity, "token_one_drive", null);
                }

                @Override
                public void failure(ClientException ex) {
                    // On a failed logout the client stays in place and the controller reports that
                    // it is still signed in.
                    mLoginOneDrive.onSuccess();
                    isLogin = true;
                    Log.d(getClass().getName(), "TheNT: logout error:" + ex.getMessage());
                }
            });
        }
    }

    /**
     * Returns null until a build succeeds and again after a successful logout.
     */
    public synchronized IOneDriveClient getOneDriveClient() {

        if (mClient.get() == null) {
            return null;
        } else {
            return mClient.get();
        }
    }

    /**
     * loginAndBuildClient may show login UI on the activity, and the outcome arrives only through
     * the callback.
     */
    public synchronized void createOneDriveClient(Activity activity) {
        final DefaultCallback<IOneDriveClient> callback = new DefaultCallback<IOneDriveClient>(activity) {
            @Override
            public void success(final IOneDriveClient result) {
                Log.d(getClass().getName(), "TheNT: createOneDriveClient success:" + result.getAuthenticator().getAccountInfo().getAccountType().name());
                mClient.set(result);
                isLogin = true;
                if (mLoginOneDrive != null) {
                    mLoginOneDrive.onSuccess();
                }
                // initData reads back only whether this value exists.
                SharedPrefsUtils.setStringPreference(activity, "token_one_drive", result.getAuthenticator().getAccountInfo().getAccessToken());
            }

            @Override
            public void failure(final ClientException ex) {
                Log.d(getClass().getName(), "TheNT: createOneDriveClient error");
                isLogin = false;
                SharedPrefsUtils.setStringPreference(activity, "token_one_drive", null);
                if (mLoginOneDrive != null) {
                    mLoginOneDrive.onError(ex);
                }
            }
        };
        new OneDriveClient
                .Builder()
                .fromConfig(createConfig())
                .loginAndBuildClient(activity, callback);
    }


    private IClientConfig createConfig() {
        final IClientConfig clientConfig = DefaultClientConfig.createWithAuthenticator(
                new MSAAuthenticator() {
                    @Override
                    public String[] getScopes() {
                        // Read/write access, the app folder, and offline access so that the
                        // session can be refreshed.
                        return new String[]{"onedrive.readwrite", "onedrive.appfolder", "wl.offline_access"};
                    }

                    @Override
                    public String getClientId() {
                        return CLIENT_ID;
                    }
                });
        clientConfig.getLogger().setLoggingLevel(LoggerLevel.Debug);
        return clientConfig;
    }

    /**
     * onError gets null when there is no saved session or after logout, and the SDK exception when
     * the client build fails.
     */
    public interface LoginOneDrive {
        void onSuccess();

        void onError(ClientException clientException);
    }
}
