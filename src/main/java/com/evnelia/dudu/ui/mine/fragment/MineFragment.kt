/*
 * Builds the membership and profile page, showing login state, avatar, VIP status, shortcuts to
 * other screens and a feed ad. initView sets the status bar, binds the player, wires every click
 * listener to an activity launch or dialog, and configures the one-key login page with custom
 * views. initDataObserver turns memberInfoLiveData into one of three VIP layouts. onResume asks
 * the view model to reload its data and redraws the name, avatar and VIP texts from
 * UserSessionManager. EventBus handlers react to the auth result, to member equity (which starts
 * the temporary-member countdown) and to feed-ad add/remove events.
 */
package com.evnelia.dudu.ui.mine.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.callshowhkfy.ddcol.R
import com.cssq.ad.startover.AdInit
import com.cssq.ad.util.ProjectJsonConfig
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.LogUtil
import com.cssq.base.util.MMKVUtil
import com.gyf.immersionbar.ImmersionBar
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.evnelia.dudu.databinding.FragmentMineBinding
import com.evnelia.dudu.event.AddAdStartFeed
import com.evnelia.dudu.event.MemberEquityEvent
import com.evnelia.dudu.event.RemoveAdStartFeed
import com.evnelia.dudu.event.WeChatAuthEvent
import com.evnelia.dudu.repository.bean.MemberInfo
import com.evnelia.dudu.ui.login.activity.SmsLoginActivity
import com.evnelia.dudu.ui.mine.CardActivity
import com.evnelia.dudu.ui.mine.activity.DownloadRingActivity
import com.evnelia.dudu.ui.mine.activity.FavoriteActivity
import com.evnelia.dudu.ui.mine.activity.RecentlyListenedActivity
import com.evnelia.dudu.ui.mine.activity.FeedbackActivity
import com.evnelia.dudu.ui.mine.activity.LicenseActivity
import com.evnelia.dudu.ui.mine.activity.PersonActivity
import com.evnelia.dudu.ui.mine.activity.SetActivity
import com.evnelia.dudu.ui.mine.viewmodel.MineFragmentViewModel
import com.evnelia.dudu.ui.vip.VipActivity
import com.evnelia.dudu.ui.web.WebViewActivity
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.ThreadMode
import snow.player.lifecycle.PlayerViewModel
import unnamed.DateUtil
import unnamed.DialogHelper
import org.greenrobot.eventbus.EventBus
import unnamed.UmengTracker
import unnamed.OneKeyLoginHelper
import org.greenrobot.eventbus.Subscribe
import unnamed.UserSessionManager
import unnamed.dpToPx as dp2px
import unnamed.hide as gone
import unnamed.PlayerUtil
import unnamed.startCountdown
import unnamed.toColor
import unnamed.toDrawable
import unnamed.show as visible

/**
 * 个人中心
 */
class MineFragment : BaseLazyFragment<MineFragmentViewModel, FragmentMineBinding>() {

    /**
     * Factory with no arguments; nothing in this class reads fragment arguments.
     */
    companion object {
        fun newInstance(): MineFragment =MineFragment()
    }
    /**
     * Assigned in initView from this fragment's ViewModelProvider and then passed to
     * PlayerUtil.bindPlayer; as a lateinit property, reading it before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playerViewModel: PlayerViewModel

    /**
     * Keeps the Job returned by startCountdown, which is given this fragment's lifecycleScope as
     * its scope.
     */
    private var countdownJob: Job? = null


