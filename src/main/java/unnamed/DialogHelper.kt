/*
 * Builds the app's small dialogs. Each public function builds and shows one dialog and passes the
 * user's choice to callbacks the caller supplies, so the caller does the actual work.
 * showPermissionXiaDialog returns the shown Dialog so the caller can close it. The teen-mode
 * functions share one stored password under one MMKV key: showAdolescentPasswordDialog writes it,
 * and the on and off dialogs compare typed input against it. showImagePickDialog registers
 * one-shot result launchers and writes the picked image to a cache file before calling back.
 * showRetainDialog rewires its pay buttons and closes itself with a timer.
 */
package unnamed

import android.app.Activity
import android.widget.EditText
import android.app.Dialog
import android.text.InputType
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.annotation.DrawableRes
import com.cssq.base.config.AppInfo
import com.cssq.base.util.MMKVUtil
import com.evnelia.dudu.repository.bean.VipComboModel
import com.cssq.base.util.ToastUtil

object DialogHelper {

    /** 操作结果提示：4 收藏 11 取消收藏 5 下载 7 设置铃声 8 设置壁纸 9 设置来电秀 */
    fun showSuccessDialog(activity: Activity, kind: Int) {
        // Unknown kinds fall back to the generic text. For example, RingActionHelper sends 11
        // after removing a favorite and 7 after setting a charge sound.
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
        // The title is both the heading and part of the message. Only the positive button runs
        // onConfirm; cancel just closes the dialog.
        AlertDialog.Builder(activity).setTitle(title).setMessage("需要开启修改系统设置权限才能设置$title")
            .setPositiveButton("去开启") { _, _ -> onConfirm() }.setNegativeButton("取消", null).show()
    }

    /** 输入新铃声单的名字，确定后交给 onCreate */
    fun showCreateRingBillDialog(activity: Activity, onCreate: (String) -> Unit) {
        // The name is trimmed, and a blank name closes the dialog silently, with no callback and
        // no toast.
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

    /** 更换头像：拍照或从相册选图，交给 AvatarUploader 上传 */
    fun showAvatarDialog(activity: FragmentActivity) {
        // Camera and album both lead to the same upload, so once the file is written the source
        // makes no difference.
        val upload: (String) -> Unit = { AvatarUploader.upload(activity, java.io.File(it)) }
        showImagePickDialog(activity, "更换头像", upload, upload)
    }

    /** 选图：拍照或从相册选，图片存成 cacheDir 下的 jpg，把路径交给对应回调 */
    fun showImagePickDialog(activity: FragmentActivity, title: String, onCamera: (String) -> Unit, onAlbum: (String) -> Unit) {
        // The path is fixed when the dialog opens, not when the image arrives, so both branches
        // write to the same file. The millisecond stamp keeps separate dialogs apart.
        val file = java.io.File(activity.cacheDir, "pick_${System.currentTimeMillis()}.jpg")
        // Item 0 is the camera; any other index takes the album branch.
        AlertDialog.Builder(activity).setTitle(title).setItems(arrayOf("拍照", "从相册选择")) { _, which ->
            val registry = activity.activityResultRegistry
            if (which == 0) {
                // lateinit lets the callback reach its own launcher and unregister it after one
                // result, so every tap gets a fresh one-shot registration under the fixed key.
                lateinit var camera: ActivityResultLauncher<Void?>
                camera = registry.register("pick_camera", ActivityResultContracts.TakePicturePreview()) { bitmap ->
                    camera.unregister()
                    // A null bitmap, as when the user cancels, skips both the write and the
                    // callback. Otherwise the preview is saved as JPEG at quality 90 before
                    // onCamera gets the path.
                    bitmap?.let { file.outputStream().use { out -> it.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out) }; onCamera(file.path) }
                }
                // TakePicturePreview takes no input, hence launch(null).
                camera.launch(null)
            } else {
                lateinit var album: ActivityResultLauncher<String>
                album = registry.register("pick_album", ActivityResultContracts.GetContent()) { uri ->
                    album.unregister()
                    // A null uri skips the callback. If openInputStream gives null, nothing is
                    // copied, yet onAlbum still gets the path.
                    uri?.let { activity.contentResolver.openInputStream(it)?.use { input -> file.outputStream().use { input.copyTo(it) } }; onAlbum(file.path) }
                }
                // The MIME filter limits the picker to images.
                album.launch("image/*")
            }
        }.setNegativeButton("取消", null).show()
    }

