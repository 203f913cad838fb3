package cleanup.photobackup.db;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.os.Handler;
import android.os.Looper;

import cleanup.photobackup.PhotoBackupApp;
import cleanup.photobackup.backup.BackupActivity;
import cleanup.photobackup.model.PhotoEntity;
import cleanup.photobackup.model.VideoEntity;

import java.util.List;

/**
 * The one way to the local store of photos and videos. Services are BackupActivity's TYPE_ ids.
 */
public class DataRepository {
    private static DataRepository sInstance;

    private final PhotoBackupApp mApp;
    private final AppDatabase mDatabase;
    private final MediatorLiveData<List<VideoEntity>> mObservableVideos;

    private DataRepository(PhotoBackupApp app) {
        mApp = app;
        mDatabase = AppDatabase.buildDatabase(app);
        LiveData<List<VideoEntity>> videos = mDatabase.videoDao().loadAllVideo();
        // AutoBackUpManager reads getValue() at the start, with no observer of its own, and Room
        // loads the list asynchronously: until Room's first list arrives, getValue() reads the
        // stored videos at once. The list is then kept loaded (and reloaded on each change).
        mObservableVideos = new MediatorLiveData<List<VideoEntity>>() {
            @Override
            public List<VideoEntity> getValue() {
                List<VideoEntity> loaded = super.getValue();
                return loaded != null ? loaded : mDatabase.videoDao().getAllVideos();
            }
        };
        new Handler(Looper.getMainLooper()).post(() -> {
            mObservableVideos.addSource(videos, mObservableVideos::setValue);
            mObservableVideos.observeForever(list -> {
            });
        });
    }

    /**
     * The repository of this application; a new application (a new process) opens the store anew.
     */
    public static synchronized DataRepository getInstance(final PhotoBackupApp app) {
        if (sInstance == null || sInstance.mApp != app) {
            sInstance = new DataRepository(app);
        }
        return sInstance;
    }

    public List<PhotoEntity> getAllPhotos() {
        return mDatabase.photoDao().getAllPhotos();
    }

    /**
     * Stores photos not yet stored; a stored photo keeps its row and flags.
     */
    public void savePhotos(List<PhotoEntity> listPhoto) {
        mDatabase.photoDao().insertAll(listPhoto);
    }

    public void deletePhoto(String id) {
        mDatabase.photoDao().deletePhoto(id);
    }

    public void updatePhotoFavorite(String id, boolean isFavorite) {
        mDatabase.photoDao().updateFavorite(id, isFavorite);
    }

    public void updateBackUpPhoto(String id, int type) {
        switch (type) {
            case BackupActivity.TYPE_DROP_BOX:
                mDatabase.photoDao().updateBackupDropbox(id, true);
                break;
            case BackupActivity.TYPE_ONE_DRIVE:
                mDatabase.photoDao().updateBackupOneDriver(id, true);
                break;
            case BackupActivity.TYPE_DRIVE:
                mDatabase.photoDao().updateBackupGoolgeDriver(id, true);
                break;
            case BackupActivity.TYPE_FLICKR:
                mDatabase.photoDao().updateBackupFlickr(id, true);
                break;
        }
    }

    public LiveData<List<VideoEntity>> loadAllVideo() {
        return mObservableVideos;
    }

    /**
     * Stores videos not yet stored; a stored video keeps its row and flags.
     */
    public void insertVideo(List<VideoEntity> listVideo) {
        mDatabase.videoDao().insertAll(listVideo);
    }

    public void deleteVideo(VideoEntity videoEntity) {
        mDatabase.videoDao().deleteVideo(videoEntity);
    }

    public void updateFavorite(boolean isFavorite, int id) {
        mDatabase.videoDao().updateFavorite(isFavorite, id);
    }

    public void updateBackUpVideo(int id, int type) {
        switch (type) {
            case BackupActivity.TYPE_DROP_BOX:
                mDatabase.videoDao().updateBackupDropVideo(true, id);
                break;
            case BackupActivity.TYPE_ONE_DRIVE:
                mDatabase.videoDao().updateBackupOneVideo(true, id);
                break;
            case BackupActivity.TYPE_DRIVE:
                mDatabase.videoDao().updateBackupDriveVideo(true, id);
                break;
            case BackupActivity.TYPE_FLICKR:
                mDatabase.videoDao().updateBackupFlickVideo(true, id);
                break;
        }
    }
}
