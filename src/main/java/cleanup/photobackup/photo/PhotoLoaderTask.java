/*
 * Queries the platform media store on a background thread for every external image and turns each
 * row into a PhotoEntity. The list is passed to the PhotoManager singleton, which saves it and
 * replaces its own list with the stored photos. The list is then delivered on the UI thread to the
 * callback given to setListener, if one was set before the task finished.
 */
package cleanup.photobackup.photo;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import cleanup.photobackup.model.PhotoEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PhotoLoaderTask extends AsyncTask<Void, Void, List<PhotoEntity>> {
    private Context mContext;
    private PhotoLoaderCallback mListener;

    public PhotoLoaderTask(Context context) {
        mContext = context;
    }

    /**
     * Runs off the main thread. The list built here goes to setListPhoto, but the manager keeps
     * its own list reloaded from the repository. So the callback receives the raw query results,
     * not the manager's sorted stored list.
     */
    @Override
    protected List<PhotoEntity> doInBackground(Void... voids) {
        List<PhotoEntity> listPhoto = new ArrayList<>();

            Uri allImagesuri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_TAKEN,
                    MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media.MIME_TYPE,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media._ID};
            // No selection or sort order is given, so every external image row comes back in the
            // provider's default order. That order only affects the list handed to the callback.
            Cursor cursor = mContext.getContentResolver().query(allImagesuri, projection, null, null, null);

            if (cursor == null) {
                // A null cursor ends the task with null. The manager is not updated, and
                // onLoadDone receives null rather than an empty list.
                return null;
            }

            // getColumnIndexOrThrow throws IllegalArgumentException for a column absent from the
            // projection, so every column read below must be listed there.
            int columnIndexData = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int columnIndexDateTaken = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN);
            int columnIndexSizeFile = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
            int columnIndexAlbum = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int columnIndexId = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);


            while (cursor.moveToNext()) {
                String id = cursor.getString(columnIndexId);
                String path = cursor.getString(columnIndexData);
                // DATE_TAKEN holds milliseconds since the epoch, the unit Date(long) expects.
                long date = cursor.getLong(columnIndexDateTaken);
                // The size is kept in the column's string form, not as a number.
                String size = cursor.getString(columnIndexSizeFile);
                // The album (bucket) name becomes the entity's title.
                String title = cursor.getString(columnIndexAlbum);
                listPhoto.add(new PhotoEntity(id, path, new Date(date), size, title));
            }
            cursor.close();
        if (listPhoto != null) {
            // The manager's save and reload run here on the background thread, before
            // onPostExecute is called.
            PhotoManager.getInstance(mContext).setListPhoto(listPhoto);
        }

        return listPhoto;
    }

    @Override
    protected void onPostExecute(List<PhotoEntity> listPhoto) {
        super.onPostExecute(listPhoto);
        // With no listener the result is dropped, although the manager has already been updated.
        if (mListener != null) {
            mListener.onLoadDone(listPhoto);
        }

    }

    public void setListener(PhotoLoaderCallback listener) {
        mListener = listener;
    }

    public interface PhotoLoaderCallback {
        void onLoadDone(List<PhotoEntity> listPhoto);
    }
}
