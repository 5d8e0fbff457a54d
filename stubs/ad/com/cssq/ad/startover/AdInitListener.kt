// Stand-in for the maker's ad SDK (com.cssq.ad, not served): the start-up steps the SDK reports to the splash.
package com.cssq.ad.startover

interface AdInitListener {
    fun coldLaunchSplashAfterToMain()

    fun showYinSi()

    fun adInitCallBack()

    fun uMengInitCallBack()

    fun updateChannel(channel: String)
}
