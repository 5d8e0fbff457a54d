/*
 * Shows a four-column grid of avatars for one class id, loaded page by page through
 * AvatarVpFragmentViewModel. Pull-to-refresh calls reload and load-more calls loadCurrentPage.
 * Results come back through the refreshList and loadMoreList observers, which replace or append
 * adapter data and then close the stored RefreshLayout's indicator. The first visible load starts
 * an automatic refresh. EventBus events either refresh the list or switch the shared removeAdFeed
 * flag and reload.
 */
package com.evnelia.dudu.ui.callvideo

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.databinding.FragmentCallVideoVpBinding
import com.evnelia.dudu.event.AddAdStartFeed
import com.evnelia.dudu.event.RefreshHomeListEvent
import com.evnelia.dudu.event.RemoveAdStartFeed
import com.evnelia.dudu.ui.callvideo.viewmodel.AvatarVpFragmentViewModel
import com.evnelia.dudu.ui.hometab.HeadImageBrowseActivity
import com.evnelia.dudu.ui.mine.adapter.AvatarTabListSecondAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AvatarVpFragment : AdBaseLazyFragment<AvatarVpFragmentViewModel, FragmentCallVideoVpBinding>(), OnRefreshListener, OnLoadMoreListener {
    
    companion object {
        /**
         * The id is stored under the key "id", which initView reads back into the view model's
         * classId.
         */
        fun newInstance(id: String): AvatarVpFragment {
            return AvatarVpFragment().apply {
                arguments = Bundle().apply {
                    putString("id", id)
                }
            }
        }
    }

    private var refreshLayout: RefreshLayout? = null

    private val adapter = AvatarTabListSecondAdapter()

    override fun getLayoutId(): Int {
        return R.layout.fragment_call_video_vp
    }

    override fun initView() {
        // A missing argument becomes an empty class id instead of null.
        val id = arguments?.getString("id") ?: ""
        mViewModel.classId = id
        
        mDataBinding.recyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), 4)
            adapter = this@AvatarVpFragment.adapter
        }
        
        mDataBinding.smartRefreshLayout.setEnableRefresh(true)
        mDataBinding.smartRefreshLayout.setOnRefreshListener(this)
        mDataBinding.smartRefreshLayout.setOnLoadMoreListener(this)
        
        // Set item click listener
        adapter.setOnItemClickListener { _, _, position ->
            // Navigate to image browse page
            val urls = ArrayList<String>()
            // Collects the url of every loaded item, appended pages included, so the tapped
            // position indexes into the same order.
            adapter.data.forEach {
                urls.add(it.url)
            }
            HeadImageBrowseActivity.start(requireContext(), urls.toTypedArray(), position)
        }
    }

    override fun lazyLoadData() {
        // The library calls onRefresh for this, which also stores refreshLayout before any
        // load-more can finish.
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    override fun initDataObserver() {
        // An empty first page shows the common empty layout; a non-empty one removes it before the
        // list is replaced.
        mViewModel.refreshList.observe(this) { avatars ->
            if (avatars.isEmpty()) {
                adapter.setEmptyView(R.layout.common_empty_layout)
            } else {
                adapter.removeEmptyView()
            }
            adapter.setList(avatars)
            // Stays a no-op while refreshLayout is still null, which is the case before the first
            // onRefresh.
            refreshLayout?.finishRefresh()
        }
        
        // Appends to the existing items instead of replacing them.
        mViewModel.loadMoreList.observe(this) { avatars ->
            adapter.addData(avatars)
            refreshLayout?.finishLoadMore()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Kept so that both observers can later close the refresh or load-more indicator on this
        // same layout.
        this.refreshLayout = refreshLayout
        mViewModel.reload()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Does not store the layout; finishing it relies on the reference saved by an earlier
        // refresh.
        mViewModel.loadCurrentPage()
    }

    /**
     * Returns null until the first refresh has run.
     */
    fun getRefreshLayout(): RefreshLayout? {
        return refreshLayout
    }
    
    /**
     * Returning true registers this fragment for the EventBus subscribers below.
     */
    override fun regEvent(): Boolean {
        return true
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeListEvent(event: RefreshHomeListEvent) {
        // Any other event type is ignored.
        if (event.type == 1) {
            mDataBinding.smartRefreshLayout.autoRefresh()
        }
    }

    /**
     * 移除信息流广告
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(removeAdStartFeed: RemoveAdStartFeed){
        // The shared flag is set before reloading, so the reload runs with the new value.
        ProjectConfig.removeAdFeed = true
        mViewModel.reload()
    }

    /**
     * 添加信息流广告
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAdStartFeedEvent(removeAdStartFeed: AddAdStartFeed){
        // Clears the shared flag, then reloads so the list is rebuilt with that setting.
        ProjectConfig.removeAdFeed = false
        mViewModel.reload()
    }
}
