/*
 * Part of the OneDrive stand-in (com.onedrive.sdk.options): a name and value added to a request's
 * query.
 */
package com.onedrive.sdk.options;

public class QueryOption {
    private final String mName;
    private final String mValue;

    public QueryOption(String name, String value) {
        mName = name;
        mValue = value;
    }

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }
}
