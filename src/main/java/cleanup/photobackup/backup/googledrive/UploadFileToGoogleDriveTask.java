/*
 * Uploads a list of local files in the background, creating one file per entity in the root folder
 * of the signed-in Drive. For each entity it requests the root folder and new contents together,
 * copies the local file's bytes into the contents, and creates the file using the local name and a
 * MIME type derived from the extension. The success listener records the entity through saveBackUp
 * under the Drive type, and the failure listener sets the shared exception flag. Both listeners
 * increment count, and doInBackground spins until count equals the list size, then returns true
 * only if no upload failed.
 */
package cleanup.photobackup.backup.googledrive;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.webkit.MimeTypeMap;

import cleanup.photobackup.backup.BackupActivity;
import cleanup.photobackup.backup.BaseUploadFileTask;
import cleanup.photobackup.model.BackUpEntity;

import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.DriveResourceClient;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Uploads each entity's file to the Drive root folder and records it as backed up on Google
 * Drive on success.
 */
public class UploadFileToGoogleDriveTask extends BaseUploadFileTask {

    boolean isBackUpVideo;
    private DriveResourceClient mDriveResourceClient;
    /**
     * Volatile so that the spinning background thread sees increments made by listeners, which run
     * on the main thread.
     */
    volatile int count = 0;

    /**
     * The client must be non-null, such as the one from GoogleDriveController.getResourceClient
     * after a successful sign-in.
     */
    public UploadFileToGoogleDriveTask(Context context, List<BackUpEntity> listFile, DriveResourceClient mDriveResourceClient) {
        super(context, listFile);
        this.mDriveResourceClient = mDriveResourceClient;
    }

    @Override
    protected void onPostExcuteStart(Boolean result) {

    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            for (BackUpEntity b : mListFile) {

                File file = new File(b.getUrl());
                Log.d("TheNT", "TheNT: file.getPath:" + file.getPath());
                // Both requests start at once for each entity, and the loop starts every upload
                // before any of them finishes.
                Task<DriveFolder> rootFolder = mDriveResourceClient.getRootFolder();
                Task<DriveContents> createContents = mDriveResourceClient.createContents();

                // If either request fails, getResult inside the continuation throws, so the
                // chained task fails and only the failure listener runs.
                Tasks.whenAll(rootFolder, createContents)
                        .continueWithTask(task -> {
                            Log.d("TheNT", "TheNT: file.continueWithTask");
                            DriveFolder parent = rootFolder.getResult();
                            DriveContents contents = createContents.getResult();
                            // The whole file is buffered in memory before it is written, so memory
                            // use grows with file size.
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            byte[] buffer = new byte[1024];

                            // Reads in 1024-byte chunks until read returns -1; try-with-resources
                            // closes the input stream even if a read throws.
                            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                                int len;
                                while ((len = fileInputStream.read(buffer)) != -1) {
                                    byteArrayOutputStream.write(buffer, 0, len);
                                }
                            }

                            OutputStream outputStream = contents.getOutputStream();

                            outputStream.write(byteArrayOutputStream.toByteArray());
                            MetadataChangeSet changeSet = new MetadataChangeSet.Builder()
                                    .setTitle(file.getName())
                                    .setMimeType(getMimeType(file))
                                    .build();

                            // This task becomes the chain's result, and its DriveFile is delivered
                            // to the success listener.
                            return mDriveResourceClient.createFile(parent, changeSet, contents);
                        }).addOnFailureListener(
                    new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // One failure makes the whole batch return false, while the other
                            // uploads still continue.
                            exception = true;
                            count++;
                            Log.d("TheNT", "TheNT: file.onFailure:" + e.getMessage());
                        }
                    }
            )

                        .addOnSuccessListener(new OnSuccessListener<DriveFile>() {
                            @Override
                            public void onSuccess(DriveFile driveFile) {
                                count++;
                                // b is the loop entity captured by this listener, so each callback
                                // records its own entity.
                                saveBackUp(b.getId(), b.getIdVideo(), BackupActivity.TYPE_DRIVE);
                                Log.d("TheNT", "TheNT: file.onSuccess");
                            }
                        });
            }
            // Wait until every upload has reported success or failure
            while (true) {
                // Exits only after every entity has reported. For example, with 3 files where 2
                // succeed and 1 fails, count reaches 3, exception is true and the method returns
                // false. An empty list exits at once.
                if (count == mListFile.size()) {
                    break;
                }
            }
            return !exception;
        } catch (Exception e) {
            // Reached if starting the requests throws; the method then falls back to the base
            // class result.
            Log.e("boom!!", "" + e.toString());
            e.printStackTrace();
        }
        return super.doInBackground(voids);
    }


    private String getMimeType(File file) {
        String mimeType = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.toString());
        if (extension != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }

        if (mimeType == null) {
            mimeType = "image/*";
        }

        return mimeType;
    }
}
