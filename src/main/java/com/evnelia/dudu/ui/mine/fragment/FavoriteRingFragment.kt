/*
 * Shows the user's favourite ringtones in a pull-to-refresh list that can load more, and drives
 * playback through a player view model scoped to this fragment. The refresh and load-more
 * callbacks keep the RefreshLayout and ask the fragment's view model for data. Its refreshData and
 * loadMoreData LiveData then replace or append adapter rows and stop the spinner. Row clicks
 * toggle favourites, pause the current song or start a new playlist, download, or set ringtones.
 * The player's LiveData marks the playing row through explode and playingPosition and passes
 * progress and time text to the adapter. A FavoriteEvent of type 1 reloads the list.
 */
package com.evnelia.dudu.ui.mine.fragment

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.util.ToastUtil
import com.evnelia.dudu.databinding.FragmentFavoriteRingBinding
import com.evnelia.dudu.event.FavoriteEvent
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.mine.adapter.FavoriteAdapter
import com.evnelia.dudu.ui.mine.viewmodel.FavoriteRingFragmentViewModel
import com.evnelia.dudu.util.RingDownLoadUtil
import com.evnelia.dudu.util.SetRingtoneUtil
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import snow.player.PlayMode
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.CrbtHelper
import unnamed.PlayerUtil
import unnamed.RingActionHelper
import unnamed.dpToPx

