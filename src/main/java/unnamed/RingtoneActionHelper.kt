/*
 * Builds a bottom sheet from MoreSheetBean rows and routes a tap by the row's type. Play goes back
 * to the caller. Download converts the bean to a MusicItem for the reward-then-download flow.
 * Set-ring opens RingActionHelper.showSetRing. Remove, added only when isSelf, goes back to the
 * caller. The sheet closes before any action runs.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.evnelia.dudu.repository.bean.BottomTypeEnum
import com.evnelia.dudu.repository.bean.MoreSheetBean
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.mine.adapter.MoreSheetAdapter
import com.evnelia.dudu.util.RingDownLoadUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import snow.player.audio.MusicItem

/** 铃声“更多”弹窗：播放、下载、设铃声，自己铃声单里的铃声还可移除 */
object RingtoneActionHelper {

    fun showActions(
        isMySong: Boolean, activity: Context, contentView: View, fragmentManager: FragmentManager, ringtoneBean: RingtoneBean,
        canEdit: Boolean, onPlayClick: () -> Unit, isSelf: Boolean = false, onRemoveClick: () -> Unit = {}
    ) {
        val items = mutableListOf(
            MoreSheetBean(R.drawable.icon_play, "播放", BottomTypeEnum.PLAY),
            MoreSheetBean(R.drawable.ic_more_download, "下载", BottomTypeEnum.UPLOAD),
            MoreSheetBean(R.drawable.ic_more_ring, "设铃声", BottomTypeEnum.RING)
        )
        // Remove is appended last, so the first three positions stay the same in both layouts.
        if (isSelf) items.add(MoreSheetBean(R.drawable.ic_more_remove, "移除", BottomTypeEnum.REMOVE))
        val dialog = BottomSheetDialog(activity)
        val adapter = MoreSheetAdapter(ringtoneBean.id)
        adapter.setList(items)
        adapter.setOnItemClickListener { _, _, position ->
            dialog.dismiss()
            // The cast runs on every tap, even for play, so activity must be an AdBaseActivity or
            // the tap throws ClassCastException.
            val adActivity = activity as AdBaseActivity<*, *>
            // Rows are found by position in items, the same list the adapter shows, so the two
            // stay in step.
            when (items[position].type) {
                BottomTypeEnum.PLAY -> onPlayClick()
                BottomTypeEnum.UPLOAD -> RingDownLoadUtil.showRewardVideoThenDownload(adActivity, ringtoneBean.toMusicItem())
                BottomTypeEnum.RING -> RingActionHelper.showSetRing(
                    adActivity, contentView, ringtoneBean.url, ringtoneBean.musicName, ringtoneBean.id, fragmentManager
                )
                BottomTypeEnum.REMOVE -> onRemoveClick()
            }
        }
        dialog.setContentView(RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        })
        dialog.show()
    }

    private fun RingtoneBean.toMusicItem(): MusicItem = MusicItem.Builder()
        .setMusicId(id).setTitle(musicName).setArtist(singer).setAlbum(desc).setDuration(duration.toIntOrNull() ?: 0)
        .setPlayCount(playCount.toIntOrNull() ?: 0).setUri(url).setIconUri(iconUrl).build()
}
