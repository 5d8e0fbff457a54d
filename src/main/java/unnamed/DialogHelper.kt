package unnamed

import android.app.Activity
import android.widget.EditText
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

    /** 权限引导：说明为何需要该权限，确认后去开启 */
    fun showPermissionDialog(activity: Activity, title: String, code: Int, onConfirm: () -> Unit) {
        AlertDialog.Builder(activity).setTitle(title).setMessage("需要开启修改系统设置权限才能设置$title")
            .setPositiveButton("去开启") { _, _ -> onConfirm() }.setNegativeButton("取消", null).show()
    }

    /** 输入新铃声单的名字，确定后交给 onCreate */
    fun showCreateRingBillDialog(activity: Activity, onCreate: (String) -> Unit) {
        val input = EditText(activity).apply { hint = "请输入铃声单名称" }
        AlertDialog.Builder(activity).setTitle("创建铃声单").setView(input)
            .setPositiveButton("确定") { _, _ -> input.text.toString().trim().takeIf { it.isNotEmpty() }?.let(onCreate) }
            .setNegativeButton("取消", null).show()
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

    /** 第一次使用模拟来电的说明，确定后继续 */
    fun showFirstTip(activity: Activity, onConfirm: () -> Unit) {
        AlertDialog.Builder(activity).setTitle("温馨提示")
            .setMessage("看完视频后，模拟来电将在10秒后响起，可以锁屏或切到其他页面等待")
            .setPositiveButton("知道了") { _, _ -> onConfirm() }.show()
    }
}
