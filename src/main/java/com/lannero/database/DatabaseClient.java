/*
 * Builds the app's single Room database lazily on first use, then hands that same instance to
 * every caller.
 */
package com.lannero.database;

import android.content.Context;

import androidx.room.Room;

/**
 * Holds the one AppDatabase of the app, built on first use from the application context.
 */
public class DatabaseClient {
    private static DatabaseClient mInstance;

    private final AppDatabase appDatabase;

    private DatabaseClient(Context mCtx) {
        // The application context keeps the singleton from holding on to an activity, and
        // MIGRATION_1_2 upgrades a version 1 database file.
        appDatabase = Room.databaseBuilder(mCtx.getApplicationContext(), AppDatabase.class, "LanneRo")
                .addMigrations(AppDatabase.MIGRATION_1_2)
                .build();
    }

    public static synchronized DatabaseClient getInstance(Context mCtx) {
        if (mInstance == null) {
            mInstance = new DatabaseClient(mCtx);
        }
        return mInstance;
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }
}
