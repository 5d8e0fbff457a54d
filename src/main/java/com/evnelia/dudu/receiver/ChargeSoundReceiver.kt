/*
 * Plays a user-chosen sound file when a battery broadcast matches the trigger stored in MMKV under
 * CHARGE_SOURCE_TYPE. onReceive maps each broadcast action to one trigger value. playChargeSound
 * then checks the session switch and the stored CHARGE_SOURCE_PATH before playing the file as a
 * system-stream ringtone. Each played ringtone is kept in a list, so every new play first stops
 * the earlier ones.
 */
package com.evnelia.dudu.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.BatteryManager
import com.cssq.base.util.LogUtil
import com.cssq.base.util.MMKVUtil
import java.io.File
import unnamed.UserSessionManager

/**
 * Description : 充电声音广播
 *
 */
class ChargeSoundReceiver : BroadcastReceiver() {

    /**
     * Every ringtone this instance has played; stopRingtones stops all of them before the next
     * sound starts.
     */
    private val ringtones: MutableList<Ringtone> = ArrayList()

    // 上次电量变化时是否已充满（注册时收到的粘性广播只记下状态）
    private var wasFull: Boolean? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        LogUtil.d("dbg", "系统广播：${intent?.action}")
        if (intent == null) return
        val action = intent.action ?: return
        val chargeSourceType = MMKVUtil.get("CHARGE_SOURCE_TYPE", "")
        when(action) {
            // 电量变化
            Intent.ACTION_BATTERY_CHANGED -> {
                // 充满
                val isFull = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_FULL
                // Sound plays only on a transition: the previous update was not full and this one
                // is full. A null previous value never matches.
                if ("CHONG_MAN" == chargeSourceType && isFull && wasFull == false)
                    playChargeSound(context)
                wasFull = isFull
            }
            BatteryManager.ACTION_CHARGING -> {
                // 连接充电
                if ("JIE_RU" == chargeSourceType)
                    playChargeSound(context)
            }
            BatteryManager.ACTION_DISCHARGING -> {
                // 拔出充电
                if ("BA_CHU" == chargeSourceType)
                    playChargeSound(context)
            }
            Intent.ACTION_BATTERY_LOW -> {
                // 缺电
                if ("QUE_DIAN" == chargeSourceType)
                    playChargeSound(context)
            }
        }
    }

    private fun playChargeSound(context: Context?) {
        if (!UserSessionManager.isChargeSourceSwitchOn())
            return
        val path = MMKVUtil.get("CHARGE_SOURCE_PATH", "")
        LogUtil.d("dbg","path："+path)
        // Nothing plays when no path is stored or when the file does not exist.
        if (path.isEmpty())
            return
        val file = File(path)
        LogUtil.d("dbg","file："+file.exists())

        if (file.exists()) {
            //获取铃声所在的地址
            val soundUri: Uri?  = Uri.parse(file.absolutePath)
            soundUri?.let { uri ->
                LogUtil.d("dbg","soundUri："+uri)
                // If getRingtone returns null for this uri, nothing plays and any earlier sounds
                // keep going.
                RingtoneManager.getRingtone(context, uri)?.let {sfx ->

                    stopRingtones()
                    // 播放铃声
                    LogUtil.d("dbg","sfx："+sfx)
                    sfx.streamType = AudioManager.STREAM_SYSTEM
                    sfx.play()
                    ringtones.add(sfx)
                }
            }
        }
    }

    private fun stopRingtones() {
        ringtones.forEachIndexed { _, ringtone ->
            ringtone.stop()
        }
    }
}
