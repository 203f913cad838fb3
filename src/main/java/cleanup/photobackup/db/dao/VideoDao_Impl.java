/*
 * Turns VideoDao calls into SQL on the video table through one RoomDatabase. The constructor
 * prepares an insert adapter, a delete-by-id adapter and five reusable UPDATE statements; every
 * write then runs in its own transaction. The favorite and the four backup updates all go through
 * updateFlag, which binds the flag and then the id. Both reads go through readVideos, which maps
 * each cursor row to a VideoEntity and restores its five booleans.
 */
package cleanup.photobackup.db.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker.Observer;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import cleanup.photobackup.db.converter.DateConverter;
import cleanup.photobackup.model.VideoEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Implements VideoDao over Room, in the shape of PhotoDao_Impl. loadAllVideo's LiveData reloads
 * the list whenever the video table changes while it has observers.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class VideoDao_Impl implements VideoDao {
  // Every statement, query and transaction of this DAO runs on this database.
  private final RoomDatabase __db;

  // Its INSERT OR IGNORE leaves an existing row with the same id untouched, which is why stored
  // favorite and backup flags survive a repeated insert of the same videos.
  private final EntityInsertionAdapter __insertionAdapterOfVideoEntity;

  // Matches on id alone; the other fields of the entity passed in play no part.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfVideoEntity;

  // A SharedSQLiteStatement hands out one compiled statement between acquire and release, and a
  // fresh one to a caller that asks while it is in use.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFavorite;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBackupDriveVideo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBackupDropVideo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBackupOneVideo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBackupFlickVideo;

  public VideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoEntity = new EntityInsertionAdapter<VideoEntity>(__db) {
      @Override
      public String createQuery() {
        // Bind indexes: 1 id, 2 url, 3 date, 4 size, 5 to 9 the favorite and backup flags.
        return "INSERT OR IGNORE INTO `video`(`id`,`url`,`date`,`size`,`isFavorite`,`isBackupDrive`,`isBackupDrop`,`isBackupOne`,`isBackupFlick`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoEntity value) {
        // The int id is bound as a long into the INTEGER primary key.
        stmt.bindLong(1, value.getId());
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        final Long _tmp;
        // DateConverter turns the Date into a Long, and a null result stores SQL NULL in the
        // nullable date column.
        _tmp = DateConverter.toTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // Bound as a double to match the REAL NOT NULL size column.
        stmt.bindDouble(4, value.getSize());
        final int _tmp_1;
        // Each boolean is stored as 1 or 0, since all five flag columns are NOT NULL.
        _tmp_1 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isBackupDrive() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isBackupDrop() ? 1 : 0;
        stmt.bindLong(7, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isBackupOne() ? 1 : 0;
        stmt.bindLong(8, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isBackupFlick() ? 1 : 0;
        stmt.bindLong(9, _tmp_5);
      }
    };
    this.__deletionAdapterOfVideoEntity = new EntityDeletionOrUpdateAdapter<VideoEntity>(__db) {
      @Override
      public String createQuery() {
        // The single placeholder takes the id bound at index 1 below.
        return "DELETE FROM `video` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfUpdateFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the flag and the second the id, the order in which updateFlag
        // binds them.
        final String _query = "UPDATE video SET isFavorite=? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBackupDriveVideo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE video SET isBackupDrive=? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBackupDropVideo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE video SET isBackupDrop=? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBackupOneVideo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE video SET isBackupOne=? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBackupFlickVideo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE video SET isBackupFlick=? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<VideoEntity> listVideo) {
    // One transaction covers the whole list: inserting three videos of which one is already stored
    // adds two rows in one commit, and an exception rolls back all of them.
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoEntity.insert(listVideo);
      __db.setTransactionSuccessful();
    } finally {
      // Without setTransactionSuccessful having run, endTransaction rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteVideo(VideoEntity videoEntity) {
    __db.beginTransaction();
    try {
      // An entity whose id has no row deletes nothing and raises no error.
      __deletionAdapterOfVideoEntity.handle(videoEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFavorite(boolean isFavorite, int id) {
    updateFlag(__preparedStmtOfUpdateFavorite, isFavorite, id);
  }

  @Override
  public void updateBackupDriveVideo(boolean isBackupDrive, int idVideo) {
    updateFlag(__preparedStmtOfUpdateBackupDriveVideo, isBackupDrive, idVideo);
  }

  @Override
  public void updateBackupDropVideo(boolean isBackupDrop, int idVideo) {
    updateFlag(__preparedStmtOfUpdateBackupDropVideo, isBackupDrop, idVideo);
  }

  @Override
  public void updateBackupOneVideo(boolean isBackupOne, int idVideo) {
    updateFlag(__preparedStmtOfUpdateBackupOneVideo, isBackupOne, idVideo);
  }

  @Override
  public void updateBackupFlickVideo(boolean isBackupFlick, int idVideo) {
    updateFlag(__preparedStmtOfUpdateBackupFlickVideo, isBackupFlick, idVideo);
  }

  /**
   * Runs one of the flag updates: the flag binds first (true as 1), the id second.
   */
  private void updateFlag(SharedSQLiteStatement statement, boolean flag, int id) {
    // Acquired before the transaction and released in finally, so the shared statement is returned
    // for reuse even when the update throws.
    final SupportSQLiteStatement _stmt = statement.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = flag ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      // An id with no row updates zero rows without an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      statement.release(_stmt);
    }
  }

  @Override
  public List<VideoEntity> getAllVideos() {
    // Zero bind arguments; the query object is released in finally once the rows are read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM video", 0);
    try {
      return readVideos(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public LiveData<List<VideoEntity>> loadAllVideo() {
    final String _sql = "SELECT * FROM video";
    // This statement lives as long as the returned LiveData and is reused by each compute; it is
    // released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<VideoEntity>>() {
      private Observer _observer;

      @Override
      protected List<VideoEntity> compute() {
        // The table observer is added on the first load; a change to the video table
        // invalidates the data, which loads again while there are observers.
        if (_observer == null) {
          // Watches only the video table, so photo writes do not trigger a reload.
          _observer = new Observer("video") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the data stale; ComputableLiveData runs compute again while the LiveData is
              // active.
              invalidate();
            }
          };
          // Added weakly, so the tracker does not keep this LiveData alive; once it is collected
          // the observer goes too.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        return readVideos(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /** Reads every row of the statement's result as a VideoEntity. */
  private List<VideoEntity> readVideos(RoomSQLiteQuery _statement) {
    // Runs on the calling thread; getAllVideos may therefore run on the main thread, which
    // allowMainThreadQueries permits.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Looked up by name once before the loop, so column order in the table does not matter; a
      // missing column throws.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("isFavorite");
      final int _cursorIndexOfBackupDrive = _cursor.getColumnIndexOrThrow("isBackupDrive");
      final int _cursorIndexOfBackupDrop = _cursor.getColumnIndexOrThrow("isBackupDrop");
      final int _cursorIndexOfBackupOne = _cursor.getColumnIndexOrThrow("isBackupOne");
      final int _cursorIndexOfBackupFlick = _cursor.getColumnIndexOrThrow("isBackupFlick");
      // Sized from the row count so the list does not regrow while filling.
      final List<VideoEntity> _result = new ArrayList<VideoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final Date _tmpDate;
        final Long _tmp;
        // A NULL date stays null instead of reading as 0, which would be the epoch.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = DateConverter.toDate(_tmp);
        final double _tmpSize;
        _tmpSize = _cursor.getDouble(_cursorIndexOfSize);
        // The constructor takes the four value columns; the five flags are set afterwards, any
        // nonzero integer meaning true.
        _item = new VideoEntity(_tmpId,_tmpUrl,_tmpDate,_tmpSize);
        _item.setFavorite(_cursor.getInt(_cursorIndexOfFavorite) != 0);
        _item.setBackupDrive(_cursor.getInt(_cursorIndexOfBackupDrive) != 0);
        _item.setBackupDrop(_cursor.getInt(_cursorIndexOfBackupDrop) != 0);
        _item.setBackupOne(_cursor.getInt(_cursorIndexOfBackupOne) != 0);
        _item.setBackupFlick(_cursor.getInt(_cursorIndexOfBackupFlick) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
