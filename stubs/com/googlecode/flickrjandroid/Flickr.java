/*
 * Stand-in for the Flickr client (com.googlecode.flickrjandroid, whose requests only reach
 * api.flickr.com). The local Flickr keeps its OAuth tokens in ".oauth" and every uploaded photo
 * under its file name in the folder "flickr" of the base folder named by the system property
 * photobackup.cloud (default "cloud" in the working directory).
 */
package com.googlecode.flickrjandroid;

import com.googlecode.flickrjandroid.interestingness.InterestingnessInterface;
import com.googlecode.flickrjandroid.oauth.OAuthInterface;
import com.googlecode.flickrjandroid.photos.PhotosInterface;
import com.googlecode.flickrjandroid.uploader.Uploader;

import java.io.File;

public class Flickr {
    private final String mApiKey;
    private final String mSharedSecret;
    private final REST mTransport;

    public Flickr(String apiKey, String sharedSecret, REST transport) {
        mApiKey = apiKey;
        mSharedSecret = sharedSecret;
        mTransport = transport;
    }

    public static File folder() {
        return new File(System.getProperty("photobackup.cloud", "cloud"), "flickr");
    }

    public OAuthInterface getOAuthInterface() {
        return new OAuthInterface();
    }

    public Uploader getUploader() {
        return new Uploader();
    }

    public InterestingnessInterface getInterestingnessInterface() {
        return new InterestingnessInterface();
    }

    public PhotosInterface getPhotosInterface() {
        return new PhotosInterface();
    }
}
