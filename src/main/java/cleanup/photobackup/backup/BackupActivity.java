/*
 * Screen for backing up a chosen set of photos or videos to Dropbox, OneDrive, Google Drive or
 * Flickr. The set arrives in the launching intent (KEY_TYPE plus KEY_LIST) and is read once in
 * onCreate, after the four controllers are built with listeners that switch each service's label
 * between connect and disconnect. Tapping a label signs in, or asks before signing out. Tapping a
 * service image builds the list of files not yet on that service and starts an upload task if the
 * user is logged in. When a task reports completion, onUploadDone marks the files as backed up
 * through PhotoManager.
 */
package cleanup.photobackup.backup;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cleanup.photobackup.R;
import cleanup.photobackup.backup.dropbox.DropBoxController;
import cleanup.photobackup.backup.dropbox.UploadFileToDropBoxTask;
import cleanup.photobackup.backup.flickr.FlickrController;
import cleanup.photobackup.backup.flickr.UploadFileToFlickrTask;
import cleanup.photobackup.backup.googledrive.GoogleDriveController;
import cleanup.photobackup.backup.googledrive.UploadFileToGoogleDriveTask;
import cleanup.photobackup.backup.onedrive.OneDriveController;
import cleanup.photobackup.backup.onedrive.UploadFileToOneDriveTask;
import cleanup.photobackup.base.BaseActivity;
import cleanup.photobackup.model.BackUpEntity;
import cleanup.photobackup.model.PhotoEntity;
import cleanup.photobackup.model.VideoEntity;
import cleanup.photobackup.photo.PhotoManager;

import com.dropbox.core.v2.users.FullAccount;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.onedrive.sdk.core.ClientException;

import java.util.ArrayList;
import java.util.List;

public class BackupActivity extends BaseActivity {

    /**
     * Values of the KEY_TYPE extra; they decide whether KEY_LIST is read as photos or as videos.
     */
    public static final String TYPE_BACKUP_PHOTO = "type_backup_photo";
    public static final String TYPE_BACKUP_VIDEO = "type_backup_video";
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_LIST = "key_list";
    /**
     * Service codes shared with AutoBackUpManager and PhotoManager. They choose the skip flag in
     * the list helpers, the task in uploadFile and the controller signed out in showLogoutDialog.
     */
    public static final int TYPE_DROP_BOX = 1;
    public static final int TYPE_ONE_DRIVE = 2;
    public static final int TYPE_DRIVE = 3;
    public static final int TYPE_FLICKR = 4;
    @BindView(R.id.adView)
    AdView mAdView;
    /**
     * The last list built by uploadFile; it is replaced on every upload tap.
     */
    private List<BackUpEntity> mListFile = new ArrayList<>();
    private List<VideoEntity> mListFileVideo = new ArrayList<>();
    private List<PhotoEntity> mListFilePhoto = new ArrayList<>();
    /**
     * Set only when the intent carries TYPE_BACKUP_VIDEO. It sends getListFile, setBackUpType and
     * onUploadDone down the video path.
     */
    private boolean isBackUpVideo = false;

    private DropBoxController mDropBoxController;
    private OneDriveController mOneDriveController;
    private GoogleDriveController mGoogleDriveController;
    private FlickrController mFlickrController;
    /**
     * Keeps the Dropbox label in step with login state: disconnect after success, connect after an
     * error. The other three listeners do the same for their own labels.
     */
    private DropBoxController.LoginDropBox mDropBoxListener =
            new DropBoxController.LoginDropBox() {
                @Override
                public void onSuccess(FullAccount account) {
                    ((TextView) findViewById(R.id.tvDropbox)).setText(getString(R.string.disconnect));

                }

                @Override
                public void onError(Exception error) {
                    ((TextView) findViewById(R.id.tvDropbox)).setText(getString(R.string.connect));
                }
            };

    private OneDriveController.LoginOneDrive mOneDriveListener =
            new OneDriveController.LoginOneDrive() {
                @Override
                public void onSuccess() {
                    ((TextView) findViewById(R.id.tvOneDrive)).setText(getString(R.string.disconnect));

                }

                @Override
                public void onError(ClientException error) {
                    ((TextView) findViewById(R.id.tvOneDrive)).setText(getString(R.string.connect));

                }
            };

