/*
 * Holds one auth helper and two replaceable callbacks as object state. initAuth must run first:
 * every other call goes through authHelper and does nothing while it is null, and startLogin then
 * falls back at once. startLogin stores the fallback that later token failures use. The WeChat
 * callback last set, by initAuth or setOnWechatLoginClick, is what the custom view runs.
 */
package unnamed

import android.content.Context
import android.view.View
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import org.json.JSONObject

/**
 * 本机号码一键登录（阿里云号码认证）：拿到 token 交给 onToken；用户切换到其他方式（700001）走 onSwitch；
 * 服务不可用或失败时走 startLogin 给的降级（短信登录）
 */
object OneKeyLoginHelper {
    private var authHelper: PhoneNumberAuthHelper? = null
    private var wechatClick: () -> Unit = {}
    private var fallback: () -> Unit = {}

    fun initAuth(context: Context, secret: String, onToken: (String) -> Unit, onWechat: () -> Unit, onSwitch: () -> Unit) {
        wechatClick = { WeChatLoginHelper(context).login("login"); onWechat() }
        authHelper = PhoneNumberAuthHelper.getInstance(context, object : TokenResultListener {
            override fun onTokenSuccess(ret: String) {
                val json = JSONObject(ret)
                // Only code 600000 closes the page and passes the token on; any other success
                // result is ignored.
                if (json.optString("code") == "600000") {
                    authHelper?.quitLoginPage()
                    onToken(json.optString("token"))
                }
            }

            override fun onTokenFailed(ret: String) {
                authHelper?.quitLoginPage()
                // The page is closed first. Code 700001 goes to onSwitch; anything else goes to
                // the fallback stored by the latest startLogin.
                if (JSONObject(ret).optString("code") == "700001") onSwitch() else fallback()
            }
        }).apply { setAuthSDKInfo(secret) }
    }

    fun setAuthUIConfig(config: AuthUIConfig) {
        authHelper?.setAuthUIConfig(config)
    }

    /** 授权页上的微信登录：拉起微信授权，再执行 block */
    fun setOnWechatLoginClick(context: Context, block: () -> Unit) {
        // Replaces the callback from initAuth, so whichever of the two ran last decides what the
        // custom view triggers.
        wechatClick = { WeChatLoginHelper(context).login("login"); block() }
    }

    /** 授权页上的自定义视图（微信图标），点击时关闭授权页并走微信登录 */
    fun addCustomView(config: AuthRegisterViewConfig, view: View, block: () -> Unit) {
        view.setOnClickListener {
            // The auth page closes before WeChat login starts, and block runs after it.
            authHelper?.quitLoginPage()
            wechatClick()
            block()
        }
        authHelper?.addAuthRegistViewConfig("wechat_login", config)
    }

    fun getAuthHelper(): PhoneNumberAuthHelper? = authHelper

    /** 拉起一键登录授权页；不可用时执行 onFallback */
    fun startLogin(context: Context, onFallback: () -> Unit) {
        fallback = onFallback
        // Timeout is 5000 ms. When authHelper is null, the elvis branch runs onFallback right
        // away.
        authHelper?.getLoginToken(context, 5000) ?: onFallback()
    }
}
