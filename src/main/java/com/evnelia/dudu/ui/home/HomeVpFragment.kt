/*
 * Shows a refreshable, paged list of ringtones for one rank id. On the tab whose id is "1" it also
 * shows a banner carousel. initView reads the "id" argument, gives it to the view model and builds
 * the list adapter. lazyLoadData and pull-to-refresh call reload, load-more calls loadNextPage,
 * and the LiveData observers push the results into the adapter and stop the matching refresh
 * animation. Play taps turn rows into a player playlist and open PlayMusicActivity. EventBus
 * events switch ProjectConfig.removeAdFeed, and re-enabling ads defers the reload to the next
 * onResume through pendingRefresh.
 */
package com.evnelia.dudu.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.databinding.FragmentHomeVpBinding
import com.evnelia.dudu.event.AddAdStartFeed
import com.evnelia.dudu.event.RefreshHomeListEvent
import com.evnelia.dudu.event.RemoveAdStartFeed
import com.evnelia.dudu.repository.bean.ITEM_TYPE_AD
import com.evnelia.dudu.ui.home.adapter.HomeVpListAdapter
import com.evnelia.dudu.ui.home.adapter.ImageAdapter
import com.evnelia.dudu.ui.home.viewmodel.HomeVpFragmentViewModel
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import com.evnelia.dudu.util.RingDownLoadUtil
import com.youth.banner.indicator.CircleIndicator
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.CrbtHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.PlayerUtil
import unnamed.RingActionHelper
import unnamed.dpToPx

class HomeVpFragment : BaseLazyFragment<HomeVpFragmentViewModel, FragmentHomeVpBinding>(), OnRefreshListener, OnLoadMoreListener {
    /**
     * Holds the layout passed to the latest onRefresh or onLoadMore so the observers can finish
     * that animation; it stays null until the first pull, so the finish calls after lazyLoadData
     * do nothing.
     */
    var refreshLayout: RefreshLayout? = null
        private set
    private var adapter: HomeVpListAdapter? = null
    /**
     * Set by AddAdStartFeed and consumed once in onResume.
     */
    private var pendingRefresh = false
    /**
     * The position counts ad rows, so it is mapped to an index among non-ad rows; for rows [A, ad,
     * B], tapping position 2 gives regularList [A, B] and mappedIndex 1.
     */
    private fun playItemAt(position: Int) {
        val itemDataList = mutableListOf<RingtoneBean>()
        val data = adapter?.data ?: return
        val multipleEntity = data[position]
        // item type 2 is not a ringtone entry
        if (multipleEntity.itemType == ITEM_TYPE_AD) return
        val playItem = multipleEntity.data as RingtoneBean
        val regularList = data.filter { it.itemType != ITEM_TYPE_AD }
        // indexOf returns the first entry equal to the tapped one.
        val mappedIndex = regularList.indexOf(multipleEntity)

        // Rows whose data is null are skipped.
        for (entity in regularList) {
            entity.data?.let { ringtone ->
                itemDataList.add(ringtone as RingtoneBean)
            }
        }
        startPlayback(playItem.id, mappedIndex, itemDataList)
    }

    /**
     * Each RingtoneBean becomes one MusicItem in list order, so playIndex must index ringtoneList.
     */
    private fun startPlayback(itemId: String?, playIndex: Int, ringtoneList: List<RingtoneBean>) {
        val builder = Playlist.Builder()
        ringtoneList.forEach { item ->
            val musicItem = MusicItem.Builder()
                .setMusicId(item.id)
                .setTitle(item.musicName)
                .setArtist(item.singer)
                .setAlbum(item.desc)
                .setDuration(item.duration.toIntOrNull() ?: 0)
                .autoDuration()
                .setPlayCount(item.playCount.toIntOrNull() ?: 0)
                .setUri(item.url)
                .setIconUri(item.iconUrl)
                .build()
            builder.append(musicItem)
        }
        
        val playlist = builder.build()
        // player is the lazily created PlayerViewModel that initView binds through
        // PlayerUtil.bindPlayer, so this path relies on initView having run.
        player.setPlaylist(playlist, playIndex, true)
        val intent = Intent(requireContext(), PlayMusicActivity::class.java)
        // A null id is sent as an empty string.
        intent.putExtra("ID", itemId ?: "")
        intent.putExtra("RING_TYPE", 0)
        startActivity(intent)
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.reload()
    }