    private GoogleDriveController.LoginGoogleDrive mLoginGoogleDrive =
            new GoogleDriveController.LoginGoogleDrive() {
                @Override
                public void onSuccess() {
                    ((TextView) findViewById(R.id.tvDrive)).setText(getString(R.string.disconnect));

                }

                @Override
                public void onError() {
                    ((TextView) findViewById(R.id.tvDrive)).setText(getString(R.string.connect));

                }
            };

    private FlickrController.LoginFlickr mLoginFlickr =
            new FlickrController.LoginFlickr() {
                @Override
                public void onSuccess() {
                    ((TextView) findViewById(R.id.tvFlickr)).setText(getString(R.string.disconnect));

                }

                @Override
                public void onError() {
                    ((TextView) findViewById(R.id.tvFlickr)).setText(getString(R.string.connect));

                }
            };


    /**
     * Leaves both lists empty when there is no intent, no KEY_TYPE or an unknown type. Photos come
     * as a Parcelable list and videos as a Serializable one, so the sender must put KEY_LIST in
     * the matching form.
     */
    private void getDataIntent() {
        Intent intent = getIntent();
        if (intent == null) return;
        String typeBackup = intent.getStringExtra(KEY_TYPE);
        if (typeBackup == null) return;
        switch (typeBackup) {
            case TYPE_BACKUP_PHOTO:
                mListFilePhoto = intent.getParcelableArrayListExtra(KEY_LIST);
                break;

            case TYPE_BACKUP_VIDEO:
                mListFileVideo = (List<VideoEntity>) intent.getSerializableExtra(KEY_LIST);
                isBackUpVideo = true;
                break;
        }
    }

    /**
     * Picks the video or photo list according to isBackUpVideo and filters it for the service
     * type.
     */
    private List<BackUpEntity> getListFile(int type) {
        List<BackUpEntity> listEntity;

        if (isBackUpVideo) {
            listEntity = getFileListFromVideo(mListFileVideo, type);
        } else
            listEntity = getFileListFromPhoto(mListFilePhoto, type);

        return listEntity;
    }

    /**
     * Builds one BackUpEntity per photo not yet backed up to the service, keeping the photo id and
     * url, with -1 in the middle slot. A type outside 1 to 4 matches no case, so every photo is
     * kept. Example: three photos where only the second has isBackedUpDropbox() true, with
     * TYPE_DROP_BOX, give two entries, for the first and third photos.
     */
    public static List<BackUpEntity> getFileListFromPhoto(List<PhotoEntity> listFile, int type) {
        List<BackUpEntity> listEntity = new ArrayList<>();

        if (listFile == null || listFile.isEmpty()) return listEntity;

        for (int i = 0, size = listFile.size(); i < size; i++) {
            switch (type) {
                case TYPE_DROP_BOX:
                    // continue skips the add below for a photo already on this service; break
                    // falls through to it.
                    if (listFile.get(i).isBackedUpDropbox()) continue;
                    break;
                case TYPE_ONE_DRIVE:
                    if (listFile.get(i).isBackedUpOneDriver()) continue;
                    break;
                case TYPE_DRIVE:
                    if (listFile.get(i).isBackedGoogleDriver()) continue;
                    break;
                case TYPE_FLICKR:
                    if (listFile.get(i).isBackedUpFlickr()) continue;
                    break;
            }
            listEntity.add(new BackUpEntity(listFile.get(i).getId(), -1, listFile.get(i).getUrl()));
        }
        return listEntity;
    }

    /**
     * Same filter for videos, using the video flags. Each entry has an empty string first and the
     * video id second, the opposite slot from photos.
     */
    public static List<BackUpEntity> getFileListFromVideo(List<VideoEntity> listFile, int type) {
        List<BackUpEntity> listEntity = new ArrayList<>();
        if (listFile == null || listFile.isEmpty()) return listEntity;
        for (int i = 0, size = listFile.size(); i < size; i++) {
            switch (type) {
                case TYPE_DROP_BOX:
                    if (listFile.get(i).isBackupDrop()) continue;
                    break;
                case TYPE_ONE_DRIVE:
                    if (listFile.get(i).isBackupOne()) continue;
                    break;
                case TYPE_DRIVE:
                    if (listFile.get(i).isBackupDrive()) continue;
                    break;
                case TYPE_FLICKR:
                    if (listFile.get(i).isBackupFlick()) continue;
                    break;
            }
            listEntity.add(new BackUpEntity("", listFile.get(i).getId(), listFile.get(i).getUrl()));
        }
        return listEntity;
    }

