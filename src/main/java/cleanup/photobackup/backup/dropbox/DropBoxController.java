/*
 * Connects the app to Dropbox and reports the signed-in account. signIn starts the Dropbox OAuth
 * screen. A later initData, typically on resume, picks up either the token saved in preferences or
 * the one that screen returned, then builds the shared client through DropboxClientFactory.
 * loadData then fetches the account, sets isLogin and calls the LoginDropBox listener. signOut
 * clears the shared client and the stored token together.
 */
package cleanup.photobackup.backup.dropbox;

import android.app.Activity;
import android.util.Log;

import cleanup.photobackup.backup.BaseBackUpController;
import cleanup.photobackup.utils.SharedPrefsUtils;

import com.dropbox.core.android.Auth;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.users.FullAccount;

public class DropBoxController extends BaseBackUpController {

    public static final String CLIENT_ID = "PhotoBackup";
    public static final String APP_KEY = "YOUR_DROPBOX_APP_KEY";
    private LoginDropBox mLoginDropBox;

    public DropBoxController(Activity activity, LoginDropBox loginDropBox) {
        mLoginDropBox = loginDropBox;
        mActivity = activity;
    }

    private void loadData() {
        DbxClientV2 client = DropboxClientFactory.getClient();
        // Returns quietly when no client exists, so DropboxClientFactory.init must run first.
        if (client == null) return;
        new GetCurrentAccountTask(client, new GetCurrentAccountTask.Callback() {
            @Override
            public void onComplete(FullAccount result) {
                if (mLoginDropBox != null) {
                    mLoginDropBox.onSuccess(result);
                }
                isLogin = true;
                // Runs only after a successful account lookup, so isLogin is true only for an
                // account the service confirmed.
                Log.d(getClass().getName(), "TheNT: getEmail:" + result.getEmail());
                Log.d(getClass().getName(), "TheNT: getAccountId:" + result.getAccountId());
            }

            @Override
            public void onError(Exception e) {
                if (mLoginDropBox != null) {
                    mLoginDropBox.onError(e);
                }
                isLogin = false;
                Log.d(getClass().getName(), "TheNT: Failed to get account details.", e);
            }
        }).execute();
    }

    @Override
    public void signIn() {
        Auth.startOAuth2Authentication(mActivity, APP_KEY);
    }

    @Override
    public void signOut() {
        // Clearing the client matters because DropboxClientFactory.init keeps any existing client,
        // so a later sign-in with a new token would otherwise reuse the old one.
        DropboxClientFactory.setClient(null);
        SharedPrefsUtils.setStringPreference(mActivity, "token_dropbox", null);
        isLogin = false;
        if (mLoginDropBox != null) {
            // The listener gets onError(null) on sign-out, so its onError must handle a null
            // exception.
            mLoginDropBox.onError(null);
        }
    }

    @Override
    public void initData() {
        Log.d("TheNT", "TheNT: initData");
        String accessToken = SharedPrefsUtils.getStringPreference(mActivity, "token_dropbox");
        // Falls back to the token from the finished OAuth flow and saves it, so later launches
        // take the stored-token branch. When neither token exists, nothing happens and isLogin is
        // unchanged.
        if (accessToken == null) {
            accessToken = Auth.getOAuth2Token();
            if (accessToken != null) {
                SharedPrefsUtils.setStringPreference(mActivity, "token_dropbox", accessToken);
                DropboxClientFactory.init(accessToken);
                loadData();
            }
        } else {
            DropboxClientFactory.init(accessToken);
            loadData();
        }
    }

    public interface LoginDropBox {
        void onSuccess(FullAccount result);

        void onError(Exception e);
    }
}
