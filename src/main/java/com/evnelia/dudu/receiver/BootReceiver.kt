/*
 * Starts the incoming call service once the device finishes booting, using a foreground service
 * start on Android 8.0 and later.
 */
package com.evnelia.dudu.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.cssq.base.util.LogUtil
import com.evnelia.dudu.service.IncomingPhoneService

class BootReceiver : BroadcastReceiver(){
    override fun onReceive(context: Context, intent: Intent) {
        if(intent.action.equals(Intent.ACTION_BOOT_COMPLETED)){
            LogUtil.d("dbg","ACTION_BOOT_COMPLETED")
            startPhoneService(context)
        }
    }

    // 启动来电服务，8.0及以上以前台服务启动
    private fun startPhoneService(context: Context){
        val intent = Intent(context, IncomingPhoneService::class.java)
        // From API 26 a background start needs startForegroundService, and the started service
        // must then call startForeground itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }
}
