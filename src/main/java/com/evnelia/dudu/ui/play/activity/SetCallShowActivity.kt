/*
 * Shows a looping preview of a chosen video and lets the user set it as the incoming-call video.
 * initView reads the "data" list and "path" extras, keeps the first VideoBean and plays either the
 * local path or that bean's URL. Tapping the set row opens a dialog where the user picks
 * audio-and-video or video-only; confirming checks permissions, downloads the video into the cache
 * directory, stores a CallShowBean as JSON in MMKV and starts IncomingPhoneService. The player is
 * paused, resumed and released along with the activity lifecycle.
 */
package com.evnelia.dudu.ui.play.activity

import android.annotation.TargetApi
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import com.allen.library.shape.ShapeTextView
import com.cssq.base.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.LoadingUtils
import com.cssq.base.util.LogUtil
import com.cssq.base.util.MMKVUtil
import com.cssq.base.util.ToastUtil
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.evnelia.dudu.databinding.ActivitySetVideoRingelvesBinding
import com.evnelia.dudu.databinding.SetIncomeCallVideoBottomSheetDialogBinding
import com.evnelia.dudu.repository.bean.CallShowBean
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.service.IncomingPhoneService
import com.evnelia.dudu.ui.play.viewmodel.SetVideoRingViewModel
import com.evnelia.dudu.ui.video.CheckPermissionActivity
import com.evnelia.dudu.util.DownLoadManager
import java.io.File
import unnamed.PermissionHelper
import unnamed.AudioCache
import unnamed.DialogHelper
import unnamed.dpToPx
import unnamed.initAdIcon
import unnamed.toColor
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory

/**
 * 设置来电秀
 */
class SetCallShowActivity : AdBaseActivity<SetVideoRingViewModel,ActivitySetVideoRingelvesBinding>() {

    /**
     * Local video path from the intent; when empty, the preview streams from videoBean's URL
     * instead.
     */
    private var path = ""
    /**
     * First element of the "data" extra; it stays null when that list is missing or empty, and
     * then the dialog's set button does nothing.
     */
    private var videoBean: VideoBean? = null
    //是否开启音视频同步
    private var audioAndVideo = true// true 音视频同时 false 视频铃声





    private fun applyCallShow(bean: VideoBean) {
        applyWithPermission(bean)
    }

    /**
     * 申请全部权限
     */
    private fun requestPermissions() {
        // Only a full grant opens CheckPermissionActivity; nothing is downloaded here, so the user
        // has to confirm in the dialog again afterwards.
        PermissionHelper.requestAllPermissions(this) { granted, _, deniedList ->
            if (granted) {
                startActivity(Intent(requireContext(), CheckPermissionActivity::class.java))
            }
        }
    }

