/*
 * Shows a pager of videos built from URL arrays passed in the launch intent, opening at a chosen
 * index, with actions to download, collect or set the current video as a live wallpaper. The
 * static start method packs three parallel arrays and the index into extras, and initView reads
 * them back under the same keys, adds one VideoBrowseFragment per video URL and binds the buttons.
 * Download and wallpaper both wait for startRewardVideoAD to grant a reward and for a
 * write-storage permission request to report granted. For the wallpaper, a PreloadManager cache
 * hit is used directly; otherwise the video is downloaded into the video cache directory. The view
 * model then saves the settings and the system live wallpaper chooser opens for
 * VideoWallpaperService, while a WallpaperComplete event schedules WallpaperSettingsTask after 500
 * ms.
 */
package com.evnelia.dudu.ui.newwallpaper.avtivity

import android.Manifest
import android.annotation.SuppressLint
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.os.Environment
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.callshowhkfy.ddcol.R
import com.cssq.ad.util.clickDelay
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.LoadingUtils
import com.cssq.base.util.LogUtil
import com.cssq.base.util.ToastUtil
import com.cssq.base.util.Utils
import com.evnelia.dudu.databinding.ActivityVideoBrowseBinding
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.service.VideoWallpaperService
import com.evnelia.dudu.ui.newwallpaper.adapter.FragmentAdapter
import com.evnelia.dudu.ui.newwallpaper.dialog.VideoWallpaperDialog
import com.evnelia.dudu.ui.newwallpaper.fragment.VideoBrowseFragment
import com.evnelia.dudu.ui.play.viewmodel.SetVideoRingViewModel
import com.evnelia.dudu.util.DownLoadManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.WallpaperHelper
import unnamed.MediaSaver
import unnamed.PermissionHelper
import unnamed.PreloadManager
import unnamed.AudioCache
import unnamed.DialogHelper
import unnamed.NetRepository
import unnamed.onSuccess
import com.evnelia.dudu.event.WallpaperComplete

/**
 * The pager position indexes videoUrls for download and videoIds for collect, so the arrays are
 * expected to line up entry by entry.
 */
class VideoBrowseActivity : AdBaseActivity<SetVideoRingViewModel, ActivityVideoBrowseBinding>() {

    private var imageUrls: Array<String>? = null
    /**
     * One fragment is built per entry; when the extra is absent this stays null and the pager gets
     * no pages.
     */
    internal var videoUrls: Array<String>? = null
    /**
     * Its emptiness alone decides requestStatus.
     */
    private var videoIds: Array<String>? = null
    private var startIndex = 0
    private var adapter: FragmentAdapter? = null
    internal var wallpaperDialog: VideoWallpaperDialog? = null
    /**
     * 0 when no ids were passed and 1 otherwise; the collect button refuses to act while it is 0.
     */
    private var requestStatus = 0
    private var hasResumed = false
    /**
     * Cleared before each wallpaper reward ad is started.
     */
    internal var rewardPending = false

    companion object{
        //访问这个页面的key
        private const val GOTO_VIDEO_INDEX_KEY = "GOTO_VIDEO_INDEX_KEY"
        private const val GOTO_VIDEO_LIST_KEY = "GOTO_VIDEO_LIST_KEY"
        private const val GOTO_VIDEO_IMG_LIST_KEY = "GOTO_VIDEO_IMG_LIST_KEY"
        private const val GOTO_VIDEO_ID_LIST_KEY = "GOTO_VIDEO_ID_LIST_KEY"
        /**
         * 打开视频浏览页面
         * urlList：url集合
         * index:位置
         * */
        fun start(activity: AppCompatActivity, urlList : Array<String>,urlImageList : Array<String>,urlIdList : Array<String>,index: Int){
            val intent = Intent(activity, VideoBrowseActivity::class.java)
                .apply {
                    putExtra(GOTO_VIDEO_INDEX_KEY, index)
                    putExtra(GOTO_VIDEO_LIST_KEY, urlList)
                    putExtra(GOTO_VIDEO_IMG_LIST_KEY, urlImageList)
                    putExtra(GOTO_VIDEO_ID_LIST_KEY, urlIdList)
                }
            // The arrays travel as String[] extras, and the activity is started for a result with
            // request code 999.
            activity.startActivityForResult(intent,999)
        }
    }

