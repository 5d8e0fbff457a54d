/*
 * Runs the cold-launch sequence. initView reads the stored consent flag, starts the progress bar
 * and initialises the ad SDK with this activity as its AdInitListener. The listener callbacks show
 * the agreement dialog and, through coldLaunchSplashAfterToMain, start the next steps. These wait
 * for a network connection, show the splash after 500 ms, log in with a retry every 3 s, and then
 * open MainActivity. onDestroy clears the handler callbacks, the poll timer and the dialogs so
 * that no step runs after the screen is gone.
 */
package com.evnelia.dudu.ui.splash

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.callshowhkfy.ddcol.R
import com.cssq.ad.config.AdCfgInject
import com.cssq.ad.config.AdConfig
import com.cssq.ad.startover.AdInit
import com.cssq.ad.startover.AdInitListener
import com.cssq.base.config.AppInfo
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.LoadingUtils
import com.cssq.base.util.MMKVUtil
import com.cssq.base.util.ToastUtil
import com.evnelia.dudu.base.BusinessBaseActivity
import com.evnelia.dudu.databinding.ActivitySplashBinding
import com.evnelia.dudu.ui.main.MainActivity
import com.didichuxing.doraemonkit.util.NetworkUtils
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AgreementDialogs
import unnamed.ProjectFlags
import unnamed.UmengTracker
import unnamed.UserSessionManager

