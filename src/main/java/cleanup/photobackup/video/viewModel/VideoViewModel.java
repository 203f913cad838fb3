/*
 * Exposes the repository's list of all videos as LiveData held by an AndroidViewModel. The
 * repository source is attached to a MediatorLiveData at construction, and each list it emits
 * becomes the mediator's value.
 */
package cleanup.photobackup.video.viewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.support.annotation.NonNull;

import cleanup.photobackup.PhotoBackupApp;
import cleanup.photobackup.db.DataRepository;
import cleanup.photobackup.model.VideoEntity;

import java.util.List;

/**
 * view model using get live video from database
 */
public class VideoViewModel extends AndroidViewModel {

    private final MediatorLiveData<List<VideoEntity>> mObservableVideos;

    private final DataRepository dataRepository;

    public VideoViewModel(@NonNull Application application) {
        super(application);
        mObservableVideos = new MediatorLiveData<>();
        // Observers first get null; the fragment's observer skips grouping on null.
        mObservableVideos.setValue(null);

        // The cast requires the application to be PhotoBackupApp.
        dataRepository = ((PhotoBackupApp) application).getRepository();
        LiveData<List<VideoEntity>> videos = dataRepository.loadAllVideo();
        // A mediator forwards source values only while it has active observers.
        mObservableVideos.addSource(videos, mObservableVideos::setValue);

    }

    public LiveData<List<VideoEntity>> getLiveVideo() {
        return mObservableVideos;
    }

}
