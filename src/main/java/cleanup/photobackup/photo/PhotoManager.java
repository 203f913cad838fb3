/*
 * Holds the app-wide photo list as a lazily created singleton and applies user actions to it:
 * deleting, toggling favorites, clearing selections and recording backup results. setListPhoto
 * replaces the in-memory list by saving incoming photos through the app's DataRepository, then
 * reloading all stored photos newest first. Most edits change the in-memory entities at once and
 * post their repository writes to a dedicated handler thread, so those writes run in order but
 * after the method returns. Screens hold the same entity objects, so flags changed here are
 * visible to every holder of the list.
 */
package cleanup.photobackup.photo;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.MediaStore;

import cleanup.photobackup.PhotoBackupApp;
import cleanup.photobackup.backup.BackupActivity;
import cleanup.photobackup.db.DataRepository;
import cleanup.photobackup.model.PhotoEntity;
import cleanup.photobackup.model.VideoEntity;
import cleanup.photobackup.utils.CollectionUtils;
import cleanup.photobackup.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoManager {
    private static PhotoManager instance;

    private List<PhotoEntity> mListPhoto;

    private DataRepository dataRepository;
    private Context mContext;
    /**
     * Bound to the "photo" HandlerThread and used only to run posted Runnables; handleMessage
     * ignores messages.
     */
    private Handler mHandler;

    /**
     * Set and read by callers to signal that the list was edited; nothing in this class sets it.
     */
    private boolean hasChange;

    private PhotoManager() {

    }

    /**
     * The first caller's context is kept, and its application object must be a PhotoBackupApp or
     * the cast fails. Later calls ignore their argument.
     */
    public static PhotoManager getInstance(Context context) {
        if (instance == null) {
            instance = new PhotoManager();
            instance.mContext = context;

            instance.dataRepository = ((PhotoBackupApp) context.getApplicationContext()).getRepository();

            // Started once and never quit, so the thread lives as long as the process.
            HandlerThread mThread = new HandlerThread("photo");
            mThread.start();

            instance.mHandler = new Handler(mThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {

                }
            };
        }

        return instance;
    }

    public List<PhotoEntity> getListPhoto() {
        return mListPhoto;
    }

    public void deletePhoto(int position) {
        // position must be a valid index into this list, or get throws. The entity is read before
        // removal because both the delete and the posted lambda need it.
        PhotoEntity photo = mListPhoto.get(position);
        // The media store row is deleted synchronously by file path. The repository row is deleted
        // later, on the handler thread.
        mContext.getContentResolver().delete(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media.DATA + "=?",
                new String[]{photo.getUrl()});
        mHandler.post(() -> dataRepository.deletePhoto(photo.getId()));
        mListPhoto.remove(position);
    }

    public void changeFavorite(PhotoEntity photo) {
        // Toggles in memory first so the caller can show the new state at once. The lambda reads
        // isFavorite when it runs, not when it is posted.
        photo.setFavorite(!photo.isFavorite());
        mHandler.post(() -> dataRepository.updatePhotoFavorite(photo.getId(), photo.isFavorite()));
    }

    public void setListPhoto(List<PhotoEntity> listPhoto) {
        // A null argument skips saving and only reloads, so the method also works as a refresh.
        // The list object is replaced, not mutated, so callers holding the old reference keep the
        // previous contents.
        if (listPhoto != null) {
            dataRepository.savePhotos(listPhoto);
        }
        mListPhoto = dataRepository.getAllPhotos();

        sortListPhoto();
    }

    public void sortListPhoto() {
        if (CollectionUtils.isEmpty(mListPhoto)) {
            return;
        }
        Collections.sort(mListPhoto, (photo, other) -> {
            if (photo == null || other == null) {
                return -1;
            }
            // Sorts descending by date: for an earlier and a later photo, other.compareTo(photo)
            // is negative when other is the later one, so the later photo comes first.
            return other.getDate().compareTo(photo.getDate());
        });
    }

    /**
     * Linear scan by id. It returns -1 for a null list, an empty id or no match; otherwise it
     * returns the index of the first match.
     */
    public int findPhotoPosition(String id, List<PhotoEntity> list) {
        int i = 0;
        if (list == null || StringUtils.isEmpty(id)) {
            return -1;
        }

        for (PhotoEntity photo : list) {
            if (photo.getId().equals(id)) {
                return i;
            }
            i++;
        }

        return -1;
    }

    public boolean isHasChange() {
        return hasChange;
    }

    public void setHasChange(boolean change) {
        this.hasChange = change;
    }

    public List<PhotoEntity> getListFavorite() {
        // Returns null when no photos are loaded, but an empty list when photos exist and none is
        // a favorite. The result is a new list holding the same entity objects.
        if (CollectionUtils.isEmpty(mListPhoto)) {
            return null;
        }
        List<PhotoEntity> listFavorite = new ArrayList<>();

        for (PhotoEntity photo : mListPhoto) {
            if (photo.isFavorite()) {
                listFavorite.add(photo);
            }
        }

        return listFavorite;
    }

    /**
     * Collects the photos whose check flag is set, keeping list order.
     */
    public List<PhotoEntity> getListPhotoNeedBackUp() {
        List<PhotoEntity> list = new ArrayList<>();
        for (PhotoEntity photo : mListPhoto) {
            if (photo.isCheck()) {
                list.add(photo);
            }
        }

        return list;
    }

    public void resetState() {
        if (CollectionUtils.isEmpty(mListPhoto)) {
            return;
        }

        // Clears both selection flags on the shared entities, so every screen holding them sees
        // the reset.
        for (PhotoEntity photo : mListPhoto) {
            photo.setEdit(false);
            photo.setCheck(false);
        }
    }

    public void setBackupDone(List<PhotoEntity> listBackup, int type) {
        if (CollectionUtils.isEmpty(listBackup)) {
            return;
        }

        // The entity flags are set on the handler thread, not immediately, so UI code reading them
        // right after this call may still see false. A type that matches no case leaves the flags
        // unchanged but is still passed to the repository.
        mHandler.post(() -> {
            for (PhotoEntity backup : listBackup) {
                switch (type) {
                    case BackupActivity.TYPE_DROP_BOX:
                        backup.setBackedUpDropbox(true);
                        break;
                    case BackupActivity.TYPE_ONE_DRIVE:
                        backup.setBackedUpOneDriver(true);
                        break;
                    case BackupActivity.TYPE_DRIVE:
                        backup.setBackedGoogleDriver(true);
                        break;
                    case BackupActivity.TYPE_FLICKR:
                        backup.setBackedUpFlickr(true);
                        break;
                }
                dataRepository.updateBackUpPhoto(backup.getId(), type);
            }
        });

    }

    /**
     * Writes on the caller's thread, unlike setBackupDone, and touches no in-memory entity.
     */
    public void updateBackUpPhotoItem(String id, int type) {
        dataRepository.updateBackUpPhoto(id, type);
    }

    /**
     * Video ids are ints, while photo ids are strings.
     */
    public void updateBackUpVideoItem(int id, int type) {
        dataRepository.updateBackUpVideo(id, type);
    }

    /**
     * Mirrors setBackupDone for videos, with the same posting and type handling.
     */
    public void setBackupVideoDone(List<VideoEntity> listBackup, int type) {
        if (CollectionUtils.isEmpty(listBackup)) {
            return;
        }

        mHandler.post(() -> {
            for (VideoEntity backup : listBackup) {
                switch (type) {
                    case BackupActivity.TYPE_DROP_BOX:
                        backup.setBackupDrop(true);
                        break;
                    case BackupActivity.TYPE_ONE_DRIVE:
                        backup.setBackupOne(true);
                        break;
                    case BackupActivity.TYPE_DRIVE:
                        backup.setBackupDrive(true);
                        break;
                    case BackupActivity.TYPE_FLICKR:
                        backup.setBackupFlick(true);
                        break;
                }
                dataRepository.updateBackUpVideo(backup.getId(), type);
            }
        });

    }
}
