/*
 * Runs the membership purchase screen: it shows a horizontal list of plans, the user's current
 * membership status, and a choice between WeChat Pay and Alipay, then starts a purchase through
 * the view model. The view model's LiveData values flow back through initDataObserver and refresh
 * the header and price views. A WeChat pay order arrives as LiveData and is handed to the WeChat
 * SDK. Payment outcomes arrive either as LiveData (Alipay) or as EventBus events (WeChat, login),
 * and success leaves the page through exitPage. If a user who is not a member presses back, a
 * retain dialog offers the first plan; a user who is not logged in is sent to WeChat login first,
 * and the purchase resumes in the login-success handler.
 */
package com.evnelia.dudu.ui.vip

import android.content.Intent
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.AppInfo
import com.cssq.base.util.LogUtil
import com.cssq.base.util.ToastUtil
import com.evnelia.dudu.databinding.ActivityVipBinding
import com.evnelia.dudu.event.LoginSuccessEvent
import com.evnelia.dudu.event.WeChatAuthEvent
import com.evnelia.dudu.event.ZFBResultEvent
import com.evnelia.dudu.repository.bean.VipComboModel
import com.evnelia.dudu.ui.main.MainActivity
import com.evnelia.dudu.ui.vip.adapter.VipAdapter
import com.evnelia.dudu.ui.vip.viewmodel.VipActivityViewModel
import com.evnelia.dudu.ui.web.WebViewActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration
import java.math.BigDecimal
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DialogHelper
import unnamed.UserSessionManager
import unnamed.WeChatLoginHelper as WechatHelper
import unnamed.hide
import unnamed.show
import unnamed.appendStyledText
import unnamed.dpToPx
import com.cssq.ad.util.clickDelay as onSingleClick
import unnamed.createSpan
import unnamed.toColor

class VipActivity : AdBaseActivity<VipActivityViewModel, ActivityVipBinding>() {

    companion object {
        /**
         * Gives code outside this class a way to run the private exitPage.
         */
        fun proceed(activity: VipActivity) = activity.exitPage()
    }

    private var useWechat: Boolean = true
    private var fromMain = false
    var vipAdapter: VipAdapter? = null
        private set
    /**
     * Holds the plan picked in the retain dialog while login runs. When it is non-null, the
     * login-success handler buys this plan with the retain flag set to true instead of buying the
     * selected plan.
     */
    private var pendingCombo: VipComboModel? = null // 记录点击登录前的选项

    override fun getLayoutId(): Int = R.layout.activity_vip

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = "会员中心"
        mDataBinding.toolbar.tvRight.show()
        mDataBinding.toolbar.tvRight.setTextColor("#ffffff".toColor())
        mDataBinding.tvCancelAutoRenewal.setOnClickListener {
            startActivity(Intent(this, CancelAutoRenewalActivity::class.java))
        }
        mDataBinding.cbAgreement.setOnClickListener {
            mDataBinding.cbAgreement.setChecked(!mDataBinding.cbAgreement.isChecked(),true)
        }
        mDataBinding.tvAgreement.text = createSpan {
            appendStyledText("开通前请查阅") {
                setOnClick {
                    mDataBinding.cbAgreement.setChecked(!mDataBinding.cbAgreement.isChecked, true)
                }
            }
            appendStyledText("《会员服务协议》", MemberAgreementLinkStyle(this@VipActivity))
        }.build()
        mDataBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        mDataBinding.tvAgreement.highlightColor = Color.TRANSPARENT
        mDataBinding.toolbar.ivBack.setOnClickListener { onBackPressed() }
        // Defaults to false, so exitPage goes back normally unless the caller set the "from"
        // extra.
        fromMain = intent.getBooleanExtra("from", false)
        val recyclerView = mDataBinding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // Adds a 10dp gap after every plan card, including the last one.
        recyclerView.addItemDecoration(VerticalDividerItemDecoration.Builder(requireContext())
            .size(dpToPx(10))
            .color(0)
            .showLastDivider()
            .build()
        )
        vipAdapter = VipAdapter()
        recyclerView.adapter = vipAdapter

        mDataBinding.ivWechatSelect.setImageResource(R.drawable.icon_confirm_select)
        mDataBinding.ivAlipaySelect.setImageResource(R.drawable.icon_confirm_default)
        mDataBinding.llWechatPay.setOnClickListener {
            mDataBinding.ivWechatSelect.setImageResource(R.drawable.icon_confirm_select)
            mDataBinding.ivAlipaySelect.setImageResource(R.drawable.icon_confirm_default)
            // setVip(true) records WeChat as the chosen method. The buy click reads it back
            // through isVip() and calls buyVipWechat when it is true and buyVipAli when it is
            // false.
            mViewModel.setVip(true)
        }

        mDataBinding.llAlipayPay.setOnClickListener {
            mDataBinding.ivWechatSelect.setImageResource(R.drawable.icon_confirm_default)
            mDataBinding.ivAlipaySelect.setImageResource(R.drawable.icon_confirm_select)
            mViewModel.setVip(false)
        }

