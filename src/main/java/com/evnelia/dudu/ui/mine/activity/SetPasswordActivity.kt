/*
 * Lets the user set a password by typing it twice, with an eye icon beside each field that shows
 * or hides that field's text on its own. Commit sends both texts to the view model's doCheck, and
 * the activity then waits on passwordResult to close itself.
 */
package com.evnelia.dudu.ui.mine.activity

import android.view.View
import androidx.lifecycle.Observer
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.ToastUtil
import com.evnelia.dudu.databinding.ActivitySetPasswordBinding
import com.evnelia.dudu.ui.mine.viewmodel.SetPasswordViewModel
import unnamed.EditTextUtils
import unnamed.StringUtils

class SetPasswordActivity : AdBaseActivity<SetPasswordViewModel, ActivitySetPasswordBinding>() {


    /**
     * Only a true value is acted on, showing a success toast and finishing the activity; a false
     * emission is ignored by this observer, so the screen stays open.
     */
    override fun initDataObserver() {
        mViewModel.passwordResult.observe(this, Observer {
            if (it) {
                ToastUtil.showShort("密码设置成功")
                finish()
            }
        })

    }

    override fun statusBarView(): View? = mDataBinding.toolbar.vStatusBar
    /**
     * Both flags start false, matching hidden input; each click flips its flag first, then picks
     * both the icon and the visibility from the new value, so field, icon and flag stay in step.
     */
    private var isPassword1Visible = false
    private var isPassword2Visible = false

    override fun initView() {
        mDataBinding.run {
            toolbar.tvTitle.text = "设置密码"
            toolbar.ivBack.setOnClickListener {
                onBackPressed()
            }

            ivShowPwd1.setOnClickListener {
                isPassword1Visible = !isPassword1Visible
                ivShowPwd1.setImageResource(if (isPassword1Visible) R.drawable.icon_common_pwd_open else R.drawable.icon_common_pwd_hide)
                EditTextUtils.setPasswordVisible(etPassword1, isPassword1Visible)
            }
            ivShowPwd2.setOnClickListener {
                isPassword2Visible = !isPassword2Visible
                ivShowPwd2.setImageResource(if (isPassword2Visible) R.drawable.icon_common_pwd_open else R.drawable.icon_common_pwd_hide)
                EditTextUtils.setPasswordVisible(etPassword2, isPassword2Visible)
            }

            btCommit.setOnClickListener {

                // A null Editable becomes an empty string, so the checks below always compare
                // non-null text.
                val text1 = etPassword1.text?.toString() ?: ""
                val text2 = etPassword2.text?.toString() ?: ""
                // Nothing happens, not even a toast, unless StringUtils.equalsText returns true
                // for both fields, each checked against its own hint text.
                if (StringUtils.equalsText(
                        text1,
                        "请输入密码"
                    ) && StringUtils.equalsText(text2, "请再次输入密码")
                ) {
                    // The mismatch toast is reached only after both equalsText checks pass;
                    // doCheck receives both strings even though they are already known to be equal
                    // here.
                    if (text1 == text2) {
                        mViewModel.doCheck(text1, text2)
                    } else {
                        ToastUtil.showShort("两次密码输入不一致")
                    }
                }
            }
        }

    }

    override fun getLayoutId(): Int = R.layout.activity_set_password

}
