/*
 * A live wallpaper that loops a video file stored in the wallpaper directory. Each engine is
 * registered with EventBus while it exists, creates a MediaPlayer when its surface appears, and
 * reloads the file when a WallpaperChange event arrives. Visibility changes start or pause
 * playback, and the result of each load is reported through WallpaperComplete events.
 */
package com.evnelia.dudu.service

import android.content.Intent
import android.media.MediaPlayer
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import unnamed.AudioCache
import org.greenrobot.eventbus.Subscribe
import unnamed.UserSessionManager
import com.evnelia.dudu.event.WallpaperChange
import com.evnelia.dudu.event.WallpaperComplete

class VideoWallpaperService : WallpaperService() {
    /**
     * Holds only the most recently created engine; earlier engines are not referenced here.
     */
    private var engine:WallpaperEngine? = null
    /**
     * Counts loads caused by surface creation, across all engines of this service. Change events
     * do not add to it.
     */
    private var retryCount = 0

    override fun onCreate() {
        super.onCreate()
    }

    override fun onCreateEngine(): Engine {
        engine = WallpaperEngine()
        return engine!!
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    inner class WallpaperEngine : Engine() {

        override fun onCreate(surfaceHolder: SurfaceHolder?) {
            super.onCreate(surfaceHolder)
            // Registered here and removed in onDestroy, so only live engines receive
            // WallpaperChange.
            EventBus.getDefault().register(this)
        }

        override fun onDestroy() {
            super.onDestroy()
            EventBus.getDefault().unregister(this)
        }

        private var mediaPlayer: MediaPlayer? = null//播放器
        override fun onSurfaceChanged(
            holder: SurfaceHolder?,
            format: Int,
            width: Int,
            height: Int
        ) {
            super.onSurfaceChanged(holder, format, width, height)
        }

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            //视频壁纸逻辑播放器----------------------------------------------
            mediaPlayer = MediaPlayer()
            prepareAndPlay(false)
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            mediaPlayer?.release()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) {
                // Resumes the looping video when the wallpaper is shown and pauses it when hidden.
                mediaPlayer?.start()
            } else {
                mediaPlayer?.pause()
            }
        }
        /**
         * 壁纸改变
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onWallpaperChangeEvent(event: WallpaperChange) {
            prepareAndPlay(true)
        }

        private fun prepareAndPlay(isWallpaperChange:Boolean){
            // Example: the first surface creation sets the count to 1 and posts nothing on
            // success. The second sets it to 2 and posts WallpaperComplete(true). Later surface
            // creations post nothing on success.
            if (!isWallpaperChange) retryCount++
            runCatching {
                // 更换视频流
                mediaPlayer?.reset()
                // The surface is set after reset and before prepare, so frames render into the
                // wallpaper surface.
                mediaPlayer?.setSurface(surfaceHolder.surface)
                val path = AudioCache.wallpaperDir();
                // Always reads the fixed file name live_wallpaper in that directory, so each
                // reload plays whatever file is there at that moment.
                mediaPlayer?.setDataSource(path.path+ "/live_wallpaper")
                mediaPlayer?.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                mediaPlayer?.setLooping(true)
                // 播放声音
                if (UserSessionManager.isVoiceEnabled()) {
                    mediaPlayer?.setVolume(1f, 1f) // 设置播放器音量
                } else {
                    mediaPlayer?.setVolume(0f, 0f) // 设置播放器静音
                }
                // prepare blocks until the file is ready. It throws on a missing or unreadable
                // file, and that error goes to onFailure.
                mediaPlayer?.prepare()
                mediaPlayer?.setOnPreparedListener {
                    mediaPlayer?.start()
                }
            }.onSuccess {
                //视频加载成功
                if (isWallpaperChange){
                    EventBus.getDefault().post(WallpaperComplete(true))
                }else{
                    if (retryCount == 2){
                        EventBus.getDefault().post(WallpaperComplete(true))
                    }
                }
            }.onFailure {
                //视频加载时发生错误
                EventBus.getDefault().post(WallpaperComplete(false))
            }
        }

    }

}
