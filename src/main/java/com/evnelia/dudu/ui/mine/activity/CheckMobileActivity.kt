/*
 * Verifies the account's current phone number with an SMS code before a new one can be bound. A
 * number passed as the Mobile extra is filled in and locked; otherwise the user types it. Both
 * send and verify check their input with checkPhone and checkCode before calling the view model. A
 * true checkResult opens BindMobileActivity and closes this page.
 */
package com.evnelia.dudu.ui.mine.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.ToastUtil
import com.evnelia.dudu.databinding.ActivityCheckMobileBinding
import com.evnelia.dudu.ui.mine.viewmodel.CheckMobileViewModel
import unnamed.checkCode
import unnamed.checkPhone
import unnamed.countDown
import unnamed.setEnableEdit

/**
 * 验证手机号
 */
class CheckMobileActivity : AdBaseActivity<CheckMobileViewModel, ActivityCheckMobileBinding>() {
    // 手机号码
    private var mobile = ""
    private fun initListener() {
        mDataBinding.toolbar.ivBack.setOnClickListener { view -> onBackClick(view) }
        mDataBinding.sendCodeText.setOnClickListener { v -> onSendCodeClick(v) }
        mDataBinding.submitButton.setOnClickListener { v -> onVerifyClick(v) }
    }

    fun onBackClick(view: View?) {
        onBackPressed()
    }

    fun onSendCodeClick(view: View?) {
        // Reads the input field, not the mobile property, which this local shadows.
        val mobile = mDataBinding.etPhone.getText()?.toString() ?: ""
        if (!mobile.checkPhone()) return
        mViewModel.doSendCode(mobile)
    }

    fun onVerifyClick(view: View?) {
        val mobile = mDataBinding.etPhone.getText()?.toString() ?: ""
        val code = mDataBinding.codeEditText.getText()?.toString() ?: ""
        if (!mobile.checkPhone()) return
        if (!code.checkCode()) return
        mViewModel.doCheck(mobile, code)
    }

    override fun initVar() {
        super.initVar()
        // A missing extra becomes empty, and initView then lets the user edit the number.
        mobile = intent.getStringExtra("Mobile")?:""
    }

    private fun notifyVerifySuccess(value: Boolean) {
        // A false result does nothing here, so the user stays on the page and can retry.
        // BindMobileActivity starts without a Type extra, so it shows the new-number hint.
        if (value) {
            // 跳转手机绑定页面
            startActivity(Intent(requireContext(), BindMobileActivity::class.java))
            finish()
        }
    }

    private fun notifyCodeSent(value: Boolean) {
        // Stays disabled until the countdown's finish callback resets the label to 发送验证码 and makes
        // it clickable again.
        mDataBinding.sendCodeText.isClickable = false
        ToastUtil.showShort("验证码发送成功")
        // 开启计时
        60L.countDown({ mDataBinding.sendCodeText.text = "${it}" + "s" }, {
            mDataBinding.sendCodeText.text = "发送验证码"
            mDataBinding.sendCodeText.isClickable = true
        }, lifecycleScope)
    }

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = "验证当前账号"
        mDataBinding.etPhone.setText(mobile)
        mDataBinding.etPhone.setEnableEdit(mobile.isEmpty())
        initListener()
    }

    override fun initDataObserver() {

        mViewModel.sendCodeResultLiveData.observe(this, { value ->
            notifyCodeSent(value)
        })

        mViewModel.checkResult.observe(this, { value ->
            notifyVerifySuccess(value)
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_check_mobile
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }
}
