/*
 * Part of the Flickr stand-in: the details of an uploaded photo.
 */
package com.googlecode.flickrjandroid.uploader;

public class UploadMetaData {
    private String mTitle;

    public void setTitle(String title) {
        mTitle = title;
    }
}
