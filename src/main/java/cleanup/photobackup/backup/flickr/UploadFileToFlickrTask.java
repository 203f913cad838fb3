/*
 * Uploads each backup entry's file to Flickr with the access token stored in preferences, and
 * records each success locally through saveBackUp. Failures set the inherited exception flag, so
 * BaseUploadFileTask reports the batch as failed.
 */
package cleanup.photobackup.backup.flickr;

import android.content.Context;
import android.util.Log;

import cleanup.photobackup.backup.BackupActivity;
import cleanup.photobackup.backup.BaseUploadFileTask;
import cleanup.photobackup.model.BackUpEntity;

import com.googlecode.flickrjandroid.Flickr;
import com.googlecode.flickrjandroid.oauth.OAuth;
import com.googlecode.flickrjandroid.oauth.OAuthToken;
import com.googlecode.flickrjandroid.uploader.UploadMetaData;
import com.googlecode.flickrjandroid.uploader.Uploader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public class UploadFileToFlickrTask extends BaseUploadFileTask {


    public UploadFileToFlickrTask(Context context, List<BackUpEntity> listPhoto) {
        super(context, listPhoto);
    }

    @Override
    protected void onPostExcuteStart(Boolean aBoolean) {

    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        OAuth oauth = FlickrHelper.getOAuthToken(mContext);
        // Reads whatever token is stored; when none was saved, its fields are null.
        OAuthToken oauthToken = oauth.getToken();
        try {
            // A file that fails is not recorded, and the later files are still tried.
            Flickr f = FlickrHelper.getInstance().getFlickrAuthed(oauthToken.getOauthToken(), oauthToken.getOauthTokenSecret());

                // A failure outside the per-file try, such as building the authed client or
                // getting the uploader, ends the whole batch through the outer catch.
                for (BackUpEntity photo : mListFile) {
                    File file = new File(photo.getUrl());

                    Log.d("boom!!", "TheNT: fileName:" + file.getName());

                    UploadMetaData metaData = new UploadMetaData();
                    // The file name serves as both the upload name and the title, so
                    // "/sdcard/DCIM/a.jpg" is titled "a.jpg".
                    metaData.setTitle(file.getName());

                    Uploader uploader = f.getUploader();
                    try (FileInputStream in = new FileInputStream(file)) {
                        uploader.upload(file.getName(), in, metaData);
                        // save local db
                        saveBackUp(photo.getId(), photo.getIdVideo(), BackupActivity.TYPE_FLICKR);
                    } catch (Exception e) {
                        Log.d("boom!!", "TheNT: exception: " + e.getMessage());
                        exception = true;
                    }
                }
        } catch (Exception e) {
            Log.d("boom!!", "TheNT: exception: " + e.getMessage());
            Log.d("boom!!", "TheNT: exception: " + e.getCause());
            exception = true;
            // Returns the base class's false result, so the task reports an error.
            return super.doInBackground(voids);
        }
        return !exception;
    }

    /**
     * Reads a whole file into an array sized from its length, repeating reads until every byte is
     * in.
     */
    private byte[] fullyReadFileToBytes(File f) throws IOException {
        int size = (int) f.length();
        byte bytes[] = new byte[size];
        byte tmpBuff[] = new byte[size];
        FileInputStream fis = new FileInputStream(f);
        try {

            int read = fis.read(bytes, 0, size);
            // A short first read is completed in chunks. For size 10 with a first read of 6,
            // remain is 4, and the next read of 4 bytes is copied to offset 10 - 4 = 6.
            if (read < size) {
                int remain = size - read;
                while (remain > 0) {
                    read = fis.read(tmpBuff, 0, remain);
                    System.arraycopy(tmpBuff, 0, bytes, size - remain, read);
                    remain -= read;
                }
            }
        } catch (IOException e) {
            throw e;
        } finally {
            // The stream is closed on both success and failure.
            fis.close();
        }

        return bytes;
    }
}
