/*
 * Builds Room's open helper for schema version 1 and serves the one DAO. The helper's delegate
 * creates both tables plus Room's master table holding IDENTITY_HASH, drops both when the database
 * is rebuilt, records the connection and starts invalidation tracking on open, and compares each
 * table on disk with its expected columns. The CREATE statements, the column maps in
 * onValidateSchema and IDENTITY_HASH describe one schema, so a change to one of them needs the
 * others changed too.
 */
package com.pelveno.viewer.document.pdfreader.base.model.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database class that Room.databaseBuilder loads by name, written in the form Room generates.
 * Its two tables are the ones CommonFileDao_Impl reads and writes: data_file_dto (favourites) and
 * recent_file_dto (recent files), both keyed by path.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CommonFileDatabase_Impl extends CommonFileDatabase {
  // Stored in the master table when the database is created and passed as both the expected and
  // the legacy hash, so RoomOpenHelper can tell whether the file on disk was made for this schema.
  private static final String IDENTITY_HASH = "5f0b7c2de4a1936c8b1f2e7d40a9c613";

  // Twelve columns, kept in step with _columnsDataFileDto; only sizeString and iconData may be
  // NULL, and path as the primary key allows at most one row per path.
  private static final String CREATE_DATA_FILE_DTO = "CREATE TABLE IF NOT EXISTS `data_file_dto` (`path` TEXT NOT NULL, `name` TEXT NOT NULL, `fileType` INTEGER NOT NULL, `dataString` TEXT NOT NULL, `sizeString` TEXT, `date` INTEGER NOT NULL, `longSize` INTEGER NOT NULL, `dateModification` TEXT NOT NULL, `uriString` TEXT NOT NULL, `isHidden` INTEGER NOT NULL, `iconData` TEXT, `dateOpen` INTEGER NOT NULL, PRIMARY KEY(`path`))";

  // Seven columns, all NOT NULL, a subset of those in data_file_dto; kept in step with
  // _columnsRecentFileDto.
  private static final String CREATE_RECENT_FILE_DTO = "CREATE TABLE IF NOT EXISTS `recent_file_dto` (`path` TEXT NOT NULL, `name` TEXT NOT NULL, `fileType` INTEGER NOT NULL, `date` INTEGER NOT NULL, `longSize` INTEGER NOT NULL, `uriString` TEXT NOT NULL, `dateOpen` INTEGER NOT NULL, PRIMARY KEY(`path`))";

  // volatile so that the double-checked creation in fileFavoriteDao hands other threads a fully
  // constructed DAO.
  private volatile CommonFileDao _commonFileDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL(CREATE_DATA_FILE_DTO);
        db.execSQL(CREATE_RECENT_FILE_DTO);
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // RoomOpenHelper calls this when it rebuilds the database instead of migrating it, and
        // runs createAllTables afterwards, so the registered callbacks hear of the destructive
        // migration between the drop and the recreate.
        db.execSQL("DROP TABLE IF EXISTS `data_file_dto`");
        db.execSQL("DROP TABLE IF EXISTS `recent_file_dto`");
        // Read once into a local, so the loop walks one list even if mCallbacks is reassigned
        // while it runs.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set and the invalidation tracker is initialised on this connection before
        // the user callbacks run, so a callback already receives a database that Room tracks.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Each entry gives the name, SQL type, NOT NULL flag and primary-key position; 1 marks
        // path as the only key column, and 0 marks every other column.
        final HashMap<String, TableInfo.Column> _columnsDataFileDto = new HashMap<String, TableInfo.Column>(12);
        _columnsDataFileDto.put("path", column("path", "TEXT", true, 1));
        _columnsDataFileDto.put("name", column("name", "TEXT", true, 0));
        _columnsDataFileDto.put("fileType", column("fileType", "INTEGER", true, 0));
        _columnsDataFileDto.put("dataString", column("dataString", "TEXT", true, 0));
        _columnsDataFileDto.put("sizeString", column("sizeString", "TEXT", false, 0));
        _columnsDataFileDto.put("date", column("date", "INTEGER", true, 0));
        _columnsDataFileDto.put("longSize", column("longSize", "INTEGER", true, 0));
        _columnsDataFileDto.put("dateModification", column("dateModification", "TEXT", true, 0));
        _columnsDataFileDto.put("uriString", column("uriString", "TEXT", true, 0));
        _columnsDataFileDto.put("isHidden", column("isHidden", "INTEGER", true, 0));
        _columnsDataFileDto.put("iconData", column("iconData", "TEXT", false, 0));
        _columnsDataFileDto.put("dateOpen", column("dateOpen", "INTEGER", true, 0));
        // Validation stops at the first failing table, so recent_file_dto is checked only once
        // data_file_dto has matched, and the report names one table.
        final RoomOpenHelper.ValidationResult _resultDataFileDto = validate(db, "data_file_dto", _columnsDataFileDto);
        if (!_resultDataFileDto.isValid) {
          return _resultDataFileDto;
        }
        final HashMap<String, TableInfo.Column> _columnsRecentFileDto = new HashMap<String, TableInfo.Column>(7);
        _columnsRecentFileDto.put("path", column("path", "TEXT", true, 1));
        _columnsRecentFileDto.put("name", column("name", "TEXT", true, 0));
        _columnsRecentFileDto.put("fileType", column("fileType", "INTEGER", true, 0));
        _columnsRecentFileDto.put("date", column("date", "INTEGER", true, 0));
        _columnsRecentFileDto.put("longSize", column("longSize", "INTEGER", true, 0));
        _columnsRecentFileDto.put("uriString", column("uriString", "TEXT", true, 0));
        _columnsRecentFileDto.put("dateOpen", column("dateOpen", "INTEGER", true, 0));
        return validate(db, "recent_file_dto", _columnsRecentFileDto);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  private static TableInfo.Column column(String name, String type, boolean notNull, int primaryKeyPosition) {
    return new TableInfo.Column(name, type, notNull, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY);
  }

  // The table found on disk must have exactly the expected columns; otherwise Room reports the
  // difference instead of letting the DAO read a table of another shape.
  private static RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase db, String table, HashMap<String, TableInfo.Column> columns) {
    final TableInfo _info = new TableInfo(table, columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    final TableInfo _existing = TableInfo.read(db, table);
    // TableInfo equality compares the column maps and the empty key and index sets. For example, a
    // file that lacks dateOpen, or that declares sizeString NOT NULL, makes the two differ.
    if (!_info.equals(_existing)) {
      return new RoomOpenHelper.ValidationResult(false, table + "(" + table + ").\n Expected:\n" + _info + "\n Found:\n" + _existing);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A write to either table marks that table as changed, so queries observing it are notified;
    // there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "data_file_dto", "recent_file_dto");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `data_file_dto`");
      _db.execSQL("DELETE FROM `recent_file_dto`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves the deletions into the main file. VACUUM, which SQLite rejects
      // inside a transaction, runs only when no outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to the converter classes its implementation lists, so Room knows which
    // converters that DAO needs.
    _typeConvertersMap.put(CommonFileDao.class, CommonFileDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public CommonFileDao fileFavoriteDao() {
    // Returns without locking once the DAO exists. The second check inside the lock stops two
    // threads that both saw null from building two DAOs.
    if (_commonFileDao != null) {
      return _commonFileDao;
    }
    synchronized (this) {
      if (_commonFileDao == null) {
        _commonFileDao = new CommonFileDao_Impl(this);
      }
      return _commonFileDao;
    }
  }
}