class SplashActivity : BusinessBaseActivity<SplashViewModel, ActivitySplashBinding>(),
    AdInitListener {
    private lateinit var splashAdContainer: FrameLayout
    private var loadingDialog: Dialog? = null
    private var agreementDialog: Dialog? = null
    /**
     * Created only when there is no network at start. The poll cancels it once connected, and
     * onDestroy also cancels it.
     */
    private var pollTimer: Timer? = null

    /**
     * 冷启动开屏后
     */
    override fun coldLaunchSplashAfterToMain() {
        // Listener entry point into the rest of the flow: network check, cold-launch splash,
        // login, MainActivity.
        checkNetworkAndLaunch()
    }

    private fun runColdLaunchSplashOnUi() {
        // The delayed call can come from the poll's timer thread, so the splash is moved onto the
        // UI thread here.
        runOnUiThread {
            showColdLaunchSplash()
        }
    }

    private fun showServerBusyError() {
        // A failed login can report after the screen is gone; then no toast is shown.
        if (isDestroyed) return
        runOnUiThread {
            showServerBusyToast()
        }
    }

    private fun showServerBusyToast() {
        LoadingUtils.closeDialog() //关闭加载动画
        ToastUtil.showLong("服务器繁忙，请稍后再试")
    }

    override fun initView() {
        // has_show_agreement is only set to true when the user accepts the dialog in showYinSi. It
        // tells initAdForSplash whether consent already exists.
        val isAcceptedAgreement = MMKVUtil.get("has_show_agreement", false)
        dataBinding.splashLoading.tvLoading.text = "正在加载中..."
        //显示启动页加载进度条
        showProgressLoading()
        AdInit.initAdForSplash(
            application,
            isAcceptedAgreement,
            AdConfig(
                AppInfo.channel,
                AppInfo.realChannel1.value,
                AppInfo.getVersionName(),
                object : AdCfgInject {
                    override fun getUserId(ctx: Context): String {
                        return UserSessionManager.getUserId()
                    }
                }),
            this@SplashActivity
        )
    }

    /**
     * 展示用户协议弹窗
     */
    override fun showYinSi() {
        // Both branches save consent, dismiss loadingDialog and resume SDK setup in the same way.
        // They differ only in which agreement dialog they show.
        if (ProjectFlags.isPrivacyStrict()) {
            AgreementDialogs.showAgreementDialog(this, true) {
                MMKVUtil.save("has_show_agreement", true)
                loadingDialog?.dismiss()
                AdInit.acceptedAgreementForSplash(application, this)
            }
        } else {
            AgreementDialogs.showAgreementDialogSimple(this, true) {
                MMKVUtil.save("has_show_agreement", true)
                loadingDialog?.dismiss()
                AdInit.acceptedAgreementForSplash(application, this)
            }
        }
    }

    override fun adInitCallBack() {
        ProjectConfig.config.setIsInitialized()
    }

    override fun uMengInitCallBack() {
        UmengTracker.trackEvent("launch_splash")
    }

    override fun initDataObserver() {
    }

    /**
     * 返回键
     */
    override fun onBackPressed() {
        //什么都不处理
    }

    override fun updateChannel(channel: String) {
        AppInfo.updateChannel(channel)
    }

    override fun onDestroy() {
        // Dropping all handler callbacks removes any pending delayed splash start or login retry,
        // so neither runs on a destroyed activity.
        mHandler.removeCallbacksAndMessages(null)
        LoadingUtils.closeDialog()
        dataBinding.splashAdContainer.removeAllViews()
        loadingDialog?.dismiss()
        agreementDialog?.dismiss()
        pollTimer?.cancel()
        AdInit.onDestroyForSplash()
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    private val dataBinding: ActivitySplashBinding
        get() = mDataBinding

    private fun showProgressLoading() {
        lifecycleScope.launch {
            // Adds 1 every 100 ms, so the bar fills in about 10 s and then restarts at 1.
            while (true) {
                dataBinding.splashLoading.progressBar.progress =
                    (if (dataBinding.splashLoading.progressBar.progress >= 100) 0
                    else dataBinding.splashLoading.progressBar.progress) + 1
                withContext(Dispatchers.Main) {
                    delay(100)
                }
            }
        }
    }

    private fun startMain() {
        lifecycleScope.launch {
            // The fade transition is set right after startActivity and finish so that it applies
            // to this switch.
            startActivity(Intent(requireActivity(), MainActivity::class.java))
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    private fun checkNetworkAndLaunch() {
        splashAdContainer = findViewById(R.id.splashAdContainer)
        // With no connection, a loading dialog is shown and the network is checked every 200 ms,
        // starting at once. With a connection, the splash is scheduled straight away. Both paths
        // wait 500 ms before showing it.
        var networkAvailable = NetworkUtils.isConnected()
        if (!networkAvailable) {
            LoadingUtils.showLoadingDialog(this@SplashActivity, "网络请求中")
            // 轮询检测网络（未获取到就轮询）
            pollTimer = Timer()
            pollTimer?.schedule(object : TimerTask() {
                override fun run() {
                    // 每次轮询都检测一次网络
                    networkAvailable = NetworkUtils.isConnected()
                    if (networkAvailable) {
                        LoadingUtils.closeDialog()
                        // 网络可用，停止轮询
                        cancel()
                        pollTimer?.cancel()
                        // 延迟并展示开屏广告
                        mHandler.postDelayed({ runColdLaunchSplashOnUi() }, 500) // 延迟500ms展示开屏广告
                    }
                }
            }, 0, 200) // 0ms 延迟，200ms 间隔轮询
        } else {
            //延迟500ms显示冷启动开屏广告
            mHandler.postDelayed({ runColdLaunchSplashOnUi() }, 500)
        }
    }

    private fun loginAndStartMain() {
        // Each failure shows the busy toast and retries after 3 s. This repeats until login
        // succeeds or onDestroy clears mHandler, so two failures delay MainActivity by at least 6
        // s.
        if (!UserSessionManager.isLoggedIn()) {
            mViewModel.login(
                {
                    startMain()
                },
                {
                    showServerBusyError()
                    mHandler.postDelayed({ loginAndStartMain() }, 3000)
                }
            )
        } else {
            startMain()
        }
    }

    private fun showColdLaunchSplash() {
        // onNextAction runs when the cold-launch splash ends and leads on to login and
        // MainActivity.
        startColdLaunchSplash(this, dataBinding.splashAdContainer, onNextAction = {
            // 开屏后登录/跳主页
            loginAndStartMain()
        })
    }

    companion object
}
