package cleanup.photobackup.backup.onedrive;

import android.content.Context;
import android.util.Log;

import cleanup.photobackup.backup.BackupActivity;
import cleanup.photobackup.backup.BaseUploadFileTask;
import cleanup.photobackup.model.BackUpEntity;

import com.onedrive.sdk.concurrency.IProgressCallback;
import com.onedrive.sdk.core.ClientException;
import com.onedrive.sdk.extensions.IOneDriveClient;
import com.onedrive.sdk.extensions.Item;
import com.onedrive.sdk.options.QueryOption;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Uploads each entity's file to the OneDrive root under its own name, or a new one where that is
 * taken, and records it as backed up on OneDrive on success.
 */
public class UploadFileToOneDriveTask extends BaseUploadFileTask {
    private AtomicReference<IOneDriveClient> mClientAtomicReference;

    public UploadFileToOneDriveTask(Context context, List<BackUpEntity> listFile, AtomicReference<IOneDriveClient> clientAtomicReference) {
        super(context, listFile);
        mClientAtomicReference = clientAtomicReference;
    }

    @Override
    protected void onPostExcuteStart(Boolean result) {

    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // Counted down as each file is done, so the result waits for the last callback.
        CountDownLatch done = new CountDownLatch(mListFile.size());
        try {
            for (BackUpEntity b : mListFile) {
                try {
                    File file = new File(b.getUrl());
                    // A name already taken in the root gets a new one, so same-named files from
                    // different folders are both kept. The request is asynchronous, and its
                    // callback counts the file done.
                    mClientAtomicReference.get().getDrive().getItems("root").getChildren().byId(file.getName()).getContent()
                            .buildRequest(Collections.singletonList(new QueryOption("@name.conflictBehavior", "rename")))
                            .put(fullyReadFileToBytes(file), new IProgressCallback<Item>() {
                        @Override
                        public void progress(long current, long max) {
                        }

                        @Override
                        public void success(Item item) {
                            Log.d("TheNT", "TheNT: success ");
                            saveBackUp(b.getId(), b.getIdVideo(), BackupActivity.TYPE_ONE_DRIVE);
                            done.countDown();
                        }

                        @Override
                        public void failure(ClientException ex) {
                            Log.d("TheNT", "TheNT: failure :" + ex.getMessage());
                            // Sets the base class failure flag, which stays set for the whole batch.
                            exception = true;
                            done.countDown();
                        }
                    });
                } catch (IOException e) {
                    // A file that can't be read fails the batch; the rest still go up.
                    Log.d("TheNT", "TheNT: IOException :" + e.getMessage());
                    exception = true;
                    done.countDown();
                }
            }
            done.await();
            return !exception;
        } catch (Exception e) {
            Log.d("TheNT", "TheNT: Exception :" + e.getMessage());
        }
        return super.doInBackground(voids);
    }

    /**
     * The buffer size comes from File.length cast to int, so the file must be under 2 GiB.
     */
    private byte[] fullyReadFileToBytes(File f) throws IOException {
        int size = (int) f.length();
        byte bytes[] = new byte[size];
        byte tmpBuff[] = new byte[size];
        FileInputStream fis = new FileInputStream(f);
        try {

            int read = fis.read(bytes, 0, size);
            // A short first read is topped up in a loop. For example, with 10,000 bytes, a first
            // read of 8,192 leaves remain at 1,808.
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
            // The stream is closed on both success and error.
            fis.close();
        }

        return bytes;
    }
}
