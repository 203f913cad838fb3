/*
 * Handles Flickr sign-in through a browser OAuth round trip. signIn starts OAuthTask when no user
 * is stored. The app is then reopened with a "flickrj-android-oauth" intent, and initData reads
 * the token and verifier from that intent and exchanges them with GetOAuthTokenTask.
 * mLoginFlickrAccount wraps the caller's listener so isLogin is updated before the caller hears
 * the result.
 */
package cleanup.photobackup.backup.flickr;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cleanup.photobackup.backup.BaseBackUpController;

import com.googlecode.flickrjandroid.oauth.OAuth;

public class FlickrController extends BaseBackUpController {

    public static final String KEY_FLICKR = "YOUR_FLICKR_API_KEY";
    public static final String KEY_FLICKR_SECRET = "YOUR_FLICKR_API_SECRET";
    private LoginFlickr mLoginFlickr;
    private LoginFlickr mLoginFlickrAccount = new LoginFlickr() {
        @Override
        public void onSuccess() {
            isLogin = true;
            mLoginFlickr.onSuccess();
        }

        @Override
        public void onError() {
            isLogin = false;
            mLoginFlickr.onError();
        }
    };

    public FlickrController(Activity activity, LoginFlickr loginFlickr) {
        mActivity = activity;
        mLoginFlickr = loginFlickr;
    }

    @Override
    public void signIn() {
        // FlickrHelper.getOAuthToken never returns null; a stored user id is what marks an account
        // as signed in.
        OAuth oAuth = FlickrHelper.getOAuthToken(mActivity);
        if (oAuth == null || oAuth.getUser() == null) {
            new OAuthTask(mActivity).execute();
        }
    }

    @Override
    public void signOut() {
        // Saving nulls clears all four stored values, so getOAuthToken afterwards returns an OAuth
        // with no user.
        FlickrHelper.saveOAuthToken(mActivity, null, null, null, null);
        mLoginFlickr.onError();
        isLogin = false;
    }

    @Override
    public void initData() {
        Intent intent = mActivity.getIntent();
        String scheme = intent.getScheme();
        OAuth oAuth = FlickrHelper.getOAuthToken(mActivity);
        // Returns early when a user is already stored, so the callback intent is parsed only for
        // an account that is not yet signed in.
        if (oAuth.getUser() != null) {
            isLogin = true;
            mLoginFlickr.onSuccess();
            return;
        }
        if ("flickrj-android-oauth".equals(scheme) && (oAuth == null || oAuth.getUser() == null)) {
            Uri uri = intent.getData();
            String query = uri.getQuery();
            // The values are taken by position, not by key. For
            // "oauth_token=abc&oauth_verifier=xyz" the token is "abc" and the verifier is "xyz". A
            // query with any other number of parts is ignored.
            String[] data = query.split("&");
            if (data != null && data.length == 2) {
                String oauthToken = data[0].substring(data[0].indexOf("=") + 1);
                String oauthVerifier = data[1].substring(data[1].indexOf("=") + 1);

                OAuth oAuth2 = FlickrHelper.getOAuthToken(mActivity);
                // The exchange needs the token secret that is already in preferences. Without it,
                // no task starts and the listener is never called.
                if (oAuth2 != null && oAuth2.getToken() != null && oAuth2.getToken().getOauthTokenSecret() != null) {
                    GetOAuthTokenTask task = new GetOAuthTokenTask(mActivity, mLoginFlickrAccount);
                    task.execute(oauthToken, oAuth2.getToken().getOauthTokenSecret(), oauthVerifier);
                }
            }

        }
    }

    public interface LoginFlickr {
        void onSuccess();

        void onError();
    }
}
