/*
 * Shows the user's downloaded ringtones in a list and lets each row play or pause, collect,
 * download, set as a ringtone, open the ring-setting dialog, or share. The view model's item list
 * reaches the adapter through an observer, while a PlayerViewModel created in initView handles
 * playback and feeds progress, time text and duration back into the adapter. initView must run
 * before initDataObserver, because the observers read playerViewModel, a lateinit field set there.
 * Starting playback builds a playlist from every type-1 row so the player begins at the tapped
 * one.
 */
package com.evnelia.dudu.ui.mine.activity

import android.graphics.Color
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.evnelia.dudu.databinding.ActivityDownloadRingBinding
import com.evnelia.dudu.db.table.RingDownloadEntity
import com.evnelia.dudu.ui.mine.adapter.DownRingAdapter
import com.evnelia.dudu.ui.mine.viewmodel.DownloadRingActivityViewModel
import com.evnelia.dudu.util.RingDownLoadUtil
import com.evnelia.dudu.util.SetRingtoneUtil
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.PlayerUtil
import unnamed.RingActionHelper
import unnamed.ShareHelper as ShareUtil
import unnamed.dpToPx

/**
 * 我的下载
 */
class DownloadRingActivity : AdBaseActivity<DownloadRingActivityViewModel, ActivityDownloadRingBinding>() {

    /**
     * Set once in initView; every use goes through ?. so calls made before then do nothing.
     */
    var adapter: DownRingAdapter? = null
        private set
    /**
     * Reading this before initView assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var playerViewModel: PlayerViewModel

    override fun getLayoutId() = R.layout.activity_download_ring

    override fun statusBarView(): View = mDataBinding.toolbar.vStatusBar

    override fun initView() {
        // Scoped to this activity; the same instance is passed to bindPlayer and then used for
        // every playback call below.
        playerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        PlayerUtil.bindPlayer(requireContext(), playerViewModel)

        mDataBinding.toolbar.tvTitle.text = "我的下载"
        mDataBinding.toolbar.ivBack.setOnClickListener {
            onBackPressed()
        }

        mDataBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // A transparent 8dp divider only adds spacing between rows.
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(requireContext())
                    .size(dpToPx(8)).color(Color.TRANSPARENT)
                    .build()
            )
        }

        adapter = DownRingAdapter(mViewModel)

        mDataBinding.recyclerView.adapter = adapter
        // The result arrives through the getItems observer in initDataObserver, which fills the
        // adapter.
        mViewModel.refreshList()
        initListener()
    }

    /**
     * Builds one MusicItem per entity in the given order, so pos must be an index into itemList,
     * not an adapter position.
     */
    private fun playFromList(pos: Int, itemList: List<RingDownloadEntity>) {
        val playlist = Playlist.Builder()
        itemList.forEach {
            playlist.append(
                MusicItem.Builder().setMusicId(it.musicId).setTitle(it.title).setArtist(it.artist).setAlbum(it.album)
                    .setDuration(it.duration).autoDuration().setPlayCount(it.playCount).setUri(it.uri).setIconUri(it.iconUri).build()
            )
        }
        playerViewModel.setPlaylist(playlist.build(), pos, true)
    }

