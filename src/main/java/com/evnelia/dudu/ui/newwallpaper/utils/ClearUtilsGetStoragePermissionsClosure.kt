/*
 * Defines a contract that opens the system settings page for granting all-files access to a
 * package, then reports whether the app now holds that access.
 */
package com.evnelia.dudu.ui.newwallpaper.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract

/**
 * 用于申请管理所有文件权限
 */
class ClearUtilsGetStoragePermissionsClosure internal constructor() : ActivityResultContract<String, Boolean>() {

    override fun createIntent(context: Context, input: String): Intent {
        val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
        // The input is used as a package name, forming a package: URI for the settings page.
        val uri = Uri.parse("package:$input")
        intent.data = uri
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // The current permission state is queried, so the result ignores both the result code and
        // the intent.
        return Environment.isExternalStorageManager()
    }
}
