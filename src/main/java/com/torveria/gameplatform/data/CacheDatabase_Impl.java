/*
 * Room database implementation for the cache. createOpenHelper wraps a RoomOpenHelper whose
 * delegate creates, drops and validates the four tables, and hands the result to the configured
 * open-helper factory. The invalidation tracker watches the same four tables, so the table names
 * in createAllTables, createInvalidationTracker and clearAllTables must stay in step.
 * clearAllTables empties every table inside one transaction and then compacts the file. cacheDao
 * lazily builds one CacheDao_Impl that all callers of this instance share.
 */
package com.torveria.gameplatform.data;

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

public class CacheDatabase_Impl extends CacheDatabase {
  /**
   * volatile so the unlocked read in cacheDao sees either null or a fully constructed
   * CacheDao_Impl, never a partly built one.
   */
  private volatile CacheDao _cacheDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 must equal the @Database version. The first string after the delegate is
    // the same one createAllTables writes into room_master_table. RoomOpenHelper compares the
    // stored value when it opens an existing file, so a schema change without a version bump fails
    // at open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs on a fresh file or after dropAllTables. Dropping a table also drops its indexes, so
      // the CREATE INDEX statements without IF NOT EXISTS do not collide.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The key prefix_id has no NOT NULL, unlike NormalGameCard's id, and validateMigration
        // mirrors this with notNull false.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AppDetail` (`atlas` TEXT, `feature_items` TEXT, `prefix_id` INTEGER, `prefix_packageX` TEXT, `prefix_name` TEXT, `prefix_create_date` TEXT, `prefix_modified_date` TEXT, `prefix_content` TEXT, `prefix_excerpt` TEXT, `prefix_thumbnail` TEXT, `prefix_logo` TEXT, `prefix_pro_provider_id` INTEGER, `prefix_pro_provider_name` TEXT, `prefix_pro_provider_avatar` TEXT, `reviews_count` INTEGER, `reviews_average_rating` TEXT, `h5` INTEGER, `h4` INTEGER, `h3` INTEGER, `h2` INTEGER, `h1` INTEGER, `text_details` TEXT, `text_update` TEXT, `file_size` TEXT, `version_name` TEXT, `version_code` TEXT, `modified_date` TEXT, PRIMARY KEY(`prefix_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NormalGameCard` (`id` INTEGER NOT NULL, `packageX` TEXT, `name` TEXT, `create_date` TEXT, `modified_date` TEXT, `content` TEXT, `excerpt` TEXT, `thumbnail` TEXT, `logo` TEXT, `pro_provider_id` INTEGER, `pro_provider_name` TEXT, `pro_provider_avatar` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE  INDEX `index_NormalGameCard_id` ON `NormalGameCard` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cache_index_item` (`id` INTEGER, `card_id` INTEGER NOT NULL, `type` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE  INDEX `index_cache_index_item_card_id` ON `cache_index_item` (`card_id`)");
        // The key spans id, card_id and slug, so one position id can hold rows under several
        // slugs, and a REPLACE insert overwrites only a row that matches all three.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cache_rank_item` (`id` INTEGER NOT NULL, `card_id` INTEGER NOT NULL, `slug` TEXT NOT NULL, `type` TEXT, PRIMARY KEY(`id`, `card_id`, `slug`))");
        _db.execSQL("CREATE  INDEX `index_cache_rank_item_card_id` ON `cache_rank_item` (`card_id`)");
        // Neither dropAllTables nor clearAllTables touches room_master_table, so the recorded
        // value survives both. INSERT OR REPLACE keeps one row for that id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6db947d0622b57e998f27d3e8bffbb99\")");
      }

      // Drops only the four entity tables. RoomOpenHelper follows this with createAllTables when
      // it rebuilds the schema.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `AppDetail`");
        _db.execSQL("DROP TABLE IF EXISTS `NormalGameCard`");
        _db.execSQL("DROP TABLE IF EXISTS `cache_index_item`");
        _db.execSQL("DROP TABLE IF EXISTS `cache_rank_item`");
      }

      // Called once after the tables exist in a new file. It forwards to each callback registered
      // on the builder, in registration order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase must be set before internalInitInvalidationTracker, which uses the open database
      // to set up change tracking. User callbacks run last so they see a ready database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations. For each table it builds the expected TableInfo, compares it with
      // TableInfo.read of the actual file, and throws IllegalStateException with both descriptions
      // on the first mismatch. Column arguments are name, type affinity, notNull and primary-key
      // position, where 0 means the column is not part of the key.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Capacity 27 matches the AppDetail column count in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsAppDetail = new HashMap<String, TableInfo.Column>(27);
        _columnsAppDetail.put("atlas", new TableInfo.Column("atlas", "TEXT", false, 0));
        _columnsAppDetail.put("feature_items", new TableInfo.Column("feature_items", "TEXT", false, 0));
        _columnsAppDetail.put("prefix_id", new TableInfo.Column("prefix_id", "INTEGER", false, 1));
        _columnsAppDetail.put("prefix_packageX", new TableInfo.Column("prefix_packageX", "TEXT", false, 0));
        _columnsAppDetail.put("prefix_name", new TableInfo.Column("prefix_name", "TEXT", false, 0));
        _columnsAppDetail.put("prefix_create_date", new TableInfo.Column("prefix_create_date", "TEXT", false, 0));
        _columnsAppDetail.put("prefix_modified_date", new TableInfo.Column("prefix_modified_date", "TEXT", false, 0));
        _columnsAppDetail.put("prefix_content", new TableInfo.Column("prefix_content", "TEXT", false, 0));
        _columnsAppDetail.put("prefix_excerpt", new TableInfo.Column("prefix_excerpt", "TEXT", false, 0));
        _columnsAppDetail.put("prefix_thumbnail", new TableInfo.Column("prefix_thumbnail", "TEXT", false, 0));
        _columnsAppDetail.put("prefix_logo", new TableInfo.Column("prefix_logo", "TEXT", false, 0));
        _columnsAppDetail.put("prefix_pro_provider_id", new TableInfo.Column("prefix_pro_provider_id", "INTEGER", false, 0));
        _columnsAppDetail.put("prefix_pro_provider_name", new TableInfo.Column("prefix_pro_provider_name", "TEXT", false, 0));
        _columnsAppDetail.put("prefix_pro_provider_avatar", new TableInfo.Column("prefix_pro_provider_avatar", "TEXT", false, 0));
        _columnsAppDetail.put("reviews_count", new TableInfo.Column("reviews_count", "INTEGER", false, 0));
        _columnsAppDetail.put("reviews_average_rating", new TableInfo.Column("reviews_average_rating", "TEXT", false, 0));
        _columnsAppDetail.put("h5", new TableInfo.Column("h5", "INTEGER", false, 0));
        _columnsAppDetail.put("h4", new TableInfo.Column("h4", "INTEGER", false, 0));
        _columnsAppDetail.put("h3", new TableInfo.Column("h3", "INTEGER", false, 0));
        _columnsAppDetail.put("h2", new TableInfo.Column("h2", "INTEGER", false, 0));
        _columnsAppDetail.put("h1", new TableInfo.Column("h1", "INTEGER", false, 0));
        _columnsAppDetail.put("text_details", new TableInfo.Column("text_details", "TEXT", false, 0));
        _columnsAppDetail.put("text_update", new TableInfo.Column("text_update", "TEXT", false, 0));
        _columnsAppDetail.put("file_size", new TableInfo.Column("file_size", "TEXT", false, 0));
        _columnsAppDetail.put("version_name", new TableInfo.Column("version_name", "TEXT", false, 0));
        _columnsAppDetail.put("version_code", new TableInfo.Column("version_code", "TEXT", false, 0));
        _columnsAppDetail.put("modified_date", new TableInfo.Column("modified_date", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppDetail = new TableInfo("AppDetail", _columnsAppDetail, _foreignKeysAppDetail, _indicesAppDetail);
        final TableInfo _existingAppDetail = TableInfo.read(_db, "AppDetail");
        // equals compares columns, foreign keys and indices. A migration that leaves out a column
        // or an index, or changes nullability, stops the database from opening.
        if (! _infoAppDetail.equals(_existingAppDetail)) {
          throw new IllegalStateException("Migration didn't properly handle AppDetail(com.torveria.gameplatform.data.torveria.AppDetail).\n"
                  + " Expected:\n" + _infoAppDetail + "\n"
                  + " Found:\n" + _existingAppDetail);
        }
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
        // A non-unique index on id is expected under this exact name after any migration.
        _indicesNormalGameCard.add(new TableInfo.Index("index_NormalGameCard_id", false, Arrays.asList("id")));
        final TableInfo _infoNormalGameCard = new TableInfo("NormalGameCard", _columnsNormalGameCard, _foreignKeysNormalGameCard, _indicesNormalGameCard);
        final TableInfo _existingNormalGameCard = TableInfo.read(_db, "NormalGameCard");
        if (! _infoNormalGameCard.equals(_existingNormalGameCard)) {
          throw new IllegalStateException("Migration didn't properly handle NormalGameCard(com.torveria.gameplatform.data.torveria.NormalGameCard).\n"
                  + " Expected:\n" + _infoNormalGameCard + "\n"
                  + " Found:\n" + _existingNormalGameCard);
        }
        final HashMap<String, TableInfo.Column> _columnsCacheIndexItem = new HashMap<String, TableInfo.Column>(3);
        _columnsCacheIndexItem.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsCacheIndexItem.put("card_id", new TableInfo.Column("card_id", "INTEGER", true, 0));
        _columnsCacheIndexItem.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheIndexItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheIndexItem = new HashSet<TableInfo.Index>(1);
        _indicesCacheIndexItem.add(new TableInfo.Index("index_cache_index_item_card_id", false, Arrays.asList("card_id")));
        final TableInfo _infoCacheIndexItem = new TableInfo("cache_index_item", _columnsCacheIndexItem, _foreignKeysCacheIndexItem, _indicesCacheIndexItem);
        final TableInfo _existingCacheIndexItem = TableInfo.read(_db, "cache_index_item");
        if (! _infoCacheIndexItem.equals(_existingCacheIndexItem)) {
          throw new IllegalStateException("Migration didn't properly handle cache_index_item(com.torveria.gameplatform.data.torveria.CacheIndexItem).\n"
                  + " Expected:\n" + _infoCacheIndexItem + "\n"
                  + " Found:\n" + _existingCacheIndexItem);
        }
        final HashMap<String, TableInfo.Column> _columnsCacheRankItem = new HashMap<String, TableInfo.Column>(4);
        // Positions 1, 2 and 3 follow the order of PRIMARY KEY(id, card_id, slug). Changing the
        // order in only one place makes validation fail.
        _columnsCacheRankItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCacheRankItem.put("card_id", new TableInfo.Column("card_id", "INTEGER", true, 2));
        _columnsCacheRankItem.put("slug", new TableInfo.Column("slug", "TEXT", true, 3));
        _columnsCacheRankItem.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheRankItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheRankItem = new HashSet<TableInfo.Index>(1);
        _indicesCacheRankItem.add(new TableInfo.Index("index_cache_rank_item_card_id", false, Arrays.asList("card_id")));
        final TableInfo _infoCacheRankItem = new TableInfo("cache_rank_item", _columnsCacheRankItem, _foreignKeysCacheRankItem, _indicesCacheRankItem);
        final TableInfo _existingCacheRankItem = TableInfo.read(_db, "cache_rank_item");
        if (! _infoCacheRankItem.equals(_existingCacheRankItem)) {
          throw new IllegalStateException("Migration didn't properly handle cache_rank_item(com.torveria.gameplatform.data.torveria.CacheRankItem).\n"
                  + " Expected:\n" + _infoCacheRankItem + "\n"
                  + " Found:\n" + _existingCacheRankItem);
        }
      }
    }, "6db947d0622b57e998f27d3e8bffbb99", "7d068e7fd77d3ad069ca77c5c02e71f4");
    // Uses the configured name. A null name gives an in-memory database, per the support open
    // helper's contract.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied through the configuration decides which SQLite open helper
    // implementation backs the database.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists all four tables, so a change to any of them can reach observers registered through
    // this tracker.
    return new InvalidationTracker(this, "AppDetail","NormalGameCard","cache_index_item","cache_rank_item");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes commit together or not at all. setTransactionSuccessful is reached only
      // if every DELETE succeeded; otherwise endTransaction rolls back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AppDetail`");
      _db.execSQL("DELETE FROM `NormalGameCard`");
      _db.execSQL("DELETE FROM `cache_index_item`");
      _db.execSQL("DELETE FROM `cache_rank_item`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The FULL checkpoint writes WAL contents back into the main file. The cursor is closed at
      // once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open. Otherwise it shrinks the file after the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CacheDao cacheDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check under the lock stops two threads from each creating a CacheDao_Impl.
    if (_cacheDao != null) {
      return _cacheDao;
    } else {
      synchronized(this) {
        if(_cacheDao == null) {
          _cacheDao = new CacheDao_Impl(this);
        }
        return _cacheDao;
      }
    }
  }
}
