/*
 * Saves the current video as a history row and then announces the change. The time and date come
 * from HistoryClock, and the row is inserted through VideoHistoryDao with isShowDate set to false.
 * A RefreshHistoryListEvent is posted only after the insert call returns, so listeners reload
 * after the row is written.
 */
package com.evnelia.dudu.ui.callvideo

import com.evnelia.dudu.db.table.VideoHistoryEntity
import com.evnelia.dudu.event.RefreshHistoryListEvent
import com.evnelia.dudu.repository.bean.VideoBean
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus
import unnamed.HistoryClock
import unnamed.VideoHistoryDao

class SaveHistoryCoroutine(
    private val currentVideo: VideoBean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val historyTime = HistoryClock.getUpdateTime()
        val historyDate = HistoryClock.getUpdateDate()

        // The three numeric counters are stored as strings in the entity.
        VideoHistoryDao.insert(
            VideoHistoryEntity(
                videoId = currentVideo.id,
                title = currentVideo.title,
                coverImgUrl = currentVideo.coverImgUrl,
                videoUrl = currentVideo.videoUrl,
                listencount = currentVideo.listencount.toString(),
                collectCount = currentVideo.collectCount.toString(),
                isCollect = currentVideo.isCollect.toString(),
                updateTime = historyTime,
                updateDate = historyDate,
                isShowDate = false
            )
        )

        EventBus.getDefault().post(RefreshHistoryListEvent(2))
    }
}
