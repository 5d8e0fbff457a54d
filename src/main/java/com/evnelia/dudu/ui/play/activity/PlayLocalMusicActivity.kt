/*
 * Shows a full-screen local music player. initView binds a PlayerViewModel, styles the header, and
 * wires the seek bar, transport buttons, play-mode button and playlist dialog to view-model calls.
 * initDataObserver then copies the view model's LiveData back into the views: current item, error
 * flag, play mode, playback state, progress text and value, and duration. The playerViewModel
 * field is assigned in initView and read in initDataObserver, so initView has to run first.
 */
package com.evnelia.dudu.ui.play.activity

import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.callshowhkfy.ddcol.R
import com.cssq.base.R as CoreR
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.LogUtil
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.evnelia.dudu.base.BusinessBaseActivity
import com.evnelia.dudu.databinding.ActivityPlayLocalMusicBinding
import com.evnelia.dudu.ui.play.dialog.RingListDialog
import snow.player.PlayMode
import snow.player.lifecycle.PlayerViewModel
import android.graphics.Color
import snow.player.PlaybackState
import unnamed.PlayerUtil

/**
 * The plain BaseViewModel carries no player state; all of it lives in the separate playerViewModel
 * field.
 */
class PlayLocalMusicActivity : BusinessBaseActivity<BaseViewModel<*>,ActivityPlayLocalMusicBinding>() {

    /**
     * Reading this before initView assigns it throws.
     */
    private lateinit var playerViewModel: PlayerViewModel

    override fun initView() {
        playerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        // The view model is handed to PlayerUtil.bindPlayer before any listener or observer uses
        // it.
        PlayerUtil.bindPlayer(requireContext(), playerViewModel)
        mDataBinding?.apply {
            tvRing.setTextColor(Color.parseColor("#ffffff"))
            ivBack.setImageResource(CoreR.drawable.icon_back_white)
            ivBack.setOnClickListener { onBackPressed() }
        }
        // Uses a transparent status bar with light icons, to match the white text and back icon
        // set above.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init()
        playerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        PlayerUtil.bindPlayer(requireContext(), playerViewModel)

        //音乐播放控制
        val progressBar = mDataBinding!!.progressBar

        // Only the start and end of a drag reach the view model; onProgressChanged does nothing.
        progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seek: SeekBar) {
                //开始拖动进度条
                playerViewModel.onStartTrackingTouch(seek)
            }

