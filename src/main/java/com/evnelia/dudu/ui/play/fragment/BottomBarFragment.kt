/*
 * Shows a bottom playback bar over a shared PlayerViewModel, with skip, play/pause and download
 * buttons, and mirrors the player's state in the view. initVar creates the view model and binds it
 * through PlayerUtil. The lateinit field must be set there before initDataObserver attaches
 * observers to it. Each change of the playing item updates the title, artist, cover and bar click
 * target. It also goes through saveHistory, which sets the download and ad icons and records a
 * history row. An AdFreeReword event re-applies the same ad-icon rule to whatever item is playing
 * when it arrives.
 */
package com.evnelia.dudu.ui.play.fragment

import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.databinding.FragmentBottomBarBinding
import com.evnelia.dudu.db.table.RingHistoryEntity
import com.evnelia.dudu.event.AdFreeReword
import com.evnelia.dudu.ui.play.activity.PlayLocalMusicActivity
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import com.evnelia.dudu.util.RingDownLoadUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.launch
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import unnamed.hide
import unnamed.show
import snow.player.PlaybackState
import unnamed.PlayerUtil
import unnamed.RingHistoryRepository
import unnamed.HistoryClock

class BottomBarFragment : AdBaseLazyFragment<BaseViewModel<*>, FragmentBottomBarBinding>() {

    private lateinit var playerViewModel: PlayerViewModel

    override fun getLayoutId() = R.layout.fragment_bottom_bar

    override fun initVar() {
        super.initVar()
        // ViewModelProvider(this) scopes the view model to this fragment.
        playerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        PlayerUtil.bindPlayer(requireContext(),playerViewModel)
    }

    override fun initView() {
        mDataBinding.apply {
            btDownload.setOnClickListener {
                onDownloadClick(it)
            }
            thirdIcon.setOnClickListener {
                onPlayPauseClick(it)
            }

            // The cover image gets a repeating animation once, at view setup, independent of the
            // playback state.
            val rotateAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_anim)
            filterIcon.startAnimation(rotateAnimation)
            secondIcon.setOnClickListener {
                onSkipClick(it)
            }
        }
    }

    /**
     * 跳歌
     */
    private fun onSkipClick(view: View) {
        playerViewModel.skipToNext()
    }

    private fun onPlayPauseClick(view: View) {
        playerViewModel.playPause()
    }

    private fun onDownloadClick(view: View) {
        // The current LiveData value is read directly, so with nothing playing the click does
        // nothing.
        val musicItem = playerViewModel.getPlayingMusicItem().value
        musicItem?.run {
            // The reward video is shown first, and the current item is then downloaded through the
            // host activity.
            RingDownLoadUtil.showRewardVideoThenDownload(requireActivity() as AdBaseActivity<*, *>,this)

        }
    }

    override fun initDataObserver() {
        // On a reported error, playback moves to the next item automatically instead of staying on
        // the failed one.
        playerViewModel.isError().observe(this) { isError ->
           if (isError) {
               playerViewModel.skipToNext()
           }
        }
        playerViewModel.getPlaybackState().observe(this) { state ->
            state?.let {
                // Only PLAYING shows the pause icon; every other state, including ERROR and NONE,
                // shows play.
                when (state) {
                    PlaybackState.PLAYING -> mDataBinding.thirdIcon.setImageResource(R.drawable.icon_bar_pause)
                    PlaybackState.PAUSED -> mDataBinding.thirdIcon.setImageResource(R.drawable.icon_bar_play)
                    PlaybackState.STOPPED -> mDataBinding.thirdIcon.setImageResource(R.drawable.icon_bar_play)
                    PlaybackState.ERROR -> mDataBinding.thirdIcon.setImageResource(R.drawable.icon_bar_play)
                    PlaybackState.NONE -> mDataBinding.thirdIcon.setImageResource(R.drawable.icon_bar_play)
                }
            }
        }
        playerViewModel.getPlayingMusicItem().observe(this){
            mDataBinding.apply {
                // A null item is ignored, so the bar keeps showing the previous item's text and
                // cover.
                it?.let {ringtone->
                    saveHistory(ringtone)
                    label.text = ringtone.title.toString()
                    hintText.text = ringtone.artist.toString()
                    Glide.with(requireContext()).load(ringtone.iconUri)
                        .error(R.drawable.icon_app_logo)
                        .into(filterIcon)
                    // The listener is replaced on every item change, so it always captures the
                    // latest ringtone. An empty musicId opens PlayLocalMusicActivity; otherwise
                    // PlayMusicActivity gets the id under the "ID" extra.
                    root.setOnClickListener {
                        if (ringtone.musicId.isEmpty()) {
                            startActivity(Intent(requireContext(), PlayLocalMusicActivity::class.java))
                        } else {
                            val intent = Intent(requireContext(), PlayMusicActivity::class.java)
                            intent.putExtra("ID",ringtone.musicId)
                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    override fun lazyLoadData() {

    }

    override fun regEvent() = true

    // 广告移除事件监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdFreeRewordEvent(event: AdFreeReword) {
        // This handler runs on the main thread, so it can change the icon view directly; if no
        // item is playing, the icon is left unchanged.
        val musicItem = playerViewModel.getPlayingMusicItem().value
        musicItem?.let {
            if (ProjectConfig.config.isShowAdIcon) {
                if (ProjectConfig.config.isADRewordFree(it.musicId,true)) {
                    mDataBinding.ivDownloadAd.hide()
                } else {
                    mDataBinding.ivDownloadAd.show()
                }
            }else {
                mDataBinding.ivDownloadAd.hide()
            }
        }
    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * 刷新下载按钮显示状态
     */
    private fun saveHistory(musicItem: MusicItem) {
        //判断数据有效性
        if (musicItem.musicId.isEmpty()) {
            // Items with an empty musicId get neither download nor ad icon, and they return before
            // any history row is written.
            mDataBinding.btDownload.hide()
            mDataBinding.ivDownloadAd.hide()
            return
        }

        // The ad icon is visible only when ad icons are enabled and this id is not reward-free;
        // for example, isShowAdIcon true with isADRewordFree false shows it.
        if (ProjectConfig.config.isShowAdIcon) {
            val isAdReword = ProjectConfig.config.isADRewordFree(musicItem.musicId,true)
            // 移除了广告则直接隐藏
            if (isAdReword) {
                mDataBinding.ivDownloadAd.hide()
            } else {
                // 显示广告
                mDataBinding.ivDownloadAd.show()
            }
        } else {
            mDataBinding.ivDownloadAd.hide()
        }

        // 显示下载按钮
        mDataBinding.btDownload.show()

        //存储历史记录
        lifecycleScope.launch {
            // A row is built on every non-null item emission, so the same item played again
            // produces another insert call; isShowDate always starts false.
            val ringHistoryEntity = RingHistoryEntity(
                musicId = musicItem.musicId,
                title = musicItem.title,
                artist = musicItem.artist,
                album = musicItem.album,
                uri = musicItem.uri,
                iconUri = musicItem.iconUri,
                duration = musicItem.duration,
                playCount = musicItem.playCount,
                updateTime = HistoryClock.getUpdateTime(),
                updateDate = HistoryClock.getUpdateDate(),
                isShowDate = false
            )
            // The insert runs in lifecycleScope, so it is cancelled if the fragment's lifecycle is
            // destroyed before it completes.
            RingHistoryRepository.insert(ringHistoryEntity)
        }

    }
}
