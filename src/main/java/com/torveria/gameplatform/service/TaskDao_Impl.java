/*
 * Maps Task objects to rows of the Task table and back, through write methods and read queries
 * that all share one RoomDatabase. Writes go through three statement adapters built in the
 * constructor and bound once per task, and each write call runs inside a transaction so a batch
 * commits or rolls back as a whole. One-shot reads acquire a pooled RoomSQLiteQuery, bind their
 * arguments, walk the cursor and copy every column into a new Task, then close the cursor and
 * release the statement before returning. The LiveData reads keep their bound statement and rerun
 * it whenever the invalidation tracker reports a change to Task, and the paged read hands its
 * statement to data sources that fetch rows a page at a time.
 */
package com.torveria.gameplatform.service;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.paging.DataSource;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker.Observer;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.paging.LimitOffsetDataSource;
import android.database.Cursor;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room DAO implementation of TaskDao over table Task (columns as in TaskDatabase_Impl).
 */
public class TaskDao_Impl implements TaskDao {
  /**
   * The one database behind every adapter, query, transaction and invalidation observer here;
   * one-shot reads and writes run their SQL on it synchronously on the calling thread.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT statement and binds it once for each Task passed to insertAll.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTask;

  /**
   * Binds only the id, so a delete matches rows by id and ignores every other field of the Task
   * passed in.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTask;

  /**
   * Rewrites all twelve columns of the row whose id equals the Task's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTask;

  public TaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTask = new EntityInsertionAdapter<Task>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a Task with id 0 is inserted with a NULL id,
        // which SQLite replaces with a new rowid when id is the integer primary key, while id 7 is
        // stored as 7. OR ABORT makes a row that breaks a table constraint throw instead of being
        // replaced or skipped.
        return "INSERT OR ABORT INTO `Task`(`id`,`url`,`filename`,`filepath`,`status`,`mime`,`download_total`,`downloaded_bytes`,`failed_reason`,`tag`,`taskIcon`,`taskDescription`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task value) {
        // Placeholder positions follow the INSERT's column list, 1 for id through 12 for
        // taskDescription; reordering one side without the other stores values in the wrong
        // columns.
        stmt.bindLong(1, value.id);
        // bindString does not accept null, so each nullable text field takes bindNull instead;
        // getString later reads that NULL back as null.
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.filename == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.filename);
        }
        if (value.filepath == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.filepath);
        }
        // url and status go through their getters while the other fields are read directly, so any
        // logic in those getters decides what is stored.
        stmt.bindLong(5, value.getStatus());
        if (value.mime == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.mime);
        }
        // These three numbers are bound as they are, with no null check.
        stmt.bindLong(7, value.download_total);
        stmt.bindLong(8, value.downloaded_bytes);
        stmt.bindLong(9, value.failed_reason);
        if (value.tag == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.tag);
        }
        if (value.taskIcon == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.taskIcon);
        }
        if (value.taskDescription == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.taskDescription);
        }
      }
    };
    this.__deletionAdapterOfTask = new EntityDeletionOrUpdateAdapter<Task>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Task` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfTask = new EntityDeletionOrUpdateAdapter<Task>(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new id and parameter 13 the WHERE id; both come from value.id, so the
        // key is written back unchanged. A Task whose id matches no row updates nothing and raises
        // no error.
        return "UPDATE OR ABORT `Task` SET `id` = ?,`url` = ?,`filename` = ?,`filepath` = ?,`status` = ?,`mime` = ?,`download_total` = ?,`downloaded_bytes` = ?,`failed_reason` = ?,`tag` = ?,`taskIcon` = ?,`taskDescription` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task value) {
        stmt.bindLong(1, value.id);
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.filename == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.filename);
        }
        if (value.filepath == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.filepath);
        }
        stmt.bindLong(5, value.getStatus());
        if (value.mime == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.mime);
        }
        stmt.bindLong(7, value.download_total);
        stmt.bindLong(8, value.downloaded_bytes);
        stmt.bindLong(9, value.failed_reason);
        if (value.tag == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.tag);
        }
        if (value.taskIcon == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.taskIcon);
        }
        if (value.taskDescription == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.taskDescription);
        }
        // Must equal what parameter 1 holds; a different value here would move the row to a new
        // id.
        stmt.bindLong(13, value.id);
      }
    };
  }

  @Override
  public void update(Task... task) {
    // handleMultiple runs the bound UPDATE once per task inside this transaction; if any of them
    // throws, setTransactionSuccessful is skipped and endTransaction in the finally rolls back
    // every earlier update in the batch. An empty array commits an empty transaction.
    __db.beginTransaction();
    try {
      __updateAdapterOfTask.handleMultiple(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(Task... tasks) {
    __db.beginTransaction();
    try {
      // insert gives back none of the ids the rows received, so a caller that needs a new id must
      // read the row again, for example through last() or findTask. A constraint abort on the
      // third of five tasks throws here, and the first two are rolled back with it.
      __insertionAdapterOfTask.insert(tasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Task... tasks) {
    __db.beginTransaction();
    try {
      // Each task is deleted by its id; a task with no matching row is passed over silently while
      // the rest are still deleted.
      __deletionAdapterOfTask.handleMultiple(tasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Task> findTaskByTag(String tag) {
    // LIKE lets the tag carry % and _ wildcards, so "game%" matches every tag starting with game,
    // and SQLite's LIKE ignores ASCII case by default. A null tag makes the comparison NULL, so
    // the result is an empty list, never null.
    final String _sql = "SELECT * FROM task where tag like ?";
    // The query object comes from a shared pool, sized here for one argument, and has to be handed
    // back after use, which the finally below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    // Runs the query at once on the calling thread; the cursor stays open until the finally closes
    // it.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if the result lacks a column, so the table and this mapping must change together.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
      final int _cursorIndexOfFilepath = _cursor.getColumnIndexOrThrow("filepath");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfMime = _cursor.getColumnIndexOrThrow("mime");
      final int _cursorIndexOfDownload_total = _cursor.getColumnIndexOrThrow("download_total");
      final int _cursorIndexOfDownloaded_bytes = _cursor.getColumnIndexOrThrow("downloaded_bytes");
      final int _cursorIndexOfFailed_reason = _cursor.getColumnIndexOrThrow("failed_reason");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfTaskIcon = _cursor.getColumnIndexOrThrow("taskIcon");
      final int _cursorIndexOfTaskDescription = _cursor.getColumnIndexOrThrow("taskDescription");
      // Sized to the row count up front, so adding the rows never grows the list.
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Task _item;
        _item = new Task();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        // url and status are set through setters on every row read, mirroring the getters used
        // when binding.
        _item.setUrl(_tmpUrl);
        _item.filename = _cursor.getString(_cursorIndexOfFilename);
        _item.filepath = _cursor.getString(_cursorIndexOfFilepath);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        _item.mime = _cursor.getString(_cursorIndexOfMime);
        _item.download_total = _cursor.getLong(_cursorIndexOfDownload_total);
        _item.downloaded_bytes = _cursor.getLong(_cursorIndexOfDownloaded_bytes);
        _item.failed_reason = _cursor.getInt(_cursorIndexOfFailed_reason);
        _item.tag = _cursor.getString(_cursorIndexOfTag);
        _item.taskIcon = _cursor.getString(_cursorIndexOfTaskIcon);
        _item.taskDescription = _cursor.getString(_cursorIndexOfTaskDescription);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even when mapping a row
      // throws, so neither is left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Task>> allTagHas(String tag) {
    final String _sql = "SELECT * FROM task where tag like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    // getLiveData hands out the LiveData at once; nothing is read from the database until compute
    // runs.
    return new ComputableLiveData<List<Task>>() {
      private Observer _observer;

      @Override
      protected List<Task> compute() {
        // The observer is created on the first compute only and registered weakly with the
        // tracker, so this field is what keeps it reachable, for as long as this object lives.
        if (_observer == null) {
          _observer = new Observer("Task") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any write to Task, including the inserts, updates and deletes of this class, marks
              // the data stale so compute runs again and publishes a fresh list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
          final int _cursorIndexOfFilepath = _cursor.getColumnIndexOrThrow("filepath");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfMime = _cursor.getColumnIndexOrThrow("mime");
          final int _cursorIndexOfDownload_total = _cursor.getColumnIndexOrThrow("download_total");
          final int _cursorIndexOfDownloaded_bytes = _cursor.getColumnIndexOrThrow("downloaded_bytes");
          final int _cursorIndexOfFailed_reason = _cursor.getColumnIndexOrThrow("failed_reason");
          final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
          final int _cursorIndexOfTaskIcon = _cursor.getColumnIndexOrThrow("taskIcon");
          final int _cursorIndexOfTaskDescription = _cursor.getColumnIndexOrThrow("taskDescription");
          final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Task _item;
            _item = new Task();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            _item.filename = _cursor.getString(_cursorIndexOfFilename);
            _item.filepath = _cursor.getString(_cursorIndexOfFilepath);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            _item.mime = _cursor.getString(_cursorIndexOfMime);
            _item.download_total = _cursor.getLong(_cursorIndexOfDownload_total);
            _item.downloaded_bytes = _cursor.getLong(_cursorIndexOfDownloaded_bytes);
            _item.failed_reason = _cursor.getInt(_cursorIndexOfFailed_reason);
            _item.tag = _cursor.getString(_cursorIndexOfTag);
            _item.taskIcon = _cursor.getString(_cursorIndexOfTaskIcon);
            _item.taskDescription = _cursor.getString(_cursorIndexOfTaskDescription);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays bound for the next recompute.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned only when this object is garbage collected, since no
        // other point marks the LiveData as finished.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public Task getTaskById(int id) {
    // Matches by exact id and returns null when no row has it.
    final String _sql = "SELECT * FROM task where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
      final int _cursorIndexOfFilepath = _cursor.getColumnIndexOrThrow("filepath");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfMime = _cursor.getColumnIndexOrThrow("mime");
      final int _cursorIndexOfDownload_total = _cursor.getColumnIndexOrThrow("download_total");
      final int _cursorIndexOfDownloaded_bytes = _cursor.getColumnIndexOrThrow("downloaded_bytes");
      final int _cursorIndexOfFailed_reason = _cursor.getColumnIndexOrThrow("failed_reason");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfTaskIcon = _cursor.getColumnIndexOrThrow("taskIcon");
      final int _cursorIndexOfTaskDescription = _cursor.getColumnIndexOrThrow("taskDescription");
      final Task _result;
      // moveToFirst is false on an empty result, which gives the null case; only the first row is
      // mapped and any further rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new Task();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
        _result.filename = _cursor.getString(_cursorIndexOfFilename);
        _result.filepath = _cursor.getString(_cursorIndexOfFilepath);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        _result.mime = _cursor.getString(_cursorIndexOfMime);
        _result.download_total = _cursor.getLong(_cursorIndexOfDownload_total);
        _result.downloaded_bytes = _cursor.getLong(_cursorIndexOfDownloaded_bytes);
        _result.failed_reason = _cursor.getInt(_cursorIndexOfFailed_reason);
        _result.tag = _cursor.getString(_cursorIndexOfTag);
        _result.taskIcon = _cursor.getString(_cursorIndexOfTaskIcon);
        _result.taskDescription = _cursor.getString(_cursorIndexOfTaskDescription);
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
  public Task findTask(String url, String path, String file) {
    // Each argument is matched with =, and = against NULL is never true, so a null url, path or
    // file always yields null. Among several matching rows the highest id wins: rows with ids 4
    // and 9 both matching give 9.
    final String _sql = "SELECT * FROM task where url=? and filepath=? and filename=? order by id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    // Index 2 is filepath and index 3 is filename, so the path argument binds before the file
    // argument, matching the order of the placeholders.
    _argIndex = 2;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    _argIndex = 3;
    if (file == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, file);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
      final int _cursorIndexOfFilepath = _cursor.getColumnIndexOrThrow("filepath");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfMime = _cursor.getColumnIndexOrThrow("mime");
      final int _cursorIndexOfDownload_total = _cursor.getColumnIndexOrThrow("download_total");
      final int _cursorIndexOfDownloaded_bytes = _cursor.getColumnIndexOrThrow("downloaded_bytes");
      final int _cursorIndexOfFailed_reason = _cursor.getColumnIndexOrThrow("failed_reason");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfTaskIcon = _cursor.getColumnIndexOrThrow("taskIcon");
      final int _cursorIndexOfTaskDescription = _cursor.getColumnIndexOrThrow("taskDescription");
      final Task _result;
      if(_cursor.moveToFirst()) {
        _result = new Task();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
        _result.filename = _cursor.getString(_cursorIndexOfFilename);
        _result.filepath = _cursor.getString(_cursorIndexOfFilepath);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        _result.mime = _cursor.getString(_cursorIndexOfMime);
        _result.download_total = _cursor.getLong(_cursorIndexOfDownload_total);
        _result.downloaded_bytes = _cursor.getLong(_cursorIndexOfDownloaded_bytes);
        _result.failed_reason = _cursor.getInt(_cursorIndexOfFailed_reason);
        _result.tag = _cursor.getString(_cursorIndexOfTag);
        _result.taskIcon = _cursor.getString(_cursorIndexOfTaskIcon);
        _result.taskDescription = _cursor.getString(_cursorIndexOfTaskDescription);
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
  public Task last() {
    // The row with the highest id, or null on an empty table.
    final String _sql = "SELECT * FROM task order by id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
      final int _cursorIndexOfFilepath = _cursor.getColumnIndexOrThrow("filepath");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfMime = _cursor.getColumnIndexOrThrow("mime");
      final int _cursorIndexOfDownload_total = _cursor.getColumnIndexOrThrow("download_total");
      final int _cursorIndexOfDownloaded_bytes = _cursor.getColumnIndexOrThrow("downloaded_bytes");
      final int _cursorIndexOfFailed_reason = _cursor.getColumnIndexOrThrow("failed_reason");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfTaskIcon = _cursor.getColumnIndexOrThrow("taskIcon");
      final int _cursorIndexOfTaskDescription = _cursor.getColumnIndexOrThrow("taskDescription");
      final Task _result;
      if(_cursor.moveToFirst()) {
        _result = new Task();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
        _result.filename = _cursor.getString(_cursorIndexOfFilename);
        _result.filepath = _cursor.getString(_cursorIndexOfFilepath);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        _result.mime = _cursor.getString(_cursorIndexOfMime);
        _result.download_total = _cursor.getLong(_cursorIndexOfDownload_total);
        _result.downloaded_bytes = _cursor.getLong(_cursorIndexOfDownloaded_bytes);
        _result.failed_reason = _cursor.getInt(_cursorIndexOfFailed_reason);
        _result.tag = _cursor.getString(_cursorIndexOfTag);
        _result.taskIcon = _cursor.getString(_cursorIndexOfTaskIcon);
        _result.taskDescription = _cursor.getString(_cursorIndexOfTaskDescription);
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
  public List<Task> getAll() {
    // Every row, highest id first; an empty table gives an empty list.
    final String _sql = "SELECT * FROM task order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
      final int _cursorIndexOfFilepath = _cursor.getColumnIndexOrThrow("filepath");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfMime = _cursor.getColumnIndexOrThrow("mime");
      final int _cursorIndexOfDownload_total = _cursor.getColumnIndexOrThrow("download_total");
      final int _cursorIndexOfDownloaded_bytes = _cursor.getColumnIndexOrThrow("downloaded_bytes");
      final int _cursorIndexOfFailed_reason = _cursor.getColumnIndexOrThrow("failed_reason");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfTaskIcon = _cursor.getColumnIndexOrThrow("taskIcon");
      final int _cursorIndexOfTaskDescription = _cursor.getColumnIndexOrThrow("taskDescription");
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Task _item;
        _item = new Task();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        _item.filename = _cursor.getString(_cursorIndexOfFilename);
        _item.filepath = _cursor.getString(_cursorIndexOfFilepath);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        _item.mime = _cursor.getString(_cursorIndexOfMime);
        _item.download_total = _cursor.getLong(_cursorIndexOfDownload_total);
        _item.downloaded_bytes = _cursor.getLong(_cursorIndexOfDownloaded_bytes);
        _item.failed_reason = _cursor.getInt(_cursorIndexOfFailed_reason);
        _item.tag = _cursor.getString(_cursorIndexOfTag);
        _item.taskIcon = _cursor.getString(_cursorIndexOfTaskIcon);
        _item.taskDescription = _cursor.getString(_cursorIndexOfTaskDescription);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Task> getNotRunningTasks() {
    // Only rows whose status is exactly 0, highest id first; the 0 is written into the SQL, so
    // changing the status numbers used by Task means changing this query too.
    final String _sql = "SELECT * FROM task where status = 0 order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
      final int _cursorIndexOfFilepath = _cursor.getColumnIndexOrThrow("filepath");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfMime = _cursor.getColumnIndexOrThrow("mime");
      final int _cursorIndexOfDownload_total = _cursor.getColumnIndexOrThrow("download_total");
      final int _cursorIndexOfDownloaded_bytes = _cursor.getColumnIndexOrThrow("downloaded_bytes");
      final int _cursorIndexOfFailed_reason = _cursor.getColumnIndexOrThrow("failed_reason");
      final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
      final int _cursorIndexOfTaskIcon = _cursor.getColumnIndexOrThrow("taskIcon");
      final int _cursorIndexOfTaskDescription = _cursor.getColumnIndexOrThrow("taskDescription");
      final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Task _item;
        _item = new Task();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        _item.filename = _cursor.getString(_cursorIndexOfFilename);
        _item.filepath = _cursor.getString(_cursorIndexOfFilepath);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        _item.mime = _cursor.getString(_cursorIndexOfMime);
        _item.download_total = _cursor.getLong(_cursorIndexOfDownload_total);
        _item.downloaded_bytes = _cursor.getLong(_cursorIndexOfDownloaded_bytes);
        _item.failed_reason = _cursor.getInt(_cursorIndexOfFailed_reason);
        _item.tag = _cursor.getString(_cursorIndexOfTag);
        _item.taskIcon = _cursor.getString(_cursorIndexOfTaskIcon);
        _item.taskDescription = _cursor.getString(_cursorIndexOfTaskDescription);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a factory rather than rows; rows are read only when a created data source is asked for
   * a page.
   */
  @Override
  public DataSource.Factory<Integer, Task> allData() {
    // The statement is acquired once here and shared by every data source the factory creates; it
    // takes no arguments, so each one can reuse it as it is.
    final String _sql = "SELECT * FROM task order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Task>() {
      @Override
      public LimitOffsetDataSource<Task> create() {
        // The data source reads the query a page at a time with LIMIT and OFFSET and is
        // invalidated by changes to the Task table so the paged list reloads; false runs each page
        // query without an enclosing transaction.
        return new LimitOffsetDataSource<Task>(__db, _statement, false , "Task") {
          @Override
          protected List<Task> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUrl = cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfFilename = cursor.getColumnIndexOrThrow("filename");
            final int _cursorIndexOfFilepath = cursor.getColumnIndexOrThrow("filepath");
            final int _cursorIndexOfStatus = cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfMime = cursor.getColumnIndexOrThrow("mime");
            final int _cursorIndexOfDownload_total = cursor.getColumnIndexOrThrow("download_total");
            final int _cursorIndexOfDownloaded_bytes = cursor.getColumnIndexOrThrow("downloaded_bytes");
            final int _cursorIndexOfFailed_reason = cursor.getColumnIndexOrThrow("failed_reason");
            final int _cursorIndexOfTag = cursor.getColumnIndexOrThrow("tag");
            final int _cursorIndexOfTaskIcon = cursor.getColumnIndexOrThrow("taskIcon");
            final int _cursorIndexOfTaskDescription = cursor.getColumnIndexOrThrow("taskDescription");
            final List<Task> _res = new ArrayList<Task>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Task _item;
              _item = new Task();
              _item.id = cursor.getInt(_cursorIndexOfId);
              final String _tmpUrl;
              _tmpUrl = cursor.getString(_cursorIndexOfUrl);
              _item.setUrl(_tmpUrl);
              _item.filename = cursor.getString(_cursorIndexOfFilename);
              _item.filepath = cursor.getString(_cursorIndexOfFilepath);
              final int _tmpStatus;
              _tmpStatus = cursor.getInt(_cursorIndexOfStatus);
              _item.setStatus(_tmpStatus);
              _item.mime = cursor.getString(_cursorIndexOfMime);
              _item.download_total = cursor.getLong(_cursorIndexOfDownload_total);
              _item.downloaded_bytes = cursor.getLong(_cursorIndexOfDownloaded_bytes);
              _item.failed_reason = cursor.getInt(_cursorIndexOfFailed_reason);
              _item.tag = cursor.getString(_cursorIndexOfTag);
              _item.taskIcon = cursor.getString(_cursorIndexOfTaskIcon);
              _item.taskDescription = cursor.getString(_cursorIndexOfTaskDescription);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  public LiveData<Task> getTaskByName(String name) {
    // LIKE matches filename with % and _ wildcards and ignores ASCII case; with no ORDER BY, which
    // of several matching rows comes back is left to SQLite. No match, or a null name, sets the
    // LiveData's value to null.
    final String _sql = "SELECT * FROM task where filename like ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return new ComputableLiveData<Task>() {
      private Observer _observer;

      @Override
      protected Task compute() {
        // Same lazily created, weakly registered observer as in allTagHas; any change to Task
        // reruns this lookup.
        if (_observer == null) {
          _observer = new Observer("Task") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
          final int _cursorIndexOfFilepath = _cursor.getColumnIndexOrThrow("filepath");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfMime = _cursor.getColumnIndexOrThrow("mime");
          final int _cursorIndexOfDownload_total = _cursor.getColumnIndexOrThrow("download_total");
          final int _cursorIndexOfDownloaded_bytes = _cursor.getColumnIndexOrThrow("downloaded_bytes");
          final int _cursorIndexOfFailed_reason = _cursor.getColumnIndexOrThrow("failed_reason");
          final int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
          final int _cursorIndexOfTaskIcon = _cursor.getColumnIndexOrThrow("taskIcon");
          final int _cursorIndexOfTaskDescription = _cursor.getColumnIndexOrThrow("taskDescription");
          final Task _result;
          if(_cursor.moveToFirst()) {
            _result = new Task();
            _result.id = _cursor.getInt(_cursorIndexOfId);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _result.setUrl(_tmpUrl);
            _result.filename = _cursor.getString(_cursorIndexOfFilename);
            _result.filepath = _cursor.getString(_cursorIndexOfFilepath);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            _result.mime = _cursor.getString(_cursorIndexOfMime);
            _result.download_total = _cursor.getLong(_cursorIndexOfDownload_total);
            _result.downloaded_bytes = _cursor.getLong(_cursorIndexOfDownloaded_bytes);
            _result.failed_reason = _cursor.getInt(_cursorIndexOfFailed_reason);
            _result.tag = _cursor.getString(_cursorIndexOfTag);
            _result.taskIcon = _cursor.getString(_cursorIndexOfTaskIcon);
            _result.taskDescription = _cursor.getString(_cursorIndexOfTaskDescription);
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
        // Released only on collection, as in allTagHas, because the one bound statement serves
        // every rerun.
        _statement.release();
      }
    }.getLiveData();
  }
}
