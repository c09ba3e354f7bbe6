/*
 * Room database whose single table is NormalGameCard, reached through one lazily built instance
 * held in a static field and shared by the whole process.
 */
package com.torveria.gameplatform.data.source.local;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.torveria.gameplatform.data.torveria.NormalGameCard;

@Database(entities = {NormalGameCard.class}, version = 1, exportSchema = false)
public abstract class MainDatabase extends RoomDatabase {

    private static MainDatabase INSTANCE;

    private static final Object sLock = new Object();

    // Double-checked locking: the outer null test skips the lock once the database exists, and the
    // second test under sLock stops two threads that both saw null from each building a database.
    // The application context is passed so a short-lived context given by the caller is not
    // retained.
    public static MainDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (sLock) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            MainDatabase.class, "main.db")
                            .build();
                }
                return INSTANCE;
            }
        } else {
            return INSTANCE;
        }
    }


}
