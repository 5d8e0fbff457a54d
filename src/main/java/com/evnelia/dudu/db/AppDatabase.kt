/*
 * Room database with five entity tables and one DAO for each. Callers reach it through
 * AppDatabase.get, which builds it for the current application and reuses it afterwards. The DAO
 * methods are suspend functions and must run from a coroutine. The ring, crbt, video and download
 * DAOs only insert and list by id, while search history is keyed by name and supports replace,
 * clear-all and per-name delete.
 */
package com.evnelia.dudu.db

import android.app.Application
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import com.cssq.base.util.Utils
import com.evnelia.dudu.db.table.CrbtHistoryEntity
import com.evnelia.dudu.db.table.RingDownloadEntity
import com.evnelia.dudu.db.table.RingHistoryEntity
import com.evnelia.dudu.db.table.SearchHistoryEntity
import com.evnelia.dudu.db.table.VideoHistoryEntity

/**
 * This is version 1 and get adds no migration, so any entity change needs a version bump and a
 * migration, or Room rejects the changed schema when it opens the database.
 */
@Database(
    entities = [RingHistoryEntity::class, CrbtHistoryEntity::class, VideoHistoryEntity::class,
        RingDownloadEntity::class, SearchHistoryEntity::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun ringHistoryTable(): RingHistoryTable
    abstract fun crbtHistoryTable(): CrbtHistoryTable
    abstract fun videoHistoryTable(): VideoHistoryTable
    abstract fun ringDownloadTable(): RingDownloadTable
    abstract fun searchHistoryTable(): SearchHistoryTable

    companion object {
        private var app: Application? = null
        private lateinit var database: AppDatabase

        @Synchronized
        fun get(): AppDatabase {
            // The database is rebuilt whenever Utils.getApp returns a different Application than
            // the cached one. On the first call app is null, so the lateinit database is assigned
            // before it is returned. @Synchronized keeps concurrent callers from building it
            // twice.
            if (app !== Utils.getApp()) {
                app = Utils.getApp()
                database = Room.databaseBuilder(Utils.getApp(), AppDatabase::class.java, "dudu.db").build()
            }
            return database
        }
    }
}

@Dao
interface RingHistoryTable {
    @Insert
    suspend fun insert(entity: RingHistoryEntity)

    @Query("SELECT * FROM ring_history_table ORDER BY id")
    suspend fun queryAll(): List<RingHistoryEntity>
}

@Dao
interface CrbtHistoryTable {
    @Insert
    suspend fun insert(entity: CrbtHistoryEntity)

    @Query("SELECT * FROM crbt_history_table ORDER BY id")
    suspend fun queryAll(): List<CrbtHistoryEntity>
}

@Dao
interface VideoHistoryTable {
    @Insert
    suspend fun insert(entity: VideoHistoryEntity)

    @Query("SELECT * FROM video_history_table ORDER BY id")
    suspend fun queryAll(): List<VideoHistoryEntity>
}

@Dao
interface RingDownloadTable {
    @Insert
    suspend fun insert(entity: RingDownloadEntity)

    @Query("SELECT * FROM ring_download_table ORDER BY id")
    suspend fun queryAll(): List<RingDownloadEntity>
}

@Dao
interface SearchHistoryTable {
    /**
     * REPLACE overwrites an existing row with the same name, so searching a term again refreshes
     * its time and moves it to the top of getAll.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: SearchHistoryEntity)

    @Query("SELECT * FROM search_history_table ORDER BY time DESC")
    suspend fun getAll(): List<SearchHistoryEntity>

    @Query("DELETE FROM search_history_table")
    suspend fun clearAll()

    @Query("DELETE FROM search_history_table WHERE name = :name")
    suspend fun delete(name: String)
}
