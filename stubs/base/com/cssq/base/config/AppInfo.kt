// Stand-in for the maker's base library (com.cssq.base, not served): the app's channel.
package com.cssq.base.config

import com.cssq.base.util.Utils

object AppInfo {

    var channel = "001"

    val realChannel1: Lazy<String> = lazy { channel }

    fun getVersionName(): String =
        Utils.getApp().packageManager.getPackageInfo(Utils.getApp().packageName, 0).versionName ?: ""

    fun updateChannel(channel: String) {
        this.channel = channel
    }
}
