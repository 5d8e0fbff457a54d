/*
 * Runs the app's startup sequence for ads and analytics. init stores the privacy flag, configures
 * SQAdManager and waits for a network connection. startInit then starts a one-time background
 * pre-init and polls every 100 ms until configReady is set. If a local OAID is known it goes
 * straight to handleBlacklistCheck; otherwise it fetches an OAID, requests config through
 * secondSureBlacked, and waits up to about 5 seconds on oaidDone. handleBlacklistCheck combines
 * the blacklist and attribution flags with privacy consent to choose between completeInit, the
 * privacy prompt, or AdInit's splash path. Timer threads and coroutines share the volatile flags,
 * and the timers hand their decisions to the main-looper handler.
 */
package unnamed

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.cssq.ad.SQAdManager
import com.cssq.ad.config.AdConfig
import com.cssq.ad.net.AdConfigBean
import com.cssq.ad.startover.AdInit
import com.cssq.ad.startover.AdInitListener
import com.cssq.ad.startover.InfoUtil
import com.cssq.ad.startover.OaidHelper
import com.cssq.ad.startover.UMengClickAgentUtil
import com.cssq.ad.util.AdConfigUtil
import com.cssq.ad.util.LogUtil
import com.cssq.ad.util.MMKVUtil
import com.didichuxing.doraemonkit.util.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import java.util.Date

/**
 * Keeps per-run progress in fields, so one instance drives one startup at a time. init clears
 * initStarted, configReady, localOaidReady and waitCount before each start.
 */
class AdHelper {

    private val TAG = "AdHelperTag"
    /**
     * Created on first use and bound to the main looper, so runnables posted from Timer threads
     * run on the UI thread.
     */
    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    private val oaidProviderUri = "content://com.huawei.appmarket.commondata/item/5"
    private val maxWaitCount = 5

    /**
     * Each timer is kept in a field so its own task can stop it and release can cancel it.
     */
    private var networkTimer: Timer? = null
    private var oaidPollTimer: Timer? = null
    private var timeoutTimer: Timer? = null
    /**
     * Set by launchPreInit so repeated startInit calls in one run start the background pre-init
     * only once.
     */
    private var initStarted = false      // launchPreInit防重
    /**
     * Written from coroutines and read by the poll task on a Timer thread, hence volatile;
     * startOaidPolling moves on as soon as it turns true.
     */
    @Volatile private var configReady = false      // 配置请求完成
    /**
     * When true, the 100 ms timeout loop ends early. It is set after the config request finishes,
     * or when an OAID lookup returns null.
     */
    @Volatile private var oaidDone = false         // OAID + blackId接口完成
    /**
     * Counts 100 ms ticks of the timeout loop; 50 ticks reach the 5000 ms limit.
     */
    @Volatile private var waitCount = 0            // 等待循环次数
    /**
     * Computed once in launchPreInit; when true, the OAID lookup and second config request are
     * skipped.
     */
    @Volatile private var localOaidReady = false   // 本地已有OAID，无需等待
    /**
     * Copied from init's isAgree and read only by handleBlacklistCheck.
     */
    @Volatile private var privacyAgreed = false    // 用户是否已同意隐私协议

    private fun getMainHandler(): Handler {
        return mainHandler
    }

