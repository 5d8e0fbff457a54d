/*
 * Shows an agreements menu with three rows. Two of them open WebViewActivity with a link from
 * ProjectJsonConfig under the "url" extra, and the third opens AboutActivity. initView sets the
 * toolbar title and back button, then wires up the rows through initListener.
 */
package com.evnelia.dudu.ui.mine.activity

import android.content.Intent
import android.view.View

import com.callshowhkfy.ddcol.R
import com.cssq.ad.util.ProjectJsonConfig
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.evnelia.dudu.databinding.ActivityLicenseBinding
import com.evnelia.dudu.ui.web.WebViewActivity

class LicenseActivity : AdBaseActivity<BaseViewModel<*>, ActivityLicenseBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_license

    override fun initDataObserver() {
    }

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = "协议中心"
        mDataBinding.toolbar.ivBack.setOnClickListener {
            onBackPressed()
        }

        initListener()
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    private fun initListener() {
        //隐私政策
        mDataBinding.firstLayout.setOnClickListener {
            // ProjectJsonConfig.policyLink is read when the row is tapped, not when the listener
            // is set, so a later change to the link is picked up.
            startActivity(Intent(requireContext(), WebViewActivity::class.java).apply {
                putExtra("url", ProjectJsonConfig.policyLink)
            })
        }
        //服务协议
        mDataBinding.secondLayout.setOnClickListener {
            startActivity(Intent(requireContext(), WebViewActivity::class.java).apply {
                putExtra("url", ProjectJsonConfig.serviceLink)
            })
        }
        //关于我们
        mDataBinding.thirdLayout.setOnClickListener {
            // No extras are passed to AboutActivity.
            startActivity(Intent(requireContext(), AboutActivity::class.java))
        }
    }
}
