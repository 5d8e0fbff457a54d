/*
 * Turns the given MusicItem into a history row and stores it, then posts a RefreshHistoryListEvent
 * so history screens can reload. A type of 0 writes a RingHistoryEntity through
 * RingHistoryRepository and posts event 0; any other type writes a CrbtHistoryEntity through
 * CrbtHistoryRepository and posts event 1. The class is itself a suspending function of
 * CoroutineScope, so an instance can be handed directly to a coroutine builder.
 */
package com.evnelia.dudu.ui.play.fragment

import com.evnelia.dudu.db.table.CrbtHistoryEntity
import com.evnelia.dudu.db.table.RingHistoryEntity
import com.evnelia.dudu.event.RefreshHistoryListEvent

import kotlinx.coroutines.CoroutineScope

import snow.player.audio.MusicItem

import unnamed.CrbtHistoryRepository
import org.greenrobot.eventbus.EventBus
import unnamed.RingHistoryRepository
import unnamed.HistoryClock

internal class SaveHistoryCoroutine(
    private val type: Int,
    private val musicItem: MusicItem
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Time and date are read once, before branching, so whichever entity is built gets the
        // same HistoryClock values.
        val historyTime = HistoryClock.getUpdateTime()
        val historyDate = HistoryClock.getUpdateDate()

        // Only 0 selects the ring table; 1, 2 or a negative number all fall through to the crbt
        // branch.
        if (type == 0) {
            // 保存播放历史
            val ringHistoryEntity = RingHistoryEntity(
                musicItem.musicId,
                musicItem.title,
                musicItem.artist,
                musicItem.album,
                musicItem.uri,
                musicItem.iconUri,
                musicItem.duration,
                musicItem.playCount,
                historyTime,
                historyDate,
                false
            )
            RingHistoryRepository.insert(ringHistoryEntity)
            // The event is posted only after the insert call returns, and its argument matches the
            // branch (0 here, 1 below).
            EventBus.getDefault().post(RefreshHistoryListEvent(0))
        } else {
            val ringMusicHistoryEntity = CrbtHistoryEntity(
                musicItem.musicId,
                musicItem.title,
                musicItem.artist,
                musicItem.album,
                musicItem.uri,
                musicItem.iconUri,
                musicItem.duration,
                musicItem.playCount,
                historyTime,
                historyDate,
                false
            )
            CrbtHistoryRepository.insert(ringMusicHistoryEntity)
            // The event argument 1 tells listeners that the crbt list, not the ring list, changed.
            EventBus.getDefault().post(RefreshHistoryListEvent(1))
        }
    }
}
