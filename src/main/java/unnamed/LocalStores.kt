/*
 * Thin wrappers, one object per AppDatabase table. Each call gets the database through
 * AppDatabase.get() and passes straight to that table. Every function is suspend, so callers need
 * a coroutine.
 */
package unnamed

import com.evnelia.dudu.db.AppDatabase
import com.evnelia.dudu.db.table.CrbtHistoryEntity
import com.evnelia.dudu.db.table.RingDownloadEntity
import com.evnelia.dudu.db.table.RingHistoryEntity
import com.evnelia.dudu.db.table.SearchHistoryEntity
import com.evnelia.dudu.db.table.VideoHistoryEntity

/** 铃声播放历史 */
object RingHistoryRepository {
    suspend fun insert(entity: RingHistoryEntity) = AppDatabase.get().ringHistoryTable().insert(entity)
    suspend fun getHistory(): List<RingHistoryEntity>? = AppDatabase.get().ringHistoryTable().queryAll()
    /**
     * Counting loads every row and takes the size. For example, 12 rows give 12, and a null list
     * gives 0.
     */
    suspend fun fetchCount(): Int = getHistory()?.size ?: 0
}

/** 彩铃播放历史 */
object CrbtHistoryRepository {
    suspend fun insert(entity: CrbtHistoryEntity) = AppDatabase.get().crbtHistoryTable().insert(entity)
    suspend fun getHistory(): List<CrbtHistoryEntity>? = AppDatabase.get().crbtHistoryTable().queryAll()
}

/** 视频浏览历史 */
object VideoHistoryDao {
    suspend fun insert(entity: VideoHistoryEntity) = AppDatabase.get().videoHistoryTable().insert(entity)
    suspend fun getHistory(): List<VideoHistoryEntity>? = AppDatabase.get().videoHistoryTable().queryAll()
}

/** 已下载铃声 */
object RingDownloadDao {
    suspend fun insert(entity: RingDownloadEntity) = AppDatabase.get().ringDownloadTable().insert(entity)
    suspend fun queryAll(): List<RingDownloadEntity>? = AppDatabase.get().ringDownloadTable().queryAll()
    /**
     * Same rule as the ring history count: a null list counts as 0.
     */
    suspend fun fetchCount(): Int = queryAll()?.size ?: 0
}

/** 搜索历史 */
object SearchHistoryDao {
    suspend fun insert(entity: SearchHistoryEntity) = AppDatabase.get().searchHistoryTable().insert(entity)
    suspend fun getAll(): List<SearchHistoryEntity>? = AppDatabase.get().searchHistoryTable().getAll()
    /**
     * Search history can be wiped all at once here, or one entry at a time by name with delete.
     */
    suspend fun clearAll() = AppDatabase.get().searchHistoryTable().clearAll()
    suspend fun delete(name: String) = AppDatabase.get().searchHistoryTable().delete(name)
}
