// Stand-in for the maker's ad SDK (com.cssq.ad, not served). It shows no ad: start-up asks for the privacy agreement
// until it is accepted, then reports the SDK ready and lets the splash go on to the main screen.
package com.cssq.ad.startover

import android.app.Application
import com.cssq.ad.config.AdConfig

object AdInit {

    fun initAdForSplash(app: Application, isAgree: Boolean, config: AdConfig, listener: AdInitListener) {
        if (isAgree) start(listener) else listener.showYinSi()
    }

    fun acceptedAgreementForSplash(app: Application, listener: AdInitListener) {
        start(listener)
    }

    fun onDestroyForSplash() {
    }

    /** The device is on the ad blacklist: the stand-in has none. */
    fun isBlackAd(): Boolean = false

    /** The channel may sell VIP: the purchase screens are shown (payment itself goes through the real SDKs). */
    fun isOpenPay(): Boolean = true

    private fun start(listener: AdInitListener) {
        listener.adInitCallBack()
        listener.uMengInitCallBack()
        listener.coldLaunchSplashAfterToMain()
    }
}
