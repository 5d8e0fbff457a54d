// Stand-in for the maker's base library (com.cssq.base, not served): an activity that binds its layout, makes its
// ViewModel from its first type argument and starts up in the order initVar, initView, initDataObserver.
// The ad parts go on at once: the ad SDK is replaced by a stand-in that shows no ad.
package com.cssq.base.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.ToastUtil
import com.gyf.immersionbar.ImmersionBar
import java.lang.reflect.ParameterizedType
import org.greenrobot.eventbus.EventBus

abstract class AdBaseActivity<VM : BaseViewModel<*>, DB : ViewDataBinding> : AppCompatActivity() {

    @get:JvmName("viewModel")
    lateinit var mViewModel: VM
    @get:JvmName("dataBinding")
    lateinit var mDataBinding: DB
    val mHandler = Handler(Looper.getMainLooper())

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initDataObserver()

    open fun initVar() {
    }

    open fun regEvent(): Boolean = false

    /** The view that stands in for the status bar, or null to leave the status bar alone. */
    open fun statusBarView(): View? = null

    open fun statusBarIsDark(): Boolean = false

    /** Whether entering the screen shows an interstitial ad (the ad stand-in shows none). */
    open fun enterLoadInterstitialAd(): Boolean = true

    fun showToast(msg: String) {
        ToastUtil.showShort(msg)
    }

    fun getMViewModel(): VM = mViewModel

    fun getMDataBinding(): DB = mDataBinding

    fun requireContext(): Context = this

    fun requireActivity(): AppCompatActivity = this

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ProjectConfig.activityList.add(this)
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        mDataBinding.lifecycleOwner = this
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        mViewModel = ViewModelProvider(this).get((if (type is ParameterizedType) type.rawType else type) as Class<VM>)
        if (regEvent()) EventBus.getDefault().register(this)
        initVar()
        initView()
        statusBarView()?.let { ImmersionBar.with(this).statusBarView(it).statusBarDarkFont(statusBarIsDark()).init() }
        initDataObserver()
    }

    override fun onDestroy() {
        super.onDestroy()
        ProjectConfig.activityList.remove(this)
        if (regEvent()) EventBus.getDefault().unregister(this)
    }

    /** 激励视频：没有广告，视为已看完，直接发放奖励 */
    fun startRewardVideoAD(
        showLoading: Boolean = false,
        adPosition: Any? = null,
        onReward: () -> Unit,
        onShow: (() -> Unit)? = null,
        onClose: (() -> Unit)? = null,
        isFree: Boolean = false
    ) {
        onReward()
    }

    /** 信息流广告放进 container（列表按 key 缓存广告 View）：没有广告，container 留空 */
    fun adStartFeed(container: ViewGroup, key: String = "", cache: MutableMap<String, View>? = null) {
    }

    /** 插屏广告：没有广告，直接当作已关闭 */
    fun adStartInterstitial(adPosition: Any? = null, onClose: () -> Unit = {}) {
        onClose()
    }

    /** 冷启动开屏广告：没有广告，直接继续 */
    fun startColdLaunchSplash(activity: Activity, container: FrameLayout, onNextAction: () -> Unit) {
        onNextAction()
    }

    /** 热启动开屏广告：没有广告，直接继续 */
    fun startHotLaunchSplash(activity: Activity, container: FrameLayout, onNextAction: () -> Unit) {
        onNextAction()
    }
}
