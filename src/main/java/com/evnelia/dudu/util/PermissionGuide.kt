/*
 * Shows one AlertDialog that explains a permission and runs toConfirm or toCancel, depending on
 * which button is pressed.
 */
package com.evnelia.dudu.util

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** 权限引导弹窗：3 通知使用权（消息闪光需要读到通知） */
object PermissionGuide {

    fun showGuide(activity: Activity, title: String, code: Int, toConfirm: () -> Unit, toCancel: () -> Unit) {
        // Only code 3 gets the notification-access wording; any other code gets the generic text,
        // and both end with the title.
        val message = if (code == 3) "需要开启通知使用权，才能在收到消息时使用$title" else "需要开启权限才能使用$title"
        AlertDialog.Builder(activity).setTitle(title).setMessage(message)
            .setPositiveButton("去开启") { _, _ -> toConfirm() }
            .setNegativeButton("取消") { _, _ -> toCancel() }
            .show()
    }
}
