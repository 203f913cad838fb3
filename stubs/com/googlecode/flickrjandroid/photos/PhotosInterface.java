/*
 * Part of the Flickr stand-in: the photo requests (the app calls none).
 */
package com.googlecode.flickrjandroid.photos;

public class PhotosInterface {
}
