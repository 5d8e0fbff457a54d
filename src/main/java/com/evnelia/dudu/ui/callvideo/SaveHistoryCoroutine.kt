package com.evnelia.dudu.ui.callvideo

import com.evnelia.dudu.db.table.VideoHistoryEntity
import com.evnelia.dudu.event.RefreshHistoryListEvent
import com.evnelia.dudu.repository.bean.VideoBean
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus
import unnamed.HistoryClock
import unnamed.VideoHistoryDao

class SaveHistoryCoroutine(
    private val firstBean: VideoBean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val userType = HistoryClock.getUpdateTime()
        val userToken = HistoryClock.getUpdateDate()

        VideoHistoryDao.insert(
            VideoHistoryEntity(
                videoId = firstBean.id,
                title = firstBean.title,
                coverImgUrl = firstBean.coverImgUrl,
                videoUrl = firstBean.videoUrl,
                listencount = firstBean.listencount.toString(),
                collectCount = firstBean.collectCount.toString(),
                isCollect = firstBean.isCollect.toString(),
                updateTime = userType,
                updateDate = userToken,
                isShowDate = false
            )
        )

        EventBus.getDefault().post(RefreshHistoryListEvent(2))
    }
}
