/*
 * Shows the listening-history screen by setting the toolbar title and back action and hosting a
 * HistoryFragment in the flContent container.
 */
package com.evnelia.dudu.ui.history.activity

import android.view.View
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.evnelia.dudu.databinding.ActivityHistoryBinding
import com.evnelia.dudu.ui.history.HistoryFragment

class HistoryActivity : AdBaseActivity<BaseViewModel<*>, ActivityHistoryBinding>() {

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = "收听记录"
        mDataBinding.toolbar.ivBack.setOnClickListener(::onBackClick)

        // After recreation the fragment manager restores the existing fragment, so adding only
        // when none is present avoids stacking a second HistoryFragment.
        if (supportFragmentManager.findFragmentById(mDataBinding.flContent.id) == null)
            supportFragmentManager.beginTransaction()
                .add(mDataBinding.flContent.id, HistoryFragment())
                .commit()
    }

    override fun initDataObserver() {

    }

    override fun getLayoutId(): Int = R.layout.activity_history

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * The status-bar spacer inside the toolbar is supplied to the base activity.
     */
    override fun statusBarView(): View = mDataBinding.toolbar.vStatusBar
}
