/*
 * Shows an answered-call screen with caller details from extras p1 to p3 and a timer that counts
 * up once per second from when the screen opens. The timer runs in lifecycleScope, so it stops
 * when the activity is destroyed. Hang-up just finishes the activity.
 */
package com.evnelia.dudu.ui.simulation.activity

import androidx.lifecycle.lifecycleScope
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.evnelia.dudu.databinding.ActivitySimulationBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SimulationActivity : AdBaseActivity<BaseViewModel<*>, ActivitySimulationBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_simulation

    override fun initDataObserver() {

    }

    private fun initListener() {
        mDataBinding.apply {
            ivHangUp.setOnClickListener {
                finish()
            }

            intent.run {
                tvName.text = getStringExtra("p1") ?: "未知"
                tvNumber.text = getStringExtra("p2") ?: "未知"
                tvLocation.text = getStringExtra("p3") ?: "未知"
            }
            lifecycleScope.launch {
                // Elapsed milliseconds. The first update after one second shows 00:00:01.
                var time = 0
                repeat(Int.MAX_VALUE) {
                    delay(1000)
                    time += 1000
                    tvTime.text = formatTime(time)
                }
            }
        }
    }

    /**
     * Converts milliseconds to zero-padded HH:MM:SS. For example, 3725000 ms gives t = 3725, then
     * minute 62 and second 5, then hour 1 and minute 2, which prints "01:02:05". Hours of 100 or
     * more print with more than two digits.
     */
    private fun formatTime(time: Int): String {
        // Values from 1 to 1000 ms all show as one second, and exactly 1000 falls into the else
        // branch.
        val t = if (time > 1000 || time <= 0) {
            time / 1000
        } else {
            1
        }
        var second = t
        var minute = 0
        var hour = 0

        if (t >= 60) {
            minute = t / 60
            second = t % 60
        }
        // Minutes are folded into hours only once seconds have been split out, so both stay below
        // 60.
        if (minute >= 60) {
            hour = minute / 60
            minute %= 60
        }
        val timesH: String = if (hour >= 10) "$hour" else "0$hour"
        val timesM: String = if (minute >= 10) "$minute" else "0$minute"
        val timesS: String = if (second >= 10) "$second" else "0$second"
        return "$timesH:$timesM:$timesS"
    }

    override fun initView() {
        initListener()
    }
}
