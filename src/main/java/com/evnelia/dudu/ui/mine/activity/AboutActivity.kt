/*
 * Fills the about screen with its title, version name, app name and channel, and sends its rows to
 * WebViewActivity. The policy and contact rows pass a page address that carries AppInfo.channel as
 * aliasCode, while the filing row passes the link from ProjectJsonConfig. Each address is handed
 * over in the "url" extra, which WebViewActivity is expected to read.
 */
package com.evnelia.dudu.ui.mine.activity

import android.content.Intent
import android.view.View
import com.callshowhkfy.ddcol.R
import com.cssq.ad.util.ProjectJsonConfig
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.AppInfo
import com.evnelia.dudu.databinding.ActivityAboutBinding
import com.evnelia.dudu.ui.web.WebViewActivity

class AboutActivity : AdBaseActivity<BaseViewModel<*>, ActivityAboutBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_about

    override fun initView() {
        mDataBinding.run {
            toolbar.tvTitle.text = "关于我们"
            toolbar.ivBack.setOnClickListener { onBackClick(it) }
            // The contact and policy listeners are set in initListener, while the back and filing
            // listeners are set inline here.
            initListener()
            llFiling.setOnClickListener { onFilingClick(it) }
            // For example, a version name of 1.2.0 is shown as v1.2.0 after the label.
            tvVersion.text = "当前版本： v${AppInfo.getVersionName()}"
            tvAppName.text = "铃声多炫来电"
            tvChannel.text = AppInfo.channel


        }
    }

    override fun initDataObserver() {
    }

    private fun initListener() {
        mDataBinding.run {
            llContact.setOnClickListener { onContactClick(it) }
            llPolicy.setOnClickListener { onPolicyClick(it) }
        }
    }

    /**
     * The channel is read when the row is tapped, so the address follows the current
     * AppInfo.channel.
     */
    private fun onPolicyClick(view: View) {
        Intent(requireContext(), WebViewActivity::class.java).apply {
            putExtra(
                "url",
                "http://agreement.example/policy?appId=214&aliasCode=${AppInfo.channel}"
            )
            startActivity(this)
        }
    }

    private fun onContactClick(view: View) {
        Intent(requireContext(), WebViewActivity::class.java).apply {
            putExtra(
                "url",
                "http://agreement.example/service?appId=214&aliasCode=${AppInfo.channel}"
            )
            startActivity(this)
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    private fun onFilingClick(view: View) {
        val intent = Intent(this, WebViewActivity::class.java)
        // The filing link is read from ProjectJsonConfig on each tap, not when the screen is
        // built.
        intent.putExtra("url", ProjectJsonConfig.filingLink())
        startActivity(intent)

    }

    /**
     * Only defers to the base class.
     */
    override fun onResume() {
        super.onResume()
    }
}
