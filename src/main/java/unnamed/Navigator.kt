/*
 * Card dialogs. openCardPreview decodes the file into a plain dialog that closes on tap.
 * showDeleteConfirm only reports the user's confirmation and leaves the deletion to the caller.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.graphics.BitmapFactory
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog

/** 我的小卡：查看与删除 */
object Navigator {

    /** 大图查看一张小卡，点一下关闭 */
    fun openCardPreview(path: String, activity: Activity) {
        val dialog = Dialog(activity)
        dialog.setContentView(ImageView(activity).apply {
            // The file is decoded at full size. If decoding fails, the bitmap is null and the
            // dialog shows nothing.
            setImageBitmap(BitmapFactory.decodeFile(path))
            setOnClickListener { dialog.dismiss() }
        })
        dialog.show()
    }

    fun showDeleteConfirm(activity: Activity, onConfirm: () -> Unit) {
        AlertDialog.Builder(activity).setMessage("确定删除这张小卡吗？")
            .setPositiveButton("删除") { _, _ -> onConfirm() }.setNegativeButton("取消", null).show()
    }
}
