/*
 * Hosts a CallVideoVpFragment in fl_content, titled from the title extra. The fragment is built
 * from the id extra with false as its second argument; the base view model is unused, so there is
 * nothing to observe.
 */
package com.evnelia.dudu.ui.mine.activity

import android.view.View
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.evnelia.dudu.databinding.ActivityVideoListBinding
import com.evnelia.dudu.ui.callvideo.CallVideoVpFragment

class VideoListActivity : AdBaseActivity<BaseViewModel<*>, ActivityVideoListBinding>() {


    override fun initDataObserver() {
    }

    override fun statusBarView(): View? = mDataBinding.toolbar.vStatusBar

    override fun initView() {

        mDataBinding.run {
            toolbar.tvTitle.text = intent.getStringExtra("title")
            toolbar.ivBack.setOnClickListener {
                onBackPressed()
            }
            // A missing id extra is passed as an empty string, and replace swaps out any fragment
            // already in fl_content; a missing title extra sets the title text to null.
            supportFragmentManager.beginTransaction().replace(
                R.id.fl_content,
                CallVideoVpFragment.newInstance(intent.getStringExtra("id") ?: "", false)
            ).commit()
        }


    }

    override fun getLayoutId(): Int = R.layout.activity_video_list

}
