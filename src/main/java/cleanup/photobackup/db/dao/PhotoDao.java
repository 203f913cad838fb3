/*
 * Declares the Room queries on the photo table, keyed by a string id. They read every row, insert
 * a batch, delete one row by id, and set a single boolean flag on one row by id. Each update
 * touches only the column named in its query and leaves the other flags as they were.
 */
package cleanup.photobackup.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import cleanup.photobackup.model.PhotoEntity;

import java.util.List;

@Dao
public interface PhotoDao {
    @Query("SELECT * FROM photo")
    List<PhotoEntity> getAllPhotos();

    /**
     * Rows that clash with an existing constraint, such as a repeated key, are skipped and the
     * stored row is kept.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAll(List<PhotoEntity> data);

    @Query("DELETE FROM photo WHERE id = :id")
    void deletePhoto(String id);

    @Query("UPDATE photo SET isFavorite=:isFavorite WHERE id = :id")
    void updateFavorite(String id, boolean isFavorite);

    @Query("UPDATE photo SET isBackedGoogleDriver =:isBackup WHERE id = :id")
    void updateBackupGoolgeDriver(String id, boolean isBackup);

    @Query("UPDATE photo SET isBackedUpDropbox =:isBackup WHERE id = :id")
    void updateBackupDropbox(String id, boolean isBackup);

    @Query("UPDATE photo SET isBackedUpFlickr =:isBackup WHERE id = :id")
    void updateBackupFlickr(String id, boolean isBackup);

    @Query("UPDATE photo SET isBackedUpOneDriver =:isBackup WHERE id = :id")
    void updateBackupOneDriver(String id, boolean isBackup);
}
