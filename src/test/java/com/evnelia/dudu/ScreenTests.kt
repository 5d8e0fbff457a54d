package com.evnelia.dudu

import android.app.Activity
import android.os.Looper.getMainLooper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Runs the main looper in 100 ms steps, giving the stub server's threads time too, until [done] holds or about 12 s have passed. */
fun runUntil(done: () -> Boolean) {
    // 100 steps of 100 ms looper time plus a 20 ms real sleep. If done never holds, this returns
    // without failing, and the caller's next assertion reports it.
    repeat(100) {
        if (done()) return
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}

/** Taps [view] as a finger does: a down and an up at its centre, through [activity]'s touch dispatch, which picks the view there. */
fun tap(activity: Activity, view: View) {
    // Runs pending layout first, so the view's position and size are current.
    shadowOf(getMainLooper()).idle()
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val time = SystemClock.uptimeMillis()
    activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    // The up comes 50 ms after the down at the same point, so it reads as a tap, not a press or a
    // drag.
    activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    shadowOf(getMainLooper()).idle()
}
