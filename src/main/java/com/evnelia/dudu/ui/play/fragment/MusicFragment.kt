/*
 * Shows the currently playing track with its cover, title, artist, scrolling lyrics and play-mode
 * button, plus actions to set it as a ring, download it, or set it as a crbt. The fragment-scoped
 * PlayerViewModel is bound to the player in initVar, and each playing-item change flows through
 * initDataObserver into the activity-scoped PlayMusicViewModel, which then loads ring info and
 * emits lyric text into both LrcViews. Playback progress drives the lyric position, and ad-badge
 * icons are refreshed on item change and on AdFreeReword events. The showLyrics flag is shared by
 * the title click handler and toggleLyricsView to swap between the compact and expanded lyric
 * layouts.
 */
package com.evnelia.dudu.ui.play.fragment

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.LogUtil
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.cssq.base.util.ToastUtil
import com.evnelia.dudu.databinding.FragmentMusicBinding
import com.evnelia.dudu.event.AdFreeReword
import com.evnelia.dudu.ui.lyrics.LrcView
import com.evnelia.dudu.ui.play.viewmodel.PlayMusicViewModel
import com.evnelia.dudu.util.RingDownLoadUtil
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import snow.player.audio.MusicItem
import snow.player.PlayMode
import snow.player.lifecycle.PlayerViewModel
import unnamed.CrbtHelper
import unnamed.RingActionHelper
import org.greenrobot.eventbus.Subscribe
import unnamed.PlayerUtil.bindPlayer
import com.cssq.ad.util.clickDelay
import unnamed.hide
import unnamed.show

