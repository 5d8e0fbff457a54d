/*
 * Shows a preview screen for one flash-alert kind, chosen by the launching intent, and lets the
 * user switch that kind on or off. initView reads the kind, restores the stored switch state, sets
 * the title, texts, icon and header gradient, and only then attaches listeners. Turning the switch
 * on goes through checkPermissionThen, which saves true only when notification-listener access is
 * enabled; otherwise the switch is reset and a settings guide is shown. The preview button starts
 * the flash under that same access check.
 */
package com.evnelia.dudu.ui.tools

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.LogUtil
import com.evnelia.dudu.databinding.ActivityFlashPreviewBinding
import unnamed.UserSessionManager
import com.evnelia.dudu.repository.bean.FlashEnum
import android.graphics.Color
import unnamed.FlashUtil
import com.evnelia.dudu.util.PermissionGuide
import unnamed.PermissionHelper

class FlashPreviewActivity : AdBaseActivity<BaseViewModel<*>, ActivityFlashPreviewBinding>() {
    /**
     * Always overwritten in initView from the intent extra before any listener is attached.
     */
    private var flashType: FlashEnum = FlashEnum.FLASH_QQ
    /**
     * Confirming opens the system notification-listener settings. Cancelling resyncs the switch to
     * the real access state, which fires the checked-change listener again if the value differs.
     */
    private fun showPermissionGuide() {
        PermissionGuide.showGuide(
            this,
            "微信、QQ闪光",
            3,
            toConfirm = {
                val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
                startActivity(intent)
            },
            toCancel = {
                mDataBinding.switchBtn.isChecked = isNotificationListenerEnabled()
            }
        )

    }


    private fun initListener() {
        mDataBinding.tvPreview.setOnClickListener {
            // 开始预览
            startPreview()
        }
        // Every branch follows the same pattern for its own kind: switching on defers saving to
        // checkPermissionThen, and switching off saves false at once. Resetting the switch in
        // onRefuse re-enters this listener with isChecked false, so false is saved once more.
        mDataBinding.switchBtn.setOnCheckedChangeListener { _, isChecked ->
            val sessionManager = UserSessionManager
            when (flashType) {
                FlashEnum.FLASH_CALL -> {
                    if (isChecked) {
                        checkPermissionThen(
                            onAgree = {
                                sessionManager.saveFlashState(FlashEnum.FLASH_CALL, true)
                            },
                            onRefuse = {
                                mDataBinding.switchBtn.isChecked = false

                                sessionManager.saveFlashState(FlashEnum.FLASH_CALL, false)
                            }
                        )
                    } else {
                        sessionManager.saveFlashState(FlashEnum.FLASH_CALL, false)
                    }
                }

                FlashEnum.FLASH_WECHAT -> {
                    if (isChecked) {
                        checkPermissionThen(
                            onAgree = {
                                sessionManager.saveFlashState(FlashEnum.FLASH_WECHAT, true)
                            },
                            onRefuse = {
                                mDataBinding.switchBtn.isChecked = false
                                sessionManager.saveFlashState(FlashEnum.FLASH_WECHAT, false)
                            }
                        )
                    } else {
                        sessionManager.saveFlashState(FlashEnum.FLASH_WECHAT, false)
                    }
                }

                FlashEnum.FLASH_QQ -> {
                    if (isChecked) {
                        checkPermissionThen(
                            onAgree = {
                                sessionManager.saveFlashState(FlashEnum.FLASH_QQ, true)
                            },
                            onRefuse = {
                                mDataBinding.switchBtn.isChecked = false
                                sessionManager.saveFlashState(FlashEnum.FLASH_QQ, false)
                            }
                        )
                    } else {
                        sessionManager.saveFlashState(FlashEnum.FLASH_QQ, false)
                    }
                }

                FlashEnum.FLASH_MSG -> {
                    if (isChecked) {
                        checkPermissionThen(
                            onAgree = {
                                sessionManager.saveFlashState(FlashEnum.FLASH_MSG, true)
                            },
                            onRefuse = {
                                mDataBinding.switchBtn.isChecked = false
                                sessionManager.saveFlashState(FlashEnum.FLASH_MSG, false)
                            }
                        )
                    } else {
                        sessionManager.saveFlashState(FlashEnum.FLASH_MSG, false)
                    }
                }
            }
        }
    }

    /**
     * Access counts as enabled when the secure setting that lists enabled listener components
     * contains this package name as a substring. A list that includes a component of this package
     * yields true, and a missing setting (null) yields false.
     */
    private fun isNotificationListenerEnabled(): Boolean {
        val flat = Settings.Secure.getString(
            contentResolver,
            "enabled_notification_listeners"
        )
        return flat?.contains(packageName) == true
    }

