/*
 * Shows one category's videos in a two-column grid with pull-to-refresh, paging and a banner
 * carousel, all backed by CallVideoVpFragmentViewModel. initView passes the category id from the
 * arguments to the view model and wires the grid, adapter and refresh listeners; lazyLoadData then
 * starts the first refresh. The videoList and moreVideoList observers replace or append the
 * adapter's data and end the matching spinner. A tap on an item's like button flips its collect
 * flag locally and reports it, and a tap on its play area opens CallPreviewActivity. Event-bus
 * messages trigger reloads, and two of them first set the shared ProjectConfig.removeAdFeed flag.
 */
package com.evnelia.dudu.ui.callvideo

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.databinding.FragmentCallVideoVpBinding
import com.evnelia.dudu.event.AddAdStartFeed
import com.evnelia.dudu.event.RefreshHomeListEvent
import com.evnelia.dudu.event.RemoveAdStartFeed
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.repository.bean.VideoMultiItem
import com.evnelia.dudu.ui.callvideo.adapter.CallVideoAdapter
import com.evnelia.dudu.ui.callvideo.viewmodel.CallVideoVpFragmentViewModel
import com.evnelia.dudu.ui.home.adapter.ImageAdapter
import com.evnelia.dudu.ui.wallpaper.adapter.GridSpaceItemDecoration
import com.youth.banner.indicator.CircleIndicator
import org.greenrobot.eventbus.ThreadMode
import snow.player.lifecycle.PlayerViewModel
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.PlayerUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.Subscribe
import unnamed.dpToPx

