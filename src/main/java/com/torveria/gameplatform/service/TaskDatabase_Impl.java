/*
 * Concrete database wiring. createOpenHelper builds a SQLite open helper whose delegate creates
 * the Task table and Room's master table on first use. The delegate runs registered callbacks on
 * create and on open. After a migration it checks that the Task table on disk has exactly the
 * twelve expected columns. The invalidation tracker watches Task so that LiveData and paging
 * queries re-run after writes. taskDao lazily builds one TaskDao_Impl that is shared by all
 * callers.
 */
package com.torveria.gameplatform.service;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class TaskDatabase_Impl extends TaskDatabase {
  private volatile TaskDao _taskDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version passed to the delegate must equal the @Database version (4). A differing version
    // on disk triggers Room's migration path.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns mirror Task's fields. The primitive fields (id, status, download_total,
        // downloaded_bytes, failed_reason) are NOT NULL; the String fields are nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT, `filename` TEXT, `filepath` TEXT, `status` INTEGER NOT NULL, `mime` TEXT, `download_total` INTEGER NOT NULL, `downloaded_bytes` INTEGER NOT NULL, `failed_reason` INTEGER NOT NULL, `tag` TEXT, `taskIcon` TEXT, `taskDescription` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash is stored so that a later open can compare it with the expected hash
        // and reject a schema that changed without a version bump.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"bacfb1cd5bfa8ace8d975e1a3ebbe913\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Task`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the tracker is initialised and before the callbacks run, so
        // both already see the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column is given its type, whether it is NOT NULL, and its primary-key position.
        // Only id has position 1; 0 means the column is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsTask = new HashMap<String, TableInfo.Column>(12);
        _columnsTask.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTask.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsTask.put("filename", new TableInfo.Column("filename", "TEXT", false, 0));
        _columnsTask.put("filepath", new TableInfo.Column("filepath", "TEXT", false, 0));
        _columnsTask.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsTask.put("mime", new TableInfo.Column("mime", "TEXT", false, 0));
        _columnsTask.put("download_total", new TableInfo.Column("download_total", "INTEGER", true, 0));
        _columnsTask.put("downloaded_bytes", new TableInfo.Column("downloaded_bytes", "INTEGER", true, 0));
        _columnsTask.put("failed_reason", new TableInfo.Column("failed_reason", "INTEGER", true, 0));
        _columnsTask.put("tag", new TableInfo.Column("tag", "TEXT", false, 0));
        _columnsTask.put("taskIcon", new TableInfo.Column("taskIcon", "TEXT", false, 0));
        _columnsTask.put("taskDescription", new TableInfo.Column("taskDescription", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTask = new TableInfo("Task", _columnsTask, _foreignKeysTask, _indicesTask);
        final TableInfo _existingTask = TableInfo.read(_db, "Task");
        // Any difference in columns, types, nullability, keys, foreign keys or indices aborts the
        // open. The exception text shows both table descriptions.
        if (! _infoTask.equals(_existingTask)) {
          throw new IllegalStateException("Migration didn't properly handle Task(com.torveria.gameplatform.service.Task).\n"
                  + " Expected:\n" + _infoTask + "\n"
                  + " Found:\n" + _existingTask);
        }
      }
    }, "bacfb1cd5bfa8ace8d975e1a3ebbe913", "da09eef9822c562afea27f527d133bf9");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the SQLite helper implementation is chosen by
    // whoever built the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "Task");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the delete and VACUUM block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Task`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint flushes the write-ahead log. VACUUM runs only outside a transaction, since
      // SQLite rejects VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TaskDao taskDao() {
    // Double-checked locking: the volatile field makes a DAO built by one thread visible to the
    // others, so at most one instance is ever kept.
    if (_taskDao != null) {
      return _taskDao;
    } else {
      synchronized(this) {
        if(_taskDao == null) {
          _taskDao = new TaskDao_Impl(this);
        }
        return _taskDao;
      }
    }
  }
}
