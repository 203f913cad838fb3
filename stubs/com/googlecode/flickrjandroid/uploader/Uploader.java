/*
 * Part of the Flickr stand-in: uploads a photo to the local Flickr, signed with the access token
 * set on this thread's RequestContext, and keeps it under its file name.
 */
package com.googlecode.flickrjandroid.uploader;

import com.googlecode.flickrjandroid.Flickr;
import com.googlecode.flickrjandroid.RequestContext;
import com.googlecode.flickrjandroid.oauth.OAuth;
import com.googlecode.flickrjandroid.oauth.OAuthInterface;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public class Uploader {

    /** Returns the new photo's id. */
    public String upload(String fileName, InputStream in, UploadMetaData metaData) throws IOException {
        OAuth oAuth = RequestContext.getRequestContext().getOAuth();
        if (oAuth == null || oAuth.getToken() == null) {
            throw new IOException("oauth_problem=parameter_absent");
        }
        OAuthInterface.checkAccessToken(oAuth.getToken());
        File target = new File(Flickr.folder(), fileName);
        // Each upload is a new photo: a later one of the same name goes under "1_name", "2_name"...
        for (int n = 1; target.exists(); n++) {
            target = new File(Flickr.folder(), n + "_" + fileName);
        }
        target.getParentFile().mkdirs();
        Files.copy(in, target.toPath());
        return target.getName();
    }
}
