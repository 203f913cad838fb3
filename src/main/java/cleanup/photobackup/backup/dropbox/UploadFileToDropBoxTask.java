package cleanup.photobackup.backup.dropbox;

import android.content.Context;
import android.util.Log;

import cleanup.photobackup.backup.BackupActivity;
import cleanup.photobackup.backup.BaseUploadFileTask;
import cleanup.photobackup.model.BackUpEntity;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.WriteMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads each file to mRemotePath plus "/" plus its file name, or to a new name where a different
 * file is there already.
 */
public class UploadFileToDropBoxTask extends BaseUploadFileTask {

    private String mRemotePath;

    public UploadFileToDropBoxTask(Context context, List<BackUpEntity> listPhoto, String remotePath) {
        super(context, listPhoto);
        mRemotePath = remotePath;
    }

    @Override
    protected void onPostExcuteStart(Boolean aBoolean) {

    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        List<FileMetadata> result = new ArrayList<>();
        // Assumes DropboxClientFactory.init has already run.
        DbxClientV2 client = DropboxClientFactory.getClient();
            for (BackUpEntity photo : mListFile) {
                File file = new File(photo.getUrl());
                Log.d("TheNT", "TheNT: BaseUploadFileTask file: " + file.getPath());
                if (file != null) {
                    String fileName = file.getName();
                    try (InputStream in = new FileInputStream(file)) {
                        // With mRemotePath "/Photos" and file "a.jpg" the target is
                        // "/Photos/a.jpg". A same-named file from another folder is renamed, not
                        // overwritten. The local record is saved only after the upload returns.
                        result.add(client.files().uploadBuilder(mRemotePath + "/" + fileName)
                                .withMode(WriteMode.ADD).withAutorename(true)
                                .uploadAndFinish(in));
                        // save local db
                        saveBackUp(photo.getId(), photo.getIdVideo(), BackupActivity.TYPE_DROP_BOX);
                    } catch (DbxException | IOException e) {
                        Log.d("TheNT", "TheNT: UploadFileToDropBoxTask IOException ");
                        // One failure does not stop the loop. Later files are still uploaded, but
                        // the task returns false.
                        exception = true;
                    }
                }
            }
        return !exception;
    }

}