        mDataBinding.toolbar.tvRight.setOnClickListener {
            WebViewActivity.start(
                requireContext(),
                "http://service.example/service?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}"
            )
        }

        // The checkbox is shown only for this channel, and only this channel requires it to be
        // checked before buying.
        if (AppInfo.channel == "004") {
            mDataBinding.cbAgreement.visibility = View.VISIBLE
        }

        mDataBinding.llBuy.onSingleClick {
            if (!mDataBinding.cbAgreement.isChecked && AppInfo.channel == "004") {
                ToastUtil.showShort("请阅读并同意会员服务协议")
            } else {
                UserSessionManager.run {
                    if (!isAccountBound()) {
                        startLogin()
                    } else {
                        // Permanent members have a null vipExpireTime. For them the click only
                        // shows a toast and returns, so no order is created.
                        if (isVip()) {
                            loadMemberInfo()?.run {
                                if (vipExpireTime == null) {
                                    // 是永久会员
                                    ToastUtil.showShort("您已经是永久会员")
                                    return@onSingleClick
                                }
                            }
                        }
                        if (mViewModel.isVip()) {
                            // The last argument is false for purchases started from this screen
                            // and true for purchases started from the retain dialog.
                            mViewModel.buyVipWechat(mViewModel.getSelectedCombo(), false)
                        } else {
                            mViewModel.buyVipAli(this@VipActivity, mViewModel.getSelectedCombo(), false)
                        }
                    }
                }
            }
        }

        vipAdapter?.setOnItemClickListener { adapter, _, position ->
            vipAdapter?.selectedPosition = position
            // Redraws every item so that the old selection loses its highlight and the new one
            // gains it.
            vipAdapter?.notifyDataSetChanged()
            val combo = adapter.getItem(position) as VipComboModel
            mViewModel.setSelectedCombo(combo)
            updatePriceViews(combo)
        }

