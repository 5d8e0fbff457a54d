/*
 * A static instruction screen built on the ad base activity: initView sets the toolbar title and
 * back button, no data is observed, and the toolbar's status-bar view is handed to the base class.
 */
package com.evnelia.dudu.ui.vip

import android.view.View
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.evnelia.dudu.databinding.ActivityCancelAutoRenewalBinding

/** 取消自动续费：说明在微信 / 支付宝里关闭会员的自动扣费 */
class CancelAutoRenewalActivity : AdBaseActivity<BaseViewModel<*>, ActivityCancelAutoRenewalBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_cancel_auto_renewal

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = "取消自动续费"
        mDataBinding.toolbar.ivBack.setOnClickListener { onBackPressed() }
    }

    override fun initDataObserver() {
    }

    override fun statusBarView(): View = mDataBinding.toolbar.vStatusBar
}
