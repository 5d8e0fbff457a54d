/*
 * Defines an activity-result contract that opens the system folder picker at a starting location
 * given as a URI string. When a folder comes back, it keeps the granted read/write access across
 * restarts through the activity's content resolver. The activity field must be assigned before a
 * result is parsed.
 */
package com.evnelia.dudu.ui.newwallpaper.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContract

// 打开特定文件夹权限
class ClearUtilsGetAndroidDataPermissionsClosure : ActivityResultContract<String, Boolean>() {
    /**
     * This must be set before parseResult runs, or the lateinit access throws; only its content
     * resolver is used.
     */
    lateinit var activity: ComponentActivity

    /**
     * 创建目录访问Intent
     * @param context 上下文
     * @param input 要转换为Uri的字符串(目录路径)
     * @return 配置好的Intent
     */
    override fun createIntent(context: Context, input: String): Intent {
        // The input string is parsed as-is into the picker's initial location.
        return Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(input))
    }

    /**
     * 处理结果并持久化权限
     * @param resultCode 结果码
     * @param intent 结果Intent
     * @return 是否成功获取权限
     */
    @SuppressLint("WrongConstant")
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // A cancelled picker or an empty result returns false and no permission is taken.
        if (intent == null) return false
        val data = intent.data ?: return false
        
        // 计算需要持久化的权限标志位，仅保留读写权限
        val takeFlags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        
        // Only the read and write bits the picker actually granted are persisted; resultCode is
        // never checked.
        activity.contentResolver.takePersistableUriPermission(data, takeFlags)
        return true
    }
}
