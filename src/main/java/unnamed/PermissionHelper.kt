/*
 * Requests the app's runtime permissions through PermissionX and answers permission checks, both
 * standard and ROM-specific. requestAllPermissions first asks in one batch for every needed
 * permission that is neither granted nor yet recorded in UserSessionManager. Once those are
 * recorded, later calls walk a chain: call phone, then phone state, then contacts, then storage.
 * At each link the code requests the permission, shows a rationale that leads to app settings, or
 * moves on. The single-permission request methods follow one pattern: a permission recorded as
 * asked and still denied gets the rationale, while otherwise the code records it, stores a dialog
 * in loadingDialog and requests, and the result handler reports to the caller and dismisses that
 * dialog.
 */
package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AppOpsManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cssq.base.util.LogUtil
import com.cssq.base.util.RomUtil
import com.cssq.base.util.Utils
import com.evnelia.dudu.repository.bean.PermissionEnum
import com.permissionx.guolindev.PermissionMediator
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback

/**
 * 权限请求和管理的统一助手类
 *
 * 兼顾各种Android版本和厂商定制权限，申请期间显示/隐藏提示Dialog
 */
object PermissionHelper {
    /**
     * Holds the dialog from the most recent request that creates one. Each such request overwrites
     * it, and the matching result handler dismisses whatever the field holds when the result
     * arrives.
     */
    private var loadingDialog: Dialog? = null

    /**
     * 请求所有必要权限的主入口方法
     */
    fun requestAllPermissions(activity: FragmentActivity, callback: RequestCallback?) {
        // requestMissingPermissions does all the routing. It sends a batch request while some
        // permissions are unrecorded, and starts the per-permission chain once all are recorded or
        // granted.
        requestMissingPermissions(activity, callback)
    }

    /**
     * 请求电话权限
     */
    private fun requestCallPhonePermission(activity: FragmentActivity, callback: RequestCallback?) {
        // The zfj_tag logs mark each branch with a step number, so a log trace shows which path
        // through the chain was taken.
        LogUtil.d("zfj_tag", "1")
        // One mediator is created here and passed down the chain, so every later step requests on
        // the same activity.
        val mediator: PermissionMediator = PermissionX.init(activity)
        if (!PermissionX.isGranted(Utils.getApp(), Manifest.permission.CALL_PHONE)) {
            val session: UserSessionManager = UserSessionManager
            val permission: PermissionEnum = PermissionEnum.CALL_PHONE
            // Recorded and still denied means the system prompt was already shown once, so the
            // user is sent to app settings instead. The chain stops here and callback is not
            // called.
            if (session.isPermissionRequested(permission.toString())) {
                LogUtil.d("zfj_tag", "2")
                LoadingDialogHelper.showPermissionRationale(activity, permission) { openAppSettings(activity) }
            }
            else {
                // Recording before the request means the next call takes the rationale branch if
                // the permission ends up denied.
                session.savePermissionRequested(permission.toString())
                LogUtil.d("zfj_tag", "3")
                mediator.permissions(Manifest.permission.CALL_PHONE)
                    .request { granted, grantedList, deniedList -> onCallPhonePermissionResult(
                        activity,
                        mediator,
                        callback,
                        granted,
                        grantedList,
                        deniedList
                    ) }
            }
        }
        else {
            LogUtil.d("zfj_tag", "5")
            // Already granted, so the chain goes straight to the phone-state step without
            // prompting.
            requestPhoneStatePermission(activity, mediator, callback)
        }
    }

    /**
     * 电话权限回调后处理
     */
    private fun onCallPhonePermissionResult(
        activity: FragmentActivity,
        mediator: PermissionMediator,
        callback: RequestCallback?,
        granted: Boolean,
        grantedList: MutableList<String?>,
        deniedList: MutableList<String?>
    ) {
        LogUtil.d("zfj_tag", "4")
        // Moves on to phone state whatever the outcome. granted and the lists are not used, so a
        // call-phone denial never reaches callback.
        requestPhoneStatePermission(activity, mediator, callback)
    }

