/*
 * Shows the hot-launch splash screen. initView starts a looping progress bar and passes the
 * binding's ad container to startHotLaunchSplash, whose onNextAction closes this activity. Back
 * presses are ignored, and onDestroy closes the loading dialog and empties the ad container.
 */
package com.evnelia.dudu.ui.splash

import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.LoadingUtils
import com.evnelia.dudu.base.BusinessBaseActivity
import com.evnelia.dudu.databinding.ActivitySplashBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FrontActivity : BusinessBaseActivity<BaseViewModel<*>, ActivitySplashBinding>() {

    private lateinit var splashAdContainer: FrameLayout

    override fun initView() {
        //显示启动页加载进度条
        showProgressLoading()
        splashAdContainer = findViewById(R.id.splashAdContainer)
        //展示热启动开屏广告
        showHotLaunchSplash()
    }

    override fun initDataObserver() {

    }

    override fun initVar() {
    }

    /**
     * 返回键
     */
    override fun onBackPressed() {
        //什么都不处理
    }

    override fun onDestroy() {
        LoadingUtils.closeDialog()
        dataBinding.splashAdContainer.removeAllViews()
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    private val dataBinding: ActivitySplashBinding
        get() = mDataBinding

    private fun showProgressLoading() {
        // The loop lives in lifecycleScope, so it ends when the activity is destroyed. Each second
        // adds 5, and a full bar restarts at 5, e.g. 95 → 100 → 5.
        lifecycleScope.launch {
            while (true) {
                dataBinding.splashLoading.progressBar.progress =
                    (if (dataBinding.splashLoading.progressBar.progress >= 100) 0
                    else dataBinding.splashLoading.progressBar.progress) + 5
                withContext(Dispatchers.Main) {
                    delay(1000)
                }
            }
        }
    }

    /**
     * 展示热启动开屏广告
     */
    private fun showHotLaunchSplash() {
        // onNextAction only finishes this activity and starts nothing new.
        startHotLaunchSplash(this, dataBinding.splashAdContainer, onNextAction = {
            finish()
        })
    }
}
