/*
 * Starts unattended backups to four cloud services from one shared instance. backUp checks the
 * "auto_backup" preference and, when it is true, calls the four service methods in turn. Each of
 * them builds that service's controller with a login listener and calls initData(). When the
 * controller reports success, two upload tasks start without dialogs: one for videos and one for
 * photos, each holding only the files that getAllFile finds not yet backed up to that service. The
 * controller fields are overwritten on every call, and the OneDrive and Google Drive callbacks
 * read their field only when they run.
 */
package cleanup.photobackup.backup;

import android.app.Activity;
import android.content.Context;

import cleanup.photobackup.PhotoBackupApp;
import cleanup.photobackup.backup.dropbox.DropBoxController;
import cleanup.photobackup.backup.dropbox.UploadFileToDropBoxTask;
import cleanup.photobackup.backup.flickr.FlickrController;
import cleanup.photobackup.backup.flickr.UploadFileToFlickrTask;
import cleanup.photobackup.backup.googledrive.GoogleDriveController;
import cleanup.photobackup.backup.googledrive.UploadFileToGoogleDriveTask;
import cleanup.photobackup.backup.onedrive.OneDriveController;
import cleanup.photobackup.backup.onedrive.UploadFileToOneDriveTask;
import cleanup.photobackup.db.DataRepository;
import cleanup.photobackup.model.BackUpEntity;
import cleanup.photobackup.model.PhotoEntity;
import cleanup.photobackup.model.VideoEntity;
import cleanup.photobackup.utils.SharedPrefsUtils;

import com.dropbox.core.v2.users.FullAccount;
import com.onedrive.sdk.core.ClientException;

import java.util.ArrayList;
import java.util.List;

public class AutoBackUpManager {

    /**
     * Created eagerly when the class loads; the private constructor makes getInstance() the only
     * way to reach it.
     */
    private static final AutoBackUpManager ourInstance = new AutoBackUpManager();
    private DropBoxController mDropBoxController;
    private OneDriveController mOneDriveController;
    private GoogleDriveController mGoogleDriveController;
    private FlickrController mFlickrController;