    /**
     * 电话状态权限请求
     */
    private fun requestPhoneStatePermission(
        activity: FragmentActivity,
        mediator: PermissionMediator,
        callback: RequestCallback?
    ) {
        if (!PermissionX.isGranted(Utils.getApp(), Manifest.permission.READ_PHONE_STATE)) {
            LogUtil.d("zfj_tag", "6")
            val session: UserSessionManager = UserSessionManager
            val permission: PermissionEnum = PermissionEnum.READ_PHONE_STATE
            // Same rule as the call-phone step: an earlier prompt that was denied leads to the
            // settings rationale and ends the chain.
            if (session.isPermissionRequested(permission.toString())) {
                LogUtil.d("zfj_tag", "7")
                LoadingDialogHelper.showPermissionRationale(activity, permission) { openAppSettings(activity) }
            }
            else {
                LogUtil.d("zfj_tag", "8")
                session.savePermissionRequested(permission.toString())
                // After this request the chain ends in onPhoneStatePermissionResult. Contacts and
                // storage are reached only when phone state was already granted on entry.
                mediator.permissions(Manifest.permission.READ_PHONE_STATE)
                    .request { granted, grantedList, deniedList -> onPhoneStatePermissionResult(
                        callback,
                        granted,
                        grantedList,
                        deniedList
                    ) }
            }
        }
        else {
            LogUtil.d("zfj_tag", "10")
            requestContactsPermission(activity, mediator, callback)
        }
    }

    /**
     * 电话状态权限回调
     */
    private fun onPhoneStatePermissionResult(
        callback: RequestCallback?,
        granted: Boolean,
        grantedList: MutableList<String?>,
        deniedList: MutableList<String?>
    ) {
        LogUtil.d("zfj_tag", "9")
        // Ends the chain, and callback sees only the phone-state outcome, not the earlier
        // call-phone one.
        callback?.onResult(granted, grantedList, deniedList)
    }

    /**
     * 联系人权限
     */
    private fun requestContactsPermission(
        activity: FragmentActivity,
        mediator: PermissionMediator,
        callback: RequestCallback?
    ) {
        // This step is reached only from the phone-state step when READ_PHONE_STATE was already
        // granted.
        LogUtil.d("zfj_tag", "16")
        if (!PermissionX.isGranted(Utils.getApp(), Manifest.permission.READ_CONTACTS)) {
            LogUtil.d("zfj_tag", "17")
            val session: UserSessionManager = UserSessionManager
            val permission: PermissionEnum = PermissionEnum.READ_CONTACTS
            // Recorded and still denied leads to the settings rationale, and nothing further in
            // the chain runs.
            if (session.isPermissionRequested(permission.toString())) {
                LogUtil.d("zfj_tag", "18")
                LoadingDialogHelper.showPermissionRationale(activity, permission) { openAppSettings(activity) }
            }
            else {
                LogUtil.d("zfj_tag", "19")
                session.savePermissionRequested(permission.toString())
                // Whatever the user answers, onContactsPermissionResult continues to the storage
                // step.
                mediator.permissions(Manifest.permission.READ_CONTACTS)
                    .request { granted, grantedList, deniedList -> onContactsPermissionResult(
                        activity,
                        mediator,
                        callback,
                        granted,
                        grantedList,
                        deniedList
                    ) }
            }
        }
        else {
            LogUtil.d("zfj_tag", "21")
            requestStoragePermission(activity, mediator, callback)
        }
    }

    /**
     * 联系人权限回调
     */
    private fun onContactsPermissionResult(
        activity: FragmentActivity,
        mediator: PermissionMediator,
        callback: RequestCallback?,
        granted: Boolean,
        grantedList: MutableList<String?>,
        deniedList: MutableList<String?>
    ) {
        LogUtil.d("zfj_tag", "20")
        // Outcome is ignored, so storage is asked next whether contacts was granted or denied.
        requestStoragePermission(activity, mediator, callback)
    }

