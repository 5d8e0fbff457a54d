/*
 * Shows a two-column grid of NewestVideoModel items that refreshes and pages through a view model,
 * reusing the static wallpaper layout and binding. The onRefresh and onLoadMore callbacks ask the
 * view model for data and keep the RefreshLayout. The two LiveData observers then replace or
 * append the adapter's list and finish that layout's spinner. A tap collects the video URLs, image
 * URLs and ids of every non-type-2 row into parallel arrays and opens VideoBrowseActivity at the
 * tapped video. EventBus handlers set the global ad-feed flag, then either redraw, defer a reload
 * to onResume, or refresh on type-3 home-list events.
 */
package com.evnelia.dudu.ui.newwallpaper.fragment

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.databinding.FragmentHotRecommendStaticWallpaperBinding
import com.evnelia.dudu.event.AddAdStartFeed
import com.evnelia.dudu.event.RefreshHomeListEvent
import com.evnelia.dudu.event.RemoveAdStartFeed
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.newwallpaper.adapter.HotRecommendTrendsWallpaperAdapter
import com.evnelia.dudu.ui.newwallpaper.avtivity.VideoBrowseActivity
import com.evnelia.dudu.ui.newwallpaper.model.HotRecommendTrendsWallpaperFragmentViewModel
import com.evnelia.dudu.ui.wallpaper.adapter.GridSpaceItemDecoration
import org.greenrobot.eventbus.ThreadMode
import com.evnelia.dudu.ui.newwallpaper.model.NewestVideoModel
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.Subscribe
import unnamed.dpToPx

class HotRecommendTransWallpaperFragment : BaseLazyFragment<HotRecommendTrendsWallpaperFragmentViewModel,FragmentHotRecommendStaticWallpaperBinding>() ,
    OnRefreshListener, OnLoadMoreListener
{

    // Assigned in initView; until then the observers' and handlers' adapter?. calls do nothing.
    var adapter: HotRecommendTrendsWallpaperAdapter? = null
        private set
    // Raised by onAddAdStartFeedEvent and consumed in onResume, which reloads once and clears it.
    private var needRefresh = false
    // The layout passed to the most recent onRefresh or onLoadMore; observers close its spinner,
    // skipping this while it is null.
    var refreshLayout: RefreshLayout? = null
        private set

    override fun initDataObserver() {
        // Each refresh result replaces the adapter's list; zero items make the binding's view
        // visible, any other count hides it.
        mViewModel.refreshLiveData.observe(this){
            if (it.size == 0){
                mDataBinding.view.visibility = View.VISIBLE
            }else{
                mDataBinding.view.visibility = View.GONE
            }
            adapter?.setList(it)
            refreshLayout?.finishRefresh()
        }
        // Extra pages are added to the end of the current data.
        mViewModel.loadMoreLiveData.observe(this){
            adapter?.addData(it)
            refreshLayout?.finishLoadMore()
        }
    }

    override fun initView() {
        val recyclerView = mDataBinding.recyclerView
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        // Items of view type 2 take the full row
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
            override fun getSpanSize(position: Int): Int {
                // The lookup asks the adapter at layout time, so it works even though the adapter
                // is set after it.
                return if (recyclerView.adapter?.getItemViewType(position) == 2){
                    2
                }else {
                    1
                }
            }
        }
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.addItemDecoration(GridSpaceItemDecoration(dpToPx(6), false))
        adapter = HotRecommendTrendsWallpaperAdapter(mViewModel)
        recyclerView.adapter = adapter
        adapter?.setOnItemClickListener { _, _, position ->
            val previewSourceIdList = ArrayList<String>()
            val previewPathList = ArrayList<String>()
            val previewUrlList = ArrayList<String>()
            val multiItemBeanList = adapter?.data
            if (multiItemBeanList != null) {
                val multiItemBean: MultiItemBean = multiItemBeanList[position]
                // Items of type 2 are left out of the preview
                val previewIndex = multiItemBeanList.filter { it.itemType != 2 }.indexOf(multiItemBean)
                // The same filter is applied again, so this order matches the one the index above
                // was taken from.
                multiItemBeanList.filter { it.itemType != 2 }.forEach {
                    val newestVideoModel = it.data as NewestVideoModel?
                    if (newestVideoModel != null) {
                        previewPathList.add(newestVideoModel.videoUrl)
                        previewUrlList.add(newestVideoModel.imageUrl)
                        previewSourceIdList.add(newestVideoModel.id.toString())
                    }
                }

                // The host activity is cast to AppCompatActivity; a host of any other type throws
                // ClassCastException here.
                VideoBrowseActivity.start(
                    requireActivity() as AppCompatActivity,
                    urlList = previewPathList.toTypedArray(), urlImageList = previewUrlList.toTypedArray(), urlIdList = previewSourceIdList.toTypedArray(), index = previewIndex
                )
            }
        }

        // Load-more is switched on before the listeners are attached, so onLoadMore can fire when
        // the list is pulled up at its end.
        mDataBinding.refreshLayout.setEnableLoadMore(true)

        mDataBinding.refreshLayout.setOnRefreshListener(this)
        mDataBinding.refreshLayout.setOnLoadMoreListener(this)
    }

    override fun lazyLoadData() {
        // autoRefresh triggers onRefresh, which clears the cache and requests the first page.
        mDataBinding.refreshLayout.autoRefresh()
    }


    // The static fragment's layout is reused, which matches the
    // FragmentHotRecommendStaticWallpaperBinding type parameter.
    override fun getLayoutId(): Int = R.layout.fragment_hot_recommend_static_wallpaper

    override fun regEvent(): Boolean = true

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.loadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The cache is cleared before the first page is requested, and the layout is kept so the
        // refresh observer can finish it.
        mViewModel.clearViewCache()
        mViewModel.refresh()
        this.refreshLayout = refreshLayout
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed){
        // Sets the shared flag and clears the cache, then rebinds all rows in place without a new
        // request.
        ProjectConfig.removeAdFeed = true
        mViewModel.clearViewCache()
        adapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAdStartFeedEvent(event: AddAdStartFeed){
        // No redraw happens here; needRefresh makes onResume reload the list later.
        ProjectConfig.removeAdFeed = false
        needRefresh = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeListEvent(event: RefreshHomeListEvent){
        // Type 3 is the only event type that refreshes this list.
        if (event.type == 3) {
            mDataBinding.refreshLayout.autoRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            // Clearing the flag first means one AddAdStartFeed event yields a single reload; this
            // route stores no refresh layout.
            needRefresh = false
            mViewModel.clearViewCache()
            mViewModel.refresh()
        }
    }

}
