/*
 * Lets the user swipe through a list of image URLs and save the current one after a rewarded
 * video. Launcher.start puts the list and start index into the intent, and initView builds one
 * HeadBrowseFragment per URL, hooks the page callback and jumps to the start index. The download
 * button calls downloadCurrentImage, which waits for the reward and asks for write-storage
 * permission before handing the URL to DownLoadManager. loadingDialog stays up from the permission
 * request until the download reports a result or permission is refused.
 */
package com.evnelia.dudu.ui.hometab

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.callshowhkfy.ddcol.R
import com.cssq.ad.SQAdManager
import com.cssq.ad.startover.AdInit
import com.cssq.ad.util.clickDelay
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.ProjectConfig
import com.gyf.immersionbar.ImmersionBar
import com.evnelia.dudu.databinding.ActivityHeadImageBrowseBinding
import com.evnelia.dudu.ui.newwallpaper.adapter.FragmentAdapter
import com.evnelia.dudu.util.DownLoadManager
import java.net.URL
import com.didichuxing.doraemonkit.util.FileUtils
import com.permissionx.guolindev.callback.RequestCallback
import unnamed.PermissionHelper

class HeadImageBrowseActivity : AdBaseActivity<BaseViewModel<*>, ActivityHeadImageBrowseBinding>() {

    companion object Launcher {
        /**
         * Both extra keys must match the ones read in initView; index picks the page shown first.
         */
        fun start(activity: Context, urlList: Array<String>, index: Int) {
            val intent = Intent(activity, HeadImageBrowseActivity::class.java)
            intent.putExtra("GOTO_HEAD_INDEX_KEY", index)
            intent.putExtra("GOTO_HEAD_LIST_KEY", urlList)
            activity.startActivity(intent)
        }
    }
    private var startIndex = 0
    private var adapter: FragmentAdapter? = null
    private var loadingDialog: ProgressDialog? = null
    private var urlList: Array<String>? = null
    /**
     * Lets one reward start only one download; it is cleared on each button press so the next
     * reward can start a new one.
     */
    private var downloading = false
    /**
     * Follows the page callback; the download step reads headPager.currentItem instead.
     */
    private var currentPosition = 0

    @Suppress("UNUSED_PARAMETER")
    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(R.id.fl_top).init()

        // The download ad icon shows only when AdInit.isBlackAd() and SQAdManager.isOnlySplashAd()
        // are both false.
        mDataBinding.ivDownloadAd.visibility = if (!AdInit.isBlackAd() && !SQAdManager.isOnlySplashAd()) View.VISIBLE else View.GONE

        loadingDialog = ProgressDialog(this)
        urlList = intent.getStringArrayExtra("GOTO_HEAD_LIST_KEY")
        startIndex = intent.getIntExtra("GOTO_HEAD_INDEX_KEY", 0)
        currentPosition = startIndex
        adapter  = FragmentAdapter(this)
        if (urlList != null) {
            // Each fragment gets its list index and index times 10 as the third argument, so the
            // URL at index 3 gets 3 and 30.
            urlList!!.forEachIndexed { index, url ->
                adapter?.addFragment(HeadBrowseFragment.newInstance(url), index, index * 10L)
            }
            // Keeps at most two pages on each side alive; lists of one or two use their own size,
            // so both pages of a two-item list stay loaded.
            if (urlList!!.size > 2) {
                mDataBinding.headPager.offscreenPageLimit = 2
            } else {
                mDataBinding.headPager.offscreenPageLimit = adapter!!.itemCount
            }
        }
        // Registered before the adapter and start index are set, so selections made by those two
        // steps can reach it.
        mDataBinding.headPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position

                // Posts message 1 with the position as arg1 to mHandler after 500 ms.
                mHandler.sendMessageDelayed(mHandler.obtainMessage(1, position, 0), 500L)
            }
        })
        mDataBinding.headPager.adapter = adapter
        mDataBinding.headPager.setCurrentItem(startIndex)

        mDataBinding.headButBack.setOnClickListener {
            onBackClicked(it)
        }

        mDataBinding.butHeadDownloadWallpaper.clickDelay {
            downloadCurrentImage()
        }

    }

    override fun initDataObserver() {
    }

    override fun getLayoutId(): Int = R.layout.activity_head_image_browse

    private fun downloadCurrentImage() {
        downloading = false
        startRewardVideoAD(onReward = {
            if (downloading) return@startRewardVideoAD
            downloading = true
            val position = mDataBinding.headPager.currentItem
            val data = urlList!![position]
            // 设定下载保存路径
            var saveFileName = FileUtils.getFileNameNoExtension(data)
            try {
                // The extension is the path from its first dot on, e.g. /img/a.png gives .png and
                // the name a.png; a path with no dot makes substring(-1) throw, and that or a
                // malformed URL falls back to .jpg.
                val path = URL(data).path
                saveFileName += path.substring(path.indexOf("."))
            } catch (e: Exception) {
                saveFileName += ".jpg"
            }
            loadingDialog?.show()
            PermissionHelper.requestWriteStorage(this, object : RequestCallback {
                override fun onResult(
                    allGranted: Boolean,
                    grantedList: List<String>,
                    deniedList: List<String>
                ) {
                    if (allGranted) {
                        //说明写入存储卡权限申请通过，可以后续操作
                        val file = java.io.File(cacheDir, "head")
                        if (!file.exists()) {
                            file.mkdir()
                        }
                        val saveDir = file.absolutePath
                        DownLoadManager.download(this@HeadImageBrowseActivity,
                            data,
                            saveFileName,
                            saveDir,
                            object : DownLoadManager.DownloadCallback {
                                override fun onSuccess(filePath: String, fileUrl: String) {
                                    showToast("下载成功 路径为" + filePath)
                                    loadingDialog?.dismiss()
                                }

                                override fun onFileExists(filePath: String, fileUrl: String) {
                                    // A file that is already present is reported the same way as a
                                    // finished download.
                                    onSuccess(filePath, fileUrl)
                                }

                                override fun onFailure(filePath: String, fileUrl: String) {
                                    showToast("下载失败，请重试")
                                    loadingDialog?.dismiss()
                                }

                                override fun cancel() {
                                }
                            })
                    } else {
                        // Closes the dialog opened before the request when permission is refused.
                        loadingDialog?.dismiss()
                    }
                }
            })
        })
    }
}
