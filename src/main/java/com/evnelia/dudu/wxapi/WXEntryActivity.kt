/*
 * Receives WeChat SDK callbacks. Every incoming intent, whether it starts the activity or arrives
 * later, is passed to IWXAPI.handleIntent. onResp then turns the response into a WeChatAuthEvent,
 * posts it on the default EventBus and finishes the activity. Auth responses carry their code with
 * type 1, pay responses carry no code with type 3, and both pass on the SDK error code.
 */
package com.evnelia.dudu.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.callshowhkfy.ddcol.R
import com.evnelia.dudu.event.WeChatAuthEvent
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/**
 * 微信授权与支付回调页（清单里以 <包名>.wxapi.WXEntryActivity 和 WXPayEntryActivity 的别名注册）：把授权码发给登录页、支付结果发给会员页后关闭
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * Assigned in onCreate; onNewIntent depends on it, which works because onNewIntent only
     * reaches an instance that has already been created.
     */
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, getString(R.string.wechat_app_id), true)
        // When handleIntent returns false, the activity finishes at once, since otherwise only
        // onResp finishes it.
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return this newer intent from now on.
        setIntent(intent)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp) {
            // A code is sent only on ERR_OK, and a null code becomes empty; a denied or cancelled
            // auth posts an empty code along with its nonzero errCode.
            val code = if (resp.errCode == BaseResp.ErrCode.ERR_OK) resp.code.orEmpty() else ""
            EventBus.getDefault().post(WeChatAuthEvent(code, 1, resp.errCode))
        } else if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(WeChatAuthEvent("", 3, resp.errCode))
        }
        // Any other response type posts nothing but still closes the activity.
        finish()
    }
}
