package com.evnelia.dudu.ui.callvideo

import com.evnelia.dudu.db.table.VideoHistoryEntity
import com.evnelia.dudu.event.RefreshHistoryListEvent
import com.evnelia.dudu.repository.bean.VideoBean
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

class SaveHistoryCoroutine(
    private val firstBean: VideoBean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val userType = UserSession.userType
        val userToken = UserSession.userToken

        VideoHistoryDao.insert(
            VideoHistoryEntity(
                id = firstBean.id,
                title = firstBean.title,
                coverUrl = firstBean.coverImgUrl,
                url = firstBean.videoUrl,
                listencount = firstBean.listencount.toString(),
                isCollect = firstBean.collectCount.toString(),
                isLiked = firstBean.isCollect.toString(),
                userType = userType,
                userToken = userToken,
                false
            )
        )

        EventBus.getDefault().post(RefreshHistoryListEvent(2))
    }
}
