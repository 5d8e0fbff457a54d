/*
 * Shows the videos passed in the intent and lets the user set the first one as a live wallpaper.
 * initView mounts SetWallFragment with the whole list and keeps the first item as videoBean.
 * Tapping the layout opens VideoWallpaperDialog, whose granted callback passes a voice flag to
 * setWallpaperWithPermission. That method asks for storage permission, then takes a cached file or
 * downloads one and hands its path to applyLiveWallpaper. applyLiveWallpaper saves the settings
 * through the view model and opens the system live-wallpaper screen for VideoWallpaperService. A
 * later WallpaperComplete event shows a success dialog.
 */
package com.evnelia.dudu.ui.play.activity

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.LoadingUtils
import com.cssq.base.util.ToastUtil
import com.cssq.base.util.Utils
import com.evnelia.dudu.databinding.ActivitySetWallpagerBinding
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.service.VideoWallpaperService
import com.evnelia.dudu.ui.newwallpaper.dialog.VideoWallpaperDialog
import com.evnelia.dudu.ui.play.fragment.SetWallFragment
import com.evnelia.dudu.ui.play.viewmodel.SetVideoRingViewModel
import com.evnelia.dudu.util.DownLoadManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DialogHelper
import unnamed.initAdIcon
import unnamed.PermissionHelper
import unnamed.PreloadManager
import unnamed.AudioCache
import com.evnelia.dudu.event.WallpaperComplete
import kotlinx.coroutines.Dispatchers

class SetWallpagerActivity : AdBaseActivity<SetVideoRingViewModel, ActivitySetWallpagerBinding>() {

    /**
     * Created on first use and reused after that.
     */
    private var wallpaperDialog: VideoWallpaperDialog? = null
    /**
     * Stays null when the intent list is empty, and then tapping the layout does nothing.
     */
    private var videoBean: VideoBean? = null

    private lateinit var videoFragment: SetWallFragment

    private fun interAdExit(view: View) {
        onBackPressed()
    }

