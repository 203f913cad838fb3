/*
 * Implements PhotoDao over a RoomDatabase by running SQL on the photo table. The constructor
 * prepares one insertion adapter and six reusable statements. Each write method acquires its
 * statement, binds arguments in placeholder order, executes inside a transaction and then releases
 * the statement. Booleans are written as 1 or 0 and read back as true for any nonzero value. The
 * date column travels as a millisecond number through DateConverter in both directions.
 * getAllPhotos builds PhotoEntity objects from a cursor that is closed whether the read succeeds
 * or throws.
 */
package cleanup.photobackup.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import cleanup.photobackup.db.converter.DateConverter;
import cleanup.photobackup.model.PhotoEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class PhotoDao_Impl implements PhotoDao {
  // The database that every statement, transaction and query in this class runs against; all the
  // helpers built in the constructor share it.
  private final RoomDatabase __db;

  // Binds one PhotoEntity into the INSERT OR IGNORE statement per row; only insertAll uses it.
  private final EntityInsertionAdapter __insertionAdapterOfPhotoEntity;

  // This field and the five after it hold reusable compiled statements, one for each single-row
  // write. acquire hands a statement out and release returns it, so later calls need not compile
  // the SQL again.
  private final SharedSQLiteStatement __preparedStmtOfDeletePhoto;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFavorite;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBackupGoolgeDriver;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBackupDropbox;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBackupFlickr;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBackupOneDriver;

  public PhotoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhotoEntity = new EntityInsertionAdapter<PhotoEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes placeholder positions 1 to 12, and bind must fill them in exactly
        // this order; adding or moving a column means changing both together.
        return "INSERT OR IGNORE INTO `photo`(`url`,`date`,`size`,`isCheck`,`isEdit`,`albumName`,`id`,`isFavorite`,`isBackedUpDropbox`,`isBackedUpOneDriver`,`isBackedGoogleDriver`,`isBackedUpFlickr`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhotoEntity value) {
        // A null string is bound as SQL NULL instead of being passed to bindString; size,
        // albumName and id below follow the same rule.
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
        final Long _tmp;
        // The Date becomes milliseconds or null. For example, a Date of 1000 ms binds the number
        // 1000 at position 2, and a null Date binds NULL.
        _tmp = DateConverter.toTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getSize() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSize());
        }
        final int _tmp_1;
        // Booleans are stored as integers, true as 1 and false as 0, which matches the nonzero
        // test used when reading in getAllPhotos.
        _tmp_1 = value.isCheck() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isEdit() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        if (value.getAlbumName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAlbumName());
        }
        // id sits at position 7, after albumName, because the column list above puts it there and
        // not first.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId());
        }
        final int _tmp_3;
        _tmp_3 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        final int _tmp_4;
        // Positions 9 to 12 follow the column list order Dropbox, OneDriver, GoogleDriver, Flickr;
        // swapping any of these lines would store a flag in the wrong column.
        _tmp_4 = value.isBackedUpDropbox() ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isBackedUpOneDriver() ? 1 : 0;
        stmt.bindLong(10, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isBackedGoogleDriver() ? 1 : 0;
        stmt.bindLong(11, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isBackedUpFlickr() ? 1 : 0;
        stmt.bindLong(12, _tmp_7);
      }
    };
    this.__preparedStmtOfDeletePhoto = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM photo WHERE id = ?";
        return _query;
      }
    };
    // In each UPDATE text the new value is placeholder 1 and the id is placeholder 2, and the
    // matching methods bind in that order.
    this.__preparedStmtOfUpdateFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE photo SET isFavorite=? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBackupGoolgeDriver = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE photo SET isBackedGoogleDriver =? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBackupDropbox = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE photo SET isBackedUpDropbox =? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBackupFlickr = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE photo SET isBackedUpFlickr =? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBackupOneDriver = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE photo SET isBackedUpOneDriver =? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<PhotoEntity> data) {
    // The whole list goes in one transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row from this call. An empty list commits
    // nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhotoEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally, so the transaction is closed on every path and commits
      // only when it was marked successful.
      __db.endTransaction();
    }
  }

  @Override
  public void deletePhoto(String id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePhoto.acquire();
    __db.beginTransaction();
    try {
      // In SQL, id = NULL matches no row, so a null id deletes nothing and does not fail.
      if (id == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, id);
      }
      // The affected-row count that executeUpdateDelete returns is dropped, so callers cannot tell
      // whether a row existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released in finally, after the transaction ends, so it goes back for
      // reuse even when execution throws.
      __preparedStmtOfDeletePhoto.release(_stmt);
    }
  }

  @Override
  public void updateFavorite(String id, boolean isFavorite) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavorite.acquire();
    __db.beginTransaction();
    try {
      // Example: updateFavorite("p1", true) binds 1 at index 1 and "p1" at index 2, running UPDATE
      // photo SET isFavorite=1 WHERE id = 'p1'; an unknown id changes no row.
      int _argIndex = 1;
      final int _tmp;
      _tmp = isFavorite ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      // As in deletePhoto, a null id matches no row, so the call leaves the table unchanged.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFavorite.release(_stmt);
    }
  }

  @Override
  public void updateBackupGoolgeDriver(String id, boolean isBackup) {
    // The four backup updates share this sequence and differ only in which prepared statement, and
    // so which column, they use. Each binds isBackup as 1 or 0 at index 1 and the id at index 2.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBackupGoolgeDriver.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isBackup ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBackupGoolgeDriver.release(_stmt);
    }
  }

  @Override
  public void updateBackupDropbox(String id, boolean isBackup) {
    // Same steps as updateBackupGoolgeDriver, but it writes the isBackedUpDropbox column.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBackupDropbox.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isBackup ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBackupDropbox.release(_stmt);
    }
  }

  @Override
  public void updateBackupFlickr(String id, boolean isBackup) {
    // Same steps again, but it writes the isBackedUpFlickr column.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBackupFlickr.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isBackup ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBackupFlickr.release(_stmt);
    }
  }

  @Override
  public void updateBackupOneDriver(String id, boolean isBackup) {
    // Same steps again, but it writes the isBackedUpOneDriver column.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBackupOneDriver.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isBackup ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBackupOneDriver.release(_stmt);
    }
  }

  @Override
  public List<PhotoEntity> getAllPhotos() {
    final String _sql = "SELECT * FROM photo";
    // The query has no arguments, so it takes 0 bind slots; the acquired query object is released
    // in finally together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing, so a renamed column fails here instead of
      // reading the wrong data.
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfCheck = _cursor.getColumnIndexOrThrow("isCheck");
      final int _cursorIndexOfEdit = _cursor.getColumnIndexOrThrow("isEdit");
      final int _cursorIndexOfAlbumName = _cursor.getColumnIndexOrThrow("albumName");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("isFavorite");
      final int _cursorIndexOfBackedUpDropbox = _cursor.getColumnIndexOrThrow("isBackedUpDropbox");
      final int _cursorIndexOfBackedUpOneDriver = _cursor.getColumnIndexOrThrow("isBackedUpOneDriver");
      final int _cursorIndexOfBackedGoogleDriver = _cursor.getColumnIndexOrThrow("isBackedGoogleDriver");
      final int _cursorIndexOfBackedUpFlickr = _cursor.getColumnIndexOrThrow("isBackedUpFlickr");
      // The list is sized to the row count; an empty table yields an empty list, never null.
      final List<PhotoEntity> _result = new ArrayList<PhotoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PhotoEntity _item;
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final Date _tmpDate;
        final Long _tmp;
        // isNull is checked first so that a NULL date stays null through toDate instead of being
        // read as a number.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = DateConverter.toDate(_tmp);
        final String _tmpSize;
        _tmpSize = _cursor.getString(_cursorIndexOfSize);
        final String _tmpAlbumName;
        _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // The five object fields go through the constructor in the order id, url, date, size,
        // albumName; the booleans are set afterwards through setters.
        _item = new PhotoEntity(_tmpId,_tmpUrl,_tmpDate,_tmpSize,_tmpAlbumName);
        final boolean _tmpCheck;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCheck);
        // Any nonzero stored value reads as true; for example, 1 or 2 gives true and 0 gives
        // false.
        _tmpCheck = _tmp_1 != 0;
        _item.setCheck(_tmpCheck);
        final boolean _tmpIsEdit;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfEdit);
        _tmpIsEdit = _tmp_2 != 0;
        _item.setEdit(_tmpIsEdit);
        final boolean _tmpIsFavorite;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpIsFavorite = _tmp_3 != 0;
        _item.setFavorite(_tmpIsFavorite);
        final boolean _tmpIsBackedUpDropbox;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfBackedUpDropbox);
        _tmpIsBackedUpDropbox = _tmp_4 != 0;
        _item.setBackedUpDropbox(_tmpIsBackedUpDropbox);
        final boolean _tmpIsBackedUpOneDriver;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfBackedUpOneDriver);
        _tmpIsBackedUpOneDriver = _tmp_5 != 0;
        _item.setBackedUpOneDriver(_tmpIsBackedUpOneDriver);
        final boolean _tmpIsBackedGoogleDriver;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfBackedGoogleDriver);
        _tmpIsBackedGoogleDriver = _tmp_6 != 0;
        _item.setBackedGoogleDriver(_tmpIsBackedGoogleDriver);
        final boolean _tmpIsBackedUpFlickr;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfBackedUpFlickr);
        _tmpIsBackedUpFlickr = _tmp_7 != 0;
        _item.setBackedUpFlickr(_tmpIsBackedUpFlickr);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query both run in finally, so they happen whether the
      // loop returns or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