    /**
     * 一键登录页面
     */
    private fun showOneLoginPage() {
        // Full-width container holding a centred image, pushed down by a 450 dp top margin,
        // registered below as a custom view on the auth page.
        val relativeLayout = FrameLayout(requireContext())
        val imageView = ImageView(requireContext())
        imageView.setImageResource(R.drawable.ic_login_wx)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        imageView.layoutParams = params
        val params2 = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        relativeLayout.layoutParams = params2
        // The cast works because FrameLayout.LayoutParams extends MarginLayoutParams; assigning
        // layoutParams again afterwards applies the changed margins to the view.
        val layoutParams = relativeLayout.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(0, dp2px(450), 0, 0)
        relativeLayout.layoutParams = layoutParams
        relativeLayout.addView(imageView)
        // This click callback and the one given to addCustomView both report the "login" event;
        // only this one also sets pendingLogin.
        OneKeyLoginHelper.setOnWechatLoginClick(requireContext()){
            pendingLogin = true
            UmengTracker.trackEvent("login")
        }

        // The config wraps the whole container, while the inner image is passed separately to
        // addCustomView as its view.
        val authRegisterViewConfig = AuthRegisterViewConfig.Builder()
            .setView(relativeLayout)
            .setRootViewId(0)
            .build()
        OneKeyLoginHelper.addCustomView(config = authRegisterViewConfig, view = imageView) {
            UmengTracker.trackEvent("login")
        }


        /**
         * 在一键登录页面添加关闭按钮，点击后关闭一键登录页面
         */
        val customView = FrameLayout(requireContext())
        // A second container carries the close icon aligned to the start edge, with a 24 dp start
        // margin.
        val imageViewClose = ImageView(requireContext())
        imageViewClose.setImageResource(R.drawable.icon_one_login_close)
        val params3 = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.START
        )
        imageViewClose.layoutParams = params3

