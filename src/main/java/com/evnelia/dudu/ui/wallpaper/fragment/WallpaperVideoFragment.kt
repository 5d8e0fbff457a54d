/*
 * Shows one category of wallpapers or videos as a paged grid, with pull-to-refresh and load-more
 * driven by a SmartRefreshLayout. newInstance puts the category id, the page-mode flag and the
 * type into arguments, and onCreate reads them back into fields. setupRecyclerView then picks the
 * column count and one of three adapters from the flag and the type. lazyLoadData starts an auto
 * refresh. Refresh and load-more both go through postData, which calls the API on Dispatchers.IO
 * and passes the result or failure to handler blocks launched on Dispatchers.Main.
 */
package com.evnelia.dudu.ui.wallpaper.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.LogUtil
import com.didichuxing.doraemonkit.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.evnelia.dudu.databinding.FragmentWallpaperVideoBinding
import com.evnelia.dudu.ui.wallpaper.adapter.GridSpaceItemDecoration
import com.evnelia.dudu.ui.wallpaper.adapter.VideoAdAdapter
import com.evnelia.dudu.ui.wallpaper.adapter.VideoAdAdapter as WallpaperAdAdapter
import com.evnelia.dudu.ui.wallpaper.model.PreviewImageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.evnelia.dudu.ui.wallpaper.model.BaseWallpaperModel
import unnamed.PreviewHelper as ImagePreviewUtil
import unnamed.dpToPx
import unnamed.ItemClickListener
import com.didichuxing.doraemonkit.util.BarUtils
import unnamed.RetrofitClient
import com.didichuxing.doraemonkit.util.NetworkUtils
import com.evnelia.dudu.ui.wallpaper.model.VideoAdModel as WallpaperAdData
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * Implementing both SmartRefreshLayout listeners lets setupRecyclerView register the fragment
 * itself, so the layout calls onRefresh and onLoadMore here.
 */
