package cleanup.photobackup.backup.flickr;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.googlecode.flickrjandroid.Flickr;
import com.googlecode.flickrjandroid.auth.Permission;
import com.googlecode.flickrjandroid.oauth.OAuthToken;

import java.net.URL;

/**
 * Takes a Flickr request token whose callback brings the user back to the app, keeps its secret
 * for FlickrController.initData, and opens the authorisation page.
 */
public class OAuthTask extends AsyncTask<Void, Integer, String> {

    private static final Uri OAUTH_CALLBACK_URI = Uri.parse("flickrj-android-oauth://oauth");
    private Activity mActivity;

    public OAuthTask(Activity activity) {
        mActivity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            Flickr f = FlickrHelper.getInstance().getFlickr();
            OAuthToken oauthToken = f.getOAuthInterface().getRequestToken(OAUTH_CALLBACK_URI.toString());
            // Only the request token and its secret are kept: no user yet, so initData takes the
            // redirect.
            FlickrHelper.saveOAuthToken(mActivity, null, null, oauthToken.getOauthToken(),
                    oauthToken.getOauthTokenSecret());
            URL oauthUrl = f.getOAuthInterface().buildAuthenticationUrl(Permission.WRITE, oauthToken);
            return oauthUrl.toString();
        } catch (Exception e) {
            Log.d("TheNT", "TheNT: OAuthTask error: " + e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (result != null) {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result)));
        }
    }
}
