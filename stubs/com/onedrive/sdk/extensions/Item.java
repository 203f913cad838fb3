/*
 * Part of the OneDrive stand-in (com.onedrive.sdk.extensions): a stored item.
 */
package com.onedrive.sdk.extensions;

public class Item {
    public String id;
    public String name;
    public Long size;
}