    //第一个黑名单接口单独写
    private fun getServiceBlackId(
        application: Application,
        requestAdParam: HashMap<String, Any?>,
        adListener: AdInitListener
    ) {
        // The outer coroutine builds the request off the caller's thread; the network call then
        // runs on IO in the process lifecycle scope.
        GlobalScope.launch {
            LogUtil.d(TAG, "获取BlackId")
            val thirdParam: HashMap<String, Any?> =
                InfoUtil.putParams(
                    requestAdParam,
                    application
                )
            val number = ProcessLifecycleOwner.get()
            number.lifecycleScope.launch(Dispatchers.IO) {
                // A null result takes the else branch, which marks the user as not attributed
                // instead of saving anything.
                var resultBean: AdConfigBean? =
                    AdApiRepository.fetchConfig(thirdParam)
                LogUtil.d(TAG, "blackId返回结果:" + resultBean.toString())
                if (resultBean != null) {
                    val result = resultBean.copy()
                    MMKVUtil.save("isCompliant", result.isCompliant)
                    MMKVUtil.save("blackType", result.blackType)
                    MMKVUtil.save("isBlack", result.isBlack)
                    MMKVUtil.save("downLoadUrl", result.downloadUrl)
                    // An empty ascribeChannel leaves any earlier saved channel in place;
                    // secondSureBlacked clears it instead.
                    if (!result.ascribeChannel.isNullOrEmpty()) {
                        MMKVUtil.save("ascribeChannel", result.ascribeChannel)
                        LogUtil.d(TAG, "检测读取getAscribeChannel:" + result.ascribeChannel)
                    }
                    MMKVUtil.save("isActive", result.isActive)
                    LogUtil.d(TAG, "getIsActive:" + result.isActive)
                    if (!result.thirdOrganic.isNullOrEmpty()) {
                        MMKVUtil.save("thirdOrganic", result.thirdOrganic)
                        LogUtil.d(TAG, "getThirdOrganic:" + result.thirdOrganic)
                    }
                    // 保存广告卖量参数到缓存
                    applyAdParams(result)
                    resultBean = null
                } else {
                    LogUtil.d(TAG, "ascribeUser = false")
                    // Only this flag changes on failure; previously saved blacklist values stay in
                    // storage.
                    InfoUtil.ascribeUser = false
                }
                // Set after both branches, so pollers waiting on configReady continue whether the
                // request succeeded or failed.
                configReady = true
            }
        }
    }

    //检测网络
    private fun checkNetworkAndInit(
        application: Application,
        adListener: AdInitListener
    ) {
        // Declared var because the timer task re-reads connectivity into the same variable on
        // every tick.
        var isConnected = NetworkUtils.isConnected()
        if (!isConnected) {
            // With no connection, a Timer thread checks every 100 ms, starting immediately, and
            // startInit is delayed until the first tick that sees a connection.
            networkTimer = Timer()
            // 每100ms检测一次网络，连上后开始初始化
            val networkCheckTask = object : TimerTask() {
                override fun run() {
                    isConnected = NetworkUtils.isConnected()
                    if (isConnected) {
                        // Cancelling both the task and its Timer stops further ticks, so startInit
                        // is posted only once per connect.
                        cancel()
                        networkTimer?.cancel()
                        (getMainHandler()).postDelayed({
                            startInit(application, adListener)
                        }, 0L)
                    }
                }
            }
            networkTimer?.schedule(
                networkCheckTask,
                0L,
                100L
            )
        } else {
            (getMainHandler()).postDelayed({
                startInit(application, adListener)
            }, 0L)
        }
    }

    //初始化adm相关
    private fun initAdManager(
        app: Application,
        adListener: AdInitListener
    ) {
        // The saved channel comes from a config response; an empty value keeps the channel already
        // set in SQAdManager's config.
        val string: String =
            MMKVUtil.get("ascribeChannel", "") as String
        if (string.isNotEmpty()) {
            // The channel is set before SQAdManager.init so init picks it up.
            SQAdManager.getAdConfig().channel = (string)
            LogUtil.d(TAG, "channel为：$string")
            adListener.updateChannel(string)
        }

        LogUtil.d(TAG, "SQAdManager init")
        SQAdManager.init()
        adListener.adInitCallBack()
        // AdInit is marked initialized only after both listener callbacks have run.
        AdInit.setAdInitialized()
    }

    //初始化友盟相关
    private fun initUMeng(
        application: Application,
        adListener: AdInitListener
    ) {
        LogUtil.d(TAG, "初始化um")
        UMengClickAgentUtil.initUMengSdk(
            application
        )
        adListener.uMengInitCallBack()
    }

    //完成初始化（adm-um）
    private fun completeInit(
        application: Application,
        adListener: AdInitListener
    ) {
        // Order is fixed: ad manager, then analytics, then OAID reporting, then the splash-to-main
        // callback.
        initAdManager(application, adListener)
        initUMeng(application, adListener)
        // With a local OAID it is reported at once; otherwise fetchOaid looks one up and may send
        // it to the config endpoint.
        if (localOaidReady) {
            LogUtil.d(TAG, "上报oaid")
            SQAdManager.onOAIDReady(AdInit.getLocalOaid())
        } else {
            fetchOaid(application, adListener)
        }
        // Called right after fetchOaid starts, without waiting for its asynchronous callback.
        adListener.coldLaunchSplashAfterToMain()
    }