    /**
     * Views are bound before anything touches mAdView, and the controllers exist before onResume
     * calls initData on them. This is the only place the file lists are read from the intent.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mDropBoxController = new DropBoxController(this, mDropBoxListener);
        mOneDriveController = new OneDriveController(this, mOneDriveListener);
        mGoogleDriveController = new GoogleDriveController(this, mLoginGoogleDrive);
        mFlickrController = new FlickrController(this, mLoginFlickr);
        getDataIntent();

        intAds();
    }

    private void intAds() {
        // Show the banner only once an ad has loaded.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdView.setVisibility(View.GONE);
            }
        });
        // The listener is attached before loadAd is called, so it is in place for this request's
        // result.
        mAdView.loadAd(adRequest);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_backup;
    }

    /**
     * When logged out this starts sign-in. When logged in it only asks, and signing out happens on
     * the dialog's yes. The other three connect handlers follow the same rule.
     */
    @OnClick(R.id.tvFlickr)
    public void connectFlickr() {
        Log.d("BackupLog", "BackupLog: connectFlickr");
        if (!mFlickrController.isLogin) {
            mFlickrController.signIn();
        } else {
            showLogoutDialog(getString(R.string.logout_flickr), TYPE_FLICKR);
        }
    }

    @OnClick(R.id.tvDrive)
    public void connectDrive() {
        Log.d("BackupLog", "BackupLog: connectDrive");
        if (!mGoogleDriveController.isLogin) {
            mGoogleDriveController.signIn();
        } else {
            showLogoutDialog(getString(R.string.logout_googledrive), TYPE_DRIVE);
        }
    }

    @OnClick(R.id.tvOneDrive)
    public void connectOneDrive() {
        Log.d("BackupLog", "BackupLog: connectOneDrive");
        if (!mOneDriveController.isLogin) {
            mOneDriveController.signIn();
        } else {
            showLogoutDialog(getString(R.string.logout_onedrive), TYPE_ONE_DRIVE);
        }
    }

    @OnClick(R.id.tvDropbox)
    public void connectDropBox() {
        Log.d("BackupLog", "BackupLog: connectDropBox");
        if (!mDropBoxController.isLogin) {
            mDropBoxController.signIn();
        } else {
            showLogoutDialog(getString(R.string.logout_dopbox), TYPE_DROP_BOX);
        }
    }

