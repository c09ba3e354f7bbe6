/*
 * Implements MainDatabase's schema handling for the NormalGameCard table. Room calls
 * createOpenHelper with its configuration, and the delegate passed to RoomOpenHelper creates,
 * drops and checks the table when the SQLite file is created or opened. onOpen records the open
 * database and starts change tracking on NormalGameCard before any registered callbacks run.
 * clearAllTables empties the table and then compacts the file. The first hash string given to
 * RoomOpenHelper is the same value that createAllTables writes into room_master_table.
 */
package com.torveria.gameplatform.data.source.local;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public class MainDatabase_Impl extends MainDatabase {

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) carries schema version 1, matching version = 1 in MainDatabase's @Database
    // annotation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column names, types and nullability here must match the map in validateMigration
        // exactly; id is the only NOT NULL column and the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NormalGameCard` (`id` INTEGER NOT NULL, `packageX` TEXT, `name` TEXT, `create_date` TEXT, `modified_date` TEXT, `content` TEXT, `excerpt` TEXT, `thumbnail` TEXT, `logo` TEXT, `pro_provider_id` INTEGER, `pro_provider_name` TEXT, `pro_provider_avatar` TEXT, PRIMARY KEY(`id`))");
        // A non-unique index on id, which validateMigration expects under this exact name.
        _db.execSQL("CREATE  INDEX `index_NormalGameCard_id` ON `NormalGameCard` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same identity hash that is passed to RoomOpenHelper below, so a later open
        // can compare the file's stored schema with this code's.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9ad448d46acd98aae0a25fc480fa60b0\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the entity table; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `NormalGameCard`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered; otherwise each one gets onCreate
        // in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised and before user
        // callbacks run, because either may use this database.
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
        // Builds the expected table description and compares it with what SQLite reports for the
        // file. Any difference in columns, types, not-null flags, primary-key positions or indices
        // throws, so a migration that leaves the table in another shape fails at open. The last
        // Column argument is the primary-key position: 1 for id and 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsNormalGameCard = new HashMap<String, TableInfo.Column>(12);
        _columnsNormalGameCard.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsNormalGameCard.put("packageX", new TableInfo.Column("packageX", "TEXT", false, 0));
        _columnsNormalGameCard.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsNormalGameCard.put("create_date", new TableInfo.Column("create_date", "TEXT", false, 0));
        _columnsNormalGameCard.put("modified_date", new TableInfo.Column("modified_date", "TEXT", false, 0));
        _columnsNormalGameCard.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsNormalGameCard.put("excerpt", new TableInfo.Column("excerpt", "TEXT", false, 0));
        _columnsNormalGameCard.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0));
        _columnsNormalGameCard.put("logo", new TableInfo.Column("logo", "TEXT", false, 0));
        _columnsNormalGameCard.put("pro_provider_id", new TableInfo.Column("pro_provider_id", "INTEGER", false, 0));
        _columnsNormalGameCard.put("pro_provider_name", new TableInfo.Column("pro_provider_name", "TEXT", false, 0));
        _columnsNormalGameCard.put("pro_provider_avatar", new TableInfo.Column("pro_provider_avatar", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNormalGameCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNormalGameCard = new HashSet<TableInfo.Index>(1);
        _indicesNormalGameCard.add(new TableInfo.Index("index_NormalGameCard_id", false, Arrays.asList("id")));
        final TableInfo _infoNormalGameCard = new TableInfo("NormalGameCard", _columnsNormalGameCard, _foreignKeysNormalGameCard, _indicesNormalGameCard);
        final TableInfo _existingNormalGameCard = TableInfo.read(_db, "NormalGameCard");
        if (! _infoNormalGameCard.equals(_existingNormalGameCard)) {
          throw new IllegalStateException("Migration didn't properly handle NormalGameCard(com.torveria.gameplatform.data.torveria.NormalGameCard).\n"
                  + " Expected:\n" + _infoNormalGameCard + "\n"
                  + " Found:\n" + _existingNormalGameCard);
        }
      }
    }, "9ad448d46acd98aae0a25fc480fa60b0", "65724a6a8bf39c5dae9b9139ef54da06");
    // The helper is created by the configured factory, using the database name from the builder
    // ("main.db" in MainDatabase) and the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only NormalGameCard is observed for changes, since it is the schema's only table.
    return new InvalidationTracker(this, "NormalGameCard");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `NormalGameCard`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These run in finally, so they happen even if the DELETE fails. A full WAL checkpoint comes
      // first. VACUUM then reclaims space, but only when no enclosing transaction is still open,
      // because SQLite rejects VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
