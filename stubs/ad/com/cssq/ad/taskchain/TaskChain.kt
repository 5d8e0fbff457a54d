// Stand-in for the maker's ad SDK (com.cssq.ad, not served): the ad task chain, which runs the next ad task of a
// screen. The stand-in shows no ads, so there is no task to run.
package com.cssq.ad.taskchain

import android.app.Activity
import com.cssq.base.util.LogUtil

enum class TaskType {
    CUSTOM_1
}

object TaskChain {

    fun nextTask(activity: Activity, type: TaskType) {
        LogUtil.d("TaskChain", "${activity.javaClass.simpleName}: $type (no ad)")
    }
}
