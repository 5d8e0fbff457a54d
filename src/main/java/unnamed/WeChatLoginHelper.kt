/*
 * Sends two kinds of request through the WeChat open SDK: authorization login and payment. Each
 * one creates an API object for an app id and shows a toast and stops if WeChat is not installed.
 * Otherwise it registers the app and sends the request.
 */
package unnamed

import android.content.Context
import com.callshowhkfy.ddcol.R
import com.cssq.base.util.ToastUtil
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信授权登录：拉起微信授权，结果由 WXEntryActivity 以 WeChatAuthEvent(type = 1) 发出；
 * 微信支付：拉起微信付款，结果由 WXEntryActivity（WXPayEntryActivity 别名）以 WeChatAuthEvent(type = 3) 发出
 */
class WeChatLoginHelper(private val context: Context) {

    fun login(state: String) {
        val appId = context.getString(R.string.wechat_app_id)
        val api = WXAPIFactory.createWXAPI(context, appId, true)
        if (!api.isWXAppInstalled) {
            ToastUtil.showShort("您还未安装微信客户端")
            return
        }
        api.registerApp(appId)
        api.sendReq(SendAuth.Req().apply {
            // snsapi_userinfo asks WeChat for access to the user's profile, not only their
            // identity.
            scope = "snsapi_userinfo"
            // The state is returned unchanged with the authorization response, so the caller can
            // match that response to this request.
            this.state = state
        })
    }

    fun pay(req: PayReq) {
        // Payment uses the app id carried in the request, while login reads it from resources, so
        // req.appId must be filled before this call.
        val api = WXAPIFactory.createWXAPI(context, req.appId, true)
        if (!api.isWXAppInstalled) {
            ToastUtil.showShort("您还未安装微信客户端")
            return
        }
        api.registerApp(req.appId)
        api.sendReq(req)
    }
}
