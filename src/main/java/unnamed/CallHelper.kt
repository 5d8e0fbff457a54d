/*
 * Answers or ends the ringing call through TelecomManager, and does nothing unless the API level
 * and the answer-calls permission both allow it.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telecom.TelecomManager
import com.cssq.base.util.Utils

/** 来电秀上的接听和挂断，经 TelecomManager（需要 ANSWER_PHONE_CALLS） */
@SuppressLint("MissingPermission")
object CallHelper {
    private val telecom get() = Utils.getApp().getSystemService(Context.TELECOM_SERVICE) as TelecomManager

    fun answerCall() {
        // acceptRingingCall needs API 26 and endCall needs API 28, so below those levels each
        // helper does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && PermissionHelper.hasAnswerPhoneCallsPermission()) telecom.acceptRingingCall()
    }

    fun endCall() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && PermissionHelper.hasAnswerPhoneCallsPermission()) telecom.endCall()
    }
}
