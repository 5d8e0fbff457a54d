/*
 * Turns phone state broadcasts into IncomingPhoneEvent posts on the default EventBus. A ringing
 * state carries the caller number, while idle and off-hook both post a not-ringing event. When a
 * ringing broadcast lacks the number, the receiver registers a PhoneStateListener, up to five
 * times per instance. That listener posts the next state once and then unregisters itself.
 * handleCallState is the one place that maps a state to an event.
 */
package com.evnelia.dudu.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.cssq.base.util.LogUtil
import com.evnelia.dudu.event.IncomingPhoneEvent
import org.greenrobot.eventbus.EventBus

/**
 * Des: 来电广播：这类型广播只适用于来电接听和挂断和拨打电话状态
 */
class IncomingPhoneReceiver : BroadcastReceiver(){
    private var phoneStateListener: PhoneStateListener? = null
    private var listenAttempts = 0
    /**
     * Kept from the latest broadcast so the listener callback can unregister itself.
     */
    private var context : Context? = null
    private val maxListenAttempts = 5 // 最大尝试监听次数

    override fun onReceive(context: Context, intent: Intent) {
        this.context = context
        // Broadcasts with no action and outgoing call broadcasts are ignored. Everything else is
        // judged by the TelephonyManager's current call state, not by the intent's state extra.
        if(TextUtils.isEmpty(intent.action) ||intent.action==Intent.ACTION_NEW_OUTGOING_CALL){//过滤广播
            return
        }else{
            //监听电话状态
            var tm   = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (tm.callState  == TelephonyManager.CALL_STATE_RINGING){
                val incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)
                if(!TextUtils.isEmpty(incomingNumber)){//有电话信息
                    handleCallState(TelephonyManager.CALL_STATE_RINGING,incomingNumber!!)
                }else if (maxListenAttempts > listenAttempts){//最多重试5次
                    tm.listen(getPhoneStateListener(), PhoneStateListener.LISTEN_CALL_STATE)
                    listenAttempts++
                }
            }else{//挂断和接听状态
                handleCallState(tm.callState,"")
            }
        }
    }

    private fun getPhoneStateListener():PhoneStateListener{
        // Created once and reused, so repeated registrations all refer to the same listener
        // object.
        if(phoneStateListener==null){
            phoneStateListener = object: PhoneStateListener(){
                override fun onCallStateChanged(state: Int, phoneNumber: String) {
                    super.onCallStateChanged(state, phoneNumber)
                    handleCallState(state, phoneNumber)
                    // 拿到这次的状态就停止监听，监听器不再越积越多
                    (context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.listen(this, PhoneStateListener.LISTEN_NONE)
                }
            }

        }
        return phoneStateListener!!
    }
    /**
     * States other than idle, ringing and off-hook post nothing.
     */
    private fun handleCallState(state: Int, incomingNumber: String){
        when (state) {
            // 挂断
            TelephonyManager.CALL_STATE_IDLE -> {
                LogUtil.d("dbg", "当前状态：挂断")
                EventBus.getDefault().post(IncomingPhoneEvent(false))
            }
            // 响铃
            TelephonyManager.CALL_STATE_RINGING -> {
                LogUtil.d("dbg", "当前状态：响铃中")
                EventBus.getDefault().post(IncomingPhoneEvent(true, incomingNumber))
            }
            // 摘机
            TelephonyManager.CALL_STATE_OFFHOOK -> {
                LogUtil.d("dbg", "当前状态：通话中")
                EventBus.getDefault().post(IncomingPhoneEvent(false))
            }
        }
    }
}