    /** 确认提示：确定后执行 onConfirm */
    fun showConfirmDialog(activity: Activity, message: String, onConfirm: () -> Unit) {
        AlertDialog.Builder(activity).setMessage(message)
            .setPositiveButton("确定") { _, _ -> onConfirm() }.setNegativeButton("取消", null).show()
    }

    /** 注销账号确认 */
    fun showUnregisterDialog(activity: Activity, onConfirm: () -> Unit) {
        AlertDialog.Builder(activity).setTitle("注销账号").setMessage("注销后账号的数据将被清除且无法恢复，确定注销吗？")
            .setPositiveButton("确定注销") { _, _ -> onConfirm() }.setNegativeButton("取消", null).show()
    }

    /** 退出登录确认 */
    fun showLogoutDialog(activity: Activity, onConfirm: () -> Unit) {
        AlertDialog.Builder(activity).setMessage("确定退出登录吗？")
            .setPositiveButton("退出") { _, _ -> onConfirm() }.setNegativeButton("取消", null).show()
    }

    /** 性别：1 男 2 女，当前的预先选中 */
    fun showGenderDialog(activity: Activity, current: String, onSelect: (Int) -> Unit) {
        // indexOf gives -1 when current is neither entry, so nothing is preselected. A tap closes
        // the dialog at once and reports which + 1, so 男 gives 1 and 女 gives 2.
        val genders = arrayOf("男", "女")
        AlertDialog.Builder(activity).setTitle("选择性别")
            .setSingleChoiceItems(genders, genders.indexOf(current)) { dialog, which -> dialog.dismiss(); onSelect(which + 1) }.show()
    }

    /** 一行文字输入，非空时交给 onInput */
    fun showInputDialog(activity: Activity, title: String, hint: String, onInput: (String) -> Unit) {
        // Same rule as the ring-bill dialog: input is trimmed, and blank input closes the dialog
        // without a callback.
        val input = EditText(activity).apply { this.hint = hint }
        AlertDialog.Builder(activity).setTitle(title).setView(input)
            .setPositiveButton("确定") { _, _ -> input.text.toString().trim().takeIf { it.isNotEmpty() }?.let(onInput) }
            .setNegativeButton("取消", null).show()
    }

    /** 青少年模式：首次设置密码 */
    fun showAdolescentPasswordDialog(activity: Activity) {
        // Saves with no confirm step and overwrites any earlier password under the key that the on
        // and off dialogs read.
        adolescentPasswordInput(activity, "设置青少年模式密码") {
            MMKVUtil.save("switchAdolescentModePassWord", it)
            ToastUtil.showShort("密码设置成功")
        }
    }

    /**
     * Opening and closing use the same check; only the title differs.
     */
    fun showAdolescentOnDialog(activity: Activity, onConfirm: () -> Unit) =
        adolescentPasswordInput(activity, "输入密码开启青少年模式") { checkAdolescentPassword(it, onConfirm) }

    fun showAdolescentOffDialog(activity: Activity, onConfirm: () -> Unit) =
        adolescentPasswordInput(activity, "输入密码关闭青少年模式") { checkAdolescentPassword(it, onConfirm) }

    private fun checkAdolescentPassword(input: String, onConfirm: () -> Unit) {
        // A wrong password only shows a toast. The input dialog has already closed, so the user
        // must reopen it to try again.
        if (input == MMKVUtil.get("switchAdolescentModePassWord", "")) onConfirm() else ToastUtil.showShort("密码错误")
    }

