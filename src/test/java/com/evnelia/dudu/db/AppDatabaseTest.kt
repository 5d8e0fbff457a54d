package com.evnelia.dudu.db

import com.evnelia.dudu.db.table.CrbtHistoryEntity
import com.evnelia.dudu.db.table.RingDownloadEntity
import com.evnelia.dudu.db.table.RingHistoryEntity
import com.evnelia.dudu.db.table.SearchHistoryEntity
import com.evnelia.dudu.db.table.VideoHistoryEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.CrbtHistoryRepository
import unnamed.RingDownloadDao
import unnamed.RingHistoryRepository
import unnamed.SearchHistoryDao
import unnamed.VideoHistoryDao

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    @Test
    fun eachTableKeepsWhatIsWritten() = runBlocking {
        // One row goes into each table, and each is read back through its own query.
        RingHistoryRepository.insert(RingHistoryEntity("r1", "晴天", "周杰伦", "", "http://x/r1.mp3", "", 30, 5, 0, "2026-12-10", false))
        CrbtHistoryRepository.insert(CrbtHistoryEntity("c1", "彩铃", "歌手", "", "http://x/c1.mp3", "", 20, 1, 0, "2026-12-10", true))
        VideoHistoryDao.insert(VideoHistoryEntity("v1", "来电秀", "http://x/v1.jpg", "http://x/v1.mp4", "9", "1", "0", 0, "2026-12-10", false))
        RingDownloadDao.insert(RingDownloadEntity("d1", "下载", "歌手", "", "/sdcard/d1.aac", "", 15, 2))

        assertEquals(listOf("晴天"), RingHistoryRepository.getHistory()!!.map { it.title })
        // Checks that a Boolean column reads back as written.
        assertEquals(listOf(true), CrbtHistoryRepository.getHistory()!!.map { it.isShowDate })
        assertEquals(listOf("http://x/v1.mp4"), VideoHistoryDao.getHistory()!!.map { it.videoUrl })
        assertEquals(listOf("/sdcard/d1.aac"), RingDownloadDao.queryAll()!!.map { it.uri })
    }

    @Test
    fun searchHistoryKeepsEachWordOnceNewestFirst() = runBlocking {
        SearchHistoryDao.insert(SearchHistoryEntity("周杰伦", 1))
        SearchHistoryDao.insert(SearchHistoryEntity("抖音", 2))
        // Adding 周杰伦 again keeps one entry and moves it ahead of 抖音.
        SearchHistoryDao.insert(SearchHistoryEntity("周杰伦", 3))
        assertEquals(listOf("周杰伦", "抖音"), SearchHistoryDao.getAll()!!.map { it.name })

        // Deleting by name removes only that word.
        SearchHistoryDao.delete("抖音")
        assertEquals(listOf("周杰伦"), SearchHistoryDao.getAll()!!.map { it.name })
        SearchHistoryDao.clearAll()
        // After clearAll the query returns an empty list, not null.
        assertEquals(emptyList<String>(), SearchHistoryDao.getAll()!!.map { it.name })
    }
}
