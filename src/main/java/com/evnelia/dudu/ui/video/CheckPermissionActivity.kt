/*
 * Walks the user through a chain of permission steps: runtime permissions, overlay,
 * write-settings, then lock-screen display on Android P and later or auto-start otherwise, and
 * finally finishes. pendingRequestCode records which step was launched last. Each onResume reads
 * it and, after a one-second loading dialog, advances by calling performClick on the next row.
 * Each settings step also opens PermissionGuideActivity with a tip 200 ms later.
 */
package com.evnelia.dudu.ui.video

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.LoadingUtils
import com.cssq.base.util.ToastUtil
import com.cssq.base.util.Utils
import com.gyf.immersionbar.ImmersionBar
import com.permissionx.guolindev.PermissionX
import com.evnelia.dudu.databinding.ActivityCheckPermissionBinding
import unnamed.DialogHelper
import unnamed.PermissionHelper

class CheckPermissionActivity : AdBaseActivity<BaseViewModel<*>, ActivityCheckPermissionBinding>() {

    override fun getLayoutId() = R.layout.activity_check_permission

    override fun initDataObserver() {}

    /**
     * Guide dialog shown from initView; onDestroy dismisses it.
     */
    private var permissionDialog: Dialog? = null
    /**
     * 0 means no walkthrough is running. 1000 means runtime permissions are being requested, and
     * 1001 to 1004 mean overlay, write-settings, lock-screen and auto-start were last launched.
     */
    private var pendingRequestCode = 0

    /**
     * The opening dialog's first callback starts the whole chain through requestAllPermissions;
     * its second callback leaves through onBackPressed.
     */
    override fun initView() {
        // Setup immersive bar
        ImmersionBar.with(this).statusBarView(R.id.vStatusBar).init()

        // Setup title
        findViewById<TextView>(com.cssq.base.R.id.tvTitle).text = "开启权限"

        // Lock screen entry only applies from Android P on
        mDataBinding.flLockscreen.visibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) View.VISIBLE else View.GONE

        // Setup permission item click listeners
        initListener()

