/*
 * Shows a two-column grid of static wallpapers that refreshes and pages through a view model. The
 * refresh layout's onRefresh and onLoadMore callbacks call the view model and keep the layout. Two
 * LiveData observers then replace or append the adapter's list and close that layout's spinner. A
 * tap opens a preview of every non-type-2 row at the tapped wallpaper. EventBus handlers set the
 * global ad-feed flag: removing ads redraws at once, re-adding ads defers a reload to the next
 * onResume, and a type-3 home-list event starts an automatic refresh.
 */
package com.evnelia.dudu.ui.newwallpaper.fragment

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.databinding.FragmentHotRecommendStaticWallpaperBinding
import com.evnelia.dudu.event.AddAdStartFeed
import com.evnelia.dudu.event.RefreshHomeListEvent
import com.evnelia.dudu.event.RemoveAdStartFeed
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.newwallpaper.adapter.HotRecommendStaticWallpaperAdapter
import com.evnelia.dudu.ui.newwallpaper.model.HotRecommendStaticWallpaperFragmentViewModel
import com.evnelia.dudu.ui.wallpaper.adapter.GridSpaceItemDecoration
import com.evnelia.dudu.ui.wallpaper.model.PreviewImageModel
import org.greenrobot.eventbus.ThreadMode
import com.evnelia.dudu.ui.wallpaper.model.BaseWallpaperModel
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.PreviewHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.Subscribe
import unnamed.dpToPx

class HotRecommendStaticWallpaperFragment : BaseLazyFragment<HotRecommendStaticWallpaperFragmentViewModel,FragmentHotRecommendStaticWallpaperBinding>() ,
    OnRefreshListener, OnLoadMoreListener
{

    // Created in initView; before that every adapter?. call in this class is skipped.
    var adapter: HotRecommendStaticWallpaperAdapter? = null
        private set
    // Set by onAddAdStartFeedEvent and cleared by onResume, so a reload asked for while the
    // fragment is away runs once when it resumes.
    private var needRefresh = false
    // Holds whichever layout last fired onRefresh or onLoadMore; the observers finish its spinner
    // and do nothing while it is still null.
    var refreshLayout: RefreshLayout? = null
        private set

    override fun initDataObserver() {
        // A refresh result replaces the whole list, and the binding's view is made visible only
        // when that result has zero items.
        mViewModel.refreshLiveData.observe(this){
            if (it.size == 0){
                mDataBinding.view.visibility = View.VISIBLE
            }else{
                mDataBinding.view.visibility = View.GONE
            }
            adapter?.setList(it)
            refreshLayout?.finishRefresh()
        }
        // Load-more pages are appended after the existing rows instead of replacing them.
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
                // The adapter is read on each call, so the lookup uses the adapter attached
                // further down.
                return if (recyclerView.adapter?.getItemViewType(position) == 2){
                    2
                }else {
                    1
                }
            }
        }
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.addItemDecoration(GridSpaceItemDecoration(dpToPx(6), false))
        adapter = HotRecommendStaticWallpaperAdapter(mViewModel)
        recyclerView.adapter = adapter
        adapter?.setOnItemClickListener { _, _, position ->
            val multiItemBeanList = adapter?.data
            if (multiItemBeanList != null) {
                val multiItemBean: MultiItemBean = multiItemBeanList[position]
                // Items of type 2 are left out of the preview
                val previewData = multiItemBeanList.filter { it.itemType != 2 }
                // Position counts every row but the preview list has no type-2 rows, so the index
                // is rebased: for [A, row of type 2, B] a tap on B at position 2 gives
                // previewIndex 1, and a tap on a type-2 row gives -1.
                val previewIndex = previewData.indexOf(multiItemBean)
                val previewModelList = ArrayList<PreviewImageModel>()
                previewData.forEachIndexed { index, it ->
                    val wallpaperModel = it.data as BaseWallpaperModel?
                    if (wallpaperModel != null) {
                        // Only rows whose data is non-null become preview entries.
                        previewModelList.add(PreviewImageModel(wallpaperModel.id.toInt(), 2, wallpaperModel.url))
                    }
                }
                PreviewHelper.startPreview(requireActivity(), previewModelList, position = previewIndex, type = 2, isLocal = false)
            }
        }
        mDataBinding.refreshLayout.setOnRefreshListener(this)
        mDataBinding.refreshLayout.setOnLoadMoreListener(this)
    }

    override fun lazyLoadData() {
        // autoRefresh fires onRefresh below, which asks the view model for the first page.
        mDataBinding.refreshLayout.autoRefresh()
    }


    override fun getLayoutId(): Int = R.layout.fragment_hot_recommend_static_wallpaper

    override fun regEvent(): Boolean = true

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.loadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The view model's cache is cleared before the first page is requested; the layout is
        // stored afterwards for the refresh observer to finish.
        mViewModel.clearViewCache()
        mViewModel.refresh()
        this.refreshLayout = refreshLayout
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed){
        // Sets the shared flag, clears the cache and rebinds every row in place without fetching
        // new data.
        ProjectConfig.removeAdFeed = true
        mViewModel.clearViewCache()
        adapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAdStartFeedEvent(event: AddAdStartFeed){
        // Unlike removal, this does not redraw now; it only marks needRefresh so onResume reloads
        // the list.
        ProjectConfig.removeAdFeed = false
        needRefresh = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeListEvent(event: RefreshHomeListEvent){
        // Only type-3 events refresh this list; any other type is ignored.
        if (event.type == 3) {
            mDataBinding.refreshLayout.autoRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            // The flag is reset before reloading, so one AddAdStartFeed event leads to just one
            // reload; this path does not store a refresh layout.
            needRefresh = false
            mViewModel.clearViewCache()
            mViewModel.refresh()
        }
    }

}