    private fun showWallpaperDialog(view: View) {
        val bean = videoBean ?: return
        if (wallpaperDialog == null) {
            wallpaperDialog = VideoWallpaperDialog(this)
        }
        // The listener is set again on every show, so it always uses the bean captured above; `it`
        // is the voice flag.
        wallpaperDialog?.setOnGrantedListener {
            setWallpaperWithPermission(bean, it)
        }
        wallpaperDialog?.show(supportFragmentManager, "voice")
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun regEvent(): Boolean {
        return true
    }

    override fun initView() {
        adStartInterstitial()
        mDataBinding.toolbar.tvTitle.text = ""
        mDataBinding.toolbar.ivBack.setImageDrawable(
            resources.getDrawable(com.cssq.base.R.drawable.icon_back_white)
        )
        mDataBinding.toolbar.ivBack.setOnClickListener { interAdExit(it) }
        // A missing extra falls back to an empty list, so the fragment is still added.
        val tmpList = intent.getParcelableArrayListExtra<VideoBean>("data") ?: arrayListOf()
        videoFragment = SetWallFragment.newInstance(0, ArrayList(tmpList), false)
        // commitNow attaches the fragment before initView continues, and AllowingStateLoss avoids
        // an exception if state was already saved.
        supportFragmentManager.beginTransaction().add(com.cssq.ad.R.id.container, videoFragment).commitNowAllowingStateLoss()
        // Only the first item becomes the wallpaper source, though the fragment gets the whole
        // list.
        if (tmpList.isNotEmpty()) {
            videoBean = tmpList[0]
        }
        initAdIcon(mDataBinding.ivAd)
        mDataBinding.shapeLinearLayout.setOnClickListener {
            showWallpaperDialog(it)
        }
    }

    override fun initDataObserver() {
    }

    override fun getLayoutId(): Int = com.callshowhkfy.ddcol.R.layout.activity_set_wallpager

    private fun setWallpaperWithPermission(videoBean: VideoBean, withVoice: Boolean) {
        // isSucc decides both branches below; the denied list is ignored.
        PermissionHelper.requestWriteStorage(this) { isSucc, _, deniedList ->
            if (isSucc) {
                // The loading dialog is closed either by the download callbacks or by the
                // applyLiveWallpaper callback.
                LoadingUtils.showLoadingDialog(requireActivity())
                // A cached copy skips the download and goes straight to applyLiveWallpaper with
                // its local path.
                if (PreloadManager.getInstance(Utils.getApp()).isCached(videoBean.videoUrl)) {
                    val videoCachePath = PreloadManager.getInstance(Utils.getApp()).getCachePath(videoBean.videoUrl)
                    applyLiveWallpaper(videoCachePath, withVoice)
                } else {
                    val subDir = AudioCache.videoDir().absolutePath
                    // The file is saved under the name "live_wallpaper" in the video directory.
                    DownLoadManager.download(
                        this,
                        videoBean.videoUrl,
                        "live_wallpaper",
                        subDir,
                        object : DownLoadManager.DownloadCallback {
                            override fun onSuccess(filePath: String, fileUrl: String) {
                                LoadingUtils.closeDialog()
                                applyLiveWallpaper(filePath, withVoice)
                            }

                            // A file that is already there is treated the same as a finished
                            // download.
                            override fun onFileExists(filePath: String, fileUrl: String) {
                                LoadingUtils.closeDialog()
                                applyLiveWallpaper(filePath, withVoice)
                            }

                            override fun onFailure(filePath: String, fileUrl: String) {
                                LoadingUtils.closeDialog()
                                ToastUtil.showShort("下载失败，请重试")
                            }

                            override fun cancel() {
                                LoadingUtils.closeDialog()
                            }
                        },
                    )
                }
            }
            if (!isSucc) {
                // The long toast appears only when no rationale should be shown, for example after
                // a permanent denial; otherwise the denial passes silently.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    )
                ) {
                    ToastUtil.showLong("未开启该应用存储权限，无法设置壁纸")
                }
            }
        }
    }

    /** 保存设置后启动本地视频壁纸 */
    @SuppressLint("MissingPermission")
    private fun applyLiveWallpaper(url: String, withVoice: Boolean) {
        // The callback gets a success flag, and the dialog is closed here again because the cached
        // path has no download callback to close it.
        mViewModel.saveWallpaperSettings(url, withVoice) {
            LoadingUtils.closeDialog()
            if (!it) {
                ToastUtil.showShort("设置失败")
                return@saveWallpaperSettings
            }
            // runCatching swallows any failure from clear(), so the chooser intent below still
            // starts.
            runCatching {
                val wallpaperManager = WallpaperManager.getInstance(Utils.getApp())
                wallpaperManager.clear()
            }
            // Opens the system live-wallpaper preview with VideoWallpaperService already selected.
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(requireContext(), VideoWallpaperService::class.java),
            )
            requireContext().startActivity(intent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWallpaperSettingsEvent(event: WallpaperComplete) {
        // The launch waits 500 ms off the main thread and then switches to Main to show the
        // dialog; lifecycleScope cancels it if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(500)
            withContext(Dispatchers.Main) {
                DialogHelper.showSuccessDialog(requireActivity(), 8)
            }
        }
    }

    override fun onBackPressed() {
        // On API 21 and above this is the normal back action; below that, finishWithFade runs
        // after a 500 ms delay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.onBackPressed()
        } else {
            val handler = Handler()
            handler.postDelayed(
                {
                    finishWithFade()
                },
                500,
            )
        }
    }

    private fun finishWithFade() {
        finish()
        // Called right after finish() so the fade replaces the default exit animation.
        overridePendingTransition(com.cssq.ad.R.anim.abc_fade_in, com.cssq.ad.R.anim.abc_fade_out)
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    override fun onDestroy() {
        super.onDestroy()
    }
}
