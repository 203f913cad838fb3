/*
 * Declares the Room database over the photo and video tables at schema version 1, with
 * DateConverter mapping Date fields to stored values; buildDatabase opens the one file named by
 * DATABASE_NAME, and callers reach each table through its DAO accessor.
 */
package cleanup.photobackup.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;
import android.content.Context;

import cleanup.photobackup.db.converter.DateConverter;
import cleanup.photobackup.db.dao.PhotoDao;
import cleanup.photobackup.db.dao.VideoDao;
import cleanup.photobackup.model.PhotoEntity;
import cleanup.photobackup.model.VideoEntity;

/**
 * Raising this version needs a Migration, and buildDatabase adds none, so an existing file at
 * version 1 would fail to open.
 */
@Database(entities = {PhotoEntity.class, VideoEntity.class}, version = 1)
@TypeConverters(DateConverter.class)
public abstract class AppDatabase extends RoomDatabase {
    // File name on the device; a different name opens a separate, empty database.
    public static final String DATABASE_NAME = "photo-backup-db";

    public abstract PhotoDao photoDao();

    public abstract VideoDao videoDao();

    /**
     * Opens the database file of the app. Main-thread queries are allowed because
     * AutoBackUpManager reads the photos in its sign-in callbacks.
     */
    public static AppDatabase buildDatabase(Context context) {
        // The application context is used so the database never holds on to an Activity.
        return Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME)
                .allowMainThreadQueries()
                .build();
    }
}
