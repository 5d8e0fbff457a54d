// Stand-in for the ad SDK's feed-ad loader (com.cssq.ad, not served). It shows no ad: a feed-ad row stays empty.
package com.cssq.ad

import android.content.Context
import android.view.View
import android.widget.FrameLayout

object SQAdManager {

    /** Puts the feed ad for list row [key] into [container], keeping its view in [cache]; the stand-in has none. */
    fun loadAd(context: Context, container: FrameLayout, key: String, cache: MutableMap<String, out View?>) {
    }

    /** Whether only the splash ad is configured (then other ad badges are hidden); the stand-in has no ads at all. */
    fun isOnlySplashAd(): Boolean = false
}
