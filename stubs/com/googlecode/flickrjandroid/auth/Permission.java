/*
 * Part of the Flickr stand-in: the access a sign-in asks for.
 */
package com.googlecode.flickrjandroid.auth;

public final class Permission {
    public static final Permission WRITE = new Permission("write");

    private final String mName;

    private Permission(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
