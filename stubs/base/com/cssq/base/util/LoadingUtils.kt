// Stand-in for the maker's base library (com.cssq.base, not served): one loading dialog at a time.
package com.cssq.base.util

import android.app.Activity
import android.app.Dialog
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

object LoadingUtils {
    private var dialog: Dialog? = null

    fun showLoadingDialog(activity: Activity, msg: String = "加载中...") {
        closeDialog()
        val content = LinearLayout(activity).apply {
            setPadding(40, 40, 40, 40)
            addView(ProgressBar(activity))
            addView(TextView(activity).apply { text = msg })
        }
        dialog = Dialog(activity).apply {
            setContentView(content)
            setCancelable(false)
            show()
        }
    }

    fun closeDialog() {
        dialog?.dismiss()
        dialog = null
    }
}
