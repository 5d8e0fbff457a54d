/*
 * Shows the video search results for one keyword in a three-column grid, with pull-to-refresh and
 * load-more. The keyword arrives through the fragment arguments and is passed to the view model in
 * initView. The first load happens in lazyLoadData. The refresh callbacks ask the view model for
 * data, and the two observers put the results into the adapter. The RefreshLayout saved by those
 * callbacks lets the observers end the matching animation.
 */
package com.evnelia.dudu.ui.search.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.cssq.base.base.BaseLazyFragment
import com.evnelia.dudu.databinding.FragmentSearchVideoBinding
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.ui.callvideo.CallPreviewActivity
import com.evnelia.dudu.ui.search.adapter.SearchVideoAdapter
import com.evnelia.dudu.ui.search.viewmodel.SearchVideoFragmentViewModel
import com.evnelia.dudu.view.decoration.GridDividerItemDecoration
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import snow.player.lifecycle.PlayerViewModel
import unnamed.PlayerUtil
import unnamed.dpToPx

class SearchVideoFragment :
    BaseLazyFragment<SearchVideoFragmentViewModel, FragmentSearchVideoBinding>(),
    OnRefreshListener,
    OnLoadMoreListener {

    /**
     * Created and bound to the player through PlayerUtil in initView, so it is only usable after
     * initView has run.
     */
    private lateinit var playerViewModel: PlayerViewModel
    private var adapter: SearchVideoAdapter? = null
    /**
     * Set only by the refresh and load-more callbacks. Before the first user gesture it is null,
     * so the observers' finish calls for the lazy first load do nothing.
     */
    var refreshLayout: RefreshLayout? = null
        private set
    companion object {
        /**
         * The "keyword" key must match the one read back in initView.
         */
        fun newInstance(keyword: String): SearchVideoFragment {
            val fragment = SearchVideoFragment()
            val bundle = Bundle().apply {
                putString("keyword", keyword)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout=refreshLayout
        mViewModel.resetAndLoad()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.refreshLayout=refreshLayout
        mViewModel.loadCurrentPage()
    }

    /**
     * A first-page result replaces the whole list and shows the empty layout when it has no items.
     * A later-page result is appended.
     */
    override fun initDataObserver() {
        mViewModel.firstPageList.observe(this) { list ->
            if (list.isEmpty()) {
                adapter?.setEmptyView(R.layout.common_empty_layout)
            }else{
                adapter?.removeEmptyView()
            }
            adapter?.setList(list);
            refreshLayout?.finishRefresh()
        }
        mViewModel.morePageList.observe(this) { list ->
            adapter?.addData(list)
            refreshLayout?.finishLoadMore()
        }

    }

    override fun initView() {
        playerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        PlayerUtil.bindPlayer(requireContext(), playerViewModel)
        // A fragment made without newInstance searches with an empty keyword.
        val keyword = arguments?.getString("keyword") ?: ""
        mViewModel.setKeywords(keyword)
        val recyclerView = mDataBinding.recyclerView
         val gridLayoutManager = GridLayoutManager(requireContext(), 3)
         recyclerView.layoutManager = gridLayoutManager

        // Items of view type 2 take all 3 spans, so they fill a row on their own. Every other item
        // takes 1 span, giving three per row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val adapter = recyclerView.adapter
                if (adapter != null && adapter.getItemViewType(position) == 2) {
                    return 3
                }
                return 1
            }
        }

        // The span count given here must stay equal to the 3 columns of the layout manager.
        recyclerView.addItemDecoration(GridDividerItemDecoration(3, dpToPx(9), dpToPx(10)))

        adapter = SearchVideoAdapter(mViewModel)
        recyclerView.adapter = adapter
        mDataBinding.refreshLayout.setEnableLoadMore(true)//启用加载更多
        mDataBinding.refreshLayout.setOnRefreshListener(this)
        mDataBinding.refreshLayout.setOnLoadMoreListener(this)
        adapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // This is an unchecked cast, and it relies on the adapter holding MultiItemBean
                // items.
                val multiItems = adapter.data as List<MultiItemBean>
                val multiItem = multiItems[position]
                // Type-2 items cannot be clicked, and they are left out of the list that is passed
                // on.
                if (multiItem.itemType != 2) {
                    // 在 itemType 不为 2 的项中查找当前项的位置
                    val type1Items = multiItems.filter { it.itemType != 2 }
                    // The index is counted among non-type-2 items only. For example, in [v0, v1,
                    // v2, T2, v3], tapping v3 at adapter position 4 gives index 3.
                    val type1Index = type1Items.indexOf(multiItem)
                    val dataList = type1Items.map { it.data as VideoBean }
                    CallPreviewActivity.start(requireContext(), type1Index, ArrayList(dataList))
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_video
    }

    /**
     * Triggered by the lazy base class, so the first page loads only when the fragment is shown.
     */
    override fun lazyLoadData() {
        mViewModel.resetAndLoad()
    }

    override fun onResume() {
        super.onResume()
    }
}