    private fun applyAdParams(adConfigBean: AdConfigBean) {
        // With no adParam the method returns early, leaving all previously saved ad settings
        // unchanged.
        val ap = adConfigBean.adParam ?: return
        AdConfigUtil.savePangleAppId(ap.pangleAppId ?: "")
        AdConfigUtil.saveSigmobAppId(ap.sigmobAppId ?: "")
        // Missing numbers fall back to defaults: request limits and preload time to 1, pool limits
        // and cold splash count to 0, and hotSplashTime to 3.5 * 1000 = 3500.
        AdConfigUtil.saveColdSplashCount((ap.coldSplashCount ?: 0).toInt())
        AdConfigUtil.saveHotSplashTime(ap.hotSplashTime ?: (3.5 * 1000).toLong())
        AdConfigUtil.savePreloadTime((ap.preloadTime ?: 1).toInt())
        AdConfigUtil.saveSplashId(ap.adSplashId ?: "")
        AdConfigUtil.saveVideoId(ap.adVideoId ?: "")
        AdConfigUtil.saveVideoReqMax((ap.videoReqMax ?: 1).toInt())
        AdConfigUtil.saveVideoPoolMax((ap.videoPoolMax ?: 0).toInt())
        AdConfigUtil.saveInsertId(ap.adInsertId ?: "")
        AdConfigUtil.saveInsertReqMax((ap.insertReqMax ?: 1).toInt())
        AdConfigUtil.saveInsertPoolMax((ap.insertPoolMax ?: 0).toInt())
        AdConfigUtil.saveFeedId(ap.adFeedId ?: "")
        AdConfigUtil.saveFeedReqMax((ap.feedReqMax ?: 1).toInt())
        AdConfigUtil.saveFeedPoolMax((ap.feedPoolMax ?: 0).toInt())
        AdConfigUtil.saveBannerId(ap.adBannerId ?: "")
        AdConfigUtil.saveBannerReqMax((ap.bannerReqMax ?: 1).toInt())
        AdConfigUtil.saveBannerPoolMax((ap.bannerPoolMax ?: 0).toInt())
        AdConfigUtil.saveFullId(ap.adFullInsertId ?: "")
        AdConfigUtil.saveFullInsertReqMax((ap.fullInsertReqMax ?: 1).toInt())
        AdConfigUtil.saveFullInsertPoolMax((ap.fullInsertPoolMax ?: 0).toInt())
    }

    /**
     * Same request as getServiceBlackId, but it overwrites missing ascribeChannel and thirdOrganic
     * with empty strings and signals oaidDone instead of configReady.
     */
    private fun secondSureBlacked(
        application: Application,
        requestAdParam: HashMap<String, Any?>,
        adListener: AdInitListener
    ) {
        GlobalScope.launch {
            LogUtil.d(TAG, "获取BlackId")
            val thirdParam: HashMap<String, Any?> =
                InfoUtil.putParams(
                    requestAdParam,
                    application
                )
            val number = ProcessLifecycleOwner.get()
            number.lifecycleScope.launch(Dispatchers.IO) {
                var configBean: AdConfigBean? = AdApiRepository.fetchConfig(thirdParam)
                LogUtil.d(TAG, "blackId返回结果:" + configBean.toString())
                if (configBean != null) {
                    val s = configBean.copy()
                    MMKVUtil.save("isCompliant", s.isCompliant)
                    MMKVUtil.save("blackType", s.blackType)
                    MMKVUtil.save("isBlack", s.isBlack)
                    MMKVUtil.save("downLoadUrl", s.downloadUrl)
                    if (!s.ascribeChannel.isNullOrEmpty()) {
                        MMKVUtil.save("ascribeChannel", s.ascribeChannel)
                        LogUtil.d(TAG, "检测读取getAscribeChannel:" + s.ascribeChannel)
                    } else {
                        // Writing an empty channel makes initAdManager skip the channel override
                        // on the next completeInit.
                        MMKVUtil.save("ascribeChannel", "")
                        LogUtil.d(TAG, "检测读取getAscribeChannel:")
                    }
                    MMKVUtil.save("isActive", s.isActive)
                    LogUtil.d(TAG, "getIsActive:" + s.isActive)
                    if (!s.thirdOrganic.isNullOrEmpty()) {
                        MMKVUtil.save("thirdOrganic", s.thirdOrganic)
                        LogUtil.d(TAG, "getThirdOrganic:" + s.thirdOrganic)
                    } else {
                        MMKVUtil.save("thirdOrganic", "")
                    }
                    // 保存广告卖量参数到缓存
                    applyAdParams(s)
                    configBean = null
                } else {
                    LogUtil.d(TAG, "ascribeUser = false")
                    // On failure the user is marked not attributed through AdInit, so
                    // handleBlacklistCheck reads the updated value.
                    AdInit.setAScribeUser(false)
                }
                // Set in both branches so startOaidTimeoutTimer can stop waiting and run the
                // blacklist check without the 5 s timeout.
                oaidDone = true
            }
        }
    }

