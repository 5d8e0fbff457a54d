/*
 * Shows a list of categories and opens the video list for the category the user taps. initView
 * asks the view model for the data. The classifyData observer passes each result's cols to the
 * adapter. A click on a row's ll_title view starts VideoListActivity with that row's id and name.
 */
package com.evnelia.dudu.ui.mine.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cssq.base.base.AdBaseActivity
import com.evnelia.dudu.databinding.ActivityClassifyListBinding
import com.evnelia.dudu.repository.bean.Data
import com.evnelia.dudu.ui.mine.adapter.TabListFirstAdapter
import com.evnelia.dudu.ui.mine.viewmodel.ClassifyTabViewModel
import com.evnelia.dudu.ui.search.SearchActivity

class ClassifyListActivity : AdBaseActivity<ClassifyTabViewModel, ActivityClassifyListBinding>() {

    /**
     * Created lazily on first use in initView, which registers its child-click ids and listener
     * before attaching it to the RecyclerView.
     */
    private val adapter by lazy {
        TabListFirstAdapter()
    }

    private fun initListener() {
        mDataBinding.apply {
        }
    }

    fun onBackClick(view: View?) {
        onBackPressed()
    }

    fun onSearchClick(view: View?) {
        SearchActivity.startActivity(this)
    }

    /**
     * Only position is used. It indexes adapter.data, so it must match the list last passed to
     * setList.
     */
    private fun onItemClick(
        quickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        val intent = Intent(this@ClassifyListActivity, VideoListActivity::class.java)
        intent.putExtra("id", adapter.data[position].id)
        intent.putExtra("title", adapter.data[position].name)
        startActivity(intent)
    }

    override fun initDataObserver() {
        mViewModel.classifyData.observe(this) {
            showClassifyData(it)
        }
    }

    private fun showClassifyData(it: Data) {
        // setList replaces the whole list, so each classifyData emission redraws the rows instead
        // of appending to them.
        adapter.setList(it.cols)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_classify_list
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun initView() {
        // The request is made before the adapter is attached. Results come back through the
        // classifyData observer set up in initDataObserver.
        mViewModel.loadClassifyTab()

        mDataBinding.toolbar.apply {
            tvTitle.setTextColor(Color.WHITE)
            tvTitle.text = "来电视频秀"
            ivBack.setImageResource(R.drawable.ic_back_white)
            ivBack.setOnClickListener { onBackClick(it) }
        }
        mDataBinding.apply {
            searchLayout.setOnClickListener { onSearchClick(it) }
            adapter.addChildClickViewIds(R.id.ll_title)
            adapter.setOnItemChildClickListener { quickAdapter, view, position ->
                onItemClick(
                    quickAdapter,
                    view,
                    position
                )
            }
            recyclerView.adapter = adapter
        }
        initListener()
    }
}