        val params4 = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        customView.layoutParams = params4
        val layoutParams4 = customView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams4.setMargins(dp2px(24), dp2px(0), 0, 0)
        customView.layoutParams = layoutParams4
        customView.addView(imageViewClose)
        // Registered directly on the auth helper under the key "123"; the ?. call skips the whole
        // registration when getAuthHelper() returns null, leaving the page without this close
        // button.
        OneKeyLoginHelper.getAuthHelper()?.apply {
            addAuthRegistViewConfig("123", AuthRegisterViewConfig.Builder()
                .setView(customView)
                .setRootViewId(0)
                .setCustomInterface { context -> quitOneLoginPage(context) }.build())
        }
    }

    /**
     * 关闭一键登录页面
     */
    private fun quitOneLoginPage(context: Context?) {
        // Closes the auth page through the helper; nothing happens when getAuthHelper() returns
        // null.
        OneKeyLoginHelper.getAuthHelper()?.apply {
            quitLoginPage()
        }
    }

    private var pendingLogin = false
    /**
     * 跳转到手机登录页面
     */
    private fun showLoginEntry() {
        // SMS-login navigation is handed to startLogin as a callback, so SmsLoginActivity opens
        // only when the helper invokes it.
        OneKeyLoginHelper.startLogin(requireContext()) {
            startActivity(Intent(requireContext(), SmsLoginActivity::class.java))
        }
    }
    /**
     * 初始化一键登录
     */
    private fun initOneLoginAuth() {
        // Three callbacks, in order: the first forwards the helper's result to doOneClickLogin
        // with a ResumeAction bound to this fragment, the second sets pendingLogin and logs
        // "login", and the third opens SmsLoginActivity.
        OneKeyLoginHelper.initAuth(requireContext(),
            ProjectConfig.config.aliAuthKey,
            {getMViewModel().doOneClickLogin(it, ResumeAction(this))},
            {
            pendingLogin = true
            UmengTracker.trackEvent("login")
            },
            {
            startActivity(Intent(requireContext(), SmsLoginActivity::class.java)) //跳转手机登录
            }
            )
        /**
         * 创建授权页面UI配置，用于修改授权页面上元素的属性
         */
        val uiConfig = AuthUIConfig.Builder()
            // 关于服务协议和隐私协议的属性
            .setAppPrivacyOne("《服务协议》", ProjectJsonConfig.serviceLink)
            .setAppPrivacyTwo("《隐私条款》", ProjectJsonConfig.policyLink)
            .setAppPrivacyColor("#666666".toColor(), "#0A84FF".toColor())// 普通文字颜色，协议文字颜色
            .setUncheckedImgPath("icon_confirm_default") // 未选中状态图片
            .setCheckedImgPath("icon_confirm_select1") // 选中状态图片
            .setNavReturnHidden(false)//显示一键登录页面的返回按钮
            .setNavColor(Color.parseColor("#00000000"))
            .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            .setPrivacyOffsetY(500)
            // 导航栏属性
            .setNavHidden(true)// 隐藏导航栏
            .setLogoHidden(false)// 显示logo
            .setLogoImgPath("icon_app_logo")//logo图片
            .setLogoWidth(100) // 设置logo的宽度
            .setLogoHeight(100)//设置logo的高度
            // 关于slogan的属性
            .setSloganHidden(true) // 设置slogan的是否隐藏
            .setSwitchAccHidden(false) // 设置切换到其他登录方式时按钮的隐藏
            .setSwitchOffsetY(400)
            .setPrivacyState(false)
            .setCheckboxHidden(false)
            .setCheckBoxHeight(15)
            .setCheckBoxWidth(15)
            // 关于一键登录按钮的属性
            .setLogBtnWidth(300)
            .setLogBtnHeight(50)
            .setLogBtnBackgroundDrawable(R.drawable.shape_login.toDrawable())
                .setLogBtnOffsetY(336)
            .setLightColor(true)
            .setLogBtnText("本机号码一键登录")
            .setLogBtnTextColor(Color.parseColor("#ffffff"))
                //切换账号文本
            .setSwitchAccText("其他手机号登录")
            .setStatusBarColor(Color.TRANSPARENT)
            .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            // 关于webView页面导航栏的属性
            .setWebNavTextSize(20)
            // 关于手机号掩码属性
            .setNumberSize(28)
            .setNumberColor(android.graphics.Color.parseColor("#333333"))
            .setNumFieldOffsetY(240)
            // 关于供应商隐私协议的属性
            .setVendorPrivacyPrefix("《")
            .setVendorPrivacySuffix("》")
                .setPageBackgroundPath("bg_sms")
            .create()



        // The UI config is applied first, then showOneLoginPage registers the custom views on the
        // same helper.
        OneKeyLoginHelper.setAuthUIConfig(uiConfig)
        showOneLoginPage()
    }


    /**
     * 设置头像
     */
    fun onAvatarClicked(view: View) {
        DialogHelper.showAvatarDialog(requireActivity())
    }

    /**
     * 个人页面
     */
    fun onProfileClicked(view: View) {
        // Bound accounts go to PersonActivity; others get the login entry. onNameClicked runs the
        // same check.
        if (UserSessionManager.isAccountBound()) {
            startActivity(Intent(requireContext(), PersonActivity::class.java))
        } else {
            showLoginEntry()
        }
    }

    /**
     * 2.卡片
     */
    fun onCardClicked(view: View) {
        startActivity(Intent(requireContext(), CardActivity::class.java))
    }

    /**
     * 3.资质
     */
    fun onLicenseClicked(view: View) {
        startActivity(Intent(requireContext(), LicenseActivity::class.java))
    }

    /**
     * 4.设置
     */
    fun onSetClicked(view: View) {
        startActivity(Intent(requireContext(), SetActivity::class.java))
    }

    /**
     * 5.反馈
     */
    fun onFeedbackClicked(view: View) {
        startActivity(Intent(requireContext(), FeedbackActivity::class.java))
    }
    /**
     * 个人页面
     */
    fun onNameClicked(view: View) {
        if (UserSessionManager.isAccountBound()) {
            startActivity(Intent(requireContext(), PersonActivity::class.java))
        } else {
            showLoginEntry()
        }
    }

    fun onFilingClicked(view: View) {
        val intent = Intent(requireContext(), WebViewActivity::class.java)
        // The filing page address comes from ProjectJsonConfig.filingLink() and reaches
        // WebViewActivity through the "url" extra.
        intent.putExtra("url", ProjectJsonConfig.filingLink())
        startActivity(intent)
    }

    fun onFavoriteAudioClicked(view: View) {
        val intent = Intent(requireContext(), FavoriteActivity::class.java)
        // Both favorite handlers open the same FavoriteActivity and differ only in the "isVideo"
        // extra: false here, true in onFavoriteVideoClicked.
        intent.putExtra("isVideo", false)
        startActivity(intent)
    }

    fun onFavoriteVideoClicked(view: View) {
        val intent = Intent(requireContext(), FavoriteActivity::class.java)
        intent.putExtra("isVideo", true)
        startActivity(intent)
    }

    fun onDownloadClicked(view: View) {
        // 下载铃声
        startActivity(Intent(requireContext(), DownloadRingActivity::class.java))
    }

    fun onVipClicked(view: View) {
        // VIP特权
        startActivity(Intent(requireContext(), VipActivity::class.java))
    }

    /**
     * 青少年模式开关
     */
    fun onAdolescentModeClicked(view: View) {
        // Both values are read from MMKV with defaults ("" and false) and cast. An empty stored
        // password means none has been set.
        val switchAdolescentModePassWordValue =
            MMKVUtil.get("switchAdolescentModePassWord", "") as String
        val switchAdolescentModeValue =
            MMKVUtil.get("switchAdolescentMode", false) as Boolean
        // Password set and mode off leads to the on-dialog; password set and mode on leads to the
        // off-dialog; no password leads to the password-setup dialog whatever the stored switch
        // value is.
        if (switchAdolescentModePassWordValue.isNotEmpty()) {//已经设置过密码
            if (!switchAdolescentModeValue) {//未开启
                DialogHelper.showAdolescentOnDialog(requireActivity(), AdolescentOnAction(this))
            } else {//已经开启
                DialogHelper.showAdolescentOffDialog(requireActivity(), AdolescentOffAction(this))
            }
        } else {//未设置密码
            DialogHelper.showAdolescentPasswordDialog(requireActivity())
        }
    }

    private fun refreshMemberInfo() {
        // Only requests VIP info. The page changes when memberInfoLiveData emits and
        // initDataObserver picks a layout.
        getMViewModel().getVipInfo()
    }

    /**
     * Lifetime layout: shows the ivForeverVip badge and hides the status and tag texts.
     */
    @SuppressLint("SetTextI18n")
    private fun showForeverVipView(binding: FragmentMineBinding) {
        binding.tvVipStatus.text = "铃声多炫来电VIP终身会员"
        updateVipTagVisibility()
        binding.ivForeverVip.visible()
        binding.tvVipStatus.gone()
        binding.tvVipTag.gone()
    }

    @SuppressLint("SetTextI18n")
    private fun showTimedVipView(binding: FragmentMineBinding, info: MemberInfo) {
        // A null start or expiry time is formatted from "0"; the two dates appear on a second line
        // joined by a dash.
        val start = DateUtil.formatDate(info.vipStartTime ?: "0")
        val end = DateUtil.formatDate(info.vipExpireTime ?: "0")
        binding.tvVipStatus.text = "会员权益截至日期\n$start-$end"
        updateVipButtonText()
        binding.tvVipStatus.visible()
        updateVipTagVisibility()
        binding.ivForeverVip.gone()
    }

    /**
     * Differs from the timed layout only in its status text; button text and tag visibility still
     * come from UserSessionManager.
     */
    @SuppressLint("SetTextI18n")
    private fun showNonVipView(binding: FragmentMineBinding) {
        binding.tvVipStatus.text = "开通铃声大全VIP，享专属特权"
        updateVipButtonText()
        binding.tvVipStatus.visible()
        updateVipTagVisibility()
        binding.ivForeverVip.gone()
    }

    private fun updateVipTagVisibility() {
        // The tag shows only for users who are neither temporary nor paid members. The free-time
        // label shows only for temporary members, so a temporary member sees the label without the
        // tag.
        if (UserSessionManager.isTemporaryMember() || UserSessionManager.isPaidMember()) {
            mDataBinding.tvVipTag.gone()
        } else {
            mDataBinding.tvVipTag.visible()
        }
        if (UserSessionManager.isTemporaryMember()) {
            mDataBinding.tvMemberFreeTime.visible()
        } else {
            mDataBinding.tvMemberFreeTime.gone()
        }
    }

    private fun updateVipButtonText() {
        // A member of either kind sees "立即续费", and everyone else sees "立即开通".
        if (UserSessionManager.isTemporaryMember() || UserSessionManager.isPaidMember()) {
            mDataBinding.tvOpenVip.text = "立即续费"
        } else {
            mDataBinding.tvOpenVip.text = "立即开通"
        }
    }

    fun startTemporaryMemberCountdown() {
        // 剩余秒数，由倒计时回调逐秒更新
        val remainingSeconds = AtomicReference<Int?>(10 * 60)
        // Starts at 10 * 60 = 600 seconds. The AtomicReference is shared with CountdownUpdater, so
        // both read the same holder.
        LogUtil.d("dev", "临时会员时间time：${remainingSeconds.get()}")

        // all_user_time is read from MMKV with default 0 and subtracted from 600; for example, a
        // stored 120 leaves 480.
        val user_time = MMKVUtil.get("all_user_time", 0) as Int
        remainingSeconds.set(remainingSeconds.get()!! - user_time)

        if (UserSessionManager.isTemporaryMember()) {
            // The countdown starts only when the stored time is below the remainder. A stored 120
            // gives 120 < 480, so 480 is passed as maxN. A stored 400 leaves 200, the check fails,
            // and the label is hidden instead. Users who are not temporary members skip both
            // branches.
            if (user_time < remainingSeconds.get()!!) {
                val maxN = remainingSeconds.get()!!
                // On finish, the free-time label is hidden, VIP info is re-requested and
                // AddAdStartFeed is posted twice: once with post and once with postSticky, which
                // also keeps the event stored for sticky subscribers.
                countdownJob = startCountdown(
                    maxN,
                    CountdownUpdater(remainingSeconds, this),
                    {
                        this.mDataBinding.tvMemberFreeTime.gone()
                        refreshMemberInfo()
                        EventBus.getDefault().post(AddAdStartFeed())
                        EventBus.getDefault().postSticky(AddAdStartFeed())
                    },
                    this.lifecycleScope
                )
            } else {
                this.mDataBinding.tvMemberFreeTime.gone()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initDataObserver() {
        // Observers are tied to the fragment's own lifecycle (this), not to the view lifecycle.
        getMViewModel().recentlyRingLiveData.observe(this) { mDataBinding.tvRecent.text = "最近收听 $it" }
        with(getMViewModel().memberInfoLiveData) {
            this.observe(this@MineFragment) {
                val binding = mDataBinding
                // Priority order: isForeverVip == 1 is checked before UserSessionManager.isVip().
                // A forever member gets the lifetime layout even when isVip() is true, and anyone
                // matching neither check gets the non-member layout.
                when {
                    it.isForeverVip == 1 -> showForeverVipView(binding)
                    UserSessionManager.isVip() -> showTimedVipView(binding, it)
                    else -> showNonVipView(binding)
                }
            }
        }

    }

    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun initView() {
        // Makes the status bar transparent with dark icons and uses vStatusBar as the view sized
        // to the bar.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .statusBarView(mDataBinding.vStatusBar)
            .init()

        // The PlayerViewModel is scoped to this fragment, then bound with the context through
        // PlayerUtil.bindPlayer.
        playerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        PlayerUtil.bindPlayer(requireContext(), playerViewModel)

        with(mDataBinding) {
            tvEditAvatar.setOnClickListener( // 1.头像, 点击"编辑"
            { onAvatarClicked(it) })
            ivAvatar.setOnClickListener(// 2.个人资料
            { onProfileClicked(it) })
            llNickName.setOnClickListener(// 名称
            { onNameClicked(it) })

            // The ICP record number text comes from ProjectJsonConfig; tapping it opens the filing
            // page.
            tvIcp.text = ProjectJsonConfig.appIcpRecordNumber// App的icp备案号
            tvIcp.setOnClickListener(// 3.备案
            { onFilingClicked(it) })

            llVip.setOnClickListener(// 4.VIP特权
            { onVipClicked(it) })

            llFavoriteAudio.setOnClickListener {// 音频收藏
                onFavoriteAudioClicked(it)
            }
            llFavoriteVideo.setOnClickListener {// 视频收藏
                onFavoriteVideoClicked(it)
            }
            llDownloadRing.setOnClickListener {// 铃声下载
                onDownloadClicked(it)
            }
            tvRecent.setOnClickListener { startActivity(Intent(requireContext(), RecentlyListenedActivity::class.java)) }

            llCard.setOnClickListener( // 5.卡片
            { onCardClicked(it) })
            llLicense.setOnClickListener( // 6.资质
            { onLicenseClicked(it) })
            llSet.setOnClickListener( // 7.设置
            { onSetClicked(it) })
            llFeedback.setOnClickListener( // 8.反馈
            { onFeedbackClicked(it) })
        }
        // When AdInit.isOpenPay() is false, the whole VIP entry row is hidden.
        if (!AdInit.isOpenPay()) {
            mDataBinding.llVip.gone()
        }
        // The switch only mirrors the stored value at view creation. Tapping the row opens a
        // dialog rather than toggling the switch here.
        var switchAdolescentModeValue =
            MMKVUtil.get("switchAdolescentMode", false) as Boolean

        mDataBinding.switchAdolescentMode.isChecked = switchAdolescentModeValue
        mDataBinding.llAdolescentMode.setOnClickListener {// 青少年模式
            onAdolescentModeClicked(it)
        }

        // One-key login is configured on every initView, before the user taps any login entry.
        initOneLoginAuth()//初始化一键登录
    }

    /**
     * Loads the feed ad into flAdContainer through the host activity. The cast throws
     * ClassCastException if requireContext() is not an AdBaseActivity.
     */
    override fun lazyLoadData() {
        //信息流广告
        (requireContext() as AdBaseActivity<*, *>).adStartFeed(
            mDataBinding.flAdContainer
        )
    }

    // 微信授权结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WeChatAuthEvent) {
        // Only type 1 events with a non-empty code trigger login. The callback calls onResume()
        // directly, so the name, avatar and VIP views redraw.
        if (event.code.isNotEmpty() && event.type == 1) {
            getMViewModel().login(event.code) {
                onResume()
            }
        }
    }

    /**
     * Sticky, so a MemberEquityEvent posted before this fragment registered is still delivered
     * once it registers, and the countdown starts then.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMemberEquityEvent(event: MemberEquityEvent) {
        LogUtil.d("dev", "开始倒计时Mine")
        startTemporaryMemberCountdown()
        updateVipButtonText()
    }

    /**
     * 移除信息流广告
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        // The ProjectConfig flag records the removal outside this fragment; onAddAdStartFeedEvent
        // sets it back to false.
        ProjectConfig.removeAdFeed = true
        mDataBinding.flAdContainer.gone()
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        // Every resume re-requests download count, recent list, user info and VIP info, so coming
        // back from another screen refreshes the page.
        getMViewModel().getDownRingCount()
        getMViewModel().getRecentlyRing()
        getMViewModel().getInfo()
        getMViewModel().getVipInfo()

        // String.format uses the view's current text as the pattern and fills it with the app
        // name.
        mDataBinding.tvVipTitle.text  = String.format(
            mDataBinding.tvVipTitle.text.toString(),
            "铃声多炫来电"
        )
        with(this.mDataBinding) {
            if (UserSessionManager.isAccountBound()) {
                // Bound accounts show the session display name; others see "点击登录" and the default
                // VIP title and description.
                tvNickName.setText(UserSessionManager.getDisplayName())
            } else {
                tvNickName.setText("点击登录")
                mDataBinding.tvVipTitle.text  = String.format(
                    mDataBinding.tvVipTitle.text.toString(),
                    "铃声多炫来电"
                )
                mDataBinding.tvVipDesc.setText("成为会员畅享所有VIP权益")
            }
            val headUrl =UserSessionManager.getHeadImgUrl()

            // Glide shows ic_head_default while loading and again if loading headUrl fails.
            Glide.with(ivAvatar).load(headUrl).centerCrop()
                .error(R.drawable.ic_head_default).placeholder(R.drawable.ic_head_default)
                .into(ivAvatar)

            //会员信息展示
            if (UserSessionManager.isPaidMember()) {
                // Paid members lose the tag and title and see the expiry time after "到期时间".
                // Everyone else, temporary members included, sees the tag and the join prompt.
                mDataBinding.tvVipTag.gone()
                mDataBinding.tvVipTitle.gone()
                mDataBinding.tvVipDesc.setText("到期时间"+UserSessionManager.getVipExpireTime())
            }else{
                mDataBinding.tvVipTag.visible()
                mDataBinding.tvVipTitle.text  = String.format(
                    mDataBinding.tvVipTitle.text.toString(),
                    "铃声多炫来电"
                )
                mDataBinding.tvVipDesc.setText("成为会员畅享所有VIP权益")
            }

        }
    }

    /**
     * 添加信息流广告
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAdStartFeedEvent(event: AddAdStartFeed) {
        // Clears the removal flag, shows the container again and reloads the feed ad, using the
        // same AdBaseActivity cast as lazyLoadData.
        ProjectConfig.removeAdFeed = false
        mDataBinding.flAdContainer.visible()
        (requireContext() as AdBaseActivity<*, *>).adStartFeed(
            mDataBinding.flAdContainer
        )
    }


    override fun regEvent(): Boolean = true
}
