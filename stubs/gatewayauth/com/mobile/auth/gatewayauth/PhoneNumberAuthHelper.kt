// Stand-in for Aliyun's one-click phone login SDK (com.mobile.auth.gatewayauth, a sign-in service, not served): the
// service is unavailable here, so every token request fails with the SDK's "unavailable" answer and the app takes its
// own fallback (SMS log-in). Its authorisation page is never shown, so the page's configuration is taken and dropped.
package com.mobile.auth.gatewayauth

import android.content.Context

interface TokenResultListener {
    fun onTokenSuccess(ret: String)
    fun onTokenFailed(ret: String)
}

fun interface CustomInterface {
    fun onClick(context: Context?)
}

class PhoneNumberAuthHelper private constructor(private val listener: TokenResultListener) {

    fun setAuthSDKInfo(secret: String) {
    }

    fun setAuthUIConfig(config: AuthUIConfig) {
    }

    fun addAuthRegistViewConfig(id: String, config: AuthRegisterViewConfig) {
    }

    /** Asks for a login token: the service is unavailable, answered as the SDK answers it (code 600025). */
    fun getLoginToken(context: Context, timeout: Int) {
        // The timeout is ignored, and the failure arrives on the calling thread before
        // getLoginToken returns. The SDK answers later, once its own request ends.
        listener.onTokenFailed("{\"code\":\"600025\",\"msg\":\"一键登录服务不可用\"}")
    }

    fun quitLoginPage() {
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context, listener: TokenResultListener) = PhoneNumberAuthHelper(listener)
    }
}

class AuthRegisterViewConfig private constructor() {
    class Builder {
        fun setView(view: android.view.View) = this
        fun setRootViewId(id: Int) = this
        fun setCustomInterface(custom: CustomInterface) = this
        fun build() = AuthRegisterViewConfig()
    }
}

class AuthUIConfig private constructor() {
    /** The page's look (texts, colours, sizes, offsets): each setter takes its values and returns the builder. */
    class Builder {
        fun setAppPrivacyOne(vararg v: Any?) = this
        fun setAppPrivacyTwo(vararg v: Any?) = this
        fun setAppPrivacyColor(vararg v: Any?) = this
        fun setUncheckedImgPath(vararg v: Any?) = this
        fun setCheckedImgPath(vararg v: Any?) = this
        fun setNavReturnHidden(vararg v: Any?) = this
        fun setNavColor(vararg v: Any?) = this
        fun setStatusBarUIFlag(vararg v: Any?) = this
        fun setPrivacyOffsetY(vararg v: Any?) = this
        fun setNavHidden(vararg v: Any?) = this
        fun setLogoHidden(vararg v: Any?) = this
        fun setLogoImgPath(vararg v: Any?) = this
        fun setLogoWidth(vararg v: Any?) = this
        fun setLogoHeight(vararg v: Any?) = this
        fun setSloganHidden(vararg v: Any?) = this
        fun setSwitchAccHidden(vararg v: Any?) = this
        fun setSwitchOffsetY(vararg v: Any?) = this
        fun setPrivacyState(vararg v: Any?) = this
        fun setCheckboxHidden(vararg v: Any?) = this
        fun setCheckBoxHeight(vararg v: Any?) = this
        fun setCheckBoxWidth(vararg v: Any?) = this
        fun setLogBtnWidth(vararg v: Any?) = this
        fun setLogBtnHeight(vararg v: Any?) = this
        fun setLogBtnBackgroundDrawable(vararg v: Any?) = this
        fun setLogBtnOffsetY(vararg v: Any?) = this
        fun setLightColor(vararg v: Any?) = this
        fun setLogBtnText(vararg v: Any?) = this
        fun setLogBtnTextColor(vararg v: Any?) = this
        fun setSwitchAccText(vararg v: Any?) = this
        fun setStatusBarColor(vararg v: Any?) = this
        fun setWebNavTextSize(vararg v: Any?) = this
        fun setNumberSize(vararg v: Any?) = this
        fun setNumberColor(vararg v: Any?) = this
        fun setNumFieldOffsetY(vararg v: Any?) = this
        fun setVendorPrivacyPrefix(vararg v: Any?) = this
        fun setVendorPrivacySuffix(vararg v: Any?) = this
        fun setPageBackgroundPath(vararg v: Any?) = this
        fun create() = AuthUIConfig()
    }
}