    /**
     * Reset at the top of downloadVideo and set inside the reward callback, so one tap starts at
     * most one download even if the reward fires twice.
     */
    private var downloading = false
    /**
     * 下载
     *
     */
    private fun downloadVideo(){
        downloading = false
        // Nothing is downloaded until the ad grants its reward.
        startRewardVideoAD(onReward = {
            // 防止重复下载
            if (downloading) return@startRewardVideoAD
            downloading = true
            try {
                // videoUrls is non-null whenever pages exist, since the pages come only from it; a
                // null array or bad index lands in the catch below and shows a toast.
                val currentItem  = mDataBinding.videoPager.currentItem
                val url = videoUrls!![currentItem ]

                val prefix: String = WallpaperHelper.getFileName(url)
                val endstr = ".mp4"
                // For example, a helper name of abc gives abc.mp4.
                val videoFileName = prefix + endstr
                val sdcardRoot = Environment.getExternalStorageDirectory().absoluteFile
                // The target is the Download folder under the external storage root, with a
                // trailing separator so the file name can follow directly.
                val targetPath = sdcardRoot.absolutePath + File.separator + "Download" + File.separator
                val callback: DownLoadManager.DownloadCallback = object : DownLoadManager.DownloadCallback {
                    override fun onSuccess(filePath: String, fileUrl: String) {
                        LogUtil.d("zed:success:文件Path:$filePath")
                        LogUtil.d("zed:success:文件Url:$fileUrl")
                        // The success dialog is posted to Main whatever thread calls back; the
                        // media save below runs on the calling thread.
                        lifecycleScope.launch(Dispatchers.Main){
                            DialogHelper.showSuccessDialog(this@VideoBrowseActivity, 5)
                        }
                        try {
                            val saved = File(filePath)
                            // The file is handed to MediaSaver only if it is on disk, and any
                            // exception from that step is swallowed without a message.
                            if (saved.exists()) {
                                MediaSaver.save(this@VideoBrowseActivity, saved.absolutePath)
                            }
                        } catch (_: Exception) {}
                    }
                    // An existing file takes the same path as a fresh success, including the
                    // dialog and media save.
                    override fun onFileExists(filePath: String, fileUrl: String) { onSuccess(filePath, fileUrl) }
                    override fun onFailure(filePath: String, fileUrl: String) {
                        LogUtil.d("zed:fail:$filePath")
                        // Failure only closes the loading dialog; no message is shown.
                        LoadingUtils.closeDialog()
                    }
                    override fun cancel() {}
                }
                DownLoadManager.download(
                    requireActivity(),
                    url,
                    videoFileName,
                    targetPath,
                    callback
                )
            } catch (e: Exception) {
                e.printStackTrace()
                showToast("URL下载异常")
            }
        })
    }
    override fun initView() {
        mDataBinding.ivSettingsAd.visibility = View.VISIBLE
        imageUrls = intent.getStringArrayExtra(GOTO_VIDEO_IMG_LIST_KEY)
        videoUrls = intent.getStringArrayExtra(GOTO_VIDEO_LIST_KEY)
        videoIds = intent.getStringArrayExtra(GOTO_VIDEO_ID_LIST_KEY)

        requestStatus = if (videoIds.isNullOrEmpty()) 0 else 1
        startIndex = intent.getIntExtra(GOTO_VIDEO_INDEX_KEY, 0)
        adapter = FragmentAdapter(this)

        // With more than two videos two neighbouring pages are kept alive; with one or two the
        // limit equals the item count, e.g. two videos give a limit of 2.
        videoUrls?.let { urls ->
            for (i in urls.indices) {
                val url = urls[i]
                // Each fragment gets its index and ten times that as a long, e.g. the third video
                // gets 2 and 20.
                adapter?.addFragment(
                    VideoBrowseFragment.newInstance(url),
                    i,
                    (i * 10).toLong()
                )

            }

            // 根据数量调整预加载页数
            if (urls.size > 2) {
                // 数量较多时预加载2页
                mDataBinding.videoPager.offscreenPageLimit = 2
            } else {
                // 数量较少时全部预加载
                mDataBinding.videoPager.offscreenPageLimit = adapter!!.itemCount
            }
        }

        // 页面切换后延时发送消息
        mDataBinding.videoPager.registerOnPageChangeCallback(object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Every selection posts its own message 1 with the position in arg1, delayed 500
                // ms, so quick swipes queue one message per page visited.
                mHandler.sendMessageDelayed(
                    mHandler.obtainMessage(1, position, 0),
                    500
                )
            }
        })
        mDataBinding.videoPager.adapter = adapter
        // Called after the adapter is attached, so the start page exists to move to.
        mDataBinding.videoPager.setCurrentItem(startIndex)
        mDataBinding.videoButBack.setOnClickListener (::onBackClick)
        // This overrides the visibility set on the settings icon at the top of initView.
        if (ProjectConfig.config.isShowAdIcon) {
            mDataBinding.ivSettingsAd.visibility = View.VISIBLE
            mDataBinding.ivDownloadAd.visibility = View.VISIBLE
        } else {
            mDataBinding.ivSettingsAd.visibility = View.GONE
            mDataBinding.ivDownloadAd.visibility = View.GONE
        }
        mDataBinding.butVideoBrowseDownload.setOnClickListener(::onDownloadClick)
        // 收藏
        mDataBinding.butVideoBrowseCollect.clickDelay {
            // Checked before videoIds is touched, so a launch without ids gets a toast instead of
            // an exception.
            if (requestStatus == 0) {
                showToast("请求服务异常!")
                return@clickDelay
            }
            // The catch covers the index lookup and the launch call only; an exception thrown
            // inside the coroutine is not caught here.
            try {
                val currentItem = mDataBinding.videoPager.currentItem
                val currentId = videoIds!![currentItem]
                lifecycleScope.launch {
                    // Sends the current id with type 3 and isCollect 1, and the success dialog is
                    // shown only through onSuccess.
                    NetRepository().doRingCollectRing(hashMapOf("id" to currentId, "type" to 3, "isCollect" to 1))
                        .onSuccess { DialogHelper.showSuccessDialog(this@VideoBrowseActivity, 4) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showToast("收藏异常！")
            }
        }

        // 设置为壁纸
        mDataBinding.butVideoBrowseWallpaper.setOnClickListener(::onWallpaperClick)
    }

    override fun getLayoutId()= R.layout.activity_video_browse

    override fun initDataObserver() {

    }

    /***
     * 返回按钮
     */
    private fun onBackClick(view:View){
        onBackPressed()
    }

    /**
     * 下载
     */
    private fun onDownloadClick(view: View){
        // Download starts only when the request reports granted; after a denial where the system
        // will no longer show a rationale, a long toast explains that downloading is unavailable.
        PermissionHelper.requestWriteStorage(this@VideoBrowseActivity){ isGranted, permissions, deniedPermissions ->
            if(isGranted)downloadVideo()//执行接下来的代码

            if(!isGranted && !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                // 用户拒绝且勾选了不再询问
                ToastUtil.showLong("未开启该应用存储权限，无法下载壁纸")
            }
        }
    }

    /**
     * 动态壁纸设置
     *
     * @param view
     */
    private fun onWallpaperClick(view: View) {
        rewardPending = false
        // A ShowVoiceDialogAction built on this activity is the reward callback.
        startRewardVideoAD(onReward = ShowVoiceDialogAction(this@VideoBrowseActivity))
    }

    /**
     * 检查壁纸权限
     *
     * @param bean
     * @param showVoice
     */
    internal fun checkWallpaperPermission(bean: VideoBean, showVoice: Boolean) {
        PermissionHelper.requestWriteStorage(this) { isGranted, permissions, deniedPermissions ->
            if (isGranted) {
                // applyVideoWallpaper closes this dialog in its settings callback.
                LoadingUtils.showLoadingDialog(requireActivity())
                // 检查缓存是否存在
                val cacheKey = bean.videoUrl
                // The cache is keyed by the video URL, and a hit skips the network entirely.
                if (PreloadManager.getInstance(Utils.getApp())
                        .isCached(cacheKey)
                ) {
                    // 直接使用缓存文件
                    val cachedPath =
                        PreloadManager.getInstance(Utils.getApp()).getCachePath(cacheKey)
                    applyVideoWallpaper(cachedPath!!, showVoice)
                } else {
                    // 放到 cacheDir/live_wallpaper
                    val cacheDir = AudioCache.videoDir()
                    // Any earlier live_wallpaper file in the video cache directory is removed
                    // first, so the download writes a fresh copy under that fixed name.
                    val destFile = File(cacheDir.absolutePath, "live_wallpaper")
                    if (destFile.exists()) {
                        destFile.delete()
                    }
                    val libDir = cacheDir.absolutePath
                    // showVoice is passed to DownloadListener along with this activity.
                    DownLoadManager.download(
                        this,
                        bean.videoUrl,
                        "live_wallpaper",
                        libDir,
                        DownloadListener(this, showVoice)
                    )
                }
            }

            if (!isGranted && !ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                ToastUtil.showLong("未开启该应用存储权限，无法设置壁纸")
            }
        }
    }

    /**
     * 应用视频壁纸
     *
     * @param path
     * @param showVoice
     */
    @SuppressLint("MissingPermission")
    internal fun applyVideoWallpaper(path: String, showVoice: Boolean) {
        // The view model callback reports success as a boolean, and the loading dialog closes
        // either way before the result is checked.
        mViewModel.saveWallpaperSettings(path, showVoice) {
            LoadingUtils.closeDialog()
            if (!it) {
                ToastUtil.showShort("设置失败")
                return@saveWallpaperSettings
            }
            // 清除现有壁纸
            runCatching {
                val wallpaperManager =
                    WallpaperManager.getInstance(Utils.getApp())
                wallpaperManager.clear()
            }

            // 打开动态壁纸设置页
            val intent = Intent()
            // The standard live wallpaper change action, with the component extra naming
            // VideoWallpaperService, opens the system preview for that service.
            intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
            intent.putExtra(
                "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                ComponentName(
                    requireContext(),
                    VideoWallpaperService::class.java
                )
            )
            requireContext().startActivity(intent)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1102 combined with RESULT_OK shows the success toast; every other
        // result passes through silently.
        if (1102 == requestCode) {
            if (resultCode == RESULT_OK) {
                showToast("设置动态壁纸成功")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag flips once, on the first resume, and stays true afterwards.
        if (!hasResumed) {
            hasResumed = true
        }
    }

    override fun regEvent(): Boolean {
        return true
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * Arrives on the main thread, then waits 500 ms on IO without blocking it and runs
     * WallpaperSettingsTask as the Main block; lifecycleScope cancels the wait if the activity is
     * destroyed first.
     */
    fun onWallpaperSettingsEvent(event: WallpaperComplete) {
        lifecycleScope.launch(Dispatchers.IO) {
            delay(500)
            withContext(Dispatchers.Main, WallpaperSettingsTask(this@VideoBrowseActivity))
        }
    }


}