class FavoriteRingFragment : BaseLazyFragment<FavoriteRingFragmentViewModel, FragmentFavoriteRingBinding>(),
    OnRefreshListener, OnLoadMoreListener {
    /**
     * Set only by onRefresh and onLoadMore. It stays null until the user drags the list, so the
     * data observers skip finishing a spinner after lazyLoadData's first refresh.
     */
    var refreshLayout: RefreshLayout? = null
        private set
    private var adapter: FavoriteAdapter? = null
    /**
     * Assigned at the top of initView. initDataObserver, the mode button and the row clicks all
     * read it, so they must not run before initView, or the lateinit access throws.
     */
    private lateinit var playerViewModel: PlayerViewModel

    override fun getLayoutId() = R.layout.fragment_favorite_ring

    override fun initView() {
        // The owner is the fragment, so this player view model lives and dies with the fragment.
        playerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        
        mDataBinding.refreshLayout.setEnableLoadMore(true)
        mDataBinding.refreshLayout.setOnRefreshListener(this)
        mDataBinding.refreshLayout.setOnLoadMoreListener(this)
        PlayerUtil.bindPlayer(requireContext(), playerViewModel)
        val recyclerView = mDataBinding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The divider is 8dp thick with colour int 0, which is fully transparent, so it only adds
        // a gap between rows.
        recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(requireContext())
                .size(dpToPx(8))
                .color(0)
                .build()
        )
        adapter = FavoriteAdapter(mViewModel).apply {
            // Child clicks reach the listener below only for the view ids registered here.
            addChildClickViewIds(
                R.id.t1, R.id.t2, R.id.t3,
                R.id.t4, R.id.t5, R.id.iv_like_type, R.id.ll_top,
                R.id.rl_download
            )
            // The handler assumes every clickable row carries a RingtoneBean in its data.
            setOnItemChildClickListener { adapter, view, pos ->
                val multiItemBean = adapter.data[pos] as MultiItemBean?
                val dataBean = multiItemBean?.data as RingtoneBean
                when (view.id) {
                    R.id.iv_like_type -> {
                        // Passes the state from before the click: a row with is_collected 1 passes
                        // true. The local flag is then flipped and the row redrawn right away,
                        // without waiting for the request to finish.
                        RingActionHelper.toggleCollect(
                            requireActivity() as AdBaseActivity<*, *>,
                            dataBean.id,
                            dataBean.is_collected == 1
                        )
                        
                        // 更新数据模型
                        dataBean.is_collected = if (dataBean.is_collected == 1) 0 else 1
                        
                        // 直接更新UI
                        notifyItemChanged(pos)
                    }
                    R.id.ll_top -> {
                        val playingPos = this.playingPosition
                        // Tapping the row that is already playing only toggles its expanded state
                        // and pauses or resumes the player.
                        if (playingPos == pos) {
                            
                            dataBean.explode = !dataBean.explode
                            this.notifyItemChanged(pos)
                            playerViewModel.playPause()

                        } else {
                            // 搜集所有数据
                            val dataList: MutableList<RingtoneBean> = mutableListOf()
                            // Tapping any other row marks it as playing and rebuilds the whole
                            // playlist from the current list.
                            this.playingPosition = pos

                            // 遍历整个列表，只取 itemType==1 的项，并设置 explode 状态
                            for (item in this.data) {
                                // Only itemType 1 rows go into the playlist, so the playlist index
                                // can differ from the adapter position. For example, with adapter
                                // rows [header, A, B], tapping B at position 2 gives dataList [A,
                                // B] and index 1.
                                if (item.itemType == 1) {
                                    val dataBean1 = item.data as RingtoneBean
                                    // Every itemType 1 row is collapsed except the tapped one,
                                    // which is expanded.
                                    dataBean1.explode = (item == multiItemBean)
                                    dataList.add(dataBean1)
                                }
                            }
                            playList(dataList.indexOf(dataBean), dataList)
                            adapter?.notifyDataSetChanged()
                        }
                    }
                    R.id.rl_download -> {
                        // Builds the same MusicItem fields as playList. A duration or play count
                        // that cannot be parsed becomes 0.
                        val item: MusicItem = MusicItem.Builder()
                            .setMusicId(dataBean.id)
                            .setTitle(dataBean.musicName)
                            .setArtist(dataBean.singer)
                            .setAlbum(dataBean.desc)
                            .setDuration(dataBean.duration.toIntOrNull() ?: 0)
                            .autoDuration()
                            .setPlayCount(dataBean.playCount.toIntOrNull() ?: 0)
                            .setUri(dataBean.url)
                            .setIconUri(dataBean.iconUrl)
                            .build()

                        RingDownLoadUtil.showRewardVideoThenDownload(
                            requireActivity() as AdBaseActivity<*, *>, item
                        )
                    }
                    // t1, t2 and t3 differ only in the first argument passed to setRingtoneWithAd.
                    R.id.t1 -> {
                        SetRingtoneUtil.setRingtoneWithAd(1, dataBean.musicName,dataBean.id,dataBean.url,requireActivity() as AdBaseActivity<*, *>,true)
                    }
                    R.id.t2 -> {
                        SetRingtoneUtil.setRingtoneWithAd(2, dataBean.musicName,dataBean.id,dataBean.url,requireActivity() as AdBaseActivity<*, *>,true)
                    }
                    R.id.t3 -> {
                        SetRingtoneUtil.setRingtoneWithAd(3, dataBean.musicName,dataBean.id,dataBean.url,requireActivity() as AdBaseActivity<*, *>,true)
                    }
                    R.id.t4 -> {
                        // Uses childFragmentManager, so the dialog is tied to this fragment rather
                        // than to the activity.
                        RingActionHelper.showRingSettingDialog(
                            dataBean.url,
                            dataBean.musicName,
                            dataBean.id,
                            requireActivity() as AdBaseActivity<*, *>,
                            childFragmentManager,  // 传递Fragment的FragmentManager
                            true
                        )
                    }
                    R.id.t5 -> {
                        CrbtHelper.setCrbt(requireActivity() as AdBaseActivity<*, *>,dataBean.id)
                    }
                }
            }
        }
        recyclerView.adapter = adapter
        mDataBinding.refreshLayout.setEnableLoadMore(true)
        mDataBinding.refreshLayout.setOnRefreshListener(this)
        mDataBinding.refreshLayout.setOnLoadMoreListener(this)
        bindClickListeners()
    }

    /**
     * Keeps the layout so the refreshData observer can call finishRefresh once the data arrives.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.refresh()
    }

    /**
     * Load-more asks for reloadCurrentPage, and whatever comes back is appended through the
     * loadMoreData observer.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.reloadCurrentPage()
    }

    override fun initDataObserver() {
        // 根据当前播放的歌曲标记列表中的对应项
        playerViewModel.getPlayingMusicItem().observe(this) {
            // Updates with a null item or an empty title are ignored, so the row marks stay as
            // they were.
            if (it != null && it.title.isNotEmpty()) {
                // Resets playingPosition to -1, then expands only rows whose id equals the playing
                // musicId. The adapter index of the match, with non-type-1 rows counted, becomes
                // playingPosition. If nothing matches, it stays -1 and every row is collapsed.
                adapter?.data?.let { data ->
                    adapter?.playingPosition = -1
                    for (bean in data) {
                        if (bean.itemType == 1) {
                            val ringtoneBean = bean.data as RingtoneBean
                            ringtoneBean.explode = ringtoneBean.id == it.musicId
                            if (ringtoneBean.id == it.musicId) {
                                adapter?.playingPosition = adapter?.data?.indexOf(bean) ?: 0
                            }
                        }
                    }
                }
                adapter?.notifyDataSetChanged()
            }
        }
        // The four player streams below are passed straight to the adapter, which draws the
        // progress bar and time labels for the playing row.
        playerViewModel.getPlayProgress().observe(this) {
            adapter?.updateProgress(it)
        }
        playerViewModel.getTextDuration().observe(this) {
            adapter?.updateEndTime(it)
        }
        playerViewModel.getTextPlayProgress().observe(this) {
            adapter?.updateCurrentTimeText(it)
        }
        playerViewModel.getDuration().observe(this) {
            adapter?.setProgressMax(it)
        }
        mViewModel.refreshData.observe(this) {
            // An empty result shows the shared empty layout instead of a blank list.
            if (it.isEmpty()) {
                adapter?.setEmptyView(R.layout.common_empty_layout)
            } else {
                adapter?.removeEmptyView()
            }
            adapter?.setList(it)
            // Does nothing when no pull-to-refresh has run yet, because refreshLayout is still
            // null.
            refreshLayout?.finishRefresh()
        }
        mViewModel.loadMoreData.observe(this) {
            // New rows are added after the existing ones and the load-more footer is closed.
            adapter?.addData(it)
            refreshLayout?.finishLoadMore()
        }
        // Only the three modes that onPlayModeClick cycles through change the icon; any other mode
        // leaves it as it is.
        playerViewModel.getPlayMode().observe(this) {
            if (it != null) {
                val binding = mDataBinding
                when (it) {
                    PlayMode.PLAYLIST_LOOP -> binding.modelButton.setImageResource(R.drawable.icon_list_circle_grey)
                    PlayMode.LOOP -> binding.modelButton.setImageResource(R.drawable.icon_single_cycle_grey)
                    PlayMode.SHUFFLE -> binding.modelButton.setImageResource(R.drawable.icon_list_random_grey)
                    else -> {}
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavoriteEvent(event: FavoriteEvent) {
        // Only type 1 events reload the list; other types are ignored.
        when(event.type) {
            1 -> {
                mViewModel.refresh()
            }
            else -> {}
        }
    }

    override fun lazyLoadData() {
        mViewModel.refresh()
    }

    override fun regEvent() = true

    private fun bindClickListeners() {
        mDataBinding.apply {
            modelButton.setOnClickListener {
                onPlayModeClick(it)
            }
            playText.setOnClickListener {
                onPlayAllClick(it)
            }
        }
    }

    /**
     * 播放模式按钮：循环→单曲→列表随机→循环
     */
    private fun onPlayModeClick(view: View) {
        // A null mode counts as PLAYLIST_LOOP, so the first click switches to LOOP. The order is
        // PLAYLIST_LOOP to LOOP to SHUFFLE and back to PLAYLIST_LOOP, each step with a toast.
        when (playerViewModel.getPlayMode().value ?: PlayMode.PLAYLIST_LOOP) {
            PlayMode.PLAYLIST_LOOP -> { playerViewModel.setPlayMode(PlayMode.LOOP); ToastUtil.showLong("单曲循环") }
            PlayMode.LOOP -> { playerViewModel.setPlayMode(PlayMode.SHUFFLE); ToastUtil.showLong("列表随机") }
            PlayMode.SHUFFLE -> { playerViewModel.setPlayMode(PlayMode.PLAYLIST_LOOP); ToastUtil.showLong("列表循环") }
            else -> {}
        }
    }

    /**
     * 播放全部按钮：播放第一首
     */
    private fun onPlayAllClick(view: View) {
        val data = adapter?.data
        // With no rows there is nothing to play, so the click is ignored.
        if (data != null && data.isNotEmpty()) {
            // If row 0 is an itemType 2 row, playFromItem returns and nothing plays.
            playFromItem(0)
        }
    }

    /**
     * 播放Adapter中指定位置的歌单曲
     */
    private fun playList(
        position: Int,
        dataList: MutableList<RingtoneBean>
    ) {
        // The playlist keeps the order of dataList, and position indexes into that list, not into
        // the adapter.
        val playlistBuilder = Playlist.Builder()
        for (it in dataList) {
            val musicItem = MusicItem.Builder()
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
            playlistBuilder.append(musicItem)
        }
        val list = playlistBuilder.build()
        // Replaces the player's whole playlist and starts at position.
        playerViewModel.setPlaylist(list, position, true)
    }

    /**
     * 从指定index开始播放当前Adapter中的歌曲列表
     */
    private fun playFromItem(index: Int) {
       val dataList: MutableList<RingtoneBean> = mutableListOf()
        // Returns quietly if the adapter has not been created. The caller must pass an index
        // inside the adapter data.
        val adapterData = adapter?.data ?: return
        val multiItem = adapterData[index]
        // An itemType 2 row cannot be a starting point, so the call does nothing.
        if (multiItem.itemType == 2) return
        val bean = multiItem.data as RingtoneBean
        // Unlike the row click, this keeps every row that is not itemType 2. The start index is
        // counted among those rows only. For example, with rows [A, type2, B] and index 2,
        // validList is [A, B] and realIndex is 1.
        val validList = adapterData.filter {
            it.itemType != 2
        }
        val realIndex = validList.indexOf(multiItem)
        // Rows whose data is null are not added to dataList.
        validList.forEachIndexed { _, item ->
            item.data?.let { dataList.add(it as RingtoneBean) }
        }
        playList(realIndex, dataList)
    }
}