        // Starts loading the plan list, fills the header from the cached session, then asks for
        // fresh member info, whose observer fills the header again.
        mViewModel.getVipList()
        refreshUserInfo()
        mViewModel.getVipInfo()
    }

    private fun refreshUserInfo() {
        mDataBinding.tvNickname.text = UserSessionManager.getDisplayName()
        UserSessionManager.run {
            if (isVip()) {
                loadMemberInfo()?.run {
                    if (vipExpireTime == null) {
                        // 是永久会员
                        mDataBinding.tvVipStatus.text = "永久会员"
                    } else {
                        mDataBinding.tvVipStatus.text = vipExpireTime
                    }
                }
                mDataBinding.ivVipBadge.show()
            } else {
                mDataBinding.tvVipStatus.text = "未开通"
                mDataBinding.ivVipBadge.hide()
            }
            Glide.with(mDataBinding.ivAvatar)
                .load(getHeadImgUrl())
                .centerCrop()
                .error(R.drawable.icon_default_avatar_2)
                .placeholder(R.drawable.icon_default_avatar_2)
                .into(mDataBinding.ivAvatar)
        }
    }

    override fun initDataObserver() {
        mViewModel.getComboList().observe(this) { list ->
            vipAdapter?.setList(list)
            if (list.isNotEmpty()) {
                // Keeps the price views in line with the adapter's highlighted plan, or with the
                // first plan when there is no adapter. An empty list leaves the old prices in
                // place.
                updatePriceViews(list[vipAdapter?.selectedPosition ?: 0])
            }
        }
        mViewModel.getWechatPayResult().observe(this) {
             // 发起支付
            val req = PayReq().apply {
                // The value must be non-null here, because !! throws on null.
                appId = it!!.appid
                nonceStr = it.noncestr
                packageValue = it.`package`
                partnerId = it.partnerid
                prepayId = it.prepayid
                sign = it.sign
                timeStamp = it.timestamp
            }
            WechatHelper(requireActivity()).pay(req)
        }

        // A second observer on the same list, so each new plan list also refreshes the user
        // header.
        mViewModel.getComboList().observe(this) {
            refreshUserInfo()
        }

        mViewModel.getPayFinished().observe(this) {
            if (it) {
                refreshUserInfo()
                mViewModel.getSelectedCombo()?.let {
                    updatePriceViews(it)
                }
            }
        }

        mViewModel.getMemberInfo().observe(this) {
            refreshUserInfo()
            mViewModel.getSelectedCombo()?.let {
                updatePriceViews(it)
            }
        }

        mViewModel.getPayStatus().observe(this) {
            if (it) {
                LogUtil.d("VipPay", "支付宝支付成功")
                ToastUtil.showLong("请稍后，将会在5-10s内更新会员信息")
                // Alipay success leaves the page right away, and the toast tells the user that
                // membership will update later.
                exitPage()
            } else {
                LogUtil.d("VipPay", "支付宝支付失败或者取消支付")
                onPayFailed()
            }
        }
    }

    private fun exitPage() {
        if (fromMain) {
            startActivity(Intent(requireActivity(), MainActivity::class.java))
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        } else {
            // Calls the superclass back action directly, so the overridden onBackPressed, and with
            // it the retain dialog, is not triggered a second time.
            super.onBackPressed()
        }
    }

    private fun onPayFailed() {
        // Posting to the view's queue starts the interstitial ad after the current UI work has
        // finished, and both callbacks do nothing.
        mDataBinding.tvPrice.post {
             adStartInterstitial({}, {})
        }
    }

    private fun updatePriceViews(model: VipComboModel) {
        val title = model.title
        // Strips the currency sign before parsing, and any missing or unparsable price becomes 0.
        // For example, price "¥68" and fake_price "¥98" give "¥68" and "减免30元".
        val price = model.price?.replace("¥","")?.toBigDecimalOrNull() ?: BigDecimal(0)
        val oldPrice = model.fake_price?.replace("¥","")?.toBigDecimalOrNull() ?: BigDecimal(0)
        oldPrice.subtract(price)
        mDataBinding.tvPrice.text = "¥$price"
        // toInt drops the fraction, so 98 minus 68.5 shows as 29. A negative difference shows as a
        // negative number.
        mDataBinding.tvDiscount.text = "减免${oldPrice.subtract(price).toInt()}元"

        val showText = createSpan(BuyButtonLabelSpan).build()
        mDataBinding.tvBuy.text = showText
    }

    private fun startLogin() {
        // Clearing this here means a caller that wants a pending plan must set it after calling
        // startLogin, as the retain dialog does.
        pendingCombo = null // 清除之前可能有的记录
        WechatHelper(requireContext()).login("login")
    }

    override fun onBackPressed() {
        // Paid and temporary members leave at once. Everyone else sees the retain dialog, but only
        // when the plan list is loaded and not empty; otherwise back does nothing.
        if (UserSessionManager.isPaidMember() || UserSessionManager.isTemporaryMember()) {
            exitPage()
        } else {
            mViewModel.getComboList().value?.takeIf { it.isNotEmpty() }?.get(0)?.let { firstCombo ->
                DialogHelper.showRetainDialog(this, mDataBinding.cbAgreement.isChecked, firstCombo, {
                    // The dialog's boolean picks the payment method in the same way as the pay
                    // rows: true means WeChat.
                    mViewModel.setVip(it)
                    UserSessionManager.run {
                        if (!isAccountBound()) {
                            startLogin()

                            // This is set after startLogin because startLogin clears pendingCombo.
                            pendingCombo = firstCombo
                        } else {
                            if (it) {
                                mViewModel.buyVipWechat(firstCombo, true)
                            } else {
                                mViewModel.buyVipAli(
                                    this@VipActivity,
                                    firstCombo,
                                    true
                                )
                            }
                        }
                    }
                }, {
                    // The second callback leaves the page without buying.
                    exitPage()
                }, {
                    // The third callback shows the "offer expired" tip, and OfferExpiredExitAction
                    // decides what happens after it.
                    DialogHelper.showTipDialog(this, "优惠时间已截止", R.drawable.icon_doscpimt_expires, OfferExpiredExitAction(this))
                })
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LoginSuccessEvent) {
        // Only type 0 login events resume a purchase. The method chosen on screen or in the dialog
        // decides between WeChat and Alipay.
        if (event.type == 0) {
            if (mViewModel.isVip()) {
                mViewModel.buyVipWechat(pendingCombo ?: mViewModel.getSelectedCombo(), pendingCombo != null)
            }else {
                mViewModel.buyVipAli(this@VipActivity, pendingCombo ?: mViewModel.getSelectedCombo(), pendingCombo != null)
            }
            // Reloads member info so that the header shows the state after login.
            mViewModel.getVipInfo()
        }
    }

    override fun statusBarIsDark(): Boolean = false

    override fun statusBarView(): View = mDataBinding.toolbar.vStatusBar

    override fun regEvent(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessEvent(event: WeChatAuthEvent) {
        // Only type 3 events carry a pay result, and errCode 0 means success. Any other code,
        // including a cancel, runs onPayFailed.
        if (event.type == 3) {
            if (event.errCode == 0) {
                LogUtil.d("VipPay", "微信支付成功")
                ToastUtil.showLong("请稍后，将会在5-10s内更新会员信息")
                exitPage()
            } else {
                LogUtil.d("VipPay", "微信支付失败或者取消支付")
                onPayFailed()
            }
        }
    }

    override fun enterLoadInterstitialAd(): Boolean = true

    override fun onResume() {
        super.onResume()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onZfbPaySuccessEvent(event: ZFBResultEvent) {
        // Every Alipay result event is treated as success, whatever it contains.
        ToastUtil.showLong("请稍后，将会在5-10s内更新会员信息")
        exitPage()
    }
}
