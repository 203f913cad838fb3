/*
 * Part of the Google Drive stand-in: the title and MIME type of a new file.
 */
package com.google.android.gms.drive;

public class MetadataChangeSet {
    private final String mTitle;
    /**
     * The MIME type is kept but never read, unlike Drive, which records it.
     */
    private final String mMimeType;

    private MetadataChangeSet(String title, String mimeType) {
        mTitle = title;
        mMimeType = mimeType;
    }

    String getTitle() {
        return mTitle;
    }

    public static class Builder {
        private String mTitle;
        private String mMimeType;

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            mMimeType = mimeType;
            return this;
        }

        public MetadataChangeSet build() {
            return new MetadataChangeSet(mTitle, mMimeType);
        }
    }
}
