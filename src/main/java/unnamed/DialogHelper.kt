package unnamed

import android.app.Activity
import android.app.Dialog
import androidx.appcompat.app.AlertDialog

object DialogHelper {

    /** 操作结果提示：4 收藏 11 取消收藏 5 下载 7 设置铃声 8 设置壁纸 9 设置来电秀 */
    fun showSuccessDialog(activity: Activity, kind: Int) {
        val message = when (kind) {
            4 -> "收藏成功"
            11 -> "已取消收藏"
            5 -> "下载成功"
            7 -> "铃声设置成功"
            8 -> "壁纸设置成功"
            9 -> "来电秀设置成功"
            else -> "操作成功"
        }
        AlertDialog.Builder(activity).setMessage(message).setPositiveButton("确定", null).show()
    }

    /** 来电秀权限说明：去开启 / 取消 */
    fun showPermissionXiaDialog(activity: Activity, onConfirm: () -> Unit, onCancel: () -> Unit): Dialog =
        AlertDialog.Builder(activity)
            .setTitle("开启权限")
            .setMessage("来电秀需要电话、通讯录、存储、悬浮窗等权限才能在来电时显示")
            .setCancelable(false)
            .setPositiveButton("去开启") { _, _ -> onConfirm() }
            .setNegativeButton("取消") { _, _ -> onCancel() }
            .show()
}
