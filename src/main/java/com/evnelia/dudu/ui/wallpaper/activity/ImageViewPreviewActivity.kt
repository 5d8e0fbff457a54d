/*
 * Shows a swipeable preview of the images passed in the launching intent, and lets the user set
 * the current image as wallpaper or save it to the Download folder. The intent supplies the list,
 * the start position, a type that picks which buttons show and how pages scale, and a flag that
 * skips the one-time interstitial. The pager adapter copies the list into mList, and every action
 * then reads mList at the pager's current item. Setting and downloading run only from a
 * rewarded-video callback, and a per-click flag makes a repeated reward callback act only once.
 */
package com.evnelia.dudu.ui.wallpaper.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.LoadingUtils
import com.cssq.base.util.LogUtil
import com.cssq.base.util.ToastUtil
import com.evnelia.dudu.databinding.ActivityImageViewPreviewBinding
import com.evnelia.dudu.ui.wallpaper.model.PreviewImageModel
import com.evnelia.dudu.util.DownLoadManager
import kotlinx.coroutines.launch
import java.io.File
import unnamed.DialogHelper
import unnamed.LoadingDialog
import unnamed.PermissionHelper
import unnamed.WallpaperHelper
import unnamed.WallpaperType
import kotlinx.coroutines.Dispatchers

class ImageViewPreviewActivity : AdBaseActivity<BaseViewModel<*>, ActivityImageViewPreviewBinding>() {
    /**
     * Reset to false on each set-wallpaper click and set true by the first reward callback, so a
     * second reward callback for the same click does nothing.
     */
    private var isSettingWallpaper: Boolean = false
    private var isDownloading: Boolean = false
    /**
     * Comes from the intent extra "type", default 2; values 2 and 3 show the desktop-and-lock
     * button.
     */
    private var type = 2
    /**
     * Filled only by the ImagePagerAdapter constructor, so it stays empty when the intent carries
     * no list or an empty one.
     */
    private val mList = ArrayList<PreviewImageModel>()
    private var loadingDialog: LoadingDialog? = null
    /**
     * Starts as the "isAd" extra; when that is true, onResume never shows the interstitial.
     */
    private var interstitialShown = false

