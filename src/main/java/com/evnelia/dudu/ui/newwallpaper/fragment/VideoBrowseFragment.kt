/*
 * Plays one looping video, whose URL comes from the fragment arguments, on a SurfaceView, with a
 * loading dialog shown until playback starts. The SurfaceHolder callbacks switch surfaceReady, and
 * playVideo starts a coroutine that checks that flag once a second before it builds the
 * MediaPlayer, so playback can be asked for before the surface exists. onPause pauses the player
 * and records whether it was running. onResume then either resumes that player or, on EMUI or when
 * it was not running, builds a new one. Surface destruction and onDestroy both tear the player
 * down through releasePlayer.
 */
package com.evnelia.dudu.ui.newwallpaper.fragment

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.SurfaceHolder
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.LogUtil
import com.cssq.base.util.RomUtil
import com.cssq.base.util.ToastUtil
import com.evnelia.dudu.databinding.FragmentVideoBrowseBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import com.didichuxing.doraemonkit.util.NetworkUtils
import unnamed.PreloadManager
import unnamed.LoadingDialog

class VideoBrowseFragment(

) : BaseLazyFragment<BaseViewModel<*>, FragmentVideoBrowseBinding>(), SurfaceHolder.Callback {


    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set only when onPause really paused a running player; onResume clears it when it resumes
     * that same player.
     */
    private var wasPlayingBeforePause = false

    /**
     * 控制surface状态的，surface创建后才能播放
     */
    private var surfaceReady: Boolean = false

    private var indexPath : String = ""
    private var paused: Boolean = true

    private var loadingDialog: LoadingDialog? = null
    /**
     * Holds the current playback coroutine, so a new playVideo call cancels the earlier one before
     * that one can create a second player.
     */
    private var playJob: Job? = null

    companion object {
        fun newInstance(videoUrl: String): VideoBrowseFragment {
            val fragment = VideoBrowseFragment()
            val bundle = Bundle()
            // The key must match the one read in initView; if the argument is missing, indexPath
            // stays empty and playVideo only shows a toast.
            bundle.putString("INDEX_PATH", videoUrl)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId() = R.layout.fragment_video_browse

    override fun initView() {
        arguments?.apply {
            indexPath = getString("INDEX_PATH", "")
        }
        loadingDialog = LoadingDialog(requireContext())
        // Registering here lets surfaceCreated and surfaceDestroyed drive surfaceReady, which
        // playVideo's wait loop depends on.
        mDataBinding.videoView.holder.addCallback(this)
    }

    override fun onDestroy() {
        releasePlayer()
        super.onDestroy()
    }

    /**
     * 释放播放器
     */
    private fun releasePlayer() {
        // Each step has its own try, so a failure in stop or reset still lets release run.
        try {
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.stop()
            }
        } catch (e: Exception) {
        }
        try {
            mediaPlayer?.reset()
        } catch (e: Exception) {
        }
        try {
            mediaPlayer?.release()
        } catch (e: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
        try {
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
                wasPlayingBeforePause = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*
 EMUI 上不继续播放，而是重新播放视频
  */
    override fun onResume() {
        paused = false
        super.onResume()
        LogUtil.e("onResume")
        if (!paused) {
            try {
                // Example: on a non-EMUI ROM, after a running video was paused, the same player
                // continues from where it stopped; otherwise, or if start throws, playVideo
                // rebuilds the player from the URL.
                if (wasPlayingBeforePause && !RomUtil.isEmui()) {
                    wasPlayingBeforePause = false
                    mediaPlayer?.start()
                } else {
                    playVideo(indexPath)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                playVideo(indexPath)
            }

        }

    }

    @SuppressLint("MissingPermission")
    private fun playVideo(url: String) {
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showLong("暂无网络")
            return
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showLong("壁纸URL为空")
            return
        }

        PreloadManager.getInstance(requireContext()).addPreloadTask(url, 0)
        loadingDialog?.show()
        LogUtil.d("lyl:下载地址:" + url)
        playJob?.cancel()
        playJob = launch(Dispatchers.Main) {
            // The previous player is torn down first, so only one instance draws to the surface.
            releasePlayer()
            //如果surface没有准备好，就一直等着
            while (!surfaceReady) {
                kotlinx.coroutines.delay(1000)
                LogUtil.d("lyl:launch:while")
            }
            val context = requireContext()
            // Creation, which also prepares the source, runs on IO; MediaPlayer.create returns
            // null on failure, which turns the following null-safe calls into no-ops while the
            // dialog is still dismissed.
            mediaPlayer = withContext(Dispatchers.IO) { MediaPlayer.create(context, Uri.parse(url)) }
            mediaPlayer?.setDisplay(mDataBinding.videoView.holder)
            mediaPlayer?.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
            mediaPlayer?.isLooping = true
            mediaPlayer?.start()
            mediaPlayer?.setVolume(1f, 1f)
            loadingDialog?.dismiss()
        }
        LogUtil.d("lyl:ssss")
    }

    override fun initDataObserver() {
    }

    override fun lazyLoadData() {
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        LogUtil.d("lyl:surfaceCreated")
        surfaceReady = true
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Cleared first, so a playVideo coroutine that starts afterwards waits for a new surface
        // instead of using this one.
        surfaceReady = false
        releasePlayer()
    }

}
