/*
 * Part of the Flickr stand-in: an OAuth token and its secret.
 */
package com.googlecode.flickrjandroid.oauth;

/**
 * Token and secret pair; the empty constructor leaves both null.
 */
public class OAuthToken {
    private String mOauthToken;
    private String mOauthTokenSecret;

    public OAuthToken() {
    }

    public OAuthToken(String oauthToken, String oauthTokenSecret) {
        mOauthToken = oauthToken;
        mOauthTokenSecret = oauthTokenSecret;
    }

    public String getOauthToken() {
        return mOauthToken;
    }

    public void setOauthToken(String oauthToken) {
        mOauthToken = oauthToken;
    }

    public String getOauthTokenSecret() {
        return mOauthTokenSecret;
    }

    public void setOauthTokenSecret(String oauthTokenSecret) {
        mOauthTokenSecret = oauthTokenSecret;
    }
}
