/*
 * Stores and reads file records for a Room database across two SQLite tables, data_file_dto and
 * recent_file_dto, which are looked up and deleted by path. Inserts go through two insertion
 * adapters that bind each DTO field to a numbered placeholder under INSERT OR REPLACE. Deletes go
 * through pooled shared statements, or through a statement compiled per call for IN lists. Each
 * write runs inside its own transaction. Reads come as LiveData queries, which rerun whenever the
 * invalidation tracker sees their table change, or as blocking "Normal" queries that run once on
 * the calling thread, with icon data passing through one shared IconDataConverter.
 */
package com.pelveno.viewer.document.pdfreader.base.model.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelveno.viewer.document.pdfreader.base.model.DataFileDto;
import com.pelveno.viewer.document.pdfreader.base.model.IconDataConverter;
import com.pelveno.viewer.document.pdfreader.base.model.RecentFileDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The adapters and shared statements are built once in the constructor and reused for the life of
 * the DAO. Read queries instead acquire a fresh RoomSQLiteQuery on each call and must give it back
 * with release.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CommonFileDao_Impl implements CommonFileDao {
  // Every statement is compiled against this database, and every method uses its transactions,
  // invalidation tracker and query helper, so all reads and writes here share one connection pool.
  private final RoomDatabase db;

  // Writes DataFileDto rows with INSERT OR REPLACE. A row that clashes with an existing one on a
  // unique constraint replaces that row instead of raising a constraint error.
  private final EntityInsertionAdapter<DataFileDto> __insertionAdapterOfDataFileDto;

  // Writes RecentFileDto rows with INSERT OR REPLACE, so a clash on a unique constraint in
  // recent_file_dto replaces the older row rather than failing the insert.
  private final EntityInsertionAdapter<RecentFileDto> __insertionAdapterOfRecentFileDto;

  // Single-parameter delete on data_file_dto, handed out by acquire. Each acquire in delete is
  // paired with release in a finally block so the next caller can reuse the statement.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Single-parameter delete on recent_file_dto, used only by deleteRecent with the same acquire
  // and release pairing as the data table delete.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecent;

  // One converter instance shared by the insert binding and by every DataFileDto read, so writes
  // and reads of the iconData column go through the same object.
  private final IconDataConverter __iconDataConverter = new IconDataConverter();

  // Only builds the SQL wrappers around db; no statement is compiled and no table is touched here.
  // createQuery supplies the SQL text when a wrapper first needs a statement.
  public CommonFileDao_Impl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfDataFileDto = new EntityInsertionAdapter<DataFileDto>(db) {
      @Override
      public String createQuery() {
        // Twelve placeholders in column order. bind below fills them by index 1 to 12, so adding
        // or reordering a column means changing both this column list and every index used in
        // bind.
        return "INSERT OR REPLACE INTO `data_file_dto` (`path`,`name`,`fileType`,`dataString`,`sizeString`,`date`,`longSize`,`dateModification`,`uriString`,`isHidden`,`iconData`,`dateOpen`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataFileDto value) {
        // Each nullable String is bound as SQL NULL when absent, since bindString does not accept
        // null. Primitive fields such as fileType, date and longSize are bound directly and never
        // store NULL.
        if (value.getPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPath());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getFileType());
        if (value.getDataString() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDataString());
        }
        if (value.getSizeString() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSizeString());
        }
        stmt.bindLong(6, value.getDate());
        stmt.bindLong(7, value.getLongSize());
        if (value.getDateModification() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDateModification());
        }
        if (value.getUriString() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUriString());
        }
        // SQLite has no boolean storage class, so the flag is stored as the integer 1 for true and
        // 0 for false.
        final int _tmp = value.isHidden() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        // iconData is written through IconDataConverter.toValue and read back through toIconData.
        // The two must stay inverse of each other or stored values will not round-trip. A null
        // from toValue is stored as SQL NULL.
        final String _tmp_1 = __iconDataConverter.toValue(value.getIconData());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        // dateOpen is a primitive long bound last at index 12, matching the final column in the
        // INSERT column list.
        stmt.bindLong(12, value.getDateOpen());
      }
    };
    this.__insertionAdapterOfRecentFileDto = new EntityInsertionAdapter<RecentFileDto>(db) {
      @Override
      public String createQuery() {
        // Seven placeholders filled by index 1 to 7 in bind. Every column here also exists in
        // data_file_dto, but this table has no dataString, sizeString, dateModification, isHidden
        // or iconData.
        return "INSERT OR REPLACE INTO `recent_file_dto` (`path`,`name`,`fileType`,`date`,`longSize`,`uriString`,`dateOpen`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentFileDto value) {
        if (value.getPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPath());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // fileType, date, longSize and dateOpen are primitives, so they never bind NULL and the
        // stored column always holds a number.
        stmt.bindLong(3, value.getFileType());
        stmt.bindLong(4, value.getDate());
        stmt.bindLong(5, value.getLongSize());
        if (value.getUriString() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUriString());
        }
        stmt.bindLong(7, value.getDateOpen());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Binds one path. A path with no matching row deletes nothing and raises no error;
        // executeUpdateDelete just reports zero affected rows.
        final String _query = "DELETE FROM data_file_dto WHERE path = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRecent = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM recent_file_dto WHERE path = ?";
        return _query;
      }
    };
  }

  // Returns an empty list because IconDataConverter is constructed with new inside this class
  // rather than passed in from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(final String path) {
    // Rejects being called from within a suspending transaction, because this method opens its own
    // blocking transaction below.
    this.db.assertNotSuspendingTransaction();
    // Takes the shared delete statement. It is released in the finally block even if the update
    // throws, so the next delete can acquire it again.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null path binds NULL. Because path = NULL is never true in SQL, nothing is deleted in that
    // case.
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    // The transaction makes the delete atomic. It is rolled back unless setTransactionSuccessful
    // runs before endTransaction, which happens only if executeUpdateDelete returns normally.
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.__preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteList(final List<String> listPath) {
    this.db.assertNotSuspendingTransaction();
    // Builds the IN list with one placeholder per path; for example, three paths give delete from
    // data_file_dto where path in (?,?,?). The statement is compiled fresh on each call because
    // its text depends on the list size. A null listPath throws at size().
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from data_file_dto where path in (");
    final int _inputSize = listPath.size();
    // An empty list yields in (), which SQLite accepts and which matches no row, so the call then
    // deletes nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
    int _argIndex = 1;
    // Binds in list order starting at index 1, matching the placeholders one to one. A null entry
    // binds NULL and matches no row, and a duplicate path just repeats a value without error.
    for (String _item : listPath) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // All listed rows are removed in one transaction, so either every matching row goes or, on
    // failure, none does.
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void deleteListRecent(final List<String> listPath) {
    this.db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Same shape as deleteList but against recent_file_dto. For example, two paths produce delete
    // from recent_file_dto where path in (?,?).
    _stringBuilder.append("delete from recent_file_dto where path in (");
    final int _inputSize = listPath.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
    int _argIndex = 1;
    // Placeholder indices run from 1 to the list size in iteration order. A null entry binds NULL
    // and removes nothing.
    for (String _item : listPath) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // One transaction covers the whole IN delete on recent_file_dto, so a failure leaves the table
    // unchanged.
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void deleteRecent(final String path) {
    this.db.assertNotSuspendingTransaction();
    // Shared recent-delete statement. It is released in finally so a failing update does not keep
    // it checked out.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteRecent.acquire();
    int _argIndex = 1;
    // A null path binds NULL and deletes no row, since equality with NULL is never true.
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.__preparedStmtOfDeleteRecent.release(_stmt);
    }
  }

  @Override
  public LiveData<DataFileDto> findByPath(final String path) {
    // Returns a LiveData that reruns this query whenever data_file_dto changes. It emits the first
    // matching row, or null when no row has this path. The path is bound once here and the same
    // bound statement is reused on every rerun.
    final String _sql = "SELECT * FROM data_file_dto WHERE path = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    // The second argument, false, runs the query outside a transaction. The callable executes on
    // Room's query executor when the LiveData is observed, not on the thread that called
    // findByPath.
    return db.getInvalidationTracker().createLiveData(new String[] {"data_file_dto"}, false, new Callable<DataFileDto>() {
      @Override
      public DataFileDto call() throws Exception {
        // A new cursor is opened and closed on each evaluation, while _statement keeps the same
        // bound path across reruns.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column indices are looked up by name, so the physical column order in the table does
          // not matter. A missing column throws IllegalArgumentException.
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final int _cursorIndexOfDataString = CursorUtil.getColumnIndexOrThrow(_cursor, "dataString");
          final int _cursorIndexOfSizeString = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeString");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfLongSize = CursorUtil.getColumnIndexOrThrow(_cursor, "longSize");
          final int _cursorIndexOfDateModification = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModification");
          final int _cursorIndexOfUriString = CursorUtil.getColumnIndexOrThrow(_cursor, "uriString");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIconData = CursorUtil.getColumnIndexOrThrow(_cursor, "iconData");
          final int _cursorIndexOfDateOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOpen");
          final DataFileDto _result;
          // Only the first row is mapped. If several rows share the path, the rest are ignored,
          // and with no rows the LiveData emits null.
          if(_cursor.moveToFirst()) {
            _result = new DataFileDto();
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            _result.setPath(_tmpPath);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final int _tmpFileType;
            _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
            _result.setFileType(_tmpFileType);
            final String _tmpDataString;
            if (_cursor.isNull(_cursorIndexOfDataString)) {
              _tmpDataString = null;
            } else {
              _tmpDataString = _cursor.getString(_cursorIndexOfDataString);
            }
            _result.setDataString(_tmpDataString);
            final String _tmpSizeString;
            if (_cursor.isNull(_cursorIndexOfSizeString)) {
              _tmpSizeString = null;
            } else {
              _tmpSizeString = _cursor.getString(_cursorIndexOfSizeString);
            }
            _result.setSizeString(_tmpSizeString);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            _result.setDate(_tmpDate);
            final long _tmpLongSize;
            _tmpLongSize = _cursor.getLong(_cursorIndexOfLongSize);
            _result.setLongSize(_tmpLongSize);
            final String _tmpDateModification;
            if (_cursor.isNull(_cursorIndexOfDateModification)) {
              _tmpDateModification = null;
            } else {
              _tmpDateModification = _cursor.getString(_cursorIndexOfDateModification);
            }
            _result.setDateModification(_tmpDateModification);
            final String _tmpUriString;
            if (_cursor.isNull(_cursorIndexOfUriString)) {
              _tmpUriString = null;
            } else {
              _tmpUriString = _cursor.getString(_cursorIndexOfUriString);
            }
            _result.setUriString(_tmpUriString);
            final boolean _tmpIsHidden;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsHidden);
            // Any nonzero stored integer reads as true; only 0 reads as false. For example, a
            // stored 2 becomes true.
            _tmpIsHidden = _tmp != 0;
            _result.setHidden(_tmpIsHidden);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIconData)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfIconData);
            }
            // The converter is called even when the column is NULL, in which case it is passed
            // null.
            _result.setIconData(__iconDataConverter.toIconData(_tmp_1));
            final long _tmpDateOpen;
            _tmpDateOpen = _cursor.getLong(_cursorIndexOfDateOpen);
            _result.setDateOpen(_tmpDateOpen);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public DataFileDto findByPathNormal(final String path) {
    // Blocking one-shot version of findByPath. It runs on the calling thread, maps the first row
    // or returns null, and releases the statement in finally as soon as it returns.
    final String _sql = "SELECT * FROM data_file_dto WHERE path = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    // Rejects calls from inside a suspending transaction before the query runs on this thread.
    this.db.assertNotSuspendingTransaction();
    // The whole row is read before returning. The finally block closes the cursor first and then
    // returns the statement to the pool for other queries.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfDataString = CursorUtil.getColumnIndexOrThrow(_cursor, "dataString");
      final int _cursorIndexOfSizeString = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeString");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfLongSize = CursorUtil.getColumnIndexOrThrow(_cursor, "longSize");
      final int _cursorIndexOfDateModification = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModification");
      final int _cursorIndexOfUriString = CursorUtil.getColumnIndexOrThrow(_cursor, "uriString");
      final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
      final int _cursorIndexOfIconData = CursorUtil.getColumnIndexOrThrow(_cursor, "iconData");
      final int _cursorIndexOfDateOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOpen");
      final DataFileDto _result;
      // Only the first row counts. With no matching row the method returns null rather than an
      // empty DTO.
      if(_cursor.moveToFirst()) {
        _result = new DataFileDto();
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _result.setPath(_tmpPath);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _result.setFileType(_tmpFileType);
        final String _tmpDataString;
        if (_cursor.isNull(_cursorIndexOfDataString)) {
          _tmpDataString = null;
        } else {
          _tmpDataString = _cursor.getString(_cursorIndexOfDataString);
        }
        _result.setDataString(_tmpDataString);
        final String _tmpSizeString;
        if (_cursor.isNull(_cursorIndexOfSizeString)) {
          _tmpSizeString = null;
        } else {
          _tmpSizeString = _cursor.getString(_cursorIndexOfSizeString);
        }
        _result.setSizeString(_tmpSizeString);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final long _tmpLongSize;
        _tmpLongSize = _cursor.getLong(_cursorIndexOfLongSize);
        _result.setLongSize(_tmpLongSize);
        final String _tmpDateModification;
        if (_cursor.isNull(_cursorIndexOfDateModification)) {
          _tmpDateModification = null;
        } else {
          _tmpDateModification = _cursor.getString(_cursorIndexOfDateModification);
        }
        _result.setDateModification(_tmpDateModification);
        final String _tmpUriString;
        if (_cursor.isNull(_cursorIndexOfUriString)) {
          _tmpUriString = null;
        } else {
          _tmpUriString = _cursor.getString(_cursorIndexOfUriString);
        }
        _result.setUriString(_tmpUriString);
        final boolean _tmpIsHidden;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsHidden);
        _tmpIsHidden = _tmp != 0;
        _result.setHidden(_tmpIsHidden);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIconData)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfIconData);
        }
        // A NULL iconData column reaches the converter as null, in the same way as in the LiveData
        // read.
        _result.setIconData(__iconDataConverter.toIconData(_tmp_1));
        final long _tmpDateOpen;
        _tmpDateOpen = _cursor.getLong(_cursorIndexOfDateOpen);
        _result.setDateOpen(_tmpDateOpen);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<RecentFileDto> findByPathRecent(final String path) {
    // Observes recent_file_dto only, so changes to data_file_dto never rerun it. Emits the first
    // row whose path matches, or null.
    final String _sql = "SELECT * FROM recent_file_dto WHERE path = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    return db.getInvalidationTracker().createLiveData(new String[] {"recent_file_dto"}, false, new Callable<RecentFileDto>() {
      @Override
      public RecentFileDto call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfLongSize = CursorUtil.getColumnIndexOrThrow(_cursor, "longSize");
          final int _cursorIndexOfUriString = CursorUtil.getColumnIndexOrThrow(_cursor, "uriString");
          final int _cursorIndexOfDateOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOpen");
          final RecentFileDto _result;
          // Maps seven columns into a RecentFileDto. Rows beyond the first are ignored, and an
          // empty result emits null.
          if(_cursor.moveToFirst()) {
            _result = new RecentFileDto();
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            _result.setPath(_tmpPath);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final int _tmpFileType;
            _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
            _result.setFileType(_tmpFileType);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            _result.setDate(_tmpDate);
            final long _tmpLongSize;
            _tmpLongSize = _cursor.getLong(_cursorIndexOfLongSize);
            _result.setLongSize(_tmpLongSize);
            final String _tmpUriString;
            if (_cursor.isNull(_cursorIndexOfUriString)) {
              _tmpUriString = null;
            } else {
              _tmpUriString = _cursor.getString(_cursorIndexOfUriString);
            }
            _result.setUriString(_tmpUriString);
            final long _tmpDateOpen;
            _tmpDateOpen = _cursor.getLong(_cursorIndexOfDateOpen);
            _result.setDateOpen(_tmpDateOpen);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DataFileDto>> getAllFavoriteFile() {
    // ORDER BY name DESC uses SQLite's BINARY collation unless the column declares another one.
    // For example, names b, B and a come out as b, a, B, and NULL names sort last.
    final String _sql = "SELECT * FROM data_file_dto ORDER BY name DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Emits every data_file_dto row, rerunning on each change to that table. An empty table emits
    // an empty list, never null.
    return db.getInvalidationTracker().createLiveData(new String[] {"data_file_dto"}, false, new Callable<List<DataFileDto>>() {
      @Override
      public List<DataFileDto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final int _cursorIndexOfDataString = CursorUtil.getColumnIndexOrThrow(_cursor, "dataString");
          final int _cursorIndexOfSizeString = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeString");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfLongSize = CursorUtil.getColumnIndexOrThrow(_cursor, "longSize");
          final int _cursorIndexOfDateModification = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModification");
          final int _cursorIndexOfUriString = CursorUtil.getColumnIndexOrThrow(_cursor, "uriString");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIconData = CursorUtil.getColumnIndexOrThrow(_cursor, "iconData");
          final int _cursorIndexOfDateOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOpen");
          // getCount sizes the list up front. For an empty result the loop never runs and an empty
          // list is returned.
          final List<DataFileDto> _result = new ArrayList<DataFileDto>(_cursor.getCount());
          // A fresh cursor starts before its first row, so moveToNext reaches and maps every row,
          // including the first.
          while(_cursor.moveToNext()) {
            final DataFileDto _item;
            _item = new DataFileDto();
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            _item.setPath(_tmpPath);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final int _tmpFileType;
            _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
            _item.setFileType(_tmpFileType);
            final String _tmpDataString;
            if (_cursor.isNull(_cursorIndexOfDataString)) {
              _tmpDataString = null;
            } else {
              _tmpDataString = _cursor.getString(_cursorIndexOfDataString);
            }
            _item.setDataString(_tmpDataString);
            final String _tmpSizeString;
            if (_cursor.isNull(_cursorIndexOfSizeString)) {
              _tmpSizeString = null;
            } else {
              _tmpSizeString = _cursor.getString(_cursorIndexOfSizeString);
            }
            _item.setSizeString(_tmpSizeString);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            final long _tmpLongSize;
            _tmpLongSize = _cursor.getLong(_cursorIndexOfLongSize);
            _item.setLongSize(_tmpLongSize);
            final String _tmpDateModification;
            if (_cursor.isNull(_cursorIndexOfDateModification)) {
              _tmpDateModification = null;
            } else {
              _tmpDateModification = _cursor.getString(_cursorIndexOfDateModification);
            }
            _item.setDateModification(_tmpDateModification);
            final String _tmpUriString;
            if (_cursor.isNull(_cursorIndexOfUriString)) {
              _tmpUriString = null;
            } else {
              _tmpUriString = _cursor.getString(_cursorIndexOfUriString);
            }
            _item.setUriString(_tmpUriString);
            final boolean _tmpIsHidden;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsHidden);
            _tmpIsHidden = _tmp != 0;
            _item.setHidden(_tmpIsHidden);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIconData)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfIconData);
            }
            _item.setIconData(__iconDataConverter.toIconData(_tmp_1));
            final long _tmpDateOpen;
            _tmpDateOpen = _cursor.getLong(_cursorIndexOfDateOpen);
            _item.setDateOpen(_tmpDateOpen);
            // Items are appended in cursor order, so the list keeps the descending name order from
            // the SQL.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<DataFileDto> getAllFavoriteFileNormal() {
    // Blocking counterpart of getAllFavoriteFile that returns every data_file_dto row, sorted by
    // name descending, on the calling thread.
    final String _sql = "SELECT * FROM data_file_dto ORDER BY name DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfDataString = CursorUtil.getColumnIndexOrThrow(_cursor, "dataString");
      final int _cursorIndexOfSizeString = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeString");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfLongSize = CursorUtil.getColumnIndexOrThrow(_cursor, "longSize");
      final int _cursorIndexOfDateModification = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModification");
      final int _cursorIndexOfUriString = CursorUtil.getColumnIndexOrThrow(_cursor, "uriString");
      final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
      final int _cursorIndexOfIconData = CursorUtil.getColumnIndexOrThrow(_cursor, "iconData");
      final int _cursorIndexOfDateOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOpen");
      // An empty table returns an empty ArrayList, so callers can iterate the result without a
      // null check.
      final List<DataFileDto> _result = new ArrayList<DataFileDto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DataFileDto _item;
        _item = new DataFileDto();
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item.setPath(_tmpPath);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _item.setFileType(_tmpFileType);
        final String _tmpDataString;
        if (_cursor.isNull(_cursorIndexOfDataString)) {
          _tmpDataString = null;
        } else {
          _tmpDataString = _cursor.getString(_cursorIndexOfDataString);
        }
        _item.setDataString(_tmpDataString);
        final String _tmpSizeString;
        if (_cursor.isNull(_cursorIndexOfSizeString)) {
          _tmpSizeString = null;
        } else {
          _tmpSizeString = _cursor.getString(_cursorIndexOfSizeString);
        }
        _item.setSizeString(_tmpSizeString);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final long _tmpLongSize;
        _tmpLongSize = _cursor.getLong(_cursorIndexOfLongSize);
        _item.setLongSize(_tmpLongSize);
        final String _tmpDateModification;
        if (_cursor.isNull(_cursorIndexOfDateModification)) {
          _tmpDateModification = null;
        } else {
          _tmpDateModification = _cursor.getString(_cursorIndexOfDateModification);
        }
        _item.setDateModification(_tmpDateModification);
        final String _tmpUriString;
        if (_cursor.isNull(_cursorIndexOfUriString)) {
          _tmpUriString = null;
        } else {
          _tmpUriString = _cursor.getString(_cursorIndexOfUriString);
        }
        _item.setUriString(_tmpUriString);
        final boolean _tmpIsHidden;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsHidden);
        _tmpIsHidden = _tmp != 0;
        _item.setHidden(_tmpIsHidden);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIconData)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfIconData);
        }
        _item.setIconData(__iconDataConverter.toIconData(_tmp_1));
        final long _tmpDateOpen;
        _tmpDateOpen = _cursor.getLong(_cursorIndexOfDateOpen);
        _item.setDateOpen(_tmpDateOpen);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement goes back to the pool only after the cursor is closed, so a later query that
      // acquires it cannot disturb this read.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<RecentFileDto>> getAllRecentFile() {
    // Emits all recent_file_dto rows sorted by name descending. Only changes to recent_file_dto
    // trigger a rerun.
    final String _sql = "SELECT * FROM recent_file_dto ORDER BY name DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return db.getInvalidationTracker().createLiveData(new String[] {"recent_file_dto"}, false, new Callable<List<RecentFileDto>>() {
      @Override
      public List<RecentFileDto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfLongSize = CursorUtil.getColumnIndexOrThrow(_cursor, "longSize");
          final int _cursorIndexOfUriString = CursorUtil.getColumnIndexOrThrow(_cursor, "uriString");
          final int _cursorIndexOfDateOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOpen");
          // The list is sized from the row count. A table with no rows yields an empty list, never
          // null.
          final List<RecentFileDto> _result = new ArrayList<RecentFileDto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecentFileDto _item;
            _item = new RecentFileDto();
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            _item.setPath(_tmpPath);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final int _tmpFileType;
            _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
            _item.setFileType(_tmpFileType);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            final long _tmpLongSize;
            _tmpLongSize = _cursor.getLong(_cursorIndexOfLongSize);
            _item.setLongSize(_tmpLongSize);
            final String _tmpUriString;
            if (_cursor.isNull(_cursorIndexOfUriString)) {
              _tmpUriString = null;
            } else {
              _tmpUriString = _cursor.getString(_cursorIndexOfUriString);
            }
            _item.setUriString(_tmpUriString);
            final long _tmpDateOpen;
            _tmpDateOpen = _cursor.getLong(_cursorIndexOfDateOpen);
            _item.setDateOpen(_tmpDateOpen);
            // Each mapped RecentFileDto is appended in cursor order, preserving the SQL sort.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<RecentFileDto> getAllRecentFileNormal() {
    // Blocking one-shot read of every recent_file_dto row, sorted by name descending, for callers
    // that need the data synchronously.
    final String _sql = "SELECT * FROM recent_file_dto ORDER BY name DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfLongSize = CursorUtil.getColumnIndexOrThrow(_cursor, "longSize");
      final int _cursorIndexOfUriString = CursorUtil.getColumnIndexOrThrow(_cursor, "uriString");
      final int _cursorIndexOfDateOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOpen");
      // Returns an empty list when the table has no rows.
      final List<RecentFileDto> _result = new ArrayList<RecentFileDto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecentFileDto _item;
        _item = new RecentFileDto();
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item.setPath(_tmpPath);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _item.setFileType(_tmpFileType);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final long _tmpLongSize;
        _tmpLongSize = _cursor.getLong(_cursorIndexOfLongSize);
        _item.setLongSize(_tmpLongSize);
        final String _tmpUriString;
        if (_cursor.isNull(_cursorIndexOfUriString)) {
          _tmpUriString = null;
        } else {
          _tmpUriString = _cursor.getString(_cursorIndexOfUriString);
        }
        _item.setUriString(_tmpUriString);
        final long _tmpDateOpen;
        _tmpDateOpen = _cursor.getLong(_cursorIndexOfDateOpen);
        _item.setDateOpen(_tmpDateOpen);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing after close returns the statement to RoomSQLiteQuery's pool for reuse by later
      // queries.
      _statement.release();
    }
  }

  @Override
  public void insert(final DataFileDto preset) {
    // Runs the REPLACE insert in its own transaction. If binding or the insert throws,
    // endTransaction without setTransactionSuccessful rolls it back.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.__insertionAdapterOfDataFileDto.insert(preset);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<DataFileDto> presets) {
    // All rows go in one transaction, so a failure partway rolls back the whole list. Items that
    // clash with each other on a unique constraint resolve by REPLACE, with the later item in the
    // list winning.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.__insertionAdapterOfDataFileDto.insert(presets);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void insertRecent(final RecentFileDto preset) {
    // Same single-row REPLACE insert as insert, but into recent_file_dto through the recent
    // adapter.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.__insertionAdapterOfRecentFileDto.insert(preset);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void insertRecentAll(final List<RecentFileDto> presets) {
    // Inserts the whole list in one transaction. Any exception leaves recent_file_dto as it was
    // before the call.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      this.__insertionAdapterOfRecentFileDto.insert(presets);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public List<DataFileDto> searchAllFavoriteFileNormal(final String queryValue) {
    // Matches rows whose name contains queryValue anywhere, since the pattern is built in SQL as
    // '%' || ? || '%'; for example, rep finds report.pdf. SQLite LIKE ignores case for ASCII
    // letters by default, and % or _ inside queryValue still act as wildcards. An empty string
    // matches every non-NULL name.
    final String _sql = "SELECT * FROM data_file_dto WHERE name like '%' || ? || '%' ORDER BY name DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null queryValue makes the whole pattern NULL, so LIKE never matches and the result is an
    // empty list.
    if (queryValue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryValue);
    }
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfDataString = CursorUtil.getColumnIndexOrThrow(_cursor, "dataString");
      final int _cursorIndexOfSizeString = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeString");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfLongSize = CursorUtil.getColumnIndexOrThrow(_cursor, "longSize");
      final int _cursorIndexOfDateModification = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModification");
      final int _cursorIndexOfUriString = CursorUtil.getColumnIndexOrThrow(_cursor, "uriString");
      final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
      final int _cursorIndexOfIconData = CursorUtil.getColumnIndexOrThrow(_cursor, "iconData");
      final int _cursorIndexOfDateOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOpen");
      // Sized from the match count. With no matches the loop is skipped and an empty list is
      // returned.
      final List<DataFileDto> _result = new ArrayList<DataFileDto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DataFileDto _item;
        _item = new DataFileDto();
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item.setPath(_tmpPath);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _item.setFileType(_tmpFileType);
        final String _tmpDataString;
        if (_cursor.isNull(_cursorIndexOfDataString)) {
          _tmpDataString = null;
        } else {
          _tmpDataString = _cursor.getString(_cursorIndexOfDataString);
        }
        _item.setDataString(_tmpDataString);
        final String _tmpSizeString;
        if (_cursor.isNull(_cursorIndexOfSizeString)) {
          _tmpSizeString = null;
        } else {
          _tmpSizeString = _cursor.getString(_cursorIndexOfSizeString);
        }
        _item.setSizeString(_tmpSizeString);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final long _tmpLongSize;
        _tmpLongSize = _cursor.getLong(_cursorIndexOfLongSize);
        _item.setLongSize(_tmpLongSize);
        final String _tmpDateModification;
        if (_cursor.isNull(_cursorIndexOfDateModification)) {
          _tmpDateModification = null;
        } else {
          _tmpDateModification = _cursor.getString(_cursorIndexOfDateModification);
        }
        _item.setDateModification(_tmpDateModification);
        final String _tmpUriString;
        if (_cursor.isNull(_cursorIndexOfUriString)) {
          _tmpUriString = null;
        } else {
          _tmpUriString = _cursor.getString(_cursorIndexOfUriString);
        }
        _item.setUriString(_tmpUriString);
        final boolean _tmpIsHidden;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsHidden);
        _tmpIsHidden = _tmp != 0;
        _item.setHidden(_tmpIsHidden);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIconData)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfIconData);
        }
        _item.setIconData(__iconDataConverter.toIconData(_tmp_1));
        final long _tmpDateOpen;
        _tmpDateOpen = _cursor.getLong(_cursorIndexOfDateOpen);
        _item.setDateOpen(_tmpDateOpen);
        // Results stay in descending name order among the rows that matched the pattern.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RecentFileDto> searchAllRecentFileNormal(final String queryValue) {
    // Same contains-match on name as the data search, restricted to recent_file_dto. A null
    // queryValue returns no rows, and an empty one returns every row with a non-NULL name.
    final String _sql = "SELECT * FROM recent_file_dto WHERE name like '%' || ? || '%'  ORDER BY name DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (queryValue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, queryValue);
    }
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfLongSize = CursorUtil.getColumnIndexOrThrow(_cursor, "longSize");
      final int _cursorIndexOfUriString = CursorUtil.getColumnIndexOrThrow(_cursor, "uriString");
      final int _cursorIndexOfDateOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOpen");
      // Returns an empty list, not null, when nothing matches the pattern.
      final List<RecentFileDto> _result = new ArrayList<RecentFileDto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecentFileDto _item;
        _item = new RecentFileDto();
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item.setPath(_tmpPath);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _item.setFileType(_tmpFileType);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final long _tmpLongSize;
        _tmpLongSize = _cursor.getLong(_cursorIndexOfLongSize);
        _item.setLongSize(_tmpLongSize);
        final String _tmpUriString;
        if (_cursor.isNull(_cursorIndexOfUriString)) {
          _tmpUriString = null;
        } else {
          _tmpUriString = _cursor.getString(_cursorIndexOfUriString);
        }
        _item.setUriString(_tmpUriString);
        final long _tmpDateOpen;
        _tmpDateOpen = _cursor.getLong(_cursorIndexOfDateOpen);
        _item.setDateOpen(_tmpDateOpen);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Closes the cursor and then releases the statement, so the search leaves nothing checked
      // out even when mapping throws.
      _statement.release();
    }
  }
}
