/*
 * Declares the Room queries on the video table, keyed by an int id. It reads all rows either as
 * observable LiveData or as a plain list, inserts a batch while skipping conflicting rows, deletes
 * a given entity, and updates single flags by id.
 */
package cleanup.photobackup.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import cleanup.photobackup.model.VideoEntity;

import java.util.List;

@Dao
public interface VideoDao {
    /**
     * Room reruns this query and pushes a new list to active observers when the video table
     * changes, while getAllVideos reads only once.
     */
    @Query("SELECT * FROM video")
    LiveData<List<VideoEntity>> loadAllVideo();

    @Query("SELECT * FROM video")
    List<VideoEntity> getAllVideos();

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAll(List<VideoEntity> listVideo);

    @Delete
    void deleteVideo(VideoEntity videoEntity);

    /**
     * Unlike PhotoDao, every update here takes the flag first and the id second.
     */
    @Query("UPDATE video SET isFavorite=:isFavorite WHERE id = :id")
    void updateFavorite(boolean isFavorite, int id);

    @Query("UPDATE video SET isBackupDrive=:isBackupDrive WHERE id = :idVideo")
    void updateBackupDriveVideo(boolean isBackupDrive, int idVideo);

    @Query("UPDATE video SET isBackupDrop=:isBackupDrop WHERE id = :idVideo")
    void updateBackupDropVideo(boolean isBackupDrop, int idVideo);

    @Query("UPDATE video SET isBackupOne=:isBackupOne WHERE id = :idVideo")
    void updateBackupOneVideo(boolean isBackupOne, int idVideo);

    @Query("UPDATE video SET isBackupFlick=:isBackupFlick WHERE id = :idVideo")
    void updateBackupFlickVideo(boolean isBackupFlick, int idVideo);

}
