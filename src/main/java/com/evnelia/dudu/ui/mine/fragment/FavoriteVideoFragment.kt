/*
 * Shows the favorited videos in a three-column grid, where items of type 2 take a whole row.
 * Loading goes through the view model. A pull-to-refresh, the first lazy load and a FavoriteEvent
 * of type 2 all request a full refresh, whose result replaces the list. Load-more asks for the
 * current page again and appends what comes back. Tapping a video opens the preview screen with
 * every non-type-2 item, starting at the tapped one.
 */
package com.evnelia.dudu.ui.mine.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.BaseLazyFragment
import com.evnelia.dudu.databinding.FragmentFavoriteVideoBinding
import com.evnelia.dudu.event.FavoriteEvent
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.ui.callvideo.CallPreviewActivity
import com.evnelia.dudu.ui.mine.adapter.FavoriteVideoAdapter
import com.evnelia.dudu.ui.mine.viewmodel.FavoriteVideoFragmentViewModel
import com.evnelia.dudu.view.decoration.GridDividerItemDecoration
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import snow.player.lifecycle.PlayerViewModel
import unnamed.PlayerUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.dpToPx

/**
 * 收藏页
 */
class FavoriteVideoFragment :
    BaseLazyFragment<FavoriteVideoFragmentViewModel, FragmentFavoriteVideoBinding>(),
    OnRefreshListener, OnLoadMoreListener {

    private lateinit var playerViewModel: PlayerViewModel

    private var adapter: FavoriteVideoAdapter? = null
    /**
     * Saved by the refresh and load-more callbacks so the observers can close the matching
     * indicator later. It stays null until the user first pulls, so the lazy-load refresh closes
     * nothing.
     */
    var refreshLayout: RefreshLayout? = null
        private set

    // 下拉刷新
    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.refresh()
    }

    // 加载更多
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.reloadCurrentPage()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_favorite_video
    }

    override fun initDataObserver() {
        // A full result replaces the adapter contents and shows the empty layout when nothing
        // comes back.
        mViewModel.refreshData.observe(this) { list ->
            if (list.isEmpty()) {
                adapter?.setEmptyView(R.layout.common_empty_layout)
            } else {
                adapter?.removeEmptyView()
            }
            adapter?.setList(list)
            refreshLayout?.finishRefresh()
        }
        // Paged results are appended to the existing list and get no empty-view handling.
        mViewModel.loadMoreData.observe(this) { list ->
            adapter?.addData(list)
            refreshLayout?.finishLoadMore()
        }
    }

    override fun initView() {
        playerViewModel = ViewModelProvider(this)[PlayerViewModel::class.java]
        PlayerUtil.bindPlayer(requireContext(), playerViewModel)
        //3列
        mDataBinding.videoList.layoutManager = GridLayoutManager(requireContext(), 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val type = mDataBinding.videoList.adapter?.getItemViewType(position)
                    // 类型2的条目占满一行
                    return if (type == 2) {
                        3
                    } else {
                        1
                    }
                }

            }
        }
        mDataBinding.videoList.addItemDecoration(
            GridDividerItemDecoration(
                3, dpToPx(9), dpToPx(10)
            )
        )
        // The adapter receives the view model, which both observers feed.
        adapter = FavoriteVideoAdapter(mViewModel)
        mDataBinding.videoList.adapter = adapter
        with(mDataBinding.refreshLayout) {
            setEnableLoadMore(true)
            setOnRefreshListener(this@FavoriteVideoFragment)
            setOnLoadMoreListener(this@FavoriteVideoFragment)
        }
        adapter?.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data as List<MultiItemBean>
            val item = data[position]
            // Type-2 rows do nothing when tapped.
            if (item.itemType == 2) {
                return@setOnItemClickListener
            }
            val videoBeanList = data.filter {
                it.itemType != 2
            }
            // The index is taken in the filtered list, so it skips type-2 rows. For example, in
            // [type2, A, B, type2, C], tapping C at position 4 gives index 2.
            val index = videoBeanList.indexOf(item)
            val videoList = arrayListOf<VideoBean>().apply {
                videoBeanList.forEach {
                    add(it.data as VideoBean)
                }
            }
            // The list is copied into a new ArrayList before it is handed to the preview screen.
            CallPreviewActivity.start(
                requireContext(), index, ArrayList(videoList)
            )
        }
    }

    /**
     * The first load when the fragment becomes visible does a full refresh.
     */
    override fun lazyLoadData() {
        mViewModel.refresh()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavoriteEvent(event: FavoriteEvent) {
        // Only event type 2 causes a refresh; the fragment ignores all other types.
        when (event.type) {
            2 -> {
                mViewModel.refresh()
            }
        }
    }

    /**
     * Returning true signals the base class that this fragment takes events, which onFavoriteEvent
     * depends on.
     */
    override fun regEvent(): Boolean {
        return true
    }
}
