/*
 * Room query interface over the Task table. The List and single-row methods run once on the
 * calling thread. The LiveData and DataSource.Factory methods deliver fresh results whenever the
 * table changes. Queries ordered by id desc return the newest rows first.
 */
package com.torveria.gameplatform.service;

import android.arch.lifecycle.LiveData;
import android.arch.paging.DataSource;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

@Dao
public interface TaskDao {
    //根据tag检索信息
    @Query("SELECT * FROM task where tag like :tag")
    List<Task> findTaskByTag(String tag);

    /**
     * The caller must supply any % or _ wildcards. Without them, SQLite's LIKE is an exact match
     * that ignores ASCII case.
     */
    @Query("SELECT * FROM task where tag like :tag")
    LiveData<List<Task>> allTagHas(String tag);

    //根据id检索信息
    @Query("SELECT * FROM task where id = :id")
    Task getTaskById(int id);

    /**
     * 判断任务是否存在用url+filepath+filename
     */
    @Query("SELECT * FROM task where url=:url and filepath=:path and filename=:file order by id desc limit 1")
    Task findTask(String url, String path, String file);

    /**
     * Returns the row with the highest id, or null when the table is empty.
     */
    @Query("SELECT * FROM task order by id desc limit 1")
    Task last();

    @Query("SELECT * FROM task order by id desc")
    List<Task> getAll();

    @Query("SELECT * FROM task where status = 0 order by id desc")
    List<Task> getNotRunningTasks();

    @Query("SELECT * FROM task order by id desc")
    DataSource.Factory<Integer, Task> allData();

    @Update
    void update(Task... task);

    @Insert
    void insertAll(Task... tasks);

    /**
     * LIMIT 1 with no ORDER BY, so when several file names match, SQLite decides which row comes
     * back.
     */
    @Query("SELECT * FROM task where filename like :name limit 1")
    LiveData<Task> getTaskByName(String name);

    @Delete
    void delete(Task... tasks);
}