    /**
     * 存储权限
     */
    private fun requestStoragePermission(
        activity: FragmentActivity,
        mediator: PermissionMediator,
        callback: RequestCallback?
    ) {
        LogUtil.d("zfj_tag", "22")
        if (!PermissionX.isGranted(Utils.getApp(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            LogUtil.d("zfj_tag", "23")
            val session: UserSessionManager = UserSessionManager
            val permission: PermissionEnum = PermissionEnum.WRITE_EXTERNAL_STORAGE
            // Recorded and still denied leads to the settings rationale, and callback is not
            // called.
            if (session.isPermissionRequested(permission.toString())) {
                LogUtil.d("zfj_tag", "24")
                LoadingDialogHelper.showPermissionRationale(activity, permission) { openAppSettings(activity) }
            }
            else {
                LogUtil.d("zfj_tag", "25")
                session.savePermissionRequested(permission.toString())
                // This request's result goes to onStoragePermissionResult, which ends the chain.
                mediator.permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request { granted, grantedList, deniedList -> onStoragePermissionResult(
                        callback,
                        granted,
                        grantedList,
                        deniedList
                    ) }
            }
        }
        else {
            LogUtil.d("zfj_tag", "27")
            // Storage is already granted here, so nothing is requested in this step. The chain
            // ends with success and empty granted and denied lists.
            callback?.onResult(true, emptyList(), emptyList())
        }
    }

    /**
     * 存储权限回调
     */
    private fun onStoragePermissionResult(
        callback: RequestCallback?,
        granted: Boolean,
        grantedList: MutableList<String?>,
        deniedList: MutableList<String?>
    ) {
        LogUtil.d("zfj_tag", "26")
        // Ends the chain with the storage result only. Earlier steps' outcomes are not merged into
        // it.
        callback?.onResult(granted, grantedList, deniedList)
    }

    /**
     * 批量请求尚未授权且未申请过的必要权限
     */
    private fun requestMissingPermissions(activity: FragmentActivity, callback: RequestCallback?) {
        // Collects permissions that are neither granted nor recorded. The nullable element type
        // matches the result-handler signature, and filterNotNull strips nulls before the request.
        val missingPermissions: MutableList<String?> = ArrayList<String?>()
        val session: UserSessionManager = UserSessionManager

        // Example on a first call on API 26 or later with nothing granted: all four checks here
        // and the ANSWER_PHONE_CALLS check add entries, giving five. On a later call all are
        // recorded, the list is empty, and the chain runs instead.
        if (!PermissionX.isGranted(Utils.getApp(), Manifest.permission.CALL_PHONE)
            && !session.isPermissionRequested(PermissionEnum.CALL_PHONE.toString())
        ) {
            missingPermissions.add(Manifest.permission.CALL_PHONE)
        }
        if (!PermissionX.isGranted(Utils.getApp(), Manifest.permission.READ_PHONE_STATE)
            && !session.isPermissionRequested(PermissionEnum.READ_PHONE_STATE.toString())
        ) {
            missingPermissions.add(Manifest.permission.READ_PHONE_STATE)
        }
        if (!PermissionX.isGranted(Utils.getApp(), Manifest.permission.READ_CONTACTS)
            && !session.isPermissionRequested(PermissionEnum.READ_CONTACTS.toString())
        ) {
            missingPermissions.add(Manifest.permission.READ_CONTACTS)
        }
        if (!PermissionX.isGranted(Utils.getApp(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
            && !session.isPermissionRequested(PermissionEnum.WRITE_EXTERNAL_STORAGE.toString())
        ) {
            missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        // ANSWER_PHONE_CALLS is a runtime permission only from API 26 (O), so older devices never
        // ask for it. It is recorded only when added, and it has no step in the chain.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!PermissionX.isGranted(Utils.getApp(), Manifest.permission.ANSWER_PHONE_CALLS)
                && !session.isPermissionRequested(PermissionEnum.ANSWER_PHONE_CALLS.toString())
            ) {
                missingPermissions.add(Manifest.permission.ANSWER_PHONE_CALLS)
                session.savePermissionRequested(PermissionEnum.ANSWER_PHONE_CALLS.toString())
            }
        }


        // These four are recorded whether or not they were added to the list. The chain's
        // isPermissionRequested checks then read these records.
        session.savePermissionRequested(PermissionEnum.CALL_PHONE.toString())
        session.savePermissionRequested(PermissionEnum.READ_PHONE_STATE.toString())
        session.savePermissionRequested(PermissionEnum.READ_CONTACTS.toString())
        session.savePermissionRequested(PermissionEnum.WRITE_EXTERNAL_STORAGE.toString())

        // Empty means each of the four is granted or was asked before. The chain then shows
        // rationales for recorded denials, or reports success when storage is reached already
        // granted.
        if (missingPermissions.isEmpty()) {
            // 没有需要批量申请的权限，进入逐项申请流程
            requestCallPhonePermission(activity, callback)
        }
        else {
            // 创建并显示Loading提示
            loadingDialog = LoadingDialogHelper.createLoadingDialog(activity)
            // 请求批量权限
            val mediator: PermissionMediator = PermissionX.init(activity)
            // The original list is passed along with the result so the handler can compare counts
            // before dismissing the dialog.
            mediator.permissions(missingPermissions.filterNotNull())
                .request { granted, grantedList, deniedList ->
                    onMissingPermissionsResult(
                        callback,
                        missingPermissions,
                        granted,
                        grantedList,
                        deniedList
                    )
                }
        }
    }

    /**
     * 其他缺失权限回调处理
     */
    private fun onMissingPermissionsResult(
        callback: RequestCallback?,
        requestedPermissions: MutableList<String?>,
        granted: Boolean,
        grantedList: MutableList<String?>,
        deniedList: MutableList<String?>
    ) {
        // 只有全部授权时才回调
        if (granted && callback != null) {
            // Reached only when every requested permission is granted, so callback hears nothing
            // on any denial.
            callback.onResult(granted, grantedList, deniedList)
        }
        // Example: five requested, three granted and two denied gives 5 >= 5, so the dialog is
        // dismissed. A total below the requested size leaves it showing.
        val totalProcessed = grantedList.size + deniedList.size
        if (totalProcessed >= requestedPermissions.size) {
            loadingDialog?.dismiss()
        }
    }

    // ==================== 其他辅助方法 ====================
    /**
     * 请求悬浮窗权限
     */
    fun requestOverlayPermission(context: Context) {
        // Below API 23 overlay drawing needs no runtime grant, matching canDrawOverlays returning
        // true there, so no screen is opened.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            // The package URI opens the overlay setting for this app rather than the list of all
            // apps.
            intent.setData(Uri.parse("package:" + context.packageName))
            context.startActivity(intent)
        }
    }

    /**
     * 请求写存储权限（Fragment中使用）
     */
    fun requestWriteStorageFromFragment(fragment: Fragment, callback: RequestCallback?) {
        val session: UserSessionManager = UserSessionManager
        val permission: PermissionEnum = PermissionEnum.WRITE_EXTERNAL_STORAGE
        // The rationale appears only when the permission was asked before and is still denied. A
        // first request, or a grant already in place, takes the request branch.
        if (session.isPermissionRequested(permission.toString()) && !hasWriteStoragePermission()) {
            // 引导用户前往设置页面开启权限
            LoadingDialogHelper.showPermissionRationale(
                fragment.requireActivity(),
                permission
            ) { openAppSettings(fragment.requireActivity()) }
        }
        else {
            // Recorded before requesting, so a denial here makes the next call show the settings
            // rationale.
            session.savePermissionRequested(permission.toString())
            // The dialog from showLoadingDialog is kept in the shared field so
            // onWriteStorageFragmentResult can dismiss it.
            loadingDialog =  LoadingDialogHelper.showLoadingDialog(
                fragment.requireActivity(),
                2
            )
            // The mediator is initialised with the fragment itself, not its activity, unlike the
            // activity variant below.
            val mediator: PermissionMediator = PermissionX.init(fragment)
            mediator.permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request { granted, grantedList, deniedList -> onWriteStorageFragmentResult(
                    callback,
                    granted,
                    grantedList,
                    deniedList
                ) }
        }
    }

    /**
     * 写存储权限回调（Fragment版本）
     */
    private fun onWriteStorageFragmentResult(
        callback: RequestCallback?,
        granted: Boolean,
        grantedList: MutableList<String?>,
        deniedList: MutableList<String?>
    ) {
        // Reports the outcome first, then dismisses the shared dialog whether the permission was
        // granted or denied.
        callback?.onResult(granted, grantedList, deniedList)
        loadingDialog?.dismiss()
    }

    /**
     * 请求写存储权限
     */
    fun requestWriteStorage(activity: FragmentActivity, callback: RequestCallback?) {
        val session: UserSessionManager = UserSessionManager
        val permission: PermissionEnum = PermissionEnum.WRITE_EXTERNAL_STORAGE
        // Same rule as the fragment variant: a recorded and still-denied permission goes to the
        // settings rationale.
        if (session.isPermissionRequested(permission.toString()) && !hasWriteStoragePermission()) {
            // 引导用户前往设置页面开启权限
            LoadingDialogHelper.showPermissionRationale(activity, permission) { openAppSettings(activity) }
        }
        else {
            session.savePermissionRequested(permission.toString())
            // The dialog is stored for onWriteStorageDialogResult to dismiss once the result
            // arrives.
            loadingDialog =  LoadingDialogHelper.showLoadingDialog(
                activity,
                2
            )
            // Here the request is tied to the activity instead of a fragment.
            val mediator: PermissionMediator = PermissionX.init(activity)
            mediator.permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request { granted, grantedList, deniedList -> onWriteStorageDialogResult(
                    callback, granted, grantedList, deniedList
                ) }
        }
    }

    /**
     * 写存储权限回调（对话框版本）
     */
    private fun onWriteStorageDialogResult(
        callback: RequestCallback?,
        granted: Boolean,
        grantedList: MutableList<String?>,
        deniedList: MutableList<String?>
    ) {
        // Passes the PermissionX result through unchanged, then dismisses the shared dialog.
        callback?.onResult(granted, grantedList, deniedList)
        loadingDialog?.dismiss()
    }

    /**
     * 请求读存储权限（Fragment中使用）
     */
    fun requestReadStorageFromFragment(fragment: Fragment, callback: RequestCallback?) {
        val session: UserSessionManager = UserSessionManager
        val permission: PermissionEnum = PermissionEnum.READ_EXTERNAL_STORAGE
        // Same rule as the write variants, but the grant is checked inline against
        // READ_EXTERNAL_STORAGE.
        if (session.isPermissionRequested(permission.toString()) && !PermissionX.isGranted(Utils.getApp(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // 引导用户前往设置页面开启权限
            LoadingDialogHelper.showPermissionRationale(
                fragment.requireActivity(),
                permission
            ) { openAppSettings(fragment.requireActivity()) }
        }
        else {
            session.savePermissionRequested(permission.toString())
            // The dialog from createReadStorageDialog goes into the shared field for
            // onReadStorageFragmentResult to dismiss.
            loadingDialog =  LoadingDialogHelper.createReadStorageDialog(fragment.requireActivity())
            val mediator: PermissionMediator = PermissionX.init(fragment)
            mediator.permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request { granted, grantedList, deniedList -> onReadStorageFragmentResult(
                    callback, granted, grantedList, deniedList
                ) }
        }
    }

    /**
     * 读存储权限回调（Fragment版本）
     */
    private fun onReadStorageFragmentResult(
        callback: RequestCallback?,
        granted: Boolean,
        grantedList: MutableList<String?>,
        deniedList: MutableList<String?>
    ) {
        // Reports the read-storage result, then dismisses the shared dialog.
        callback?.onResult(granted, grantedList, deniedList)
        loadingDialog?.dismiss()
    }

    /**
     * 跳转到应用设置页面
     */
    fun openAppSettings(context: Context) {
        val intent = Intent()
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. An
        // Activity context starts it in its own task.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // Uri.fromParts builds a package URI with this app's name, which selects this app's
        // details page.
        intent.setData(Uri.fromParts("package", context.packageName, null))
        context.startActivity(intent)
    }

    /**
     * 申请修改系统设置权限
     */
    fun requestWriteSettingsPermission(context: Context) {
        // The write-settings grant only exists from API 23. Below that nothing is launched,
        // matching canWriteSettings returning true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
            intent.setData(Uri.parse("package:" + context.packageName))
            // The flag is added for the same reason as in openAppSettings: a non-Activity context
            // has no task to start in.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * 检查存储和系统设置权限
     */
    fun hasStorageAndWriteSettings(): Boolean {
        // Both must hold. Below API 23 only the storage grant decides, because canWriteSettings
        // returns true there.
        return hasWriteStoragePermission() && canWriteSettings()
    }

    /**
     * 检查所有必要权限
     */
    val isAllPermissionsGranted: Boolean
        get() = PermissionX.isGranted(Utils.getApp(), Manifest.permission.READ_PHONE_STATE) &&
                PermissionX.isGranted(Utils.getApp(), Manifest.permission.READ_CONTACTS) &&
                PermissionX.isGranted(Utils.getApp(), Manifest.permission.CALL_PHONE) &&
                this.canDrawOverlays() &&
                this.hasAnswerPhoneCallsPermission() &&
                this.canWriteSettings() &&
                this.hasWriteStoragePermission()


    /**
     * 安卓8.0以上的通话权限
     */
    fun hasAnswerPhoneCallsPermission(): Boolean {
        // Below API 26 this permission does not exist at runtime, so it counts as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return PermissionX.isGranted(Utils.getApp(), Manifest.permission.ANSWER_PHONE_CALLS)
        }
        return true
    }

    /**
     * 检查后台弹出界面权限
     */
    fun isBackgroundPopupGranted(): Boolean {
        // Starts true, so the answer is granted below API 23 and whenever neither RomUtil.isMiui()
        // nor RomUtil.isVivo() holds.
        var granted = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (RomUtil.isMiui()) {
                granted = this.isMiuiBackgroundPermissionGranted
            }
            else if (RomUtil.isVivo()) {
                granted = this.isVivoBackgroundPermissionGranted
            }
        }

        return granted
    }

    private val isMiuiBackgroundPermissionGranted: Boolean
        get() {
            // The AppOpsManager is fetched from the application context, so the check does not
            // depend on any activity.
            val appOps = Utils.getApp().getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            try {
                val cls: Class<out AppOpsManager> = appOps.javaClass
                // checkOpNoThrow with two ints and a String is looked up by reflection so it can
                // be called with the numeric op code below.
                val checkOpNoThrow = cls.getMethod(
                    "checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java
                )
                val result = checkOpNoThrow.invoke(
                    appOps,
                    10021,
                    Process.myUid(),
                    Utils.getApp().getPackageName())
                // 0 is AppOpsManager.MODE_ALLOWED. Any other mode is read as not granted.
                return (result as Int) == 0
            }
            catch (e: Exception) {
                e.printStackTrace()
            }
            // A reflection, invocation or cast failure is caught above and lands here as not
            // granted.
            return false
        }

    /**
     * 检查vivo后台弹出界面权限
     */
    @get:SuppressLint("Range")
    private val isVivoBackgroundPermissionGranted: Boolean
        get() {
            val uri: Uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/start_bg_activity")
            //selection: 过滤条件
            val selection: String = "pkgname = ?"
            //selectionArgs：条件值
            val selectionArgs: Array<String>? = arrayOf(Utils.getApp().getPackageName())
            // Starts at 1, so a null cursor, no matching row or an exception all give false. Only
            // a stored 0 gives true.
            var currentstate: Int = 1
            try {
                // query may return null, which ?.use skips. use closes the cursor, and the loop
                // reads the first row only, then breaks.
                Utils.getApp().getContentResolver().query(uri, null, selection, selectionArgs, null)
                    ?.use { cursor ->
                        while (cursor.moveToFirst()) {
                            // The Range lint warning on getColumnIndex, which can return -1, is
                            // suppressed on this getter. Any resulting exception is caught and the
                            // default is kept.
                            currentstate = cursor.getInt(cursor.getColumnIndex("currentstate"))
                            break
                        }
                    }
            }
            catch (e: Exception) {
                e.printStackTrace()
            }
            return currentstate == 0
        }

    /**
     * 检查权限状态
     */
    /**
     * 是否已授予相机权限
     */
    fun hasCameraPermission(): Boolean {
        // A plain runtime check. Unlike the request methods, it does not consult
        // UserSessionManager records.
        return PermissionX.isGranted(Utils.getApp(), Manifest.permission.CAMERA)
    }

    /**
     * Overlay permission is granted at install below API 23, so only API 23 and later query
     * Settings.
     */
    fun canDrawOverlays(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(Utils.getApp())
        }
        return true
    }

    /**
     * Used by the write-storage requests to decide between the rationale and a new prompt.
     */
    fun hasWriteStoragePermission(): Boolean {
        return PermissionX.isGranted(Utils.getApp(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Settings.System.canWrite exists from API 23. Earlier versions report true.
     */
    fun canWriteSettings(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.System.canWrite(Utils.getApp())
        }
        return true
    }

    /**
     * Reads READ_PHONE_STATE only; the call-phone grant is not part of this check.
     */
    fun hasPhoneStatePermission(): Boolean {
        return PermissionX.isGranted(Utils.getApp(), Manifest.permission.READ_PHONE_STATE)
    }

    /**
     * 申请相机权限
     */
    fun requestCameraPermission(activity: FragmentActivity, callback: RequestCallback?) {
        val session: UserSessionManager = UserSessionManager
        val permission: PermissionEnum = PermissionEnum.CAMERA
        // Rationale only when asked before and still denied. Otherwise the permission is recorded
        // and requested.
        if (session.isPermissionRequested(permission.toString()) && !hasCameraPermission()) {
            // 引导用户前往设置页面开启权限
            LoadingDialogHelper.showPermissionRationale(activity, permission) { openAppSettings(activity) }
        }
        else {
            session.savePermissionRequested(permission.toString())
            // The dialog from createCameraDialog is stored so onCameraDialogResult can dismiss it
            // after the result.
            loadingDialog =  LoadingDialogHelper.createCameraDialog(activity)
            val mediator: PermissionMediator = PermissionX.init(activity)
            mediator.permissions(Manifest.permission.CAMERA)
                .request { granted, grantedList, deniedList -> onCameraDialogResult(
                    callback, granted, grantedList, deniedList
                ) }
        }
    }

    /**
     * Reports the camera result unchanged, then dismisses the shared dialog.
     */
    private fun onCameraDialogResult(
        callback: RequestCallback?,
        granted: Boolean,
        grantedList: MutableList<String?>,
        deniedList: MutableList<String?>
    ) {
        callback?.onResult(granted, grantedList, deniedList)
        loadingDialog?.dismiss()
    }
}
