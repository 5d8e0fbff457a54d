/*
 * Shows a lazily loaded, paged list of ringtones and plays them through a PlayerViewModel that
 * initVar binds to the player. Pull-to-refresh and load-more call reload and loadNextPage on
 * HomeVpFragmentViewModel, and the refreshItems and moreItems observers fill the RingAdapter and
 * end the matching animation. Row child clicks set ringtones, open dialogs, toggle the collect
 * state, download, or play. Playing a new row rebuilds the playlist from every type-1 row. Player
 * LiveData reports the playing item and its progress back to the adapter, and EventBus events on
 * the main thread trigger reloads.
 */
package com.evnelia.dudu.ui.callvideo

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.databinding.FragmentCallVideoVpBinding
import com.evnelia.dudu.event.AddAdStartFeed
import com.evnelia.dudu.event.RefreshHomeListEvent
import com.evnelia.dudu.event.RemoveAdStartFeed
import com.evnelia.dudu.ui.callvideo.adapter.RingAdapter
import com.evnelia.dudu.ui.home.viewmodel.HomeVpFragmentViewModel
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.util.RingDownLoadUtil
import com.evnelia.dudu.util.SetRingtoneUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.PlayerUtil
import unnamed.CrbtHelper
import unnamed.RingActionHelper
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