class WallpaperVideoFragment : BaseLazyFragment<BaseViewModel<*>, FragmentWallpaperVideoBinding>(),
    OnRefreshListener, OnLoadMoreListener {

    /**
     * When true, setupRecyclerView and postData take the wallpaper branches; when false they take
     * the video-list branch. It is set by newInstance and set again from arguments in onCreate.
     */
    internal var isWallpaperAd = false //是否是壁纸页

    /**
     * Assigned only in the wallpaper branch for type 3; it stays null otherwise.
     */
    internal var wallpaperAdapter: BaseWallpaperFragment.BaseWallpaperAdapter? = null
    /**
     * Assigned only in the wallpaper branch for type 2.
     */
    private var wallpaperAdAdapter: WallpaperAdAdapter? = null
    /**
     * Assigned only when isWallpaperAd is false.
     */
    internal var videoAdapter: VideoAdAdapter? = null

    // 壁纸类型
    internal var wallpaperType = 2
    /**
     * postData treats -1 as "no category" and returns after a toast without sending any request.
     */
    internal var classId:Int? = -1

    /**
     * Sent as the pageSize parameter with every request.
     */
    internal val pageSize = 20 // 每页加载数量20
    /**
     * onRefresh resets this to 1. onLoadMore requests pageNo + 1 but does not change the field
     * itself.
     */
    internal var pageNo = 1

    // 数据存储
    internal var items = mutableListOf<BaseWallpaperModel>()


    companion object Factory {
        // The type and the flag are written both to fields and to the Bundle, while classId goes
        // only into the Bundle. onCreate later copies the Bundle values over the fields.
        fun newInstance(
            classId:Int,
            isWallpaperAd: Boolean, wallpaperType: Int
        ): WallpaperVideoFragment {
            val fragment = WallpaperVideoFragment()
            fragment.wallpaperType = wallpaperType
            fragment.isWallpaperAd = isWallpaperAd
            // 创建Bundle并设置参数
            val args = Bundle()
            args.putInt("classId", classId)
            args.putBoolean("isWallpaperAd", isWallpaperAd)
            args.putInt("wallpaperType", wallpaperType)
            fragment.arguments = args
            return fragment
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_wallpaper_video
    }

    /**
     * The grid is built before the navigation bar styling is applied.
     */
    override fun initView() {
        setupRecyclerView()
        //判断底部导航栏是否沉侵
        if (BarUtils.isSupportNavBar()) {
            // Dark navigation-bar icons at full alpha are applied only on devices that report a
            // navigation bar.
            ImmersionBar.with(this).navigationBarDarkIcon(true, 1f).init()
        }

    }

    override fun lazyLoadData() {
        LogUtil.e("加载当前壁纸-----》${wallpaperType}")
        // autoRefresh calls back into onRefresh through the listener registered in
        // setupRecyclerView, so the first page loads by the same path as a manual pull.
        mDataBinding.smartRefresh.autoRefresh()
    }

    override fun initDataObserver() {

    }

    /**
     * 设置RecyclerView
     */
    private fun setupRecyclerView() {
        // The listeners must be registered here, before lazyLoadData calls autoRefresh, or the
        // first load never reaches postData.
        mDataBinding.smartRefresh.setEnableLoadMore(true)
        mDataBinding.smartRefresh.setOnRefreshListener(this)
        mDataBinding.smartRefresh.setOnLoadMoreListener(this)

        // Type 3 gets three columns and every other type gets two. For example, type 2 gives
        // spanCount 2.
        val spanCount = when (wallpaperType) {
            3 -> 3
            else -> 2
        }

        /**
         *  设置RecyclerView
         */
        val gridLayoutManager = GridLayoutManager(requireContext(), spanCount)
        mDataBinding.recyclerList.layoutManager = gridLayoutManager

        if (isWallpaperAd) {
            if (wallpaperType == 2) {
                // The beans are built from items as it stands when this runs. Each bean's classId
                // field holds the source item's index in items, not a category id.
                val wallpaperUrlAdBeans = items.map {
                    WallpaperAdData(
                        title = "",
                        itemId = it.id.toInt(),
                        coverUrl = "",
                        resourceUrl = it.url,
                        type = "",
                        resourceType = "",
                        classId = items.indexOf(it)
                    )
                }
                wallpaperAdAdapter = WallpaperAdAdapter(this)
                // Every tap rebuilds the preview list from all of items with type 2 and opens the
                // preview at the tapped adapter position.
                wallpaperAdAdapter?.setItemClickListener(object : ItemClickListener {
                    override fun onItemClick(view: View, data: WallpaperAdData, position: Int) {
                        val previews: MutableList<PreviewImageModel> = ArrayList()
                        items.forEach {
                            previews.add(
                                PreviewImageModel(
                                    it.id.toInt(),
                                    2,
                                    it.url
                                )
                            )
                        }
                        ImagePreviewUtil.showPreview(
                            requireActivity(),
                            previews,
                            true,
                            position,
                            2,
                            true
                        )
                    }
                })
                wallpaperAdAdapter?.setData(wallpaperUrlAdBeans, true)
                mDataBinding.recyclerList.adapter = wallpaperAdAdapter
                //特殊条目摆满一行 span size 参数表示当前条目要独占几个span。
                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // A view of type 1 takes 2 spans, which fills a row in the two-column grid;
                    // every other view takes 1. For example, a type-1 item at position 4 returns
                    // 2.
                    override fun getSpanSize(position: Int): Int {
                        // 类型为1的条目占据2个span，即整个一行
                        val adapter = wallpaperAdAdapter
                        return if (adapter?.getItemViewType(position) == 1) 2 else 1
                    }
                }
                // 类型为1的条目不复用
                mDataBinding.recyclerList.recycledViewPool.setMaxRecycledViews(1,0)

            } else if (wallpaperType == 3) {
                // The adapter receives the items list itself rather than a copy of its contents.
                wallpaperAdapter = BaseWallpaperFragment.BaseWallpaperAdapter(
                    items,
                    3,
                    true,
                    true,
                    activity = requireActivity()
                )
                mDataBinding.recyclerList.adapter = wallpaperAdapter
            }
            // The ?. call registers this listener only when wallpaperAdapter was created above.
            wallpaperAdapter?.setOnItemClickListener { _, view, position ->
                val previews: MutableList<PreviewImageModel> =
                    java.util.ArrayList<PreviewImageModel>()
                items.forEach {

                    // cId stays 0 when the id is empty or fails to parse, so one bad id does not
                    // stop the preview list from being built. For example, id "abc" gives cId 0.
                    var cId = 0
                    if (!TextUtils.isEmpty(it.id)) {
                        try {
                            cId = it.id.toInt()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    previews.add(PreviewImageModel(cId, wallpaperType, it.url))
                }
                // Type 1 and the other types open the preview with different third arguments, true
                // and false, while type 3 opens nothing.
                when (wallpaperType) {
                    1 -> {
                        ImagePreviewUtil.showPreview(
                            requireActivity(),
                            previews,
                            true,
                            position, wallpaperType,false

                        )
                    }

                    3 -> {
                        // 类型3不打开预览
                    }

                    else -> {
                        ImagePreviewUtil.showPreview(
                            requireActivity(),
                            previews,
                            false,
                            position, wallpaperType,false

                        )
                    }
                }

            }
        } else {
            // The video grid starts with twenty blank beans, each with itemId -1 and empty
            // strings, which are set into the adapter at the end of this branch.
            val videoList = mutableListOf<WallpaperAdData>()
            for (i in 0 until 20) {
                videoList.add(WallpaperAdData("", -1, "", "", "", ""))
            }
            // 类型为1的条目不复用
            mDataBinding.recyclerList.recycledViewPool.setMaxRecycledViews(1,0)
            videoAdapter = VideoAdAdapter(this)
            mDataBinding.recyclerList.adapter = videoAdapter
            // Grid items are spaced 5dp apart, converted to pixels.
            mDataBinding.recyclerList.addItemDecoration(
                GridSpaceItemDecoration(
                    dpToPx(
                        5,
                    )
                )
            )
            videoAdapter?.setItemClickListener(object : ItemClickListener {
                override fun onItemClick(view: View, data: WallpaperAdData, position: Int) {
                    // The adapter data can hold entries that are not beans, so the preview index
                    // counts beans only. For example, with data [beanA, other, beanB], tapping
                    // position 2 gives clickedItem beanB and currentPosition 1.
                    val currentList = videoAdapter!!.getData()
                    val clickedItem = currentList[position]
                    val filteredItems = mutableListOf<Any>()
                    for (d in currentList) {
                        if (d is WallpaperAdData) {
                            filteredItems.add(d)
                        }
                    }
                    val currentPosition =
                        filteredItems.indexOf(clickedItem)
                    val previews = filteredItems.map { item ->
                        val wallpaperItem = item as WallpaperAdData
                        PreviewImageModel(
                            wallpaperItem.itemId,
                            2,
                            wallpaperItem.resourceUrl
                        )
                    }
                    ImagePreviewUtil.showPreview(
                        requireActivity(),
                        previews,
                        true,
                        currentPosition,
                        2,
                        false
                    )
                }
            })
            // This uses the same full-row rule as the type-2 wallpaper grid: view type 1 takes
            // both columns.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // 类型为1的条目占据2个span，即整个一行
                    val adapter = videoAdapter
                    return if (adapter?.getItemViewType(position) == 1) 2 else 1
                }
            }



            // The data is set only after the click listener and the span lookup are in place.
            videoAdapter?.setData(videoList, true)
        }

    }

    /**
     * 提交服务的数据
     */
    private fun postData(page: Int, loadMore: Boolean) {
        // Returning early here skips the request and every handler. onRefresh and onLoadMore still
        // end their animations on their own.
        if (classId ==-1){
            ToastUtils.showLong("classId 传递失败！")
            return
        }

        // In wallpaper mode, both type branches call queryWallpaperList. In video mode, type 2
        // calls queryWallpaperList and every other type calls queryVideoList. All paths send the
        // same classId, pageNo and pageSize parameters.
        if (isWallpaperAd) {
            // runCatching turns any exception thrown by the call into the onFailure path instead
            // of letting it escape the IO coroutine.
            launch(Dispatchers.IO) {
                runCatching {
                    val params = HashMap<String, String>().apply {
                        put("classId", classId.toString())
                        put("pageNo", page.toString())
                        put("pageSize", pageSize.toString())
                    }
                    if (wallpaperType == 2) {
                        RetrofitClient.getApiService().queryWallpaperList(params)
                    } else {
                        RetrofitClient.getApiService().queryWallpaperList(params)
                    }
                }.onSuccess {
                    // The result is handled in a block launched on Dispatchers.Main. Only this
                    // wallpaper handler also receives the requested page number.
                    launch(
                        Dispatchers.Main,
                        block = WallpaperPostDataSuccess(it, loadMore, this@WallpaperVideoFragment, page)
                    )
                }.onFailure {
                    launch(Dispatchers.Main, block = WallpaperPostDataNetworkError())
                }
            }
        } else {
            when (wallpaperType) {
                2 -> {
                    // This is the video-mode type-2 path: it uses the wallpaper query but hands
                    // the result to the video-list handlers.
                    launch(Dispatchers.IO) {
                        runCatching {
                            val params = HashMap<String, String>().apply {
                                put("classId", classId.toString())
                                put("pageNo", page.toString())
                                put("pageSize", pageSize.toString())
                            }
                            RetrofitClient.getApiService().queryWallpaperList(params)
                        }.onSuccess {
                            launch(
                                Dispatchers.Main,
                                block = VideoAdListPostDataSuccess(it, loadMore, this@WallpaperVideoFragment)
                            )
                        }.onFailure {
                            launch(Dispatchers.Main, block = VideoAdListPostDataNetworkError())
                        }
                    }
                }

                else -> {
                    launch(Dispatchers.IO) {
                        runCatching {
                            val params = HashMap<String, String>().apply {
                                put("classId", classId.toString())
                                put("pageNo", page.toString())
                                put("pageSize", pageSize.toString())
                            }
                            // This is the video-mode path for every type other than 2.
                            RetrofitClient.getApiService().queryVideoList(params)
                        }.onSuccess {
                            launch(
                                Dispatchers.Main,
                                block = VideoAdPostDataSuccess(it, loadMore, this@WallpaperVideoFragment)
                            )
                        }.onFailure {
                            launch(Dispatchers.Main, block = VideoAdPostDataNetworkError())
                        }
                    }
                }
            }
        }
    }

    /**
     * 更新空数据视图
     */
    internal fun setNullDataVisibility(show: Boolean) {
        // Visibility is written only when it changes. The network state is checked at call time:
        // when connected, the empty-data image and text are shown; when offline, the network-error
        // image and text are shown.
        if (show) {
            if (!(mDataBinding.nullDataView.visibility == View.VISIBLE)) {
                mDataBinding.nullDataView.visibility = View.VISIBLE
            }
            if (NetworkUtils.isConnected()) {
                val nullDataImage: ImageView? =
                    mDataBinding.nullDataView.findViewById(R.id.null_data_image)
                // findViewById can return null, so the image and the text are each updated only if
                // found.
                nullDataImage?.setImageResource(R.drawable.ic_null_data)
                val tv: TextView? =
                    mDataBinding.nullDataView.findViewById(R.id.tv_null_data)
                tv?.text = mDataBinding.nullDataView.context?.getText(R.string.null_data_txt)
            } else {
                val tv: TextView? =
                    mDataBinding.nullDataView.findViewById(R.id.tv_null_data)
                tv?.text = mDataBinding.nullDataView.context?.getText(R.string.null_data_network)
                val nullDataImage: ImageView? =
                    mDataBinding.nullDataView.findViewById(R.id.null_data_image)
                nullDataImage?.setImageResource(R.drawable.icon_error_network)
            }
        } else {
            // Hiding uses GONE, so the empty view takes no layout space.
            if (mDataBinding.nullDataView.visibility != View.GONE) mDataBinding.nullDataView.visibility =
                View.GONE
        }
    }

    // SmartRefreshLayout 刷新监听
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh always starts again from page 1 and tells the handler it is not a load-more.
        pageNo = 1
        postData(pageNo, false)
        // postData returns as soon as it has launched the request, so the spinner closes after a
        // fixed 2000 ms whether or not the response has arrived.
        refreshLayout.finishRefresh(2000) // 延迟完成刷新
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // This asks for the page after pageNo with loadMore set to true; the field is left
        // unchanged here.
        postData(pageNo + 1, true)
        // Like refresh, the load-more animation ends after a fixed 2000 ms, independent of the
        // request.
        refreshLayout.finishLoadMore(2000) // 延迟完成加载
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 通过arguments获取分类ID、是否壁纸页和壁纸类型
        arguments?.let {
            classId = it.getInt("classId")
            // The current field value is the default, so a missing key keeps the value newInstance
            // set. classId is read without a default.
            isWallpaperAd = it.getBoolean("isWallpaperAd", isWallpaperAd)
            wallpaperType = it.getInt("wallpaperType", wallpaperType)
        }
    }
}