    private fun startInit(application: Application, adListener: AdInitListener) {
        // Pre-init must be started so configReady eventually turns true; the poll only checks the
        // flag, so it does not matter which starts first.
        launchPreInit(application)
        startOaidPolling(application, adListener)
    }

    // 检测激活黑名单，单/双个接口处理
    private fun handleBlacklistCheck(application: Application, adListener: AdInitListener) {
        MMKVUtil.get(
            "isCompliant",
            "0"
        )
        // Decision table: blacklisted leads to completeInit with consent or showYinSi without,
        // whatever the attribution. Not blacklisted and attributed leads to completeInit with no
        // consent check. Not blacklisted and not attributed leads to
        // AdInit.acceptedAgreementForSplash with consent or showYinSi without.
        val ascribeUser = AdInit.isAscribeUser()
        val isBlackAd = AdInit.isBlackAd()
        if (isBlackAd) {   // 黑名单 = true
            if (ascribeUser) {   // 归因
                LogUtil.d(TAG, "黑名单-归因")
                if (privacyAgreed) {   // 用户已同意隐私 = true
                    LogUtil.d(TAG, "isAgree:true")
                    completeInit(application, adListener)
                } else {
                    LogUtil.d(TAG, "isAgree:false")
                    adListener.showYinSi()
                }
            } else {  // 非归因
                LogUtil.d(TAG, "黑名单-非归因，showYinSi")
                if (privacyAgreed) {   // 用户已同意隐私 = true
                    LogUtil.d(TAG, "isAgree:true")
                    completeInit(application, adListener)
                } else {
                    LogUtil.d(TAG, "isAgree:false")
                    adListener.showYinSi()
                }
            }
        } else {   //黑名单=false
            if (ascribeUser) {   //归因=true
                LogUtil.d(TAG, "非黑名单-归因，直接初始化")
                completeInit(application, adListener)
            } else {   //归因=false
                LogUtil.d(TAG, "非黑名单-非归因，等待第二个接口返回后才能进入主页")
                if (privacyAgreed) {   //用户已同意隐私
                    AdInit.acceptedAgreementForSplash(
                        application,
                        adListener
                    )
                } else {   //用户未同意隐私
                    adListener.showYinSi()
                }
            }
        }
    }