    /**
     * 上拉加载
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.loadNextPage()
    }


    override fun initDataObserver() {
        // A refresh replaces the whole list, and an empty result shows the shared empty layout
        // instead.
        mViewModel.refreshItems.observe(this, Observer {
            //当数据为空的时候就显示 emptyView
            if (it.isEmpty()) {
                adapter?.setEmptyView(R.layout.common_empty_layout)
            } else {
                adapter?.removeEmptyView()
            }
            adapter?.setList(it)
            refreshLayout?.finishRefresh()
        })
        // Next-page results are appended after the existing rows.
        mViewModel.moreItems.observe(this) {
            adapter?.addData(it)
            refreshLayout?.finishLoadMore()
        }
        // Builds an image URL list and a RingtoneBean list in the same banner order, so one click
        // position indexes both.
        mViewModel.banners.observe(this) {
            if (it.isNotEmpty()) {
                val banners = mutableListOf<String>()
                mViewModel.banners.value?.forEach { banner ->
                    banners.add(banner.image)
                }
                val items = mutableListOf<RingtoneBean>()
                val bannerCount = mViewModel.banners.value?.size!!

                for (i in 0 until bannerCount) {
                    val banner = mViewModel.banners.value!![i]
                    items.add(
                        RingtoneBean(
                            id = banner.id,
                            url = banner.resourceUrl,
                            iconUrl = banner.image,
                            musicName = banner.name,
                            singer = "",
                            duration = "0",
                            playCount = "0",
                            desc = "",
                            isCrbt = false,
                            data = banner,
                            explode = false
                        )
                    )
                }
                mDataBinding.banner.setAdapter(ImageAdapter(banners) { position ->
                    startPlayback(it[position].id, position, items)
                })
                mDataBinding.banner.setIndicator(CircleIndicator(requireContext()), true)
            }
        }
    }

    override fun initView() {
        // Only an "id" argument of exactly "1" counts; with no arguments this is false.
        val isBannersTab: Boolean = arguments?.run {
            getString("id", "") == "1"
        } ?: false
        if (isBannersTab) {
            mViewModel.loadBanners()
            mDataBinding.banner.visibility = View.VISIBLE
        }
        // A missing id is passed as an empty string.
        mViewModel.setRankId(arguments?.getString("id") ?: "")
        PlayerUtil.bindPlayer(requireContext(), player)
        with(mDataBinding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            // Color 0 is fully transparent as an ARGB int, so the divider only adds 10dp of space
            // between rows.
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(requireContext())
                    .size(dpToPx(10))
                    .color(0)
                    .build()
            )
            // Inside with(recyclerView), a bare adapter means the RecyclerView's own, so the
            // fragment field is qualified; the more button flips explode and redraws that row.
            adapter = HomeVpListAdapter(moreListener = { ringtoneBean, position ->
                ringtoneBean.explode = !ringtoneBean.explode
                this@HomeVpFragment.adapter?.notifyItemChanged(position)
            }, viewModel = mViewModel).also {
                this@HomeVpFragment.adapter = it
            }
        }
        // Only these child ids reach the click listener below.
        adapter?.addChildClickViewIds(
            R.id.ll_like,
            com.cssq.ad.R.id.ll_download,
            R.id.ll_ring,
            R.id.ll_crbt,
            R.id.ll_play
        )
        adapter?.setOnItemChildClickListener { _, view, position ->
            val ringtoneBean =
                adapter?.data?.get(position)?.data as RingtoneBean

            when (view.id) {
                R.id.ll_crbt -> {
                    CrbtHelper.openCrbt(requireActivity(), ringtoneBean.id)
                }

                com.cssq.ad.R.id.ll_download -> {
                    val item = MusicItem.Builder()
                        .setMusicId(ringtoneBean.id)
                        .setTitle(ringtoneBean.musicName)
                        .setArtist(ringtoneBean.singer)
                        .setAlbum(ringtoneBean.desc)
                        .setDuration(ringtoneBean.duration.toIntOrNull() ?: 0)
                        .autoDuration()
                        .setPlayCount(ringtoneBean.playCount.toIntOrNull() ?: 0)
                        .setUri(ringtoneBean.url)
                        .setIconUri(ringtoneBean.iconUrl)
                        .build()
                    // Downloading goes through the reward-video helper, which needs the host
                    // activity to be an AdBaseActivity.
                    RingDownLoadUtil.showRewardVideoThenDownload(requireActivity() as AdBaseActivity<*, *>, item)
                }

                R.id.ll_like -> {
                    // The helper gets the state before the toggle, and the local flag is then
                    // flipped so the row redraws at once: 1 becomes 0, and any other value becomes
                    // 1.
                    RingActionHelper.toggleCollect(
                        requireActivity() as AdBaseActivity<*, *>,
                        ringtoneBean.id,
                        ringtoneBean.is_collected == 1
                    )
                    if (ringtoneBean.is_collected != 1) {
                        ringtoneBean.is_collected = 1
                    } else {
                        ringtoneBean.is_collected = 0
                    }

                    adapter?.notifyItemChanged(position)
                }

                R.id.ll_play -> {
                    playItemAt(position)
                }

                R.id.ll_ring -> {
                    // The clicked ll_ring view itself is passed, along with the child fragment
                    // manager.
                    RingActionHelper.showSetRing(
                        requireActivity() as AdBaseActivity<*, *>,
                        view.findViewById(R.id.ll_ring),
                        ringtoneBean.url,
                        ringtoneBean.musicName,
                        ringtoneBean.id,
                        childFragmentManager
                    )
                }
            }
        }

        // The fragment handles both gestures through the listener methods above.
        mDataBinding.refreshLayout.setEnableLoadMore(true)
        mDataBinding.refreshLayout.setOnRefreshListener(this)
        mDataBinding.refreshLayout.setOnLoadMoreListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs the reload deferred by AddAdStartFeed once, after clearing views, when the fragment
        // is next resumed.
        if (pendingRefresh) {
            pendingRefresh = false
            mViewModel.clearViews()
            mViewModel.reload()
        }
    }

    /**
     * First load for the lazily shown page.
     */
    override fun lazyLoadData() {
        mViewModel.reload()
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_vp

    override fun regEvent(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeListEvent(eventMessage: RefreshHomeListEvent) {
        // Only type 2 reacts; autoRefresh shows the header and leads to onRefresh, which reloads.
        when (eventMessage.type) {
            2 -> {
                mDataBinding.refreshLayout.autoRefresh()
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(eventMessage: RemoveAdStartFeed) {
        // Sets the global flag, clears views and redraws the current rows at once, without a
        // reload.
        ProjectConfig.removeAdFeed = true
        mViewModel.clearViews()
        adapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAdStartFeedEvent(eventMessage: AddAdStartFeed) {
        // Only marks a reload, so new data arrives on the next onResume.
        ProjectConfig.removeAdFeed = false
        pendingRefresh = true
    }

    companion object Factory {
        /**
         * The id stored here is what initView reads for the rank and banner checks.
         */
        fun newInstance(id: String): HomeVpFragment {
            return HomeVpFragment().apply {
                arguments = Bundle().apply {
                    putString("id", id)
                }
            }
        }
    }

    /**
     * Scoped to this fragment and created on first access to player.
     */
    private val playerViewModelLazy = lazy {
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }
    private val player: PlayerViewModel
        get() = playerViewModelLazy.value
}
