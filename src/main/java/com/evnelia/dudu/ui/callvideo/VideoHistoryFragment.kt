/*
 * Shows the user's call-video history as a two-column grid with pull-to-refresh, and opens the
 * preview screen for a tapped video. Data flows from the view model's itemsLiveData into the
 * adapter. Refreshes start from lazy loading, a pull gesture or EventBus events, and each one ends
 * in mViewModel.reset(). The observer then closes the spinner through the stored refreshLayout.
 * Full-width items of type 2 are set apart both in the layout spans and when the preview list is
 * built.
 */
package com.evnelia.dudu.ui.callvideo

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.databinding.FragmentCallVideoVpBinding
import com.evnelia.dudu.db.table.VideoHistoryEntity
import com.evnelia.dudu.event.AddAdStartFeed
import com.evnelia.dudu.event.RefreshHistoryListEvent
import com.evnelia.dudu.event.RefreshHomeListEvent
import com.evnelia.dudu.event.RemoveAdStartFeed
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.ui.history.adapter.HistoryCallVideoAdapter
import com.evnelia.dudu.ui.history.viewmodel.VideoHistoryFragmentViewModel
import com.evnelia.dudu.ui.wallpaper.adapter.GridSpaceItemDecoration
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import snow.player.lifecycle.PlayerViewModel
import unnamed.PlayerUtil
import unnamed.dpToPx

class VideoHistoryFragment : AdBaseLazyFragment<VideoHistoryFragmentViewModel, FragmentCallVideoVpBinding>(),
    OnRefreshListener, OnLoadMoreListener {

    // ViewModel
    private val playerViewModel: PlayerViewModel by lazy {
        // Scoped to this fragment through ViewModelProvider(this), and first created when initVar
        // hands it to PlayerUtil.
        ViewModelProvider(this)[PlayerViewModel::class.java]
    }

    // 数据观察者
    override fun initDataObserver() {
        // An empty list swaps in the shared empty layout before setList. finishRefresh only runs
        // once onRefresh has stored refreshLayout; before that the field is null and the call is
        // skipped.
        mViewModel.itemsLiveData.observe(this) {
            if (it.isEmpty()) {
                historyAdapter?.setEmptyView(R.layout.common_empty_layout)
            } else {
                historyAdapter?.removeEmptyView()
            }
            historyAdapter?.setList(it)
            refreshLayout?.finishRefresh()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_call_video_vp

    // 初始化变量
    override fun initVar() {
        super.initVar()
        PlayerUtil.bindPlayer(requireContext(), playerViewModel)

    }

    // 初始化视图
    override fun initView() {
        // A missing "id" argument becomes an empty string, which is still passed to the view
        // model.
        val id = arguments?.getString("id") ?: ""
        mViewModel.setCurrentId(id)
        val recyclerView = mDataBinding.recyclerView
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.addItemDecoration(
            GridSpaceItemDecoration(
                dpToPx(6),
                false
            )
        )
        // 类型为 2 的条目占满整行
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With two spans per row, a type 2 item returns 2 and fills the row, while every
                // other item takes one column, so videos pair up side by side.
                return if (recyclerView.adapter?.getItemViewType(position) == 2) 2 else 1
            }
        }
        // 设置适配器
        historyAdapter = HistoryCallVideoAdapter(this, mViewModel)
        recyclerView.adapter = historyAdapter
        // Only pull-to-refresh is turned on, and onLoadMore is not registered as a listener here.
        mDataBinding.smartRefreshLayout.setEnableLoadMore(false)
        mDataBinding.smartRefreshLayout.setOnRefreshListener(this)
        historyAdapter?.setOnItemClickListener { adapter, _, position ->
            val list = adapter.data as List<MultiItemBean>
            val item = list[position]
            // Type 2 items open nothing.
            if (item.itemType == 2) return@setOnItemClickListener
            // 排除类型为 2 的条目后计算位置
            val videoItems = list.filter {
                it.itemType != 2
            }
            // The preview index counts videos only. For example, with [video, type 2, video,
            // video], tapping adapter position 2 gives realIndex 1.
            val realIndex = videoItems.indexOf(item)
            val videoBeans = videoItems.mapNotNull {
                    // Each remaining item's data is cast to VideoHistoryEntity and copied field by
                    // field into a VideoBean for the preview screen.
                    val videoEntity = it.data as VideoHistoryEntity
                    VideoBean(
                        videoEntity.videoId,
                        videoEntity.title,
                        videoEntity.coverImgUrl,
                        videoEntity.videoUrl,
                        videoEntity.listencount,
                        videoEntity.collectCount,
                        videoEntity.isCollect
                    )
                }
            CallPreviewActivity.start(requireContext(), realIndex, ArrayList(videoBeans))
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Kept so the data observer can finish this refresh when the reset's results arrive.
        this.refreshLayout = refreshLayout
        mViewModel.reset()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.onPause()
    }

    override fun lazyLoadData() {
        // autoRefresh plays the refresh animation and calls onRefresh, so the first visible load
        // goes through the same path as a pull.
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    override fun regEvent(): Boolean {
        return true
    }

    /**刷新事件*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeListEvent(event: RefreshHomeListEvent) {
        // Only type 1 triggers a refresh. EventBus picks this overload or the next one by the
        // event's class.
        if (event.type == 1) {
            mDataBinding.smartRefreshLayout.autoRefresh()
        }
    }

    /**刷新事件*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeListEvent(event: RefreshHistoryListEvent) {
        // This overload reacts to RefreshHistoryListEvent with type 2 and ignores every other
        // type.
        if (event.type == 2) {
            mDataBinding.smartRefreshLayout.autoRefresh()
        }
    }

    /**去除广告*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        // The shared flag is written before reset so that the rebuilt list sees the new ad
        // setting.
        ProjectConfig.removeAdFeed = true
        mViewModel.reset()
    }

    /**恢复广告*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAdStartFeedEvent(event: AddAdStartFeed) {
        // This mirrors the removal handler: it clears the flag first, then resets.
        ProjectConfig.removeAdFeed = false
        mViewModel.reset()
    }

    private var historyAdapter: HistoryCallVideoAdapter? = null
    /**
     * Readable from outside, but set only in onRefresh.
     */
    var refreshLayout: RefreshLayout? = null
        private set

    companion object
}