    private fun adolescentPasswordInput(activity: Activity, title: String, onInput: (String) -> Unit) {
        val input = EditText(activity).apply {
            hint = "请输入密码"
            // Numeric keyboard with masked digits. Unlike the other input dialogs, this text is
            // not trimmed.
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        }
        AlertDialog.Builder(activity).setTitle(title).setView(input)
            .setPositiveButton("确定") { _, _ -> input.text.toString().takeIf { it.isNotEmpty() }?.let(onInput) }
            .setNegativeButton("取消", null).show()
    }

    /** 第一次使用模拟来电的说明，确定后继续 */
    fun showFirstTip(activity: Activity, onConfirm: () -> Unit) {
        // There is no negative button, but the dialog stays cancelable, so back or an outside tap
        // closes it without calling onConfirm.
        AlertDialog.Builder(activity).setTitle("温馨提示")
            .setMessage("看完视频后，模拟来电将在10秒后响起，可以锁屏或切到其他页面等待")
            .setPositiveButton("知道了") { _, _ -> onConfirm() }.show()
    }

    /** 限时优惠挽留：首个套餐的限时价，微信 / 支付宝付款或离开；优惠 [RETAIN_OFFER_SECONDS] 秒后截止，转 onExpired */
    fun showRetainDialog(activity: Activity, checked: Boolean, combo: VipComboModel, onPay: (Boolean) -> Unit, onExit: () -> Unit, onExpired: () -> Unit) {
        // The limit price falls back to price. For example, price 30 with no limit price shows
        // 限时价¥30. A null title or description becomes empty.
        val message = "${combo.title ?: ""} 限时价¥${combo.limit_time_price ?: combo.price}（原价¥${combo.fake_price}）\n${combo.limit_time_price_desc ?: ""}"
        // The pay buttons get null listeners here and real ones after show(), because a builder
        // listener always closes the dialog. Setting the listeners on the shown buttons lets pay()
        // keep the dialog open.
        val dialog = AlertDialog.Builder(activity).setTitle("限时优惠").setMessage(message).setCancelable(false)
            .setPositiveButton("微信支付", null).setNeutralButton("支付宝支付", null)
            .setNegativeButton("残忍离开") { _, _ -> onExit() }.show()
        fun pay(wechat: Boolean) {
            // On channel "004", an unchecked agreement only shows a toast and the dialog stays
            // open. Other channels skip this check.
            if (!checked && AppInfo.channel == "004") return ToastUtil.showShort("请阅读并同意会员服务协议")
            dialog.dismiss()
            onPay(wechat)
        }
        // getButton returns the buttons only after show(), so these lines must stay after the
        // builder chain. Positive passes true and neutral passes false.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { pay(true) }
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener { pay(false) }
        // isShowing is checked so that a dialog already closed by paying or leaving does not also
        // fire onExpired.
        val expire = Runnable { if (dialog.isShowing) { dialog.dismiss(); onExpired() } }
        // 300 seconds × 1000 gives a 300000 ms delay. window is set once show() has run.
        dialog.window!!.decorView.postDelayed(expire, RETAIN_OFFER_SECONDS * 1000L)
    }

    /**
     * Seconds the offer stays open before the timer closes the dialog.
     */
    const val RETAIN_OFFER_SECONDS = 300

    /** 图标加一句提示，确定后继续 */
    fun showTipDialog(activity: Activity, text: String, @DrawableRes icon: Int, onConfirm: () -> Unit) {
        // Not cancelable, so the button is the only way out, and it always runs onConfirm.
        AlertDialog.Builder(activity).setIcon(icon).setMessage(text).setCancelable(false)
            .setPositiveButton("确定") { _, _ -> onConfirm() }.show()
    }
}
