/*
 * Part of the Flickr stand-in: the OAuth exchange with the local Flickr. It issues a request
 * token, and an access token only for a request token and secret it issued (once each); both are
 * kept in the folder ".oauth" of the local Flickr.
 */
package com.googlecode.flickrjandroid.oauth;

import com.googlecode.flickrjandroid.Flickr;
import com.googlecode.flickrjandroid.auth.Permission;
import com.googlecode.flickrjandroid.people.User;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

public class OAuthInterface {

    private static File tokenFile(String kind, String token) {
        return new File(new File(Flickr.folder(), ".oauth"), kind + "-" + token);
    }

    private static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** The lines of a token file: secret first, then what the token belongs to. */
    private static String[] read(String kind, String token) throws IOException {
        File file = tokenFile(kind, token);
        if (token == null || !file.isFile()) {
            throw new IOException("oauth_problem=token_rejected");
        }
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).split("\n");
    }

    /** Refuses an access token (or secret) this stand-in did not issue. */
    public static void checkAccessToken(OAuthToken token) throws IOException {
        if (!read("access", token.getOauthToken())[0].equals(token.getOauthTokenSecret())) {
            throw new IOException("oauth_problem=signature_invalid");
        }
    }

    public OAuthToken getRequestToken(String callbackUrl) throws IOException {
        OAuthToken token = new OAuthToken(UUID.randomUUID().toString(), UUID.randomUUID().toString());
        write(tokenFile("request", token.getOauthToken()), token.getOauthTokenSecret() + "\n" + callbackUrl);
        return token;
    }

    public URL buildAuthenticationUrl(Permission permission, OAuthToken oauthToken) throws IOException {
        return new URL("https://www.flickr.com/services/oauth/authorize?oauth_token="
                + oauthToken.getOauthToken() + "&perms=" + permission);
    }

    public OAuth getAccessToken(String token, String tokenSecret, String oauthVerifier) throws IOException {
        String[] request = read("request", token);
        if (!request[0].equals(tokenSecret) || oauthVerifier == null || oauthVerifier.isEmpty()) {
            throw new IOException("oauth_problem=signature_invalid");
        }
        tokenFile("request", token).delete();
        User user = new User();
        user.setId(UUID.randomUUID().toString());
        user.setUsername(System.getProperty("user.name"));
        OAuthToken access = new OAuthToken(UUID.randomUUID().toString(), UUID.randomUUID().toString());
        write(tokenFile("access", access.getOauthToken()), access.getOauthTokenSecret() + "\n" + user.getId());
        OAuth oAuth = new OAuth();
        oAuth.setUser(user);
        oAuth.setToken(access);
        return oAuth;
    }
}
