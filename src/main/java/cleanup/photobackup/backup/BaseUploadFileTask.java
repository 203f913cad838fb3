/*
 * Base for background tasks that upload a list of backup entries and report the outcome. A
 * subclass supplies doInBackground, sets the exception flag when any file fails, and calls
 * saveBackUp for each file that uploads. onPreExecute shows a progress dialog unless
 * isNotShowDialog(true) was called first. onPostExecute then dismisses the dialog, notifies the
 * optional onUploadDone listener, shows a toast, and finally hands the result to
 * onPostExcuteStart.
 */
package cleanup.photobackup.backup;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import cleanup.photobackup.model.BackUpEntity;
import cleanup.photobackup.photo.PhotoManager;

import java.util.List;

public abstract class BaseUploadFileTask extends AsyncTask<Void, Void, Boolean> {
    protected Context mContext;
    protected List<BackUpEntity> mListFile;
    /**
     * Set by subclasses when any single file fails, so one failure is remembered across the whole
     * loop.
     */
    protected boolean exception;
    protected ProgressDialog mProgressDialog;
    /**
     * Must be set before execute(), because onPreExecute reads it once on the UI thread.
     */
    private boolean isNotShowDialog;
    private onUploadDone mOnUploadDone;
    /**
     * Chooses which PhotoManager record saveBackUp updates: the video id when true, the photo id
     * otherwise.
     */
    protected boolean mIsBackUpVideo = false;

    public BaseUploadFileTask(Context context, List<BackUpEntity> listFile) {
        mContext = context;
        mListFile = listFile;
    }

    public void setOnUploadDone(onUploadDone onUploadDone) {
        mOnUploadDone = onUploadDone;
    }

    protected void setBackUpType(boolean isVideo) {
        mIsBackUpVideo = isVideo;
    }

    public void isNotShowDialog(boolean notShowDialog) {
        isNotShowDialog = notShowDialog;
    }

    /**
     * The record update runs on its own thread and is not awaited, so it can finish after
     * onPostExecute has already fired the listener and the toast.
     */
    protected void saveBackUp(final String id, final int idVideo, final int service) {
        new Thread(() -> {
            if (mIsBackUpVideo) {
                PhotoManager.getInstance(mContext).updateBackUpVideoItem(idVideo, service);
            } else {
                PhotoManager.getInstance(mContext).updateBackUpPhotoItem(id, service);
            }
        }).start();
    }

    @Override
    protected void onPreExecute() {
        Log.d("TheNT", "TheNT: BaseUploadFileTask onPreExecute");
        super.onPreExecute();
        if (isNotShowDialog) {
            return;
        }
        mProgressDialog = ProgressDialog.show(mContext, "",
                "Uploading...");
        mProgressDialog.setCanceledOnTouchOutside(true);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.d("TheNT", "TheNT: BaseUploadFileTask onCancel");
                // Passing true interrupts the running upload, and AsyncTask then calls onCancelled
                // instead of onPostExecute.
                BaseUploadFileTask.this.cancel(true);
            }
        });
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // Default result that the error path treats as failure; a subclass can call it to report
        // failure.
        return false;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // With false, onError fires and the error toast shows. With true and no failure,
        // onComplete fires and the success toast shows. With true while exception is set, no
        // listener call and no toast happen.
        if (!aBoolean) {
            if (mOnUploadDone != null) {
                mOnUploadDone.onError();
            }
            Toast.makeText(mContext, "Backup Error!", Toast.LENGTH_SHORT).show();
        } else if (!exception) {
            if (mOnUploadDone != null) {
                mOnUploadDone.onComplete();
            }
            Toast.makeText(mContext, "Backup Success", Toast.LENGTH_SHORT).show();
        }
        // Runs on every outcome, after the listener and the toast.
        onPostExcuteStart(aBoolean);
    }

    protected abstract void onPostExcuteStart(Boolean aBoolean);

    public interface onUploadDone {
        void onComplete();

        void onError();
    }
}
