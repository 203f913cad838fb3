/*
 * Part of the Flickr stand-in: the OAuth credentials requests on the current thread are signed
 * with.
 */
package com.googlecode.flickrjandroid;

import com.googlecode.flickrjandroid.oauth.OAuth;

public class RequestContext {
    private static final ThreadLocal<RequestContext> sContexts =
            ThreadLocal.withInitial(RequestContext::new);
    private OAuth mOAuth;

    public static RequestContext getRequestContext() {
        return sContexts.get();
    }

    public OAuth getOAuth() {
        return mOAuth;
    }

    public void setOAuth(OAuth oAuth) {
        mOAuth = oAuth;
    }
}