    @SuppressLint("SetTextI18n")
    override fun initView() {

        // The ad badges on all three action buttons follow one config flag.
        if (ProjectConfig.config.isShowAdIcon) {
            mDataBinding.ivSetDesktopLockAd.visibility = View.VISIBLE
            mDataBinding.ivSetDesktopAd.visibility = View.VISIBLE
            mDataBinding.ivDownloadAd.visibility = View.VISIBLE
        } else {
            mDataBinding.ivSetDesktopLockAd.visibility = View.GONE
            mDataBinding.ivSetDesktopAd.visibility = View.GONE
            mDataBinding.ivDownloadAd.visibility = View.GONE
        }
        loadingDialog = LoadingDialog(this)
        type = intent.getIntExtra("type", 2)
        val data = intent.getParcelableArrayListExtra<PreviewImageModel>("list")
        interstitialShown = intent.getBooleanExtra("isAd", false)
        if (data != null && data.size > 0) {
            mDataBinding.viewPager.adapter =
                ImagePagerAdapter(data)
            // With the limit equal to the image count, every page stays inside the retained range,
            // so pages are kept once built.
            mDataBinding.viewPager.offscreenPageLimit = (data.size)
        }
        if (type == 2 || type == 3) {
            mDataBinding.llSetDesktopLock.visibility = View.VISIBLE
        }
        mDataBinding.llSetDesktop.setOnClickListener {
            isSettingWallpaper = false
            startRewardVideoAD(onReward = {
                //防止重复设置壁纸
                if (isSettingWallpaper) return@startRewardVideoAD
                isSettingWallpaper = true
                startSetImage(WallpaperType.DesktopWallpaper)
            })
        }
        mDataBinding.llSetDesktopLock.setOnClickListener {
            isSettingWallpaper = false
            startRewardVideoAD(onReward = {
                //防止重复设置壁纸
                if(isSettingWallpaper){
                    return@startRewardVideoAD
                }
                isSettingWallpaper = true
                startSetImage(WallpaperType.DesktopAndLockWallpaper)
            })

        }
        // mList is already filled by the adapter constructor above, so for start position 2 and
        // five images this reads "3/5"; with no list it reads "1/0".
        mDataBinding.tvIndicator.text =
            "${intent.getIntExtra("position", 0) + 1}/${mList.size}"
        val item = intent.getIntExtra("position", 0)
        mDataBinding.viewPager.currentItem = item
        // Posts message 1, with arg1 set to the page, after 50 ms; each page change sends the same
        // message.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(1, item, 0), 50L)

        mDataBinding.ivBack.setOnClickListener {

            finish()
        }

        mDataBinding.viewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Shows 1-based page over total, for example page index 0 of 4 as "1/4".
                mDataBinding.tvIndicator.text =
                    "${mDataBinding.viewPager.currentItem + 1}/${mList.size}"
                mHandler.sendMessageDelayed(mHandler.obtainMessage(1, position, 0), 50L)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }
        })

        mDataBinding.llDownload.setOnClickListener {
            PermissionHelper.requestWriteStorage(this){ granted, grantedList, deniedList ->
                if (granted){
                    downloadImage()
                }

                // A denial for which Android reports no rationale to show gets a toast saying
                // storage permission is off and the wallpaper can't be downloaded; other denials
                // show nothing.
                if (!granted && !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ToastUtil.showLong("未开启该应用存储权限，无法下载壁纸")
                }

            }
        }

    }


    private fun downloadImage() {
        // Same one-action-per-click guard as for setting wallpaper.
        isDownloading = false
        startRewardVideoAD(onReward = {
            if (isDownloading) {
                return@startRewardVideoAD
            }
            isDownloading = true
            try {
                val position = mDataBinding.viewPager.currentItem
                val imageModel = mList[position]
                val url = imageModel.url
                // The saved name is WallpaperHelper's name for the URL plus ".jpg".
                val fileName = "${WallpaperHelper.getFileName(url)}.jpg"
                // Builds the Download folder under the external storage root, ending in a
                // separator so the file name can be appended.
                val filePath = Environment.getExternalStorageDirectory().absoluteFile.absolutePath + File.separator + "Download" + File.separator
                DownLoadManager.download(
                    requireActivity(),
                    url,
                    fileName,
                    filePath,
                    object : DownLoadManager.DownloadCallback {
                        override fun cancel() {

                        }
                        override fun onSuccess(filePath: String, fileUrl: String) {
                            LogUtil.d("qtw:success:文件Path:${filePath}")
                            LogUtil.d("qtw:success:文件Url:${fileUrl}")
                            // Runs on Dispatchers.Main inside lifecycleScope, so the dialog is
                            // shown on the UI thread and the coroutine is tied to this activity's
                            // lifecycle.
                            lifecycleScope.launch(Dispatchers.Main) {
                                DialogHelper.showSuccessDialog(this@ImageViewPreviewActivity, 5)
                            }
                        }

                        // An already existing file is treated as success and shows the same dialog
                        // as a fresh download.
                        override fun onFileExists(filePath: String, fileUrl: String) {
                            LogUtil.d("qtw:onDownloaded:$filePath")
                            lifecycleScope.launch(Dispatchers.Main) {
                                DialogHelper.showSuccessDialog(this@ImageViewPreviewActivity, 5)
                            }
                        }

                        override fun onFailure(filePath: String, fileUrl: String) {
                            LogUtil.d("qtw:fail:$filePath")
                            // Failure only logs and closes the LoadingUtils dialog; the user gets
                            // no message.
                            LoadingUtils.closeDialog()
                        }
                    }
                )

            } catch (e: Exception) {
                // Any exception while reading the item, building the path or starting the download
                // is printed and reported with a toast about a URL download error.
                e.printStackTrace()
                showToast("URL下载异常")
            }
        })

    }

    fun getList() = mList

    /**
     * Holds no list of its own: it copies the given images into the activity's mList and reads
     * count and URLs from there.
     */
    inner class ImagePagerAdapter(previewImages: ArrayList<PreviewImageModel>) :
        PagerAdapter() {
        init {
            mList.addAll(previewImages)
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The key object is the page view returned by instantiateItem, so it can be removed
            // directly.
            container.removeView(`object` as View)
        }

        override fun getCount(): Int {
            return mList.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val mView = LayoutInflater.from(this@ImageViewPreviewActivity)
                .inflate(R.layout.item_image_preview, null)
            val imageView = mView.findViewById<ImageView>(R.id.imageView)
            // Reads the same "type" extra as the activity field, default 2.
            val type = intent.getIntExtra("type", 2)
            // For types 4 and 5 the image fills its parent (-1 is MATCH_PARENT in both directions)
            // and is centre-cropped.
            if (type == 4 || type == 5) {
                val layoutParams = imageView.layoutParams
                layoutParams.height = -1
                layoutParams.width = -1
                imageView.layoutParams = layoutParams
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            }


            // Loading through Glide.with(imageView) ties the request to that view.
            Glide.with(imageView)
                .load(mList[position].url)
                .into(imageView)


            container.addView(mView)
            return mView
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {

            // The page view itself is the key, so the match is by identity.
            return view == `object`
        }

    }

    private fun startSetImage(wallpaperType: WallpaperType){

        try {
            loadingDialog?.showLoading("壁纸加载中...")
            // Takes the URL of the page currently shown in the pager.
            val url = mList[mDataBinding.viewPager.currentItem].url
            WallpaperHelper.setWallpaper(this, url, wallpaperType){ s ->
                loadingDialog?.dismiss()
                // WallpaperHelper reports success with an empty string and failure with a message,
                // which is shown as a toast.
                if (s.isEmpty()) {
                    // Both branches show UI only while the activity is not finishing, and do so on
                    // the main thread.
                    if (!isFinishing) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            SetImageCoroutine(this@ImageViewPreviewActivity).invoke(this)
                        }
                    }
                } else {
                    if (!isFinishing) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            showToast(s)
                        }
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            showToast("URL下载异常")
            // The loading dialog is closed here too, because an exception means the helper
            // callback that would close it never runs.
            loadingDialog?.dismiss()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1102 with RESULT_OK shows the live-wallpaper success toast; every
        // other result is ignored.
        if (1102 == requestCode && resultCode == RESULT_OK) {
            showToast("设置动态壁纸成功")
        }
    }

    override fun onResume() {
        super.onResume()
        // 详情加载时播放一次插屏
        if (!interstitialShown) {
            // Set before the ad is shown, so later resumes of this activity don't play it again.
            interstitialShown = true
            // 播放一次插屏
            adStartInterstitial()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_image_view_preview
    }

    override fun initDataObserver() {
    }


}
