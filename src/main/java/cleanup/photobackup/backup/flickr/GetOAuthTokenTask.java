/*
 * Exchanges the request token, its secret and the verifier for an access token off the UI thread.
 * On the UI thread it then checks the result and, when complete, saves it to preferences through
 * FlickrHelper.
 */
package cleanup.photobackup.backup.flickr;

import android.content.Context;
import android.os.AsyncTask;

import com.googlecode.flickrjandroid.oauth.OAuth;
import com.googlecode.flickrjandroid.oauth.OAuthInterface;
import com.googlecode.flickrjandroid.oauth.OAuthToken;
import com.googlecode.flickrjandroid.people.User;

public class GetOAuthTokenTask extends AsyncTask<String, Integer, OAuth> {

    private Context activity;
    private FlickrController.LoginFlickr mLoginFlickr;

    public GetOAuthTokenTask(Context activity, FlickrController.LoginFlickr loginFlickr) {
        this.activity = activity;
        this.mLoginFlickr = loginFlickr;
    }

    @Override
    protected OAuth doInBackground(String... strings) {
        // Arguments must come in this order: request token, token secret, verifier.
        String oauthToken = strings[0];
        String oauthTokenSecret = strings[1];
        String oauthVerifier = strings[2];

        OAuthInterface oAuthInterface = FlickrHelper.getInstance().getFlickr().getOAuthInterface();
        try {
            return oAuthInterface.getAccessToken(oauthToken, oauthTokenSecret, oauthVerifier);
        } catch (Exception e) {
            // Any failure in the exchange becomes null, which onPostExecute reports as onError.
            return null;
        }
    }

    @Override
    protected void onPostExecute(OAuth oAuth) {
        if (oAuth == null) {
            mLoginFlickr.onError();
        } else {
            User user = oAuth.getUser();
            OAuthToken token = oAuth.getToken();

            // The token counts as valid only when user, user id, token and both token strings are
            // all present.
            if (user == null || user.getId() == null || token == null || token.getOauthToken() == null || token.getOauthTokenSecret() == null) {
                if (mLoginFlickr != null) {
                    mLoginFlickr.onError();
                }
            } else {
                if (mLoginFlickr != null) {
                    // onSuccess fires before the token is saved, so code run from the callback
                    // cannot yet read it from preferences.
                    mLoginFlickr.onSuccess();
                }
                FlickrHelper.saveOAuthToken(activity, user.getUsername(), user.getId(), token.getOauthToken(), token.getOauthTokenSecret());
            }
        }
    }
}