    private val checkOpName = "checkOpNoThrow"
    private val postNotificationOpName = "OP_POST_NOTIFICATION"

    /**
     * Each path calls exactly one of the two callbacks: onAgree only when listener access is
     * enabled, otherwise onRefuse, followed by the guide when the cause is missing listener
     * access. Below API 23, PermissionHelper.requestCameraPermission runs first and reports
     * through a callback, so the callbacks may run later. A denied request calls onRefuse without
     * showing the guide.
     */
    private fun checkPermissionThen(onAgree: () -> Unit, onRefuse: () -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isNotificationListenerEnabled()) {
                onAgree()
            } else {
                onRefuse()
                showPermissionGuide()
            }
        } else {
            PermissionHelper.requestCameraPermission(this) { allGranted, _, _ ->
                if (allGranted) {
                    if (isNotificationListenerEnabled()) {
                        onAgree()
                    } else {
                        onRefuse()
                        showPermissionGuide()
                    }
                } else {
                    onRefuse()

                }

            }
        }

    }


    /**
     * Previewing saves nothing. It only checks listener access before calling
     * FlashUtil.startFlash.
     */
    private fun startPreview() {
        if (isNotificationListenerEnabled()) {
            LogUtil.d("闪光", "33333")

            FlashUtil.startFlash(this)
        } else {

            showPermissionGuide()

        }

    }

    /**
     * Read-only access to flashType; with no setter, only this class can change the kind.
     */
    val type: FlashEnum
        get() = flashType


    override fun initView() {

        mDataBinding.toolbar.ivBack.setOnClickListener {
            onBackPressed()
        }

        // The intent must carry a FlashEnum under "type". A missing extra makes this cast throw,
        // because null cannot be cast to the non-null FlashEnum.
        flashType = intent.getSerializableExtra("type") as FlashEnum

        // Header colours stay at these values if flashType matches none of the branches below.
        var startColor = Color.parseColor("#0245FF")
        var endColor = Color.parseColor("#53CBFF")
        // This runs before initListener attaches the change listener, so restoring the saved state
        // triggers no save and no permission check.
        if (UserSessionManager.isFlashEnabled(flashType)) {
            mDataBinding.switchBtn.isChecked = true
        }

        when (flashType) {


            FlashEnum.FLASH_CALL -> {
                mDataBinding.toolbar.tvTitle.text = "来电闪光"
                startColor = Color.parseColor("#0245FF")
                endColor = Color.parseColor("#53CBFF")
                mDataBinding.iv1.setImageResource(R.drawable.ic_tools_call)
                mDataBinding.tvName.text = "来电闪光"
                mDataBinding.tvContent.text = "与众不同"


            }

            FlashEnum.FLASH_WECHAT -> {
                mDataBinding.toolbar.tvTitle.text = "微信闪光"
                startColor = Color.parseColor("#FF6726")
                endColor = Color.parseColor("#FFA553")
                mDataBinding.iv1.setImageResource(R.drawable.ic_tools_wechat)
                mDataBinding.tvName.text = "微信闪光"
                mDataBinding.tvContent.text = "微信消息闪光灯"


            }

            FlashEnum.FLASH_QQ -> {
                mDataBinding.toolbar.tvTitle.text = "QQ闪光"
                startColor = Color.parseColor("#13B8CA")
                endColor = Color.parseColor("#4EE1C5")
                mDataBinding.iv1.setImageResource(R.drawable.ic_tools_qq)
                mDataBinding.tvName.text = "QQ闪光"
                mDataBinding.tvContent.text = "QQ消息闪光灯"


            }

            FlashEnum.FLASH_MSG -> {
                mDataBinding.toolbar.tvTitle.text = "短信闪光"
                startColor = Color.parseColor("#4702FF")
                endColor = Color.parseColor("#A653FF")
                mDataBinding.iv1.setImageResource(R.drawable.ic_tools_msg)
                mDataBinding.tvName.text = "短信闪光"
                mDataBinding.tvContent.text = "短信消息闪光灯"


            }
        }

        // The chain is null-safe: if shapeBuilder is null, no colours are applied.
        mDataBinding.clTab1.shapeBuilder
            ?.setShapeSolidColor(startColor)
            ?.setShapeGradientEndColor(endColor)
            ?.into(mDataBinding.clTab1)


        initListener()

    }


    /**
     * Left empty: this screen observes nothing and reads its state straight from
     * UserSessionManager.
     */
    override fun initDataObserver() {

    }


    override fun getLayoutId(): Int {
        return R.layout.activity_flash_preview
    }

    /**
     * Hands the toolbar's vStatusBar view to the base activity's status-bar handling.
     */
    override fun statusBarView(): View? {
        return mDataBinding.toolbar.vStatusBar
    }
}
