/*
 * Hosts MineFragment in the content frame of its layout and adds it from initView; the activity
 * observes no data of its own.
 */
package com.evnelia.dudu.ui.mine.activity

import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.evnelia.dudu.databinding.ActivityMineBinding
import com.evnelia.dudu.ui.mine.fragment.MineFragment

class MineActivity : AdBaseActivity<BaseViewModel<*>, ActivityMineBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_mine

    override fun initDataObserver() {
    }

    override fun initView() {
        // The fragment goes into the frame by its view id with no tag, and commit schedules the
        // transaction rather than running it at once.
        supportFragmentManager.beginTransaction().add(mDataBinding.contentFrame.id, MineFragment()).commit()
    }
}
