/*
 * Shows permission notes. explain builds a plain dialog with one padded text line at the top of
 * the window, shows it at once and returns it so the caller can close it later. usage maps a
 * permission to its purpose text, and the public create and show functions only pick which text to
 * pass. showPermissionRationale instead uses an AlertDialog that hands off to the caller's
 * settings action.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.evnelia.dudu.repository.bean.PermissionEnum

/**
 * 申请权限时的说明弹窗（应用市场要求在系统弹窗同时说明用途），以及被拒绝后引导去设置的弹窗
 */
object LoadingDialogHelper {

    /** 之前拒绝过：说明用途并引导去设置页开启 */
    fun showPermissionRationale(activity: FragmentActivity, permission: PermissionEnum, onGoSettings: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle("权限申请")
            .setMessage("${usage(permission)}，请前往设置开启权限")
            .setNegativeButton("取消", null)
            .setPositiveButton("去设置") { _, _ -> onGoSettings() }
            .show()
    }

    /** 批量申请电话、联系人、存储等权限时的说明 */
    fun createLoadingDialog(activity: Activity): Dialog =
        explain(activity, "来电秀需要电话、通讯录和存储权限，用于来电时展示视频和显示联系人")

    /** kind 2：申请存储权限时的说明 */
    fun showLoadingDialog(activity: Activity, kind: Int): Dialog =
        explain(activity, if (kind == 2) usage(PermissionEnum.WRITE_EXTERNAL_STORAGE) else "正在申请权限")

    fun createReadStorageDialog(activity: Activity): Dialog = explain(activity, usage(PermissionEnum.READ_EXTERNAL_STORAGE))

    fun createCameraDialog(activity: Activity): Dialog = explain(activity, usage(PermissionEnum.CAMERA))

    /**
     * Read and write storage share one text. Any permission not listed, including the phone ones,
     * gets the phone text.
     */
    private fun usage(permission: PermissionEnum) = when (permission) {
        PermissionEnum.WRITE_EXTERNAL_STORAGE, PermissionEnum.READ_EXTERNAL_STORAGE -> "存储权限用于下载和保存铃声、视频和壁纸"
        PermissionEnum.CAMERA -> "相机权限用于拍摄头像"
        PermissionEnum.READ_CONTACTS -> "通讯录权限用于来电时显示联系人"
        else -> "电话权限用于来电时展示您设置的来电秀"
    }

    private fun explain(activity: Activity, text: String): Dialog = Dialog(activity).apply {
        setContentView(TextView(activity).apply {
            this.text = text
            setPadding(40, 40, 40, 40)
        })
        // Places the note at the top rather than the default center.
        window?.setGravity(Gravity.TOP)
        show()
    }
}
