/*
 * Part of the Dropbox stand-in (com.dropbox.core.android): the sign-in. A started sign-in succeeds
 * at once: the local Dropbox (LocalDropbox) issues an access token, which getOAuth2Token hands to
 * the app once, when the screen comes back.
 */
package com.dropbox.core.android;

import android.content.Context;

import com.dropbox.core.LocalDropbox;

import java.io.IOException;

public class Auth {
    private static String sResultToken;

    public static void startOAuth2Authentication(Context context, String appKey) {
        try {
            sResultToken = LocalDropbox.issueToken();
        } catch (IOException e) {
            sResultToken = null;
        }
    }

    public static String getOAuth2Token() {
        String token = sResultToken;
        sResultToken = null;
        return token;
    }
}
