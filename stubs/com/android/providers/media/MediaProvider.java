/*
 * Stand-in for the device's media provider (authority "media"), which Robolectric lacks. It serves
 * MediaStore's images and video tables from the real files below one folder: the system property
 * "photobackup.media", or "media" in the working directory. The app's manifest does not declare it:
 * the start and the tests register it, as the device does.
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class MediaProvider extends ContentProvider {
    public static final String FOLDER_PROPERTY = "photobackup.media";
    private static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");
    private static final List<String> VIDEO_TYPES = Arrays.asList("mp4", "3gp", "mkv", "webm", "mov", "avi");
    private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_TAKEN,
            MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE};
    /** A file keeps its row id for the life of the process, as a row does on a device. */
    private static final Map<String, Long> IDS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    public static File folder() {
        return new File(System.getProperty(FOLDER_PROPERTY, "media")).getAbsoluteFile();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * sortOrder is ignored here and rows always come in path order, unlike the platform provider,
     * which applies the requested sort.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection == null ? COLUMNS : projection);
        for (File file : select(uri, selection, selectionArgs)) {
            MatrixCursor.RowBuilder row = cursor.newRow();
            for (String column : cursor.getColumnNames()) {
                row.add(value(column, file));
            }
        }
        return cursor;
    }

    /** Removes the rows and their files. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        for (File file : select(uri, selection, selectionArgs)) {
            if (file.delete()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Throws in this stub, whereas the platform media provider adds a row.
        throw new UnsupportedOperationException("The media stand-in serves existing files only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Throws in this stub, whereas the platform media provider updates matching rows.
        throw new UnsupportedOperationException("The media stand-in serves existing files only");
    }

    @Override
    public String getType(Uri uri) {
        // Null in this stub, while the platform media provider reports a MIME type for its media
        // URIs.
        return null;
    }

    /** The table's files, in path order, narrowed by "_data=?" when that is the selection. */
    private static List<File> select(Uri uri, String selection, String[] selectionArgs) {
        List<String> types = uri.getPathSegments().contains("video") ? VIDEO_TYPES : IMAGE_TYPES;
        List<File> files = new ArrayList<>();
        collect(folder(), types, files);
        files.sort(null);
        if (selection == null) {
            return files;
        }
        // Only a "_data=?" selection is understood here; the platform provider accepts general SQL
        // selections.
        if (!(MediaStore.MediaColumns.DATA + "=?").equals(selection.replace(" ", ""))) {
            throw new UnsupportedOperationException("Selection not served by the media stand-in: " + selection);
        }
        files.removeIf(file -> !file.getPath().equals(selectionArgs[0]));
        return files;
    }

    private static void collect(File dir, List<String> types, List<File> into) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, types, into);
            } else if (types.contains(extension(child))) {
                into.add(child);
            }
        }
    }

    private static String extension(File file) {
        String name = file.getName();
        return name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }

    private static Object value(String column, File file) {
        switch (column) {
            case MediaStore.MediaColumns._ID:
                return IDS.computeIfAbsent(file.getPath(), path -> NEXT_ID.getAndIncrement());
            case MediaStore.MediaColumns.DATA:
                return file.getPath();
            case MediaStore.MediaColumns.DISPLAY_NAME:
                return file.getName();
            case MediaStore.MediaColumns.SIZE:
                return file.length();
            case MediaStore.MediaColumns.DATE_TAKEN:
                return file.lastModified();
            case MediaStore.MediaColumns.DATE_ADDED:
            case MediaStore.MediaColumns.DATE_MODIFIED:
                return file.lastModified() / 1000;
            case MediaStore.MediaColumns.BUCKET_DISPLAY_NAME:
                return file.getParentFile().getName();
            case MediaStore.MediaColumns.MIME_TYPE:
                String type = extension(file);
                return (VIDEO_TYPES.contains(type) ? "video/" : "image/") + ("jpg".equals(type) ? "jpeg" : type);
            default:
                return null;
        }
    }
}
