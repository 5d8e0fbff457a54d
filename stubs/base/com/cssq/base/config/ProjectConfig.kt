// Stand-in for the maker's base library (com.cssq.base, not served): the app-wide ad and membership switches.
package com.cssq.base.config

import android.app.Activity
import com.cssq.base.util.MMKVUtil

object ProjectConfig {

    @JvmField
    var config = Config()

    fun getConfig(): Config = config

    /** Feed ads are taken out of lists (a member, or a reward that frees them). */
    var removeAdFeed = false

    /** The base activities that are alive, oldest first. */
    val activityList = mutableListOf<Activity>()

    class Config {
        var isMember = false

        /** Members see no feed ads. */
        val isMemberADFree: Boolean
            get() = isMember

        /** Ad badges on list rows: the ad stand-in shows no ads. */
        val isShowAdIcon = false

        /** Call-show features are hidden (a store-review switch): shown here. */
        fun hideCallShow(): Boolean = false

        /** A reward video already freed this ring's download (isDown) or ringtone setting. */
        fun isADRewordFree(id: String, isDown: Boolean): Boolean =
            MMKVUtil.get((if (isDown) "FREE_REWORD_DOWN" else "FREE_REWORD_SET_RING") + id, false)

        /** The ad SDK has started. */
        var initialized = false
            private set

        fun setIsInitialized() {
            initialized = true
        }

        /** Whether the WeChat login button is shown. */
        fun showWechat(): Boolean = true

        /** The key of the one-click login service: none here (that service is a stand-in that reports itself unavailable). */
        val aliAuthKey = ""
    }
}
