package cleanup.photobackup;

import android.app.Application;

import cleanup.photobackup.db.DataRepository;

/**
 * The application: gives every screen the one local store.
 */
public class PhotoBackupApp extends Application {

    public DataRepository getRepository() {
        return DataRepository.getInstance(this);
    }
}
