// Stand-in for the maker's ad SDK (com.cssq.ad, not served): a click listener that ignores repeated taps.
package com.cssq.ad.util

import android.os.SystemClock
import android.view.View

fun View.clickDelay(delay: Long = 500, block: (View) -> Unit) {
    var last = -delay
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= delay) {
            last = now
            block(it)
        }
    }
}
