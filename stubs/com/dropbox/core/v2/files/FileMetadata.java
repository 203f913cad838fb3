/*
 * Part of the Dropbox stand-in (com.dropbox.core.v2.files): what an upload reports back.
 */
package com.dropbox.core.v2.files;

public class FileMetadata {
    private final String mName;
    private final String mPathLower;
    private final long mSize;

    public FileMetadata(String name, String pathLower, long size) {
        mName = name;
        mPathLower = pathLower;
        mSize = size;
    }
}
