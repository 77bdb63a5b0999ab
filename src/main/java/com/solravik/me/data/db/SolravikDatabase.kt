/*
 * Declares the app's Room database and gives out a single lazily built instance. Threads share it
 * through double-checked locking on a volatile field.
 */
package com.solravik.me.data.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.CampaignDao

abstract class SolravikDatabase : RoomDatabase() {

    abstract fun solravikDao(): CampaignDao

    companion object {
        @Volatile
        private var INSTANCE: SolravikDatabase? = null

        fun getInstance(context: Context): SolravikDatabase {
            // The @Volatile field lets threads that skip the lock see an instance published by
            // another thread.
            return INSTANCE ?: synchronized(this) {
                // Another thread may have built it while this one waited for the lock.
                INSTANCE?.let { return it }
                // Uses the application context, so no Activity is kept alive by the singleton. A
                // version change without a migration wipes and recreates the tables, and DAO calls
                // are allowed on the main thread.
                Room.databaseBuilder(
                    context.applicationContext,
                    SolravikDatabase::class.java,
                    "solravik_database"
                )
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build()
                    .also { INSTANCE = it }
            }
        }
    }
}
