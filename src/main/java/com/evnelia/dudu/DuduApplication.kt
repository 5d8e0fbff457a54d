/*
 * Sets up process-wide hooks at startup: two helpers are initialized, a battery broadcast receiver
 * is registered, and activity lifecycle callbacks watch for a return from background. Two
 * callbacks share a started-activity counter and a background flag. The flag is raised only when
 * the counter falls to zero, so a cold start never opens the extra screen.
 */
package com.evnelia.dudu

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Bundle
import com.cssq.base.util.MMKVUtil
import com.didichuxing.doraemonkit.util.Utils
import com.evnelia.dudu.receiver.ChargeSoundReceiver
import com.evnelia.dudu.ui.splash.FrontActivity
import com.evnelia.dudu.util.DownLoadManager
import com.evnelia.dudu.ui.splash.SplashActivity

class DuduApplication : Application() {
    /**
     * Counts activities between onStart and onStop; zero means none is visible.
     */
    private var startedActivities = 0
    private var inBackground = false

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        DownLoadManager.init(this)
        // 充电提示音：电量变化、充电状态和低电量广播只能在运行时注册
        registerReceiver(ChargeSoundReceiver(), IntentFilter().apply {
            addAction(Intent.ACTION_BATTERY_CHANGED)
            addAction(BatteryManager.ACTION_CHARGING)
            addAction(BatteryManager.ACTION_DISCHARGING)
            addAction(Intent.ACTION_BATTERY_LOW)
        })
        // 从后台回到前台时展示热启动开屏
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                // The post-increment tests the count before this start, so only the first activity
                // after a full stop qualifies. Example: the last activity stops, the count goes
                // from 1 to 0 and the flag is set. When it restarts, the count goes from 0 to 1
                // and FrontActivity opens. That does not happen if the starting page is the splash
                // or front page itself, or if the agreement key is absent, since it defaults to
                // false.
                if (startedActivities++ == 0 && inBackground && activity !is SplashActivity && activity !is FrontActivity
                    && MMKVUtil.get("has_show_agreement", false)
                ) {
                    startActivity(Intent(activity, FrontActivity::class.java))
                }
                // Cleared on every start, so later starts in the same foreground stretch do not
                // launch the screen again.
                inBackground = false
            }

            override fun onActivityStopped(activity: Activity) {
                if (--startedActivities == 0) inBackground = true
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
    }
}
