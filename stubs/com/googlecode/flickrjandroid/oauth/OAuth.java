/*
 * Part of the Flickr stand-in: OAuth credentials, with the member they belong to.
 */
package com.googlecode.flickrjandroid.oauth;

import com.googlecode.flickrjandroid.people.User;

public class OAuth {
    private User mUser;
    private OAuthToken mToken;

    public User getUser() {
        return mUser;
    }

    public void setUser(User user) {
        mUser = user;
    }

    public OAuthToken getToken() {
        return mToken;
    }

    public void setToken(OAuthToken token) {
        mToken = token;
    }
}
