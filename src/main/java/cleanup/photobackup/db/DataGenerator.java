/*
 * Reads every video row from MediaStore's external video collection, taking id, file path, date
 * taken and size, and turns each row into a VideoEntity in cursor order.
 */
package cleanup.photobackup.db;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import cleanup.photobackup.model.VideoEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reads the device's videos from MediaStore.
 */
public class DataGenerator {

    /**
     * Every video MediaStore knows, with its row id, path, date taken and size in bytes; an
     * empty list when MediaStore gives no cursor.
     */
    public static List<VideoEntity> getAllVideoPath(Context context) {
        List<VideoEntity> listVideo = new ArrayList<>();
        // Only these four columns are fetched, the ones read below.
        String[] projection = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.SIZE};
        // Null selection, arguments and sort order ask for every row in the provider's default
        // order.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, null);
        // The resolver may return null instead of a cursor, and the empty list is then returned.
        if (cursor == null) {
            return listVideo;
        }
        try {
            // Indexes are looked up once before the loop; a column the provider lacks throws
            // IllegalArgumentException.
            int columnId = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
            int columnData = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            int columnDateTaken = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_TAKEN);
            int columnSize = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
            while (cursor.moveToNext()) {
                // DATE_TAKEN is milliseconds since the epoch and goes straight into Date; the long
                // size widens to the double that VideoEntity's size takes, so 1048576 bytes
                // becomes 1048576.0.
                listVideo.add(new VideoEntity(cursor.getInt(columnId), cursor.getString(columnData),
                        new Date(cursor.getLong(columnDateTaken)), cursor.getLong(columnSize)));
            }
        } finally {
            // Closed in finally, so the cursor is released even when a column lookup throws.
            cursor.close();
        }
        return listVideo;
    }
}