class CallVideoVpFragment :
    AdBaseLazyFragment<CallVideoVpFragmentViewModel, FragmentCallVideoVpBinding>(),
    OnRefreshListener, OnLoadMoreListener {

    companion object {
        /**
         * The category id travels in the arguments bundle so it survives fragment re-creation;
         * initView reads it back.
         */
        fun newInstance(id: String, isAd: Boolean): CallVideoVpFragment {
            return CallVideoVpFragment().apply {
                arguments = Bundle().apply {
                    putString("id", id)
                }
            }
        }
    }

    private var adapter: CallVideoAdapter? = null

    /**
     * Holds the layout from the last onRefresh so the observers can end its spinners; while it is
     * still null, finishRefresh and finishLoadMore are skipped.
     */
    var refreshLayout: RefreshLayout? = null
        private set

    /**
     * Created on first use, scoped to this fragment, and bound to the player in initVar.
     */
    private val playerViewModel: PlayerViewModel by lazy {
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }

    // 收藏/取消收藏
    private fun toggleCollect(id: String, isCollect: Boolean) {
        // The request's result is ignored; the click handler updates the item's isCollect flag
        // itself.
        mViewModel.doRingCollectRing(requireActivity(), id, isCollect, BooleanNoOpCallback)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.refresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.loadMore()
    }

    override fun initDataObserver() {

        // An empty list swaps in the shared empty layout; the list is set either way, replacing
        // the old data, and the refresh spinner ends.
        mViewModel.videoList.observe(this) {
            if (it.isEmpty()) {
                adapter?.setEmptyView(R.layout.common_empty_layout)
            } else {
                adapter?.removeEmptyView()
            }
            adapter?.setList(it)
            refreshLayout?.finishRefresh()
        }

        // Appends a page after the existing items instead of replacing them.
        mViewModel.moreVideoList.observe(this) {
            adapter?.addData(it)
            refreshLayout?.finishLoadMore()
        }

        // An empty banner list leaves the carousel untouched.
        mViewModel.bannerList.observe(this) { list ->
            if (list.isNotEmpty()) {

                val imageList = mutableListOf<String>().apply {
                    mViewModel.bannerList.value?.forEach { bannerBean ->
                        add(bannerBean.image)
                    }
                }

                // Each banner entry also becomes a VideoBean, with the Boolean collect state
                // mapped to the "1"/"0" strings the click handler compares against, and play and
                // collect counts fixed at "0".
                val videoBeanList = mutableListOf<VideoBean>().apply {
                    mViewModel.bannerList.value?.forEach { bannerBean ->
                        val rCollect = if (bannerBean.isCollect) {
                            "1"
                        } else {
                            "0"
                        }
                        add(
                            VideoBean(
                                id = bannerBean.id,
                                title = bannerBean.name,
                                coverImgUrl = bannerBean.image,
                                videoUrl = bannerBean.resourceUrl,
                                listencount = "0",
                                collectCount = "0",
                                isCollect = rCollect,
                            )
                        )
                    }
                }

                // The image list and the VideoBean list share the same order, so a banner tap at
                // index i previews entry i.
                mDataBinding.banner
                    .setAdapter(
                        ImageAdapter(
                            imageList,
                            PreviewClickListener(this, videoBeanList)
                        )
                    )
                mDataBinding.banner
                    .setIndicator(CircleIndicator(requireContext()), true)
            }
        }
    }

    override fun initVar() {
        super.initVar()
        // Connects the player to playerViewModel, then requests the banners that the bannerList
        // observer renders.
        PlayerUtil.bindPlayer(requireContext(), playerViewModel)
        mViewModel.getBanner()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_call_video_vp
    }

    override fun initView() {
        // A missing id becomes an empty string.
        val id = arguments?.getString("id") ?: ""
        mViewModel.updateCategoryId(id)

        val recyclerView = mDataBinding.recyclerView
        // Two columns; CallVideoSpanSizeLookup gets the same count so that type-2 items fill a
        // whole row.
        val manager = GridLayoutManager(requireContext(), 2)
        recyclerView.layoutManager = manager
        recyclerView.addItemDecoration(
            GridSpaceItemDecoration(dpToPx(6), false)
        )
        manager.spanSizeLookup = CallVideoSpanSizeLookup(recyclerView, 2)
        adapter = CallVideoAdapter(this, mViewModel)
        recyclerView.adapter = adapter

        mDataBinding.smartRefreshLayout.setEnableLoadMore(true)
        mDataBinding.smartRefreshLayout.setOnRefreshListener(this)
        mDataBinding.smartRefreshLayout.setOnLoadMoreListener(this)

        // Only taps on these two child views reach the listener below.
        adapter?.addChildClickViewIds(R.id.iv_like, R.id.ll_play)
        adapter?.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            when (view.id) {
                R.id.iv_like -> {

                    // Example: an item whose isCollect is "1" is sent as uncollect and set to "0";
                    // any other value, including "0", is sent as collect and set to "1".
                    // notifyItemChanged redraws the row at once, without waiting for the request.
                    val videoBean = adapter?.data?.get(position)?.videoBean

                    if (videoBean?.isCollect == "1") {
                        toggleCollect(videoBean.id, false)
                        videoBean.isCollect = "0"
                    } else {
                        toggleCollect(videoBean?.id ?: "", true)
                        videoBean?.isCollect = "1"
                    }
                    baseQuickAdapter.notifyItemChanged(position)
                }

                R.id.ll_play -> {
                    // The preview index counts only items that are not type 2. For example, with
                    // [X (type 2), A, B], tapping B at adapter position 2 gives currentPos 1.
                    val list =
                        baseQuickAdapter.data as List<VideoMultiItem>
                    val item = list[position]
                    // 排除类型为 2 的条目
                    val videoList =
                        list.filter { it.itemType != 2 }
                    val currentPos = videoList.indexOf(item)
                    val tempList = mutableListOf<VideoBean>()
                    // Items without a videoBean are left out of the list sent to the preview.
                    videoList.forEachIndexed { index, videoMultiItem ->
                        videoMultiItem.videoBean?.let {
                            tempList.add(
                                it
                            )
                        }
                    }
                    // The list is copied into an ArrayList before it is handed to the preview
                    // screen.
                    CallPreviewActivity.start(
                        requireContext(),
                        currentPos,
                        ArrayList(tempList)
                    )
                }
            }
        }
    }

    override fun lazyLoadData() {
        // Runs when the page is first loaded; autoRefresh shows the spinner and calls onRefresh,
        // which stores the layout and asks for the first page.
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeListEvent(event: RefreshHomeListEvent) {
        // Only type-1 events reload this list.
        if (event.type == 1) {
            mDataBinding.smartRefreshLayout.autoRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        // Sets the shared flag first, then reloads without the spinner animation; the videoList
        // observer still ends any refresh in progress.
        ProjectConfig.removeAdFeed = true
        mViewModel.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAdStartFeedEvent(event: AddAdStartFeed) {
        // Restores the flag before the same reload.
        ProjectConfig.removeAdFeed = false
        mViewModel.refresh()
    }

    override fun regEvent(): Boolean = true
}