            override fun onStopTrackingTouch(seek: SeekBar) {
                //结束拖动进度条
                playerViewModel.onStopTrackingTouch(seek)
            }
        })

        //上一曲
        mDataBinding!!.btPrevious.setOnClickListener {
            playerViewModel.skipToPrevious()
        }


        //播放/暂停
        mDataBinding!!.btPlay.setOnClickListener {
            playerViewModel.playPause()
        }

        //下一曲
        mDataBinding!!.btNext.setOnClickListener {
            playerViewModel.skipToNext()
        }

        //模式设置
        mDataBinding!!.btModel.setOnClickListener {
            // Cycles PLAYLIST_LOOP to LOOP to SHUFFLE and back, toasting the new mode. A null mode
            // counts as PLAYLIST_LOOP, so the first tap selects LOOP. Any other mode hits the
            // empty else branch and nothing changes.
            val loop = playerViewModel.getPlayMode().value ?: PlayMode.PLAYLIST_LOOP
            when(loop){
                PlayMode.PLAYLIST_LOOP->{
                    //列表循环
                    playerViewModel.setPlayMode(PlayMode.LOOP)
                    showToast("单曲循环")

                }
                PlayMode.LOOP->{
                    //单曲循环
                    playerViewModel.setPlayMode(PlayMode.SHUFFLE)
                    showToast("列表随机")
                }
                PlayMode.SHUFFLE->{
                    //随机列表
                    playerViewModel.setPlayMode(PlayMode.PLAYLIST_LOOP)
                    showToast("列表循环")
                }
                else->{

                }
            }
        }

        //列表
        mDataBinding!!.btMenu.setOnClickListener {
            // A new dialog instance is shown on each tap, tagged with its class name.
            RingListDialog().show(supportFragmentManager, RingListDialog::class.java.simpleName)
        }
    }

    override fun initDataObserver() {
        // A null item gives empty title and artist text and passes an empty string to Glide, with
        // the app logo as the error image.
        playerViewModel.getPlayingMusicItem().observe(this) { musicItem ->
            if (musicItem != null){
                // Logs the whole item as JSON under the tag dev.
                LogUtil.d("dev","当前播放的音乐:"+Gson().toJson(musicItem))
            }
            mDataBinding?.apply {
                Glide.with(requireContext()).load(musicItem?.iconUri?:"").error(R.drawable.icon_app_logo).into(ivCover)
                tvArtist.text = musicItem?.artist?:""
                tvTitle.text = musicItem?.title?:""
            }
        }

        //发生错误的时候,播放下一曲
        playerViewModel.isError().observe(this) { isError ->
            if (isError) {
                // Recovery from a playback error is simply moving to the next track, each time the
                // flag turns true.
                playerViewModel.skipToNext()
            }
        }

        //播放模式状态监听
        playerViewModel.getPlayMode().observe(this) { loopMode ->
            if (loopMode != null){
                // The icon follows the observed mode, so it also updates after a tap on btModel
                // changes the mode.
                when(loopMode){
                    PlayMode.LOOP->{
                        mDataBinding!!.btModel.setImageResource(R.drawable.icon_single_cycle)
                    }

                    PlayMode.PLAYLIST_LOOP->{
                        mDataBinding!!.btModel.setImageResource(R.drawable.icon_list_circle)
                    }

                    PlayMode.SHUFFLE->{
                        mDataBinding!!.btModel.setImageResource(R.drawable.icon_list_random)
                    }

                    else->{

                    }
                }
            }
        }

        //播放状态
        playerViewModel.getPlaybackState().observe(this) { playbackState ->
            if (playbackState != null){
                // Only PLAYING shows the pause icon; PAUSED, STOPPED, ERROR and NONE all show the
                // play icon.
                when(playbackState){
                    PlaybackState.PLAYING->{
                        mDataBinding!!.btPlay.setImageResource(R.drawable.icon_pause)
                    }

                    PlaybackState.PAUSED->{
                        mDataBinding!!.btPlay.setImageResource(R.drawable.icon_play)
                    }

                    PlaybackState.STOPPED->{
                        mDataBinding!!.btPlay.setImageResource(R.drawable.icon_play)
                    }

                    PlaybackState.ERROR->{
                        mDataBinding!!.btPlay.setImageResource(R.drawable.icon_play)
                    }

                    PlaybackState.NONE->{
                        mDataBinding!!.btPlay.setImageResource(R.drawable.icon_play)
                    }

                    else->{

                    }
                }
            }
        }

        //音频播放时间
        playerViewModel.getTextPlayProgress().observe(this) { formatProgress ->
            mDataBinding?.apply {
                // The time text arrives already formatted from the view model.
                currentTime.text = formatProgress
            }
        }

        //音频当前播放进度
        playerViewModel.getPlayProgress().observe(this) { progress ->
            mDataBinding?.apply {
                // Progress and max share the view model's units. For example, a duration of 180
                // and a progress of 90 put the thumb halfway.
                progressBar.progress = progress
            }
        }

        //当前音乐的音频总长度
        playerViewModel.getDuration().observe(this) { fullProgress ->
            mDataBinding?.apply {
                // The seek bar's range is reset whenever the current track's duration changes.
                progressBar.max = fullProgress
            }
        }

        //当前音频总时长
        playerViewModel.getTextDuration().observe(this) { formatProgress ->
            mDataBinding?.apply {
                endTime.text = formatProgress
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_play_local_music

    override fun statusBarView(): View? {
        // This is null until the binding exists, in which case no status bar spacer view is
        // supplied.
        return mDataBinding?.vStatusBar
    }
}
