package com.evnelia.dudu

import android.os.Looper.getMainLooper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Runs the main looper in 100 ms steps, giving the stub server's threads time too, until [done] holds or about 12 s have passed. */
fun runUntil(done: () -> Boolean) {
    repeat(100) {
        if (done()) return
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}
