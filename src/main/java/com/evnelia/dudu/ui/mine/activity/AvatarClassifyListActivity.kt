/*
 * Lists avatar categories from ClassifyTabViewModel and opens AvatarListActivity for the tapped
 * one. initView starts the load and wires the toolbar, search bar and adapter, and
 * initDataObserver then puts each avatarClassifyData update into the adapter. A tap on a row's
 * ll_title sends the category's classId as a string under "id" and its name under "title", the two
 * extras AvatarListActivity reads.
 */
package com.evnelia.dudu.ui.mine.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.evnelia.dudu.databinding.ActivityClassifyListBinding
import com.evnelia.dudu.ui.mine.adapter.AvatarTabListFirstAdapter
import com.evnelia.dudu.ui.mine.viewmodel.ClassifyTabViewModel
import com.evnelia.dudu.ui.search.SearchActivity

class AvatarClassifyListActivity : AdBaseActivity<ClassifyTabViewModel, ActivityClassifyListBinding>() {

    private val adapter by lazy { AvatarTabListFirstAdapter() }

    override fun getLayoutId(): Int = R.layout.activity_classify_list

    /**
     * Returns true to turn on the base activity's enterLoadInterstitialAd hook for this screen.
     */
    override fun enterLoadInterstitialAd(): Boolean = true

    override fun initView() {
        mViewModel.loadAvatarClassifyTab()
        mDataBinding.run {
            toolbar.tvTitle.setTextColor(Color.WHITE)
            toolbar.tvTitle.text = "来电头像"
            toolbar.ivBack.setImageResource(R.drawable.ic_back_white)
            toolbar.ivBack.setOnClickListener { onBackClick(it) }
            searchLayout.setOnClickListener { onSearchClick(it) }
            // Only ll_title triggers the child click, so taps elsewhere in a row do nothing.
            adapter.addChildClickViewIds(R.id.ll_title)
            adapter.setOnItemChildClickListener { _, view, position -> onItemClick(view, position) }
            recyclerView.adapter = adapter
        }

    }

    override fun initDataObserver() {
        mViewModel.avatarClassifyData.observe(this) {
            // setList replaces the whole list on each update rather than appending.
            adapter.setList(it)
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }


    private fun onSearchClick(view: View?) {
        SearchActivity.startActivity(this)
    }

    private fun onItemClick(view: View?, position: Int) {
        val intent = Intent(this, AvatarListActivity::class.java)
        // classId is sent as text because AvatarListActivity reads it with getStringExtra; for
        // example, classId 12 travels as "12".
        intent.putExtra("id", adapter.data[position].classId.toString())
        intent.putExtra("title", adapter.data[position].name)
        startActivity(intent)
    }
}