    //OAID获取和上报
    private fun fetchOaid(application: Application, adListener: AdInitListener) {
        // The local OAID and businessId are read before the asynchronous lookup, so the callback
        // sends the businessId from call time.
        val oaid = AdInit.getLocalOaid()
        val businessId = MMKVUtil.get("businessId", "") as String
        val ascribeChannel = MMKVUtil.get("ascribeChannel", "") as String
        if (!TextUtils.isEmpty(oaid)) {
            LogUtil.d(TAG, "存在oaid:上报")
            SQAdManager.onOAIDReady(oaid)
            oaidDone = true
        } else {
            LogUtil.d(TAG, "不存在oaid:开始获取")
            // The callback gets null or a string. A null result sets oaidDone, and a non-empty one
            // is saved, reported and sent to getServiceBlackId. An empty string takes neither
            // path.
            OaidHelper { oaid ->
                if (oaid != null) {
                    LogUtil.e("xcy-oaid:" + oaid)
                    if (!TextUtils.isEmpty(oaid)) {
                        MMKVUtil.save("appOaid", oaid)
                        LogUtil.d(TAG, "上报oaid")
                        SQAdManager.onOAIDReady(oaid)
                        val oaidParams = HashMap<String, Any?>()
                        oaidParams["oaid"] = oaid
                        oaidParams["businessId"] = businessId
                        // 保留之前已保存的黑名单信息
                        val savedBlackType: String = MMKVUtil.get("blackType", "") as? String ?: ""
                        val savedIsBlack: String = MMKVUtil.get("isBlack", "") as? String ?: ""
                        if (savedBlackType.isNotEmpty()) {
                            oaidParams["blackType"] = savedBlackType
                        }
                        if (savedIsBlack.isNotEmpty()) {
                            oaidParams["isBlack"] = savedIsBlack
                        }
                        getServiceBlackId(
                            application,
                            oaidParams,
                            adListener
                        )
                    }
                } else {
                    oaidDone = true
                }
            }.getDeviceIds(application, application.packageName + ".cert.pem")
        }
    }

    // 轮询等待配置返回（100ms间隔），配置完成后判断本地OAID，决定直接初始化或等待OAID。
    private fun startOaidPolling(application: Application, adListener: AdInitListener) {
        // A new Timer is created for each call and replaces the field, so release cancels only the
        // latest poll.
        oaidPollTimer = Timer()
        val pollTask = object : TimerTask() {
            override fun run() {
                if (configReady) {
                    cancel()
                    oaidPollTimer?.cancel()
                    mainHandler.postDelayed({
                        // Without a local OAID, checkOaidAndInit looks one up and waits; with one,
                        // the blacklist check runs at once on the main thread.
                        if (!localOaidReady) {
                            checkOaidAndInit(application, adListener)
                        } else {
                            handleBlacklistCheck(
                                application, adListener
                            )
                        }
                    }, 0L)
                }
            }
        }
        oaidPollTimer?.schedule(pollTask, 0L, 100L)
    }

    // 启动轮询等待OAID+接口完成，5秒超时后进入黑名单判断
    private fun startOaidTimeoutTimer(application: Application, adListener: AdInitListener) {
        timeoutTimer = Timer()
        val timeoutTask = object : TimerTask() {
            override fun run() {
                // The first tick runs at 0 ms, so the 50th tick at roughly 4.9 s gives 50 * 100 =
                // 5000 and triggers the timeout branch.
                waitCount++
                LogUtil.d(TAG, "waitCount:$waitCount")
                // Both branches cancel the timer and post the same blacklist check; only the log
                // message differs.
                if (oaidDone) {
                    cancel()
                    timeoutTimer?.cancel()
                    LogUtil.d(TAG, "获取oaid及接口结束")
                    mainHandler.postDelayed({
                        handleBlacklistCheck(
                            application, adListener
                        )
                    }, 0L)
                } else if (waitCount * 100 >= 5000) {
                    cancel()
                    timeoutTimer?.cancel()
                    LogUtil.d(TAG, "获取oaid及接口超时")
                    mainHandler.postDelayed({
                        handleBlacklistCheck(
                            application, adListener
                        )
                    }, 0L)
                }
            }
        }
        timeoutTimer?.schedule(timeoutTask, 0L, 100L)
    }