        // Show permission guide dialog
        permissionDialog = DialogHelper.showPermissionXiaDialog(
            this,
            { requestAllPermissions() },
            { onBackPressed() }
        )
    }

    private fun initListener() {
        // Back button
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }

        // Permissions item - calls all permission requests
        mDataBinding.clPermissions.setOnClickListener {
            // Re-requests only when one of the four checked permissions is missing; otherwise the
            // tap does nothing.
            if (!hasAllPermissions()) requestAllPermissions()
        }

        // Float window overlay
        mDataBinding.clFloatWindow.setOnClickListener {
            // The step is skipped when overlay is already granted. In that case pendingRequestCode
            // is left unchanged.
            if (!PermissionHelper.canDrawOverlays()) {
                pendingRequestCode = 1001
                PermissionHelper.requestOverlayPermission(this)
                showTipThenGuide("找到【悬浮窗】并打开权限")
            }
        }

        // System settings write permission
        mDataBinding.clSystemSettings.setOnClickListener {
            if (!PermissionHelper.canWriteSettings()) {
                pendingRequestCode = 1002
                PermissionHelper.requestWriteSettingsPermission(this)
                // When write-settings is already granted during a walkthrough, the code jumps
                // straight to the next step. A plain tap with code 0 does nothing.
                showTipThenGuide("找到【允许修改系统设置】并打开权限")
            } else if (pendingRequestCode != 0) {
                // 引导中已有此权限：直接进入下一步
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) mDataBinding.flLockscreen.performClick()
                else mDataBinding.clAutoStart.performClick()
            }
        }

        // Background popup
        mDataBinding.clBackgroundPopup.setOnClickListener {
            // This row sets no pendingRequestCode, so it is never reached by the automatic chain,
            // only by a tap.
            if (!PermissionHelper.isBackgroundPopupGranted()) {
                PermissionHelper.openAppSettings(this)
                showTipThenGuide("找到【后台弹出界面】并打开权限")
            }
        }

        // Lock screen display
        mDataBinding.flLockscreen.setOnClickListener {
            // There is no granted check for this step, so every tap opens app settings and sets
            // code 1003.
            pendingRequestCode = 1003
            PermissionHelper.openAppSettings(this)
            showTipThenGuide("找到【锁屏显示】并打开权限")
        }

        // Auto start
        mDataBinding.clAutoStart.setOnClickListener {
            pendingRequestCode = 1004
            PermissionHelper.openAppSettings(this)
            showTipThenGuide("找到【自启动】并打开权限")
        }
    }

    /**
     * Uses mHandler to delay the action by 1000 ms behind the loading dialog before the next
     * step's click.
     */
    private fun showLoadingThen(action: () -> Unit) {
        LoadingUtils.showLoadingDialog(this)
        mHandler.postDelayed({
            LoadingUtils.closeDialog()
            action()
        }, 1000)
    }

    private fun showTipThenGuide(tip: String) {
        mHandler.postDelayed({
            startActivity(Intent(this, PermissionGuideActivity::class.java).apply {
                putExtra("tip", tip)
            })
        }, 200)
    }

    /**
     * Covers CALL_PHONE, READ_PHONE_STATE, READ_CONTACTS and answer-calls. WRITE_EXTERNAL_STORAGE
     * is requested below but not checked here.
     */
    private fun hasAllPermissions(): Boolean {
        return PermissionX.isGranted(
            Utils.getApp(),
            android.Manifest.permission.CALL_PHONE
        ) && PermissionX.isGranted(
            Utils.getApp(),
            android.Manifest.permission.READ_PHONE_STATE
        ) && PermissionX.isGranted(
            Utils.getApp(),
            android.Manifest.permission.READ_CONTACTS
        ) && PermissionHelper.hasAnswerPhoneCallsPermission()
    }

    private fun requestAllPermissions() {
        val permissions = arrayOf(
            android.Manifest.permission.CALL_PHONE,
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.READ_CONTACTS,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).toMutableList()

        // ANSWER_PHONE_CALLS is only added on Android O and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            permissions.add(android.Manifest.permission.ANSWER_PHONE_CALLS)
        }

        // Code 1000 matches no onResume branch, so resumes during the system dialogs do nothing;
        // the result callback picks the next step.
        pendingRequestCode = 1000
        PermissionX.init(this).permissions(permissions)
            .request { allGranted, grantedList, deniedList ->
                // Continue with the next permission in sequence
                showLoadingThen {
                    if (PermissionHelper.canDrawOverlays()) {
                        mDataBinding.clSystemSettings.performClick()
                    } else {
                        pendingRequestCode = 1001
                        mDataBinding.clFloatWindow.performClick()
                    }
                }
            }
    }

    override fun onResume() {
        super.onResume()
        refreshPermissionIcons()
        // Continue the permission walkthrough after returning from a settings screen
        when (pendingRequestCode) {
            1001 -> showLoadingThen {
                mDataBinding.clSystemSettings.performClick()
            }
            1002 -> {
                showLoadingThen {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        mDataBinding.flLockscreen.performClick()
                    }else{
                        mDataBinding.clAutoStart.performClick()
                    }
                }
            }
            1003 -> showLoadingThen {
                mDataBinding.clAutoStart.performClick()
            }
            1004 -> showLoadingThen {
                ToastUtil.showShort("权限配置完成")
                finish()
            }
        }
    }

    /**
     * Only four rows get status icons; the lock-screen and auto-start rows are never updated.
     */
    private fun refreshPermissionIcons() {
        // Permissions
        if (hasAllPermissions()) mDataBinding.ivPermissions.setImageResource(R.drawable.icon_blue_round_selector)
        else mDataBinding.ivPermissions.setImageResource(R.drawable.icon_permission_fail)

        // Float window
        if (PermissionHelper.canDrawOverlays()) mDataBinding.ivFloatWindow.setImageResource(R.drawable.icon_blue_round_selector)
        else mDataBinding.ivFloatWindow.setImageResource(R.drawable.icon_permission_fail)

        // System settings
        if (PermissionHelper.canWriteSettings()) mDataBinding.ivSystemSettings.setImageResource(R.drawable.icon_blue_round_selector)
        else mDataBinding.ivSystemSettings.setImageResource(R.drawable.icon_permission_fail)

        // Background popup
        if (PermissionHelper.isBackgroundPopupGranted()) mDataBinding.ivBackgroundPopup.setImageResource(R.drawable.icon_blue_round_selector)
        else mDataBinding.ivBackgroundPopup.setImageResource(R.drawable.icon_permission_fail)
    }

    override fun onDestroy() {
        super.onDestroy()
        LoadingUtils.closeDialog()
        permissionDialog?.dismiss()
    }

    companion object {

    }
}