class MusicFragment() :
    AdBaseLazyFragment<BaseViewModel<*>, FragmentMusicBinding>() {
    companion object {
        private const val ringTypeKey = "RING_TYPE"

        /**
         * Stores ringType in the arguments bundle so it survives fragment recreation; initView
         * reads it back, defaulting to 0 when absent.
         */
        fun newInstance(ringType: Int): MusicFragment {
            val fragment = MusicFragment()
            val bundle = Bundle().apply {
                putInt(ringTypeKey, ringType)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 铃声类型
     */
    var ringType: Int = 0
        private set

    /**
     * 歌词视图切换状态
     * */
    private var showLyrics = false
    /**
     * Scoped to this fragment, so each fragment instance gets its own player binding made in
     * initVar.
     */
    private val playerViewModel by lazy {
        ViewModelProvider(
            this
        )[PlayerViewModel::class.java]
    }

    /**
     * Scoped to the activity, so the current item and ring info are shared with anything else in
     * the same activity.
     */
    private val playMusicViewModel by lazy {
        ViewModelProvider(requireActivity())[PlayMusicViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_music
    }

    override fun initVar() {
        super.initVar()
        // Runs in initVar so the player connection exists before initDataObserver subscribes to
        // its LiveData.
        bindPlayer(requireContext(), playerViewModel)
    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarView(mDataBinding.vStatusBar)
            .init()
        ringType = arguments?.getInt(ringTypeKey, 0) ?: 0

        mDataBinding.apply {
            // Sets the global visibility of the ad badges; refreshAdIcons then narrows the two
            // badges per track, and does nothing until a music item exists.
            if (ProjectConfig.config.isShowAdIcon) {
                ivDownloadAd.show()
                ivCrbt.show()
                ivCrbtAd.show()
            } else {
                ivDownloadAd.hide()
                ivCrbt.hide()
                ivCrbtAd.hide()
            }
        }
        refreshAdIcons()

        mDataBinding.tvTitle.setOnClickListener {
            // Picks which of the two lyric views to reveal from the current flag; after
            // toggleLyricsView has run once the flag is true, so the first tap shows lyricsView2
            // and hides the cover, player area and bottom bar, and the second tap restores them.
            val showLyricsView: LrcView
            val hideLyricsView: LrcView
            //展开或收起歌词
            if (showLyrics) {
                showLyricsView = mDataBinding.lyricsView2
                hideLyricsView = mDataBinding.lyricsView
            } else {
                showLyricsView = mDataBinding.lyricsView
                hideLyricsView = mDataBinding.lyricsView2
            }
            showLyricsView.show()
            hideLyricsView.hide()
            // The cover, player frame and bottom bar are visible only alongside the compact
            // lyricsView; the expanded lyricsView2 takes their space.
            if (showLyricsView === mDataBinding.lyricsView) {
                mDataBinding.flMusic.show()
                mDataBinding.flCover.show()
                mDataBinding.llBottom.show()
            } else {
                mDataBinding.flMusic.hide()
                mDataBinding.flCover.hide()
                mDataBinding.llBottom.hide()
            }
            showLyrics = !showLyrics
        }
        mDataBinding.tvArtist.setOnClickListener {
            //手动触发歌词显示切换
            mDataBinding.tvTitle.performClick()
        }
        // Does nothing when no music item is loaded yet; llCrbt is passed along to the helper
        // together with the track's uri, title and id.
        mDataBinding.llRing.clickDelay {
            playMusicViewModel.getMusicItem()?.let { music ->
                val activity = requireActivity() as AdBaseActivity<*, *>
                RingActionHelper.showSetRing(
                    activity,
                    mDataBinding.llCrbt,
                    music.uri,
                    music.title,
                    music.musicId,
                    childFragmentManager
                )
            }
        }
        mDataBinding.llDownload.clickDelay {
            playMusicViewModel.getMusicItem()?.let { music ->
                val activity = requireActivity() as AdBaseActivity<*, *>
                RingDownLoadUtil.showRewardVideoThenDownload(activity, music)
            }
        }

        // Also clicked programmatically from onResume, so it must stay free of any click-throttle
        // that would swallow that call.
        mDataBinding.llCrbt.setOnClickListener {
            playMusicViewModel.getMusicItem()?.let { item ->
                CrbtHelper.setCrbt(
                    requireContext() as AdBaseActivity<*, *>,
                    item.musicId,
                    false
                )
            }
        }
        // Called last with showLyrics false, so it shows the compact layout and leaves the flag at
        // true for the first title tap.
        toggleLyricsView()
    }


    /**
     * Limits the interstitial to the first resume; later resumes, such as returning from another
     * screen, skip it.
     */
    private var firstResume = true

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            //插屏广告
            (requireContext() as AdBaseActivity<*, *>).adStartInterstitial(null, {
                // After the interstitial callback, if audio is playing, clicks llCrbt 200 ms
                // later, which reaches CrbtHelper.setCrbt for the current item.
                if (playMusicViewModel.isPlaying) {
                    mDataBinding.llCrbt.postDelayed({
                        mDataBinding.llCrbt.performClick()
                    }, 200)
                }
            })
        }
        firstResume = false
    }


    override fun regEvent(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN) // 主线程
    fun onAdFreeRewordEvent(event: AdFreeReword) {
        refreshAdIcons()
    }

    /**
     * Each badge is chosen independently from the track id: isADRewordFree with true controls the
     * download badge and with false controls the crbt badge; a badge shows only when the call
     * returns false.
     */
    private fun refreshAdIcons() {
        playMusicViewModel.getMusicItem()?.let { music ->
            val config = ProjectConfig.config
            if (!config.isShowAdIcon) {
                mDataBinding.ivCrbtAd.hide()
                mDataBinding.ivDownloadAd.hide()
            } else {
                val ringCode = music.musicId
                if (!config.isADRewordFree(ringCode, true)
                ) {
                    mDataBinding.ivDownloadAd.show()
                } else {
                    mDataBinding.ivDownloadAd.hide()
                }

                if (!config.isADRewordFree(ringCode, false)
                ) {
                    mDataBinding.ivCrbtAd.show()
                } else {
                    mDataBinding.ivCrbtAd.hide()
                }
            }
        }
    }

    /**
     * 更新歌曲
     * */
    private fun savePlayHistory(musicItem: MusicItem, type: Int) {
        musicItem.musicId.apply {
            // Tracks with an empty id are never written to history.
            if (isEmpty()) {
                return
            }
            // Launched in lifecycleScope, so the save is cancelled if the fragment's lifecycle is
            // destroyed before it completes.
            this@MusicFragment.lifecycleScope.launch(
                block = SaveHistoryCoroutine(type, musicItem)
            )
        }
    }

    override fun initDataObserver() {
        playerViewModel.getPlayingMusicItem().observe(this) { music ->
            music?.let {
                // Every new playing item is saved under this fragment's ringType, then copied into
                // the shared view model before loadRingInfo so that ring info is fetched for the
                // new id.
                savePlayHistory(it, ringType)
                LogUtil.d( "player", "当前播放的音乐:${Gson().toJson(it)}")

                playMusicViewModel.setCurrentId(it.musicId)
                playMusicViewModel.setMusicItem(it)
                mDataBinding.lyricsView.setLabel(it.album ?: "")
                playMusicViewModel.loadRingInfo()
                refreshAdIcons()
            }

            //更新播放模式
            playerViewModel.getPlayMode().removeObservers(this)
            // The old observer was removed just above so that repeated item changes leave exactly
            // one play-mode observer; modes other than the three listed leave the icon unchanged.
            playerViewModel.getPlayMode()
                .observe(this) {
                    it?.let {
                        when (it) {
                            PlayMode.PLAYLIST_LOOP -> {
                                mDataBinding.btModel.setImageResource(R.drawable.icon_list_circle)
                            }

                            PlayMode.LOOP -> {
                                mDataBinding.btModel.setImageResource(R.drawable.icon_single_cycle)
                            }

                            PlayMode.SHUFFLE -> {
                                mDataBinding.btModel.setImageResource(R.drawable.icon_list_random)
                            }

                            else -> {}
                        }
                    }
                }
            mDataBinding.btModel.setOnClickListener {
                // Cycles PLAYLIST_LOOP to LOOP to SHUFFLE and back; a null mode is treated as
                // PLAYLIST_LOOP, so the first tap sets LOOP.
                when (playerViewModel.getPlayMode().value
                    ?: PlayMode.PLAYLIST_LOOP) {
                    PlayMode.PLAYLIST_LOOP -> {
                        playerViewModel.setPlayMode(PlayMode.LOOP)
                        ToastUtil.showShort("单曲循环")
                    }

                    PlayMode.LOOP -> {
                        playerViewModel.setPlayMode(PlayMode.SHUFFLE)
                        ToastUtil.showShort("列表随机")
                    }

                    PlayMode.SHUFFLE -> {
                        playerViewModel.setPlayMode(PlayMode.PLAYLIST_LOOP)
                        ToastUtil.showShort("列表循环")
                    }

                    else -> {}
                }
            }

            mDataBinding.apply {
                // A null item loads an empty string, which falls back to the app logo, and clears
                // both text fields.
                Glide.with(requireContext()).load(
                    music?.iconUri ?: ""
                ).error(R.drawable.icon_app_logo).placeholder(R.drawable.icon_app_logo).into(
                    ivCover
                )

                tvArtist.text = music?.artist ?: ""
                tvTitle.text = music?.title ?: ""
            }
        }
        // Both views receive the same lyric text so that switching between layouts keeps the
        // content in sync.
        playMusicViewModel.titleData.observe(
            this
        ) { lrcValue: String ->
            mDataBinding.lyricsView.loadLrc(lrcValue)
            mDataBinding.lyricsView2.loadLrc(lrcValue)
        }
        // Converts to Long before multiplying so large values cannot overflow Int; a progress of
        // 12 reaches updateTime as 12000, and views without loaded lyrics are skipped.
        playerViewModel.getPlayProgress()
            .observe(this) { progress: Int ->
                if (mDataBinding.lyricsView.hasLrc()) mDataBinding.lyricsView.updateTime(
                    progress.toLong() * 1000
                )
                if (mDataBinding.lyricsView2.hasLrc()) mDataBinding.lyricsView2.updateTime(
                    progress.toLong() * 1000
                )
            }
    }

    /**
     * Runs when the lazy fragment first becomes visible, fetching ring info for whatever item the
     * shared view model already holds.
     */
    override fun lazyLoadData() {
        playMusicViewModel.loadRingInfo()
    }

    private fun toggleLyricsView() {
        if (showLyrics) {
            mDataBinding.lyricsView2.show()
            mDataBinding.lyricsView.hide()
            mDataBinding.flMusic.hide()
            mDataBinding.flCover.hide()
            mDataBinding.llBottom.hide()
        } else {
            mDataBinding.lyricsView2.hide()
            mDataBinding.lyricsView.show()
            mDataBinding.flMusic.show()
            mDataBinding.flCover.show()
            mDataBinding.llBottom.show()
        }
        // Flips the flag so the next title tap reverses this layout.
        showLyrics = !showLyrics
    }

}
