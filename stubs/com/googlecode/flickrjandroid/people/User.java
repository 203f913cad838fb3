/*
 * Part of the Flickr stand-in: a Flickr member.
 */
package com.googlecode.flickrjandroid.people;

/**
 * Member id and username, both settable.
 */
public class User {
    private String mId;
    private String mUsername;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        mUsername = username;
    }
}