    /**
     * 应用来电秀并添加到MMKV
     */
    private fun saveCallShow(filePath: String, bean: VideoBean) {
        // 添加到MMKV
        val file = File(filePath)
        // Only a regular file is registered and saved, but the loading dialog is closed and the
        // success dialog is shown in either case.
        if(file.isFile){
            val fileUri = Uri.fromFile(file)
            // The media-scanner broadcast asks the system to index the downloaded video.
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri)
            sendBroadcast(intent)
            // isMute is the inverse of the dialog choice, so choosing video-only stores isMute =
            // true.
            val jsonStr =Gson().toJson(CallShowBean(absolutePath = file.absolutePath, videoBean = bean, isMute = !audioAndVideo))
            // A single fixed key is used, so each new call show replaces the previous one.
            MMKVUtil.save("call_show", jsonStr)
            ContextCompat.startForegroundService(this, Intent(this, IncomingPhoneService::class.java))
        }
        LoadingUtils.closeDialog()
        DialogHelper.showSuccessDialog(this, 9)

    }

    private fun setUnselectedStyle(view: ShapeTextView){
        view.shapeBuilder.setShapeSolidColor("#F7F7F7".toColor()).setShapeStrokeColor("#F7F7F7".toColor()).setShapeStrokeWidth(dpToPx(1)).into(view)
        view.setTextColor("#ABABAC".toColor())
    }
    private fun setSelectedStyle(view: ShapeTextView){
        view.shapeBuilder.setShapeSolidColor("#1CB932B5".toColor()).setShapeStrokeColor("#A139D7".toColor()).setShapeStrokeWidth(dpToPx(1)).into(view)
        view.setTextColor("#CE2C98".toColor())
    }
    private fun showSettingDialog() {
        val bottomSheetDialog = Dialog(this,R.style.NormalDialogStyle)
        val binding = SetIncomeCallVideoBottomSheetDialogBinding.inflate(layoutInflater)
        // Highlights the option matching the current mode; the other option keeps the style from
        // the layout.
        if(audioAndVideo){
            setSelectedStyle(binding.tvAudioAndVideo)
        }else{
            setSelectedStyle(binding.tvVideo)
        }
        // Each option selects itself and unselects the other, so exactly one stays highlighted and
        // audioAndVideo matches it.
        binding.tvAudioAndVideo.setOnClickListener {
            audioAndVideo = true
            setSelectedStyle(binding.tvAudioAndVideo)
            setUnselectedStyle(binding.tvVideo)
        }
         binding.tvVideo.setOnClickListener {
            audioAndVideo = false
             setSelectedStyle(binding.tvVideo)
             setUnselectedStyle(binding.tvAudioAndVideo)
        }
        binding.textSet.setOnClickListener {
            // The dialog is dismissed only when a video is present; with no videoBean the tap has
            // no effect.
            videoBean?.let {
                applyCallShow(it)
                bottomSheetDialog.dismiss()
            }

        }
        binding.textSetCancel.setOnClickListener { bottomSheetDialog.dismiss() }
        bottomSheetDialog.setContentView(binding.root)
        // Clears the background of the bottom-sheet container view, if the dialog window has one.
        bottomSheetDialog.window?.findViewById<View>(com.cssq.ad.R.id.design_bottom_sheet)
            ?.setBackgroundColor(Color.TRANSPARENT)
        bottomSheetDialog.show()
    }

    /**
     * 带权限检查的应用来电秀
     */
    private fun applyWithPermission(bean: VideoBean) {
        val hasPermissions = PermissionHelper.isAllPermissionsGranted
        if (!hasPermissions) {
            requestPermissions()
        }else{
            downloadAndSet()
        }
    }


    private fun downloadAndSet(){
        val callShowPath = AudioCache.videoDir().absolutePath
        LoadingUtils.showLoadingDialog(this, "设置中")
        // The file is named by the bean's id plus ".mp4" in the cache directory, for example id 42
        // gives "42.mp4". A repeated set of the same video therefore reaches onFileExists instead
        // of downloading again. A missing URL or id falls back to an empty string.
        DownLoadManager.download(
            requireActivity(),
            videoBean?.videoUrl ?: "",
            (videoBean?.id ?: "") + ".mp4",
            callShowPath,
            object : DownLoadManager.DownloadCallback {
                override fun onSuccess(filePath: String, fileUrl: String) {
                    // The non-null assertion relies on downloadAndSet being reached only from the
                    // dialog's set button, which checks videoBean first.
                    saveCallShow(filePath, videoBean!!)
                }

                override fun onFileExists(filePath: String, fileUrl: String) {
                    saveCallShow(filePath, videoBean!!)
                }
                // The loading dialog must be closed here, since saveCallShow, which normally
                // closes it, is not called on failure.
                override fun onFailure(filePath: String, fileUrl: String) {
                    LoadingUtils.closeDialog()
                    ToastUtil.showShort("下载失败，请重试")
                }
                override fun cancel() {
                }
            }
        )
    }
    override fun initView() {
        adStartInterstitial()
        //初始化沉浸式
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()
        // A missing extra becomes an empty list, which leaves videoBean null.
        val videoList = intent.getParcelableArrayListExtra<VideoBean>("data")?: arrayListOf()
        path = intent.getStringExtra("path")?:""
        LogUtil.d("dbg","视频路径：${path}")
        if(videoList.isNotEmpty()){
            videoBean = videoList[0]
        }
        mDataBinding.toolbar.tvTitle.text = "设置来电秀"
        mDataBinding.toolbar.ivBack.setOnClickListener {
            onBackPressed()
        }
        //初始化循环播放
        mDataBinding.videoView.apply {
            this.setPlayerFactory(IjkPlayerFactory.create()
            )
            // A local path, when given, is preferred over streaming the bean's URL.
            if(path.isEmpty()){
                setUrl(videoBean?.videoUrl)
            }else{
                setUrl(path)
            }
            setLooping(true)
            start()
        }
        initAdIcon(mDataBinding.ivAd)
        mDataBinding.llSetCallShow.setOnClickListener {
            showSettingDialog()
        }

    }

    override fun initDataObserver() {

    }

    @TargetApi(19)
    override fun onDestroy() {
        super.onDestroy()
        // Closes a loading dialog left open if the activity is destroyed during a download.
        LoadingUtils.closeDialog()
        mDataBinding.videoView.let {
            it.release()
        }
    }

    override fun onPause() {
        super.onPause()
        mDataBinding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        mDataBinding.videoView.resume()
    }
    override fun statusBarView(): View? {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun getLayoutId(): Int {
        return com.callshowhkfy.ddcol.R.layout.activity_set_video_ringelves
    }
}
