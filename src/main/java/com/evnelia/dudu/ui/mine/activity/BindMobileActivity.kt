/*
 * Lets the user bind a phone number with an SMS code. Tapping the send-code text checks the number
 * and asks the view model to send a code. Each codeSentLive emission locks that text, sets
 * codeSent and starts a 60-step countdown on it. Submit checks the number, refuses until a code
 * has been sent, runs checkCode and then calls bindMobile. A bindSuccessLive emission shows a
 * toast and closes the page.
 */
package com.evnelia.dudu.ui.mine.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.ToastUtil
import com.evnelia.dudu.databinding.ActivityBindMobileBinding
import com.evnelia.dudu.ui.mine.viewmodel.BindMobileViewModel
import unnamed.checkCode
import unnamed.countDown
import java.util.regex.Pattern

/**
 * 绑定手机
 */
class BindMobileActivity : AdBaseActivity<BindMobileViewModel, ActivityBindMobileBinding>() {
    // 页面类型，决定手机号输入框的提示文字
    private var mType = 0
    /**
     * Only notifyCodeSent sets this, and nothing resets it, so once one code has been sent, submit
     * stops asking for a code request even after the countdown ends.
     */
    private var codeSent = false
    private fun initListener() {
        mDataBinding.toolbar.ivBack.setOnClickListener { view -> onBackClick(view) }

        mDataBinding.sendCodeText.setOnClickListener { v -> onSendCodeClick(v) }
        mDataBinding.submitButton.setOnClickListener { v -> onBindClick(v) }
    }

    fun onBackClick(view: View?) {
        onBackPressed()
    }

    fun onSendCodeClick(view: View?) {
        val phone = mDataBinding.phoneEditText.getText()?.toString() ?: ""
        if (isValidPhone(phone)) mViewModel.sendCode(phone)
        else ToastUtil.showShort("请输入正确的手机号")
    }

    fun onBindClick(view: View?) {
        val phone = mDataBinding.phoneEditText.getText()?.toString() ?: ""
        val code = mDataBinding.codeEditText.getText()?.toString() ?: ""
        if (!isValidPhone(phone)) {
            ToastUtil.showShort("请输入正确的手机号");return
        }
        if (!codeSent) {
            ToastUtil.showShort("请先获取短信验证码");return
        }
        if (!code.checkCode()) return
        mViewModel.bindMobile(phone, code)
    }

    private fun isValidPhone(phone: String): Boolean {
        // Example: 13812345678 passes, since it has 11 characters, the prefix 13 and nine more
        // digits. 12812345678 fails because 12 is not an allowed prefix.
        return phone.isNotEmpty() && phone.length == 11 && Pattern.compile("^(13|14|15|16|17|18|19)\\d{9}$").matcher(phone).matches()
    }

    override fun initVar() {
        super.initVar()
        // initView reads this to pick the hint, so it must be stored first. Without the extra it
        // is 0, which selects the new-number hint.
        mType = intent.getIntExtra("Type", 0)
    }

    private fun notifyCodeSent(value: Boolean) {
        // Clickability goes off first so taps during the countdown cannot request another code.
        // The finish callback restores the label and clickability.
        mDataBinding.sendCodeText.isClickable = false
        codeSent = true
        ToastUtil.showShort("验证码发送成功")
        // 开启计时
        60L.countDown({ mDataBinding.sendCodeText.text = "${it}" + "s" }, {
            mDataBinding.sendCodeText.text = "获取验证码"
            mDataBinding.sendCodeText.isClickable = true
        }, lifecycleScope)
    }

    private fun notifyBindSuccess(value: Boolean) {
        ToastUtil.showShort("绑定成功")
        finish()
    }

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = "绑定手机"
        if (mType == 0) {
            mDataBinding.phoneEditText.hint = "请输入新手机号码"
        } else {
            mDataBinding.phoneEditText.hint = "请输入手机号码"
        }
        initListener()
    }

    override fun initDataObserver() {
        mViewModel.bindSuccessLive.observe(this, { value ->
            notifyBindSuccess(value)
        })

        mViewModel.codeSentLive.observe(this, { value ->
            notifyCodeSent(value)
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bind_mobile
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    companion object
}