    /**
     * initData runs for all four controllers on every resume, including the first one right after
     * onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mDropBoxController.initData();
        mOneDriveController.initData();
        mGoogleDriveController.initData();
        mFlickrController.initData();
    }

    /**
     * Stores the new intent so getIntent() returns it. getDataIntent is called only from onCreate,
     * so the lists are not read again here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
    }

    /**
     * Shows the logout prompt for any service. type picks which controller signs out on yes.
     */
    private void showLogoutDialog(String mess, final int type) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(mess);
        // Cancelable: back closes the dialog with no sign-out, as the no button does.
        alertDialog.setCancelable(true);
        alertDialog.setPositiveButton(getString(R.string.yes), (dialog, which) -> {
            switch (type) {
                case TYPE_DROP_BOX:
                    mDropBoxController.signOut();
                    break;
                case TYPE_ONE_DRIVE:
                    mOneDriveController.signOut();
                    break;
                case TYPE_DRIVE:
                    mGoogleDriveController.signOut();
                    break;
                case TYPE_FLICKR:
                    mFlickrController.signOut();
                    break;
            }
        });
        alertDialog.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * Only the request and result codes go to the Google Drive controller. The data intent is not
     * passed on, and the other controllers get no result here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mGoogleDriveController.resultIntent(requestCode, resultCode);
    }

    @OnClick(R.id.imgFlickr)
    public void uploadFlickr() {
        Log.d("BackupLog", "BackupLog: uploadFlickr ");

        uploadFile(TYPE_FLICKR);
    }

    @OnClick(R.id.imgDrive)
    public void uploadGoogleDrive() {
        Log.d("BackupLog", "BackupLog: uploadGoogleDrive ");
        uploadFile(TYPE_DRIVE);
    }

    @OnClick(R.id.imgOneDrive)
    public void uploadOneDrive() {
        Log.d("BackupLog", "BackupLog: uploadOneDrive ");
        uploadFile(TYPE_ONE_DRIVE);
    }

    @OnClick(R.id.imgDropbox)
    public void uploadDropbox() {
        Log.d("BackupLog", "BackupLog: uploadDropbox ");
        uploadFile(TYPE_DROP_BOX);
    }

    /**
     * Once every file is up, marks this screen's files as backed up on the service, and the same
     * photos in PhotoManager's list, so a later backup there skips them.
     */
    private BaseUploadFileTask.onUploadDone onUploadDone(int type) {
        return new BaseUploadFileTask.onUploadDone() {
            @Override
            public void onComplete() {
                PhotoManager photoManager = PhotoManager.getInstance(BackupActivity.this);
                if (isBackUpVideo) {
                    // Videos are marked straight from the screen's list, with no lookup in
                    // PhotoManager.
                    photoManager.setBackupVideoDone(mListFileVideo, type);
                    return;
                }
                // listDone starts as a copy of the screen's photos and gains PhotoManager's own
                // entry for each id it finds, so both sets of objects get marked. Example: two
                // photos that are both found in PhotoManager's list give four entries. A photo
                // that is not found (position below 0) adds nothing.
                List<PhotoEntity> listDone = new ArrayList<>(mListFilePhoto);
                List<PhotoEntity> listPhoto = photoManager.getListPhoto();
                for (PhotoEntity photo : mListFilePhoto) {
                    int position = photoManager.findPhotoPosition(photo.getId(), listPhoto);
                    if (position >= 0) listDone.add(listPhoto.get(position));
                }
                photoManager.setBackupDone(listDone, type);
            }

            @Override
            public void onError() {
            }
        };
    }

    private void showToastLogin() {
        Toast.makeText(this, "Please Login", Toast.LENGTH_SHORT).show();
    }

    /**
     * An empty list returns before the login check, so no toast appears then, even when logged
     * out. Otherwise the service's task gets the list, the video flag and the completion callback;
     * when the user is not logged in, only a toast appears.
     */
    private void uploadFile(int type) {
        mListFile = getListFile(type);
        if (mListFile.isEmpty()) return;

        switch (type) {
            case TYPE_DROP_BOX:
                if (mDropBoxController.isLogin) {
                    UploadFileToDropBoxTask uploadTask =
                            new UploadFileToDropBoxTask(this, mListFile, "");
                    uploadTask.setBackUpType(isBackUpVideo);
                    uploadTask.setOnUploadDone(onUploadDone(type));
                    uploadTask.execute();

                } else
                    showToastLogin();
                break;
            case TYPE_ONE_DRIVE:
                if (mOneDriveController.isLogin) {
                    UploadFileToOneDriveTask uploadTask = new UploadFileToOneDriveTask(this, mListFile, mOneDriveController.getClient());
                    uploadTask.setBackUpType(isBackUpVideo);
                    uploadTask.setOnUploadDone(onUploadDone(type));
                    uploadTask.execute();
                } else
                    showToastLogin();
                break;
            case TYPE_DRIVE:
                if (mGoogleDriveController.isLogin) {
                    UploadFileToGoogleDriveTask uploadTask = new UploadFileToGoogleDriveTask(this, mListFile, mGoogleDriveController.getResourceClient());
                    uploadTask.setBackUpType(isBackUpVideo);
                    uploadTask.setOnUploadDone(onUploadDone(type));
                    uploadTask.execute();
                } else
                    showToastLogin();
                break;
            case TYPE_FLICKR:
                if (mFlickrController.isLogin) {
                    UploadFileToFlickrTask uploadTask = new UploadFileToFlickrTask(this, mListFile);
                    uploadTask.setBackUpType(isBackUpVideo);
                    uploadTask.setOnUploadDone(onUploadDone(type));
                    uploadTask.execute();
                } else
                    showToastLogin();
                break;
        }
    }

}
