/*
 * Dialog for choosing whether a video wallpaper plays sound. Two mutually exclusive options select
 * sound off or on. The commit button passes the choice to the listener registered through
 * setOnGrantedListener, then closes the dialog.
 */
package com.evnelia.dudu.ui.newwallpaper.dialog

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.callshowhkfy.ddcol.R

class VideoWallpaperDialog : QQClearDialog {
    private var activity: AppCompatActivity? = null
    private var onGrantedCallback: ((Boolean) -> Unit)? = null
    /**
     * When true, the sound-on button is hidden, so only sound off can be chosen.
     */
    private var hideVoiceOn=false

    constructor()
    constructor(mActivity: AppCompatActivity,hideVoiceOn:Boolean=false) : super(R.layout.dialog_video_wallpaper_layout) {
        this.activity = mActivity
        this.hideVoiceOn=hideVoiceOn
    }


    override fun onContentViewReady(viewLayout: View) {
        super.onContentViewReady(viewLayout)
        // With the no-arg constructor, activity stays null, so no click handlers are wired.
        if (activity == null) return
        isCancelable = true
        // This flag is local to this setup, so the choice resets to off, matching the preselected
        // off button, each time the view is rebuilt.
        var isVoiceFlag = false//语音开关
        viewLayout.findViewById<View>(R.id.ivClose)?.setOnClickListener {
            dismiss()
        }

        val but_dialog_off_voien = viewLayout.findViewById<View>(R.id.but_dialog_off_voien)
        val tv_dialog_off_voien = viewLayout.findViewById<View>(R.id.tv_dialog_off_voien)
        val but_dialog_on_voien = viewLayout.findViewById<View>(R.id.but_dialog_on_voien)
        val tv_dialog_on_voien = viewLayout.findViewById<View>(R.id.tv_dialog_on_voien)
        but_dialog_off_voien.isSelected = true
        tv_dialog_off_voien.isSelected = true
        // Each option selects its own button and label and deselects the other pair, so exactly
        // one choice stays highlighted.
        but_dialog_off_voien.setOnClickListener {
            isVoiceFlag = false
            but_dialog_off_voien.isSelected = true
            tv_dialog_off_voien.isSelected = true
            but_dialog_on_voien.isSelected = false
            tv_dialog_on_voien.isSelected = false
        }

        if (hideVoiceOn){
            but_dialog_on_voien.visibility=View.GONE
        }

        but_dialog_on_voien.setOnClickListener {
            isVoiceFlag = true
            but_dialog_on_voien.isSelected = true
            tv_dialog_on_voien.isSelected = true
            but_dialog_off_voien.isSelected = false
            tv_dialog_off_voien.isSelected = false
        }

        // 设置壁纸按钮
        viewLayout.findViewById<View>(R.id.btCommit).setOnClickListener {
            // The listener receives the current flag. With no listener set, the dialog just
            // closes.
            onGrantedCallback?.invoke(isVoiceFlag)
            dialog?.dismiss()
        }
    }

    fun setOnGrantedListener(onGranted: (Boolean) -> Unit) {
        this.onGrantedCallback = onGranted
    }
}
