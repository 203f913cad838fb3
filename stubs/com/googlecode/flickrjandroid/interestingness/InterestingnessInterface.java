/*
 * Part of the Flickr stand-in: the interestingness requests (the app calls none).
 */
package com.googlecode.flickrjandroid.interestingness;

public class InterestingnessInterface {
}
