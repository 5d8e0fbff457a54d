/*
 * Hosts an AvatarVpFragment for one avatar category, using the "title" extra for the toolbar text
 * and the "id" extra as the fragment's argument.
 */
package com.evnelia.dudu.ui.mine.activity

import android.view.View
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.evnelia.dudu.databinding.ActivityVideoListBinding
import com.evnelia.dudu.ui.callvideo.AvatarVpFragment

class AvatarListActivity : AdBaseActivity<BaseViewModel<*>, ActivityVideoListBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_video_list

    override fun initView() {
        mDataBinding.run {
            // If the title extra is missing, the toolbar title is shown empty.
            toolbar.tvTitle.text = intent.getStringExtra("title")
            toolbar.ivBack.setOnClickListener { onBackClick(it) }
            val transaction = supportFragmentManager.beginTransaction()
            // If the id extra is missing, an empty string is used, so newInstance always receives
            // a non-null id.
            transaction.replace(
                R.id.fl_content, AvatarVpFragment
                    .newInstance(intent.getStringExtra("id") ?: "")
            ).commit()
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    override fun initDataObserver() {
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun enterLoadInterstitialAd(): Boolean = true
}