    private fun initListener() {
        adapter?.apply {
            // Only taps on these child views reach the listener below.
            addChildClickViewIds(
                R.id.t1, R.id.t2, R.id.t3, R.id.t4, R.id.t5, R.id.iv_like_type, R.id.ll_top, R.id.rl_download
            )
            //item点击事件
            setOnItemChildClickListener { _, view, position ->
                val bean = adapter?.data?.get(position)?.data
                // Every branch below relies on this cast, so the row's data must be a
                // RingDownloadEntity.
                val item = bean as RingDownloadEntity
                when (view.id) {
                    R.id.iv_like_type -> {
                        //收藏
                        RingActionHelper.toggleCollect(requireActivity() as AdBaseActivity<*, *>, item.musicId, item.is_collected == 1)
                        // toggleCollect gets the old state, then the local flag is flipped so the
                        // row redraws without a reload; for example, 1 is passed as true and then
                        // becomes 0.
                        item.is_collected = if (item.is_collected == 1) 0 else 1
                        adapter?.notifyItemChanged(position)
                    }

                    R.id.rl_download -> {
                        //下载
                        val musicItem = MusicItem.Builder().setMusicId(item.musicId).setTitle(item.title).setArtist(item.artist)
                            .setAlbum(item.album).setDuration(item.duration).autoDuration().setPlayCount(item.playCount)
                            .setUri(item.uri).setIconUri(item.iconUri).build()
                        val activity = requireActivity() as AdBaseActivity<*, *>
                        RingDownLoadUtil.showRewardVideoThenDownload(activity, musicItem)
                    }

                    R.id.ll_top -> {
                        //播放和暂停
                        val bean1 = adapter?.data?.get(position)
                        // A second tap on the row already at playingPosition only toggles its
                        // expanded state and pauses or resumes playback.
                        if (adapter?.playingPosition == position) {
                            //当前已经是播放状态
                            val item1 = bean1?.data as RingDownloadEntity
                            item1.explode = !item1.explode
                            adapter?.notifyItemChanged(position)
                            playerViewModel.playPause()
                        } else {
                            //不是播放，播放音乐
                            val clickedList = ArrayList<RingDownloadEntity>()
                            // Recorded before the rebuild so the adapter knows which row is
                            // playing.
                            adapter?.playingPosition = position
                            val list = adapter?.data
                            if (list != null) {
                                for (src in list) {
                                    // Only type-1 rows join the playlist, so playlist indexes can
                                    // differ from adapter positions; with one header row at
                                    // position 0, tapping position 3 gives playlist index 2. This
                                    // is why indexOf(item) is used rather than position.
                                    if (src.itemType == 1) {
                                        val item1 = src.data as RingDownloadEntity
                                        // Expands only the tapped row and collapses all others.
                                        item1.explode = src == bean1
                                        clickedList.add(item1)
                                    }
                                }
                            }
                            playFromList(clickedList.indexOf(item), clickedList)
                            // explode changed on many rows, so the whole list is redrawn.
                            adapter?.notifyDataSetChanged()
                        }
                    }

                    // The t1, t2 and t3 buttons differ only in the first argument passed to
                    // setRingtoneWithAd.
                    R.id.t1 -> SetRingtoneUtil.setRingtoneWithAd(
                        1, item.title, item.musicId, item.uri, this@DownloadRingActivity, true
                    )

                    R.id.t2 -> SetRingtoneUtil.setRingtoneWithAd(
                        2, item.title, item.musicId, item.uri, this@DownloadRingActivity, true
                    )

                    R.id.t3 -> SetRingtoneUtil.setRingtoneWithAd(
                        3, item.title, item.musicId, item.uri, this@DownloadRingActivity, true
                    )

                    R.id.t4 -> {
                        val path = item.uri
                        val title = item.title
                        val musicId = item.musicId
                        RingActionHelper.showRingSettingDialog(
                            path,
                            title,
                            musicId,
                            requireActivity() as AdBaseActivity<*, *>,
                            supportFragmentManager,
                            true
                        )
                    }

                    R.id.t5 -> {
                        //分享
                        ShareUtil.share(this@DownloadRingActivity, item.musicId)
                    }
                }
            }
        }
    }

    override fun initDataObserver() {
        // The observer does nothing; the playing row is tracked through playingPosition, which is
        // set on click.
        playerViewModel.getPlayingMusicItem().observe(this) {
            // 当前播放项变化时无需处理
        }

        // Progress, duration and time text are all forwarded to the adapter as they change.
        playerViewModel.getPlayProgress().observe(this) {
            adapter?.updateProgress(it)
        }

        playerViewModel.getTextDuration().observe(this) {
            adapter?.updateEndTime(it)
        }

        // 观察播放时间文本（格式化后的当前播放时间）
        playerViewModel.getTextPlayProgress().observe(this) {
            adapter?.updateCurrentTimeText(it)
        }
        playerViewModel.getDuration().observe(this) {
            adapter?.setProgressMax(it)
        }

        // An empty list shows the shared empty layout, and setList still runs so any old rows are
        // cleared.
        mViewModel.getItems().observe(this) {
            if (it.isEmpty()) {
                adapter?.setEmptyView(R.layout.common_empty_layout)
            } else {
                adapter?.removeEmptyView()
            }
            adapter?.setList(it)
        }
    }

    override fun statusBarIsDark() = true

    override fun onDestroy() {
        super.onDestroy()
    }
}
