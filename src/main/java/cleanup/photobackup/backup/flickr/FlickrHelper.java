/*
 * Builds Flickr API objects from the app keys and stores the OAuth result in shared preferences.
 * getFlickr creates a new Flickr client on every call. getFlickrAuthed attaches a token through
 * RequestContext before handing that client back. saveOAuthToken and getOAuthToken write and read
 * the same four preference keys, and GetOAuthTokenTask, FlickrController and the upload task all
 * share that state.
 */
package cleanup.photobackup.backup.flickr;

import android.content.Context;

import cleanup.photobackup.utils.SharedPrefsUtils;

import com.googlecode.flickrjandroid.Flickr;
import com.googlecode.flickrjandroid.REST;
import com.googlecode.flickrjandroid.RequestContext;
import com.googlecode.flickrjandroid.interestingness.InterestingnessInterface;
import com.googlecode.flickrjandroid.oauth.OAuth;
import com.googlecode.flickrjandroid.oauth.OAuthToken;
import com.googlecode.flickrjandroid.people.User;
import com.googlecode.flickrjandroid.photos.PhotosInterface;

import javax.xml.parsers.ParserConfigurationException;

public final class FlickrHelper {
	private static FlickrHelper instance = null;
	
	private FlickrHelper() {}
	
	public static FlickrHelper getInstance() {
		if (instance == null) {
			instance = new FlickrHelper();
		}
		return instance;
	}
	
	/**
	 * Returns null when the REST layer cannot set up its XML parser. Callers that chain calls
	 * directly on the result do not check for that.
	 */
	public Flickr getFlickr() {
		try {
			return new Flickr(FlickrController.KEY_FLICKR, FlickrController.KEY_FLICKR_SECRET, new REST());
		} catch (ParserConfigurationException e) {
			return null;
		}
	}

	public Flickr getFlickrAuthed(String token, String secret) {
		Flickr f = this.getFlickr();
		// The token goes onto the RequestContext, not onto the returned Flickr object, and later
		// calls take it from there.
		RequestContext requestContext = RequestContext.getRequestContext();
		OAuth auth = new OAuth();
		auth.setToken(new OAuthToken(token, secret));
		requestContext.setOAuth(auth);
		return f;
	}
	
	public InterestingnessInterface getInterestingInterface() {
		Flickr f = this.getFlickr();
		if (f != null) {
			return f.getInterestingnessInterface();
		} else {
			return null;
		}
	}
	
	public PhotosInterface getPhotosInterface() {
		Flickr f = this.getFlickr();
		if (f != null) {
			return f.getPhotosInterface();
		} else {
			return null;
		}
	}
	
	public static void saveOAuthToken(Context context, String userName, String userId, String oauthToken, String tokenSecret) {
		SharedPrefsUtils.setStringPreference(context, "flickrj-android-oauthToken", oauthToken);
		SharedPrefsUtils.setStringPreference(context, "flickrj-android-tokenSecret", tokenSecret);
		SharedPrefsUtils.setStringPreference(context, "flickrj-android-userName", userName);
		SharedPrefsUtils.setStringPreference(context, "flickrj-android-userId", userId);
	}
	
	/**
	 * Always returns an OAuth object and an OAuthToken, even when nothing is stored; their fields
	 * are then null. A User is attached only when a user id was saved.
	 */
	public static OAuth getOAuthToken(Context context) {
		String oauthToken = SharedPrefsUtils.getStringPreference(context, "flickrj-android-oauthToken");
		String tokenSecret = SharedPrefsUtils.getStringPreference(context, "flickrj-android-tokenSecret");
		OAuth oauth = new OAuth();
		String userName = SharedPrefsUtils.getStringPreference(context, "flickrj-android-userName");
		String userId = SharedPrefsUtils.getStringPreference(context, "flickrj-android-userId");
		if (userId != null) {
			User user = new User();
			user.setUsername(userName);
			user.setId(userId);
			oauth.setUser(user);
		}
		OAuthToken oauthTokenObject = new OAuthToken();
		oauthTokenObject.setOauthToken(oauthToken);
		oauthTokenObject.setOauthTokenSecret(tokenSecret);
		oauth.setToken(oauthTokenObject);
		return oauth;
	}
}