    // 缓存中没有OAID时先获取OAID并请求第二个接口，同时启动超时等待；否则直接进入黑名单判断
    private fun checkOaidAndInit(application: Application, adListener: AdInitListener) {
        // Reads the appOaid cache key, which fetchOaid and the lookup below fill in.
        val appOaid = MMKVUtil.get("appOaid", "") as String
        val businessId = MMKVUtil.get("businessId", "") as String
        if (TextUtils.isEmpty(appOaid)) {
            LogUtil.d(TAG, "不存在oaid:开始获取")
            // Unlike fetchOaid, any non-null OAID, even an empty one, goes on to
            // secondSureBlacked; only the cache write is skipped for empty values.
            OaidHelper { oaid ->
                if (oaid != null) {
                    LogUtil.e("xcy-oaid:" + oaid)
                    if (!TextUtils.isEmpty(oaid)) {
                        MMKVUtil.save("appOaid", oaid)
                    }
                    val oaidParams = HashMap<String, Any?>()
                    oaidParams["oaid"] = oaid
                    oaidParams["businessId"] = businessId
                    // 保留之前已保存的黑名单信息
                    val savedBlackType: String = MMKVUtil.get("blackType", "") as? String ?: ""
                    val savedIsBlack: String = MMKVUtil.get("isBlack", "") as? String ?: ""
                    if (savedBlackType.isNotEmpty()) {
                        oaidParams["blackType"] = savedBlackType
                    }
                    if (savedIsBlack.isNotEmpty()) {
                        oaidParams["isBlack"] = savedIsBlack
                    }
                    secondSureBlacked(
                        application,
                        oaidParams,
                        adListener
                    )
                } else {
                    oaidDone = true
                }
            }.getDeviceIds(application, application.packageName + ".cert.pem")
            // Started right after the lookup begins, so the blacklist check runs when oaidDone
            // turns true or after about 5 s, whichever comes first.
            startOaidTimeoutTimer(application, adListener)
        } else {
            // With a cached OAID no second request is made and the check uses the flags already
            // stored.
            handleBlacklistCheck(application, adListener)
        }
    }

    // 预初始化，只执行一次
    private fun launchPreInit(application: Application) {
        // Repeated calls in the same run return here, so only one background job sets
        // localOaidReady and configReady.
        if (initStarted) {
            return
        }
        initStarted = true
        GlobalScope.launch {
            // 读取证书有效期，并判断本地是否已有OAID
            getCertExpirationDate(application)
            localOaidReady = !TextUtils.isEmpty(AdInit.getLocalOaid())
            configReady = true
        }
    }

    // 读取assets中证书的到期时间，失败时返回空串
    private fun getCertExpirationDate(app: Application): String {
        // Any exception, including a missing asset or an unparsable certificate, gives an empty
        // string.
        return try {
            val stream = app.assets.open(app.packageName + ".cert.pem")
            val certificate: Certificate = CertificateFactory.getInstance("X.509").generateCertificate(stream)
            val expirationDate: Date = (certificate as X509Certificate).notAfter
            // The pattern is applied in the device's default time zone, e.g. a notAfter instant
            // prints as local "yyyy-MM-dd HH:mm:ss".
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val expiration = dateFormat.format(expirationDate)
            LogUtil.d(TAG, "pem expiration date:$expiration")
            expiration
        } catch (e: Exception) {
            ""
        }
    }

    // ========== 公开API ==========

    // 初始化入口
    fun init(
        app: Application,
        isAgree: Boolean,
        adConfig: AdConfig,
        adListener: AdInitListener
    ) {
        LogUtil.d(TAG, "init enter-2024-01-08")
        // Resetting initStarted lets launchPreInit run again, and waitCount restarts the 5 s
        // timeout count from zero.
        initStarted = false
        configReady = false
        localOaidReady = false
        waitCount = 0
        privacyAgreed = isAgree
        // SQAdManager gets its config before any network wait, so initAdManager later finds the
        // channel field ready to override.
        SQAdManager.initConfig(
            app,
            adConfig
        )
        checkNetworkAndInit(app, adListener)
    }

    // 释放资源：取消所有定时器和handler
    fun release() {
        // A null token removes every pending runnable on the main handler, including startInit and
        // blacklist-check posts not yet run.
        getMainHandler().removeCallbacksAndMessages(null)
        networkTimer?.cancel()
        oaidPollTimer?.cancel()
        timeoutTimer?.cancel()
    }

    /**
     * Goes straight to completeInit without re-running handleBlacklistCheck, and leaves the stored
     * privacyAgreed value unchanged.
     */
    fun onPrivacyAgreed(
        app: Application,
        adListener: AdInitListener
    ) {
        completeInit(app, adListener)
    }
}