    /**
     * type goes to getAllFile to pick which backed-up flag excludes a file; backUp passes
     * TYPE_DROP_BOX. Both lists are built inside onSuccess, so files are read from the repository
     * after login succeeds, not when this method is called.
     */
    public void backUpDropBox(Activity activity, int type) {
        mDropBoxController = new DropBoxController(activity,
                new DropBoxController.LoginDropBox() {
                    @Override
                    public void onSuccess(FullAccount account) {
                        // The first task gets videos with setBackUpType(true) and the second gets
                        // photos with false, so each task's flag matches the list it carries.
                        UploadFileToDropBoxTask uploadTask =
                                new UploadFileToDropBoxTask(activity, getAllFile(activity, type, true), "");
                        uploadTask.setBackUpType(true);
                        uploadTask.isNotShowDialog(true);
                        uploadTask.execute();

                        UploadFileToDropBoxTask uploadTask1 =
                                new UploadFileToDropBoxTask(activity, getAllFile(activity, type, false), "");
                        uploadTask1.setBackUpType(false);
                        uploadTask1.isNotShowDialog(true);
                        uploadTask1.execute();
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
        // Called after the listener is in place, so any result the controller reports reaches
        // onSuccess or onError.
        mDropBoxController.initData();
    }

    public void backUpOneDrive(Activity activity, int type) {
        mOneDriveController = new OneDriveController(activity,
                new OneDriveController.LoginOneDrive() {
                    @Override
                    public void onSuccess() {
                        // mOneDriveController is read when the callback runs, so if a newer
                        // backUpOneDrive call has replaced the field, its client is the one used
                        // here.
                        UploadFileToOneDriveTask uploadTask = new UploadFileToOneDriveTask(activity, getAllFile(activity, type, true),
                                mOneDriveController.getClient());
                        uploadTask.setBackUpType(true);
                        uploadTask.isNotShowDialog(true);
                        uploadTask.execute();

                        UploadFileToOneDriveTask uploadTask1 = new UploadFileToOneDriveTask(activity, getAllFile(activity, type, false),
                                mOneDriveController.getClient());
                        uploadTask1.setBackUpType(false);
                        uploadTask1.isNotShowDialog(true);
                        uploadTask1.execute();
                    }

                    @Override
                    public void onError(ClientException error) {

                    }
                });
        mOneDriveController.initData();
    }

    public void backUpGoogleDrive(Activity activity, int type) {
        mGoogleDriveController = new GoogleDriveController(activity,
                new GoogleDriveController.LoginGoogleDrive() {
                    @Override
                    public void onSuccess() {
                        UploadFileToGoogleDriveTask uploadTask = new UploadFileToGoogleDriveTask(activity, getAllFile(activity, type, true),
                                mGoogleDriveController.getResourceClient());
                        uploadTask.setBackUpType(true);
                        uploadTask.isNotShowDialog(true);
                        uploadTask.execute();

                        UploadFileToGoogleDriveTask uploadTask1 = new UploadFileToGoogleDriveTask(activity, getAllFile(activity, type, false),
                                mGoogleDriveController.getResourceClient());
                        uploadTask1.setBackUpType(false);
                        uploadTask1.isNotShowDialog(true);
                        uploadTask1.execute();
                    }

                    @Override
                    public void onError() {

                    }
                });
        mGoogleDriveController.initData();
    }

    public void backUpFlickr(Activity activity, int type) {
        mFlickrController = new FlickrController(activity,
                new FlickrController.LoginFlickr() {
                    @Override
                    public void onSuccess() {
                        UploadFileToFlickrTask uploadTask = new UploadFileToFlickrTask(activity,
                                getAllFile(activity, type, true));
                        uploadTask.setBackUpType(true);
                        uploadTask.isNotShowDialog(true);
                        uploadTask.execute();

                        UploadFileToFlickrTask uploadTask1 = new UploadFileToFlickrTask(activity,
                                getAllFile(activity, type, false));
                        uploadTask1.setBackUpType(false);
                        uploadTask1.isNotShowDialog(true);
                        uploadTask1.execute();
                    }

                    @Override
                    public void onError() {

                    }
                });
        mFlickrController.initData();
    }

    public static AutoBackUpManager getInstance() {
        return ourInstance;
    }

    private AutoBackUpManager() {
    }

    /**
     * Returns entries for files not yet backed up to the service named by type. isVideo picks the
     * source: the current value of loadAllVideo() or the result of getAllPhotos() from
     * DataRepository. A null or empty source gives an empty list, because the BackupActivity
     * helpers return a fresh empty list in that case.
     */
    private List<BackUpEntity> getAllFile(Context context, int type, boolean isVideo) {
        List<BackUpEntity> listAll = new ArrayList<>();
        if (isVideo) {
            final List<VideoEntity> mListFileVideo = DataRepository.getInstance((PhotoBackupApp) context.getApplicationContext())
                    .loadAllVideo().getValue();
            listAll.addAll(BackupActivity.getFileListFromVideo(mListFileVideo, type));
        } else {
            final List<PhotoEntity> mListFilePhoto = DataRepository.getInstance((PhotoBackupApp) context.getApplicationContext())
                    .getAllPhotos();
            // The photo branch replaces listAll with the helper's list instead of copying into it;
            // either way a new list is returned.
            listAll = BackupActivity.getFileListFromPhoto(mListFilePhoto, type);
        }
        return listAll;
    }

    /**
     * Nothing happens unless the "auto_backup" preference is true, and a missing preference reads
     * as false. The four services start one after another without waiting for each other, each
     * with its own login and upload tasks.
     */
    public void backUp(Activity context) {
        boolean isAutoBackup = SharedPrefsUtils
                .getBooleanPreference(context, "auto_backup", false);
        if (isAutoBackup) {
            backUpDropBox(context, BackupActivity.TYPE_DROP_BOX);
            backUpOneDrive(context, BackupActivity.TYPE_ONE_DRIVE);
            backUpGoogleDrive(context, BackupActivity.TYPE_DRIVE);
            backUpFlickr(context, BackupActivity.TYPE_FLICKR);
        }
    }
}
