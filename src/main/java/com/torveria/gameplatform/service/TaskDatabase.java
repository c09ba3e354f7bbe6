/*
 * Room database holding only the Task table at schema version 4. taskDao exposes its queries.
 */
package com.torveria.gameplatform.service;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

@Database(entities = {Task.class},version = 4,exportSchema = false)
public abstract class TaskDatabase extends RoomDatabase {
    public abstract TaskDao taskDao();
}
