/*
 * Turns on the flash light for notifications from chosen apps. Each posted notification is matched
 * by package name against fixed groups of chat, messaging and dialer packages. The matching
 * FlashEnum category is then checked through UserSessionManager, and FlashUtil.startFlash runs
 * only when that category is enabled.
 */
package com.evnelia.dudu.service

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import com.evnelia.dudu.repository.bean.FlashEnum
import unnamed.FlashUtil
import unnamed.UserSessionManager

/**
 * 监听通知类
 */
class MyNotificationListenerService : NotificationListenerService() {

    override fun onNotificationPosted(notification: StatusBarNotification?) {
        super.onNotificationPosted(notification)
        val pkgName = notification!!.packageName

        // Packages outside every branch are ignored. The messaging branch lists many vendor
        // packages, so one SMS setting covers them all. A single notification triggers at most one
        // flash call.
        when (pkgName) {
            "com.tencent.mm" -> {
                //微信通知
                if (UserSessionManager.isFlashEnabled(FlashEnum.FLASH_WECHAT)) {
                    FlashUtil.startFlash(this)
                }
            }
            "com.tencent.mobileqq" -> {
                //QQ通知
                if (UserSessionManager.isFlashEnabled(FlashEnum.FLASH_QQ)) {
                    FlashUtil.startFlash(this)
                }
            }
            "com.android.mms",
            "com.google.android.apps.messaging",
            "com.samsung.android.messaging",
            "com.miui.mms",
            "com.oppo.message",
            "com.oneplus.mms",
            "com.vivo.messaging",
            "com.jb.gosms",
            "com.handcent.nextsms",
            "com.textra",
            "com.verizon.messaging.vzmsgs",
            "com.qksms" -> {
                //短信通知
                if (UserSessionManager.isFlashEnabled(FlashEnum.FLASH_MSG)) {
                    FlashUtil.startFlash(this)
                }
            }
            "com.android.incallui",
            "com.android.phone",
            "com.google.android.dialer",
            "com.android.server.telecom" -> {
                //来电通知
                if (UserSessionManager.isFlashEnabled(FlashEnum.FLASH_CALL)) {
                    FlashUtil.startFlash(this)
                }
            }
        }
    }
}