class RingVpFragment :
    AdBaseLazyFragment<HomeVpFragmentViewModel, FragmentCallVideoVpBinding>(),
    OnRefreshListener,
    OnLoadMoreListener {
    /**
     * Stays null until initView creates it, so every use goes through ?. and does nothing before
     * then.
     */
    private var adapter: RingAdapter? = null

    // 使用延迟初始化获取 PlayerViewModel
    private val playerViewModel: PlayerViewModel by lazy { ViewModelProvider(this).get(
        PlayerViewModel::class.java) }

    companion object {
        /**
         * Stores the rank id under "id". initView reads it back and uses an empty rank id when the
         * argument is absent.
         */
        fun newInstance(id:String): RingVpFragment {
            val fragment = RingVpFragment()
            val args = Bundle()
            args.putString("id", id)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_call_video_vp

    override fun regEvent(): Boolean {
        return true
    }

    override fun initDataObserver() {
        // Items with a null or empty title are ignored. Otherwise only the type-1 row whose bean
        // id equals the item's musicId is marked explode, and its index becomes playingPosition.
        // If no row matches, playingPosition stays -1. Example: musicId "42" at adapter index 3
        // gives playingPosition 3 and explode false on every other row.
        playerViewModel.getPlayingMusicItem().observe(this) { item ->
            if(item != null && item.title.isNotEmpty()) {
                adapter?.run {
                    playingPosition = -1
                    data.forEach {
                        if (it.itemType == 1) {
                            val bean = it.data as RingtoneBean
                            bean.explode = bean.id == item.musicId
                            if (bean.id == item.musicId) {
                                playingPosition = data.indexOf(it)
                            }
                        }
                    }
                }
                // A full refresh is used because any number of rows may have changed their explode
                // state.
                adapter?.notifyDataSetChanged()
            }
        }

        // This observer and the next three pass the raw progress, the duration and their text
        // forms straight to the adapter.
        playerViewModel.getPlayProgress().observe(this) {
            adapter?.updateProgress(it)
        }

        playerViewModel.getTextDuration().observe(this) {
            adapter?.updateEndTime(it)
        }

        playerViewModel.getTextPlayProgress().observe(this) { timeText ->
            adapter?.setCurrentTimeText(timeText)
        }

        playerViewModel.getDuration().observe(this) { duration ->
            adapter?.updateProgressMax(duration)
        }

        // An empty result shows the common empty layout before setList. finishRefresh does nothing
        // while refreshLayout is still null, which is the case until onRefresh first runs.
        mViewModel.refreshItems.observe(this) {
            if (it.isEmpty()) {
                adapter?.setEmptyView(R.layout.common_empty_layout)
            } else {
                adapter?.removeEmptyView()
            }
            adapter?.setList(it)
            refreshLayout?.finishRefresh()
        }
        // Appends the next page. refreshLayout is only assigned in onRefresh, so ending the
        // load-more animation depends on an earlier refresh having stored it.
        mViewModel.moreItems.observe(this) {
            adapter?.addData(it)
            refreshLayout?.finishLoadMore()
        }
    }

    override fun initVar() {
        super.initVar()
        // Binds playerViewModel to the player through PlayerUtil with the fragment's context. The
        // play, pause and playlist calls below go through this view model.
        PlayerUtil.bindPlayer(requireContext(), playerViewModel)
    }

    /**
     * Set by onRefresh so the data observers can end the animation of the layout that started the
     * request. It can be read from outside but written only here.
     */
    var refreshLayout: RefreshLayout? = null
        private set
    override fun initView() {
        val rankId = arguments?.getString("id")?:""
        mViewModel.setRankId(rankId)

        val recyclerView = mDataBinding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = RingAdapter(mViewModel)
        recyclerView.adapter = adapter

        mDataBinding.smartRefreshLayout.setEnableRefresh(true)
        mDataBinding.smartRefreshLayout.setOnRefreshListener(this)
        mDataBinding.smartRefreshLayout.setOnLoadMoreListener(this)

        // Only these view ids forward taps to the child-click listener below.
        adapter?.addChildClickViewIds(
            R.id.t1,
            R.id.t2,
            R.id.t3,
            R.id.t4,
            R.id.t5,
            R.id.iv_like_type,
            R.id.ll_top,
            R.id.rl_download)
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = this.adapter?.data?.get(position)?.data as RingtoneBean
            when (view.id) {
                R.id.t1 -> {
                    // The t1, t2 and t3 branches differ only in the type value (1, 2 or 3) passed
                    // to SetRingtoneUtil.
                    SetRingtoneUtil.setRingtoneWithAd(
                        type = 1,
                        name = item.musicName,
                        ringId = item.id,
                        ringUrl = item.url,
                        activity = requireActivity() as AdBaseActivity<*, *>,
                        showAd = true)
                }

                R.id.t2 -> {
                    SetRingtoneUtil.setRingtoneWithAd(
                        type = 2,
                        name = item.musicName,
                        ringId = item.id,
                        ringUrl = item.url,
                        activity = requireActivity() as AdBaseActivity<*, *>,
                        showAd = true)
                }

                R.id.t3 -> {
                    SetRingtoneUtil.setRingtoneWithAd(
                        type = 3,
                        name = item.musicName,
                        ringId = item.id,
                        ringUrl = item.url,
                        activity = requireActivity() as AdBaseActivity<*, *>,
                        showAd = true)
                }

                R.id.t4 -> {
                    // Opens the ring settings dialog on childFragmentManager, so it is tied to
                    // this fragment's lifecycle.
                    RingActionHelper.showRingSettingDialog(
                        url = item.url,
                        title = item.musicName,
                        musicId = item.id,
                        activity = requireActivity() as AdBaseActivity<*, *>,
                        fm = childFragmentManager,
                        showAd = true)
                }

                R.id.t5 -> {
                    CrbtHelper.setCrbt(requireActivity(), item.id)
                }

                R.id.iv_like_type -> {
                    // Sends the state from before the tap, then flips the local flag right away
                    // without waiting for a result. Example: is_collected 1 sends
                    // currentCollectState true, and the local value becomes 0.
                    RingActionHelper.toggleCollect(
                        requireActivity() as AdBaseActivity<*, *>,
                        musicId = item.id,
                        currentCollectState = item.is_collected == 1
                    )
                    item.is_collected = if (item.is_collected == 1) 0 else 1
                    this.adapter?.notifyItemChanged(position)
                }

                R.id.ll_top -> {
                    val clickedRow = this.adapter?.data?.get(position)
                    // Tapping the row that is already playing only flips its expanded state and
                    // toggles play/pause. The playlist is kept.
                    if (this.adapter?.playingPosition == position) {
                        (clickedRow?.data as RingtoneBean).run {
                            explode = !explode
                        }
                        this.adapter?.notifyItemChanged(position)
                        playerViewModel.playPause()
                    } else {
                        // Tapping another row collects every type-1 bean in adapter order and
                        // marks only the tapped one as explode. Because `it` inside run still
                        // refers to the forEach row, the comparison is row against row.
                        val mList = ArrayList<RingtoneBean>()
                        this.adapter?.playingPosition = position
                        this.adapter?.data?.forEach {
                            if (it.itemType == 1) {
                                (it.data as RingtoneBean).run {
                                    explode = clickedRow == it
                                    mList.add(this)
                                }
                            }
                        }
                        // The index is taken within the filtered list, not the adapter, so the two
                        // differ when non-type-1 rows come first. Example: rows [ad, A, B] with B
                        // tapped at position 2 give mList [A, B] and playlist index 1, while
                        // playingPosition is 2.
                        updatePlaylist(mList.indexOf(clickedRow?.data), mList)
                        this.adapter?.notifyDataSetChanged()
                    }
                }

                R.id.rl_download -> {
                    // Builds a single MusicItem with the same field mapping as updatePlaylist. A
                    // duration or play count that is not numeric becomes 0.
                    RingDownLoadUtil.showRewardVideoThenDownload(
                        requireActivity() as AdBaseActivity<*, *>,
                        MusicItem.Builder()
                            .setMusicId(item.id)
                            .setTitle(item.musicName)
                            .setArtist(item.singer)
                            .setAlbum(item.desc)
                            .setDuration(item.duration.toIntOrNull()?:0)
                            .autoDuration()
                            .setPlayCount(item.playCount.toIntOrNull()?:0)
                            .setUri(item.url)
                            .setIconUri(item.iconUrl)
                            .build())
                }

                else -> {}
            }
        }
    }

    override fun lazyLoadData() {
        // The first lazy load starts a refresh from code instead of loading data directly.
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Keeps the layout so the refreshItems and moreItems observers can end its animations.
        this.refreshLayout = refreshLayout
        mViewModel.reload()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Does not store the layout. moreItems ends the animation through the one saved by
        // onRefresh.
        mViewModel.loadNextPage()
    }

    /* 使用 @Subscribe 注解来指定线程模式 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeListEvent(event: RefreshHomeListEvent) {
        // Only events with type 1 reload this list. All other types are ignored.
        if (event.type == 1) {
            mDataBinding.smartRefreshLayout.autoRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        // The shared ProjectConfig flag is set before reload is called. onAddAdStartFeedEvent
        // below does the same with false.
        ProjectConfig.removeAdFeed = true
        mViewModel.reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAdStartFeedEvent(event: AddAdStartFeed) {
        ProjectConfig.removeAdFeed = false
        mViewModel.reload()
    }

    /**
     * Turns the beans into MusicItems in list order and sets the new playlist starting at the
     * tapped song's index.
     */
    private fun updatePlaylist(position: Int, mList: List<RingtoneBean>) {
        val builder = Playlist.Builder()
        mList.forEach {
            val item = MusicItem.Builder()
                .setMusicId(it.id)
                .setTitle(it.musicName)
                .setArtist(it.singer)
                .setAlbum(it.desc)
                .setDuration(it.duration.toIntOrNull() ?: 0)
                .autoDuration()
                .setPlayCount(it.playCount.toIntOrNull() ?: 0)
                .setUri(it.url)
                .setIconUri(it.iconUrl)
                .build()
            builder.append(item)
        }
        val newPlaylist = builder.build()
        playerViewModel.setPlaylist(newPlaylist, position, true)
    }
}
