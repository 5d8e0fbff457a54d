/*
 * Shows the tip text passed in the "tip" extra, colours part of it with color_FF3349, and closes
 * when closeButton is tapped.
 */
package com.evnelia.dudu.ui.video

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.evnelia.dudu.databinding.ActivityPermissionGuideNewBinding

class PermissionGuideActivity : AdBaseActivity<BaseViewModel<*>, ActivityPermissionGuideNewBinding>() {
    override fun getLayoutId() = R.layout.activity_permission_guide_new
    override fun initDataObserver() {

    }
    private lateinit var tip: String

    override fun initVar() {
        // A missing extra becomes an empty string.
        tip = intent.getStringExtra("tip").orEmpty()
    }

    override fun initView() {
        val spannable = SpannableString(tip)
        val color = resources.getColor(R.color.color_FF3349)
        // The span covers index 2 up to length minus 5. For the 12-character overlay tip, that is
        // 2 to 7, the bracketed name. A tip shorter than 7 characters, including an empty one,
        // makes setSpan throw.
        spannable.setSpan(
            ForegroundColorSpan(color),
            2, spannable.length - 5,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        mDataBinding.tipText.text = spannable

        mDataBinding.closeButton.setOnClickListener { finish() }
    }
}
