/*
 * Shows the login screen, with WeChat login and a button that opens SMS login. The agreement line
 * is a span holding two tappable links that open web pages, while a tap on the line itself toggles
 * the agreed flag and its check icon. WeChat login starts only once that flag is set. The auth
 * code comes back as a WeChatAuthEvent over EventBus and is passed to the view model's login, and
 * any emission of the login status closes the screen.
 */
package com.evnelia.dudu.ui.login.activity

import android.content.Intent
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.Observer
import com.callshowhkfy.ddcol.R
import com.cssq.base.config.AppInfo
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.ToastUtil
import com.evnelia.dudu.base.BusinessBaseActivity
import com.evnelia.dudu.databinding.ActivityLoginBinding
import com.evnelia.dudu.event.WeChatAuthEvent
import com.evnelia.dudu.ui.login.viewmodel.LoginActivityViewModel
import com.evnelia.dudu.ui.web.WebViewActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.WeChatLoginHelper
import unnamed.appendStyledText
import unnamed.appendText
import unnamed.createSpan
import unnamed.hide
import unnamed.resColor
import unnamed.setDrawable
import unnamed.show

class LoginActivity : BusinessBaseActivity<LoginActivityViewModel, ActivityLoginBinding>() {

    /**
     * Records whether the user has ticked the agreement; it starts unticked and each tap on the
     * agreement text flips it.
     */
    private var agreed = false

    override fun initDataObserver() {

        // Finishes on any emitted value, true or false alike.
        mViewModel.getLoginStatus().observe(this, object : Observer<Boolean> {
            override fun onChanged(success: Boolean) {
                finish()
            }
        })
    }

    override fun initView() {
        with(mDataBinding) {

            toolbar.apply {
                ivBack.setOnClickListener {
                    onBackPressed()
                }

                tvTitle.text = ""
            }

            tvAgreement.text = createSpan {
                appendText("我已阅读并同意")
                appendStyledText("《用户协议》") {
                    setForegroundColor(resColor(R.color.color_FF3349))
                    setOnClick {
                        WebViewActivity.start(
                            requireActivity(),
                            "http://agreement.example/service?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}"
                        )
                    }
                }
                appendText("和")
                appendStyledText("《隐私政策》") {
                    setForegroundColor(resColor(R.color.color_FF3349))
                    setOnClick {
                        WebViewActivity.start(
                            requireActivity(),
                            "http://agreement.example/policy?appId=YOUR_APP_ID&aliasCode=${AppInfo.channel}"
                        )
                    }
                }
            }.build()

            tvAgreement.setOnClickListener {
                agreed = !agreed
                // Swaps the compound drawable between the selected and default check icons so the
                // icon matches the new flag value.
                tvAgreement.setDrawable(if (agreed) R.drawable.icon_confirm_select_3 else R.drawable.icon_confirm_default_3)
            }

            // LinkMovementMethod lets the text view pass taps to the clickable spans, and the
            // transparent highlight hides the tint on a pressed link.
            tvAgreement.movementMethod = LinkMovementMethod.getInstance()
            tvAgreement.highlightColor = Color.TRANSPARENT

            // The WeChat button's visibility follows the project config, read once when the view
            // is set up.
            if (ProjectConfig.config.showWechat()) {
                btWxLogin.show()
            } else {
                btWxLogin.hide()
            }

            btWxLogin.setOnClickListener {
                if (agreed) {
                    WeChatLoginHelper(requireContext()).login("login")
                } else {
                    ToastUtil.showShort("请先勾选同意相关协议")
                }
            }

            loginButton.setOnClickListener {
                startActivity(Intent(requireContext(), SmsLoginActivity::class.java))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun statusBarView(): View? {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun regEvent(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WeChatAuthEvent) {
        // Only events with a non-empty code and type 1 start the login; events of any other type
        // are ignored here.
        if (event.code.isNotEmpty() && event.type == 1) {
            mViewModel.login(event.code)
        }
    }
}
