/*
 * Runs a login screen that signs in by phone number and SMS code, or through WeChat. initView
 * builds the agreement text with two links, wires the back, login and WeChat buttons, then calls
 * initListener to wire the send-code button. A code request goes to the view model, and when its
 * send status emits, initDataObserver starts a one-second countdown on the send button and focuses
 * the code field. A login-status emission opens MainActivity, and a LoginSuccessEvent of type 0,
 * handled on the main thread, finishes this screen.
 */
package com.evnelia.dudu.ui.login.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View

import com.callshowhkfy.ddcol.R
import com.cssq.ad.util.ProjectJsonConfig
import com.cssq.base.util.ToastUtil
import com.evnelia.dudu.base.BusinessBaseActivity
import com.evnelia.dudu.databinding.ActivitySmsLoginBinding
import com.evnelia.dudu.event.LoginSuccessEvent
import com.evnelia.dudu.ui.login.viewmodel.SmsLoginActivityViewModel
import com.evnelia.dudu.ui.main.MainActivity
import com.evnelia.dudu.ui.web.WebViewActivity

import java.util.regex.Pattern

import org.greenrobot.eventbus.ThreadMode

import org.greenrobot.eventbus.Subscribe
import unnamed.WeChatLoginHelper
import unnamed.appendStyledText
import unnamed.appendText
import unnamed.createSpan
import com.cssq.ad.util.clickDelay
import unnamed.resColor
import unnamed.setDrawable

class SmsLoginActivity : BusinessBaseActivity<SmsLoginActivityViewModel,ActivitySmsLoginBinding>() {
    /**
     * Flipped by tapping the agreement text; the SMS and WeChat login buttons both show a toast
     * and stop while this is false.
     */
    private var agreed = false
    /**
     * Time of the last send-button click, accepted or not, used for the 500 ms debounce.
     */
    private var lastSendTime = 0L
    private var isCounting = false
    /**
     * Seconds left on the send button; 60 means no countdown is running, which the send click
     * handler checks.
     */
    private var countdown = 60

    override fun getLayoutId(): Int {
        return R.layout.activity_sms_login
    }

    override fun regEvent(): Boolean {
        return true
    }
    /**
     * Needs exactly 11 characters matching 1, then a digit 3 to 9, then nine digits: "13800000000"
     * passes, "12800000000" fails on its second digit.
     */
    private fun isValidPhone(phone: String): Boolean {
        if (phone.isEmpty() || phone.length != 11) {
            return  false
        }
        var p: Pattern = Pattern.compile("^(13|14|15|16|17|18|19)\\d{9}$")
        var m = p.matcher(phone)
        return m.matches()
    }

    @SuppressLint("SetTextI18n")
    private fun tickCountdown() {
        // At zero the label is restored and countdown goes back to 60, so the send button accepts
        // clicks again.
        if (countdown == 0) {
            mDataBinding.tvSendSms.text = "获取"
            isCounting = false
            countdown = 60
        }else{
            // Shows the value before decrementing, so the first call displays "60S" and leaves 59;
            // each call reposts itself one second later, giving labels 60S down to 1S before the
            // reset call.
            mDataBinding.tvSendSms.text = "${countdown--}S"
            mDataBinding.tvSendSms.postDelayed({
                tickCountdown()
            },1000)
        }

    }
    private fun initListener() {
        mDataBinding.apply {
            tvSendSms.clickDelay {
                // ignore rapid clicks and clicks while the countdown is running
                if (System.currentTimeMillis() - lastSendTime < 500 || countdown < 60) {
                    // Refreshed even on a rejected click, so steady tapping keeps being ignored
                    // until 500 ms pass without a click.
                    lastSendTime = System.currentTimeMillis()
                    return@clickDelay
                }
                lastSendTime = System.currentTimeMillis()
                if (!isValidPhone(etPhone.text.toString())) {
                    ToastUtil.showShort("请输入正确的手机号")
                    return@clickDelay
                }
                // isCounting is set only once a send succeeds, so this blocks a second request
                // while the countdown runs.
                if (!isCounting) {
                    mViewModel.sendMsg(etPhone.text.toString())
                }
            }
        }
    }

    override fun initDataObserver() {
        // The emitted value is ignored; any emission starts the countdown and marks it running.
        mViewModel.getSendCodeStatus().observe(this) {
            tickCountdown()
            isCounting = true
            mDataBinding.etCode.isFocusable = true
            mDataBinding.etCode.isFocusableInTouchMode = true
            mDataBinding.etCode.requestFocus()
        }
        mViewModel.getLoginStatus().observe(this) {
            // This observer does not finish the screen; that happens only through
            // onEventMainThread.
            startActivity(Intent(this, MainActivity::class.java).apply {
                this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }
    }

    override fun initView() {
        mDataBinding.apply {
            toolbar.ivBack.setOnClickListener {
                onBackPressed()
            }
            toolbar.tvTitle.setText("") //屏蔽
            // The two bracketed titles open WebViewActivity with the service and policy links from
            // ProjectJsonConfig.
            tvAgreement.text = createSpan {
                appendText("我已阅读并同意")
                appendStyledText("《用户协议》") {
                    setForegroundColor(resColor(R.color.color_00BE6F))
                    setOnClick {
                        WebViewActivity.start(
                            requireActivity(),
                            ProjectJsonConfig.serviceLink
                        )
                    }
                }
                appendText("和")
                appendStyledText("《隐私政策》") {
                    setForegroundColor(resColor(R.color.color_00BE6F))
                    setOnClick {
                        WebViewActivity.start(
                            requireActivity(),
                            ProjectJsonConfig.policyLink
                        )
                    }
                }
            }.build()

            tvAgreement.setOnClickListener {
                agreed = !agreed
                tvAgreement.setDrawable(
                    if (agreed) {
                        R.drawable.icon_confirm_select1
                    } else {
                        R.drawable.icon_confirm_default_4
                    }
                )
            }
            // LinkMovementMethod lets the span click handlers receive taps, and the transparent
            // highlight hides the tap background.
            tvAgreement.movementMethod = LinkMovementMethod.getInstance()
            tvAgreement.highlightColor = Color.TRANSPARENT

            // Checks run in order: agreement, then a non-empty code, then a valid phone number,
            // each failure showing its own toast.
            btLogin.setOnClickListener {
                if (agreed) {
                    if (etCode.text.toString().isEmpty()){
                        ToastUtil.showShort("请输入验证码")
                        return@setOnClickListener
                    }
                    if (isValidPhone(etPhone.text.toString())) {
                        mViewModel.login(
                            etPhone.text.toString(),
                            etCode.text.toString()
                        )
                    } else {
                        ToastUtil.showShort("请输入正确的手机号")
                    }
                } else {
                    ToastUtil.showShort("请先勾选同意相关协议")
                }

            }
            btWxLogin.setOnClickListener {
                if (agreed) {
                    WeChatLoginHelper(requireContext()).login("login")
                } else {
                    ToastUtil.showShort("请先勾选同意相关协议")
                }

            }

        }
        initListener()
    }

    //登录成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LoginSuccessEvent) {
        // Events with any other type leave this screen open.
        if (event.type == 0) {
            finish()
        }
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }
}
