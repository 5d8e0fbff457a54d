/*
 * Receives a remaining-seconds count, stores it in the shared AtomicReference for other readers,
 * and writes minutes and seconds into the member free-time label.
 */
package com.evnelia.dudu.ui.mine.fragment

import java.util.concurrent.atomic.AtomicReference

internal class CountdownUpdater(
    private val remaining: AtomicReference<Int?>,
    private val fragment: MineFragment,
) : (Int) -> Unit {

    override fun invoke(seconds: Int) {
        remaining.set(seconds)

        // The two modulo steps drop days and hours: for example, 3725 becomes 125, which gives
        // minute 2 and second 5, shown as 02:05.
        val removeDaySeconds = seconds % 86400
        val removeHourSeconds = removeDaySeconds % 3600
        val minute = removeHourSeconds / 60
        val second = removeHourSeconds % 60

        var secondString = second.toString()
        if (second < 10) {
            secondString = "0$second"
        }
        fragment.mDataBinding.tvMemberFreeTime.text = "会员免费时长剩余:0$minute:$secondString"
    }
}
