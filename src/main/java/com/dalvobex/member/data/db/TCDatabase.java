/*
 * The Room database of blue-pill events, opened once per process through getDatabase.
 */
package com.dalvobex.member.data.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import ixvevik.IxveVikEvent;

/**
 * The app's local database: the item events ("blue pills") a member has seen in trunk previews.
 */
@Database(entities = {IxveVikEvent.class}, version = 1, exportSchema = false)
public abstract class TCDatabase extends RoomDatabase {

    // volatile lets the double-checked lock publish a fully built database to other threads.
    private static volatile TCDatabase instance;

    public abstract IxveVikEventDao dao();

    public static TCDatabase getDatabase(Context context) {
        // The outer check skips the lock once the database is built; the inner check stops two
        // threads that both saw null from building it twice.
        if (instance == null) {
            synchronized (TCDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), TCDatabase.class, "tc_database").build();
                }
            }
        }
        return instance;
    }
}
