/*
 * Shows a paged, pull-to-refresh list of ringtone search results for a keyword passed in the
 * arguments, and lets each row play, collect, download or apply its ringtone. initView binds the
 * player, hands the keyword to the view model and wires child clicks, while the refresh and
 * load-more callbacks store the layout and ask the view model for data. The ringList and
 * moreRingList observers then replace or append the adapter data and finish the matching
 * animation. Player LiveData feeds progress, times and the playing item back into the adapter, so
 * the highlighted row follows whatever the player is playing. The adapter's playingPosition and
 * each RingtoneBean's explode flag are shared state, written by both the click handlers and the
 * observers.
 */
package com.evnelia.dudu.ui.search.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseLazyFragment
import com.evnelia.dudu.databinding.FragmentSearchRingBinding
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.search.adapter.SearchRingAdapter
import com.evnelia.dudu.ui.search.viewmodel.SearchRingFragmentViewModel
import com.evnelia.dudu.util.RingDownLoadUtil
import com.evnelia.dudu.util.SetRingtoneUtil
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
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

/**
 * @description 搜索
 *
 */
class SearchRingFragment :
    BaseLazyFragment<SearchRingFragmentViewModel, FragmentSearchRingBinding>(),OnRefreshListener,
    OnLoadMoreListener {

    /**
     * ViewModelProvider(this) scopes the player view model to this fragment; it is created on
     * first access, which happens in initView.
     */
    private val playerViewModel: PlayerViewModel by lazy {
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }
    /**
     * Assigned in initView; every later use goes through a safe call.
     */
    private var adapter:SearchRingAdapter?=null
    /**
     * Holds the layout from the latest onRefresh or onLoadMore so the data observers can finish
     * the right animation; it stays null until the user pulls, so the refresh started by
     * lazyLoadData finishes nothing.
     */
    var refreshLayout: RefreshLayout?=null
        private set
    /**
     * Search term read from the arguments; it is an empty string when none was supplied.
     */
    private var keyword:String=""

    companion object Factory {
        /**
         * The keyword travels in the arguments under "keyword", and initView reads it back from
         * there, so the value survives the framework recreating the fragment.
         */
        fun create(keyword: String): SearchRingFragment {
            val fragment = SearchRingFragment()
            val bundle = Bundle()
            bundle.putString("keyword", keyword)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_ring
    }

    override fun initView() {
        PlayerUtil.bindPlayer(requireContext(), playerViewModel)
        keyword=arguments?.getString("keyword")?:""
        // The view model gets the keyword only here; later refresh and loadNextPage calls from
        // this fragment pass no keyword.
        mViewModel.setKeywords(keyword)
        val recyclerView = mDataBinding.recyclerView
        adapter = SearchRingAdapter(mViewModel)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Divider color 0 is fully transparent, so the 16 dp divider only adds space between rows.
        recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(requireContext()).color(0).size(
                dpToPx(16))
                .build()
        )
        recyclerView.adapter = adapter

        // Add an event click
        adapter?.addChildClickViewIds(
            R.id.t1,
            R.id.t2,
            R.id.t3,
            R.id.t4,
            R.id.t5,
            R.id.iv_like_type,
            R.id.ll_top,
            R.id.rl_download
        )
        // Set up a click event for an item's child views
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val ringBean =
                this.adapter?.data?.get(position)?.data as RingtoneBean
            // The helper gets the current state (true when is_collected is 1), then the local flag
            // is flipped at once, e.g. 1 becomes 0, and the row is redrawn without waiting for any
            // result.
            if (view.id == R.id.iv_like_type) {
                RingActionHelper.toggleCollect(
                    requireActivity() as AdBaseActivity<*, *>,
                    ringBean.id,
                    ringBean.is_collected == 1
                )
                ringBean.is_collected = if (ringBean.is_collected == 1) 0 else 1
                this.adapter?.notifyItemChanged(position)
            } else if (view.id == R.id.ll_top) {
                val multiItemBean = this.adapter?.data?.get(position)
                // Tapping the playing item toggles play/pause; another item starts a new playlist
                if (this.adapter?.playingPosition == position) {
                    // Flips this row's explode flag, redraws the row, then toggles playback of the
                    // current item.
                    val t = multiItemBean?.data as RingtoneBean
                    t.explode = !t.explode
                    this.adapter?.notifyItemChanged(position)
                    playerViewModel.playPause()
                } else {
                    // Rebuilds the playlist from every itemType 1 row in adapter order and sets
                    // explode only on the tapped one; e.g. rows with types [2, 1, 1] and the last
                    // one tapped give a two-item list with start index 1.
                    val list: MutableList<RingtoneBean> = ArrayList()
                    // playingPosition is an adapter position, but the playlist index counts only
                    // type 1 rows, so the two values can differ.
                    this.adapter?.playingPosition = position
                    this.adapter?.data?.forEach {
                        if (it.itemType == 1) {
                            val t = it.data as RingtoneBean
                            t.explode = it == multiItemBean
                            list.add(t)
                        }
                    }
                    updatePlaylist(list.indexOf(multiItemBean?.data), list)
                    // The whole list is redrawn because explode may have changed on any row.
                    this.adapter?.notifyDataSetChanged()
                }
            } else if (view.id == R.id.rl_download) {
                // Same conversion as in updatePlaylist: duration and playCount strings that don't
                // parse as Int become 0.
                val musicItem =
                    MusicItem.Builder().setMusicId(ringBean.id).setTitle(ringBean.musicName).setArtist(ringBean.singer)
                        .setAlbum(ringBean.desc)
                        .setDuration(ringBean.duration.toIntOrNull() ?: 0).autoDuration()
                        .setPlayCount(ringBean.playCount.toIntOrNull() ?: 0).setUri(ringBean.url)
                        .setIconUri(ringBean.iconUrl).build()
                // The hosting activity must be an AdBaseActivity, or the cast throws
                // ClassCastException; this holds for every action below.
                RingDownLoadUtil.showRewardVideoThenDownload(
                    requireActivity() as AdBaseActivity<*, *>,
                    musicItem
                )
            } else {
                // Ringtone action buttons
                when (view.id) {
                    // t1, t2 and t3 make the same call with codes 1, 2 and 3; t4 opens a settings
                    // dialog instead, and t5 goes to CrbtHelper.
                    R.id.t1 -> {
                        SetRingtoneUtil.setRingtoneWithAd(
                            1,
                            ringBean.musicName,
                            ringBean.id,
                            ringBean.url,
                            requireActivity() as AdBaseActivity<*, *>,
                            true
                        )
                    }
                    R.id.t2 -> {
                        SetRingtoneUtil.setRingtoneWithAd(
                            2,
                            ringBean.musicName,
                            ringBean.id,
                            ringBean.url,
                            requireActivity() as AdBaseActivity<*, *>,
                            true
                        )
                    }
                    R.id.t3 -> {
                        SetRingtoneUtil.setRingtoneWithAd(
                            3,
                            ringBean.musicName,
                            ringBean.id,
                            ringBean.url,
                            requireActivity() as AdBaseActivity<*, *>,
                            true
                        )
                    }
                    R.id.t4 -> {
                        RingActionHelper.showRingSettingDialog(
                            ringBean.url, ringBean.musicName,
                            ringBean.id, requireActivity() as AdBaseActivity<*, *>, childFragmentManager, true
                        )
                    }
                    R.id.t5 -> {
                        CrbtHelper.setCrbt(
                            requireActivity() as AdBaseActivity<*, *>,
                            ringBean.id
                        )
                    }
                }
            }
        }
        mDataBinding.refreshLayout.setEnableLoadMore(true)
        mDataBinding.refreshLayout.setOnRefreshListener(this)
        mDataBinding.refreshLayout.setOnLoadMoreListener(this)

    }

    /**
     * Items are appended in list order, so position indexes the built playlist exactly as it
     * indexes ringtoneBeans.
     */
    private fun updatePlaylist(position: Int, ringtoneBeans: List<RingtoneBean>) {
        val builder = Playlist.Builder()
        ringtoneBeans.forEach {
            val musicItem =
                MusicItem.Builder().setMusicId(it.id).setTitle(it.musicName).setArtist(it.singer).setAlbum(it.desc)
                    .setDuration(it.duration.toIntOrNull() ?: 0).autoDuration()
                    .setPlayCount(it.playCount.toIntOrNull() ?: 0).setUri(it.url)
                    .setIconUri(it.iconUrl).build()
            builder.append(musicItem)
        }
        val playlist = builder.build()
        playerViewModel.setPlaylist(playlist, position, true)
    }

    /**
     * Keeps the layout so the ringList observer can call finishRefresh on it.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.refresh()
    }

    /**
     * Keeps the layout so the moreRingList observer can call finishLoadMore on it.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.loadNextPage()
    }
    override fun initDataObserver() {
        // For a playing item with a non-empty title, each type 1 row is re-flagged: explode is
        // true only where the id equals musicId, and playingPosition becomes that row's adapter
        // index, or stays -1 when no row matches; e.g. a match in row 3 gives playingPosition 3.
        playerViewModel.getPlayingMusicItem().observe(this, Observer {
            //View status update
            if (it != null && it.title.isNotEmpty()) {
                adapter?.let { ringAdapter ->
                    ringAdapter.playingPosition = -1
                    ringAdapter.data.forEach { multiItemBean ->
                        if (multiItemBean.itemType == 1) {
                            val ringtoneBean = multiItemBean.data as RingtoneBean
                            ringtoneBean.explode =
                                ringtoneBean.id == it.musicId
                            if (ringtoneBean.id == it.musicId) {
                                this@SearchRingFragment.adapter?.playingPosition =
                                    this@SearchRingFragment.adapter?.data?.indexOf(multiItemBean)
                                        ?: 0
                            }
                        }
                    }
                }
                adapter?.notifyDataSetChanged()
            }
        })
        // The progress, time-text and duration observers pass values unchanged to the adapter.
        playerViewModel.getPlayProgress().observe(this, Observer {
            adapter?.updateProgress(it)
        })
        playerViewModel.getTextDuration().observe(this, Observer {
            adapter?.updateEndTime(it)
        })
        playerViewModel.getTextPlayProgress().observe(this, Observer {
            adapter?.updateCurrentTimeText(it)
        })
        playerViewModel.getDuration().observe(this, Observer {
            adapter?.setProgressMax(it)
        })
        // A new first page replaces all rows, and an empty page shows the common empty layout; the
        // refresh animation finishes only if a layout was stored.
        mViewModel.ringList.observe(
            this
        ) {
            if (it.isEmpty()) {
                adapter?.setEmptyView(R.layout.common_empty_layout)
            } else {
                adapter?.removeEmptyView()
            }
            adapter?.setList(it)
            refreshLayout?.finishRefresh()
        }
        // A further page is appended with no empty check, so an empty page adds nothing and only
        // ends the load-more animation.
        mViewModel.moreRingList.observe(
            this
        ) {
            adapter?.addData(it)
            refreshLayout?.finishLoadMore()
        }
    }

    /**
     * The first load takes the same view-model path as a pull-to-refresh.
     */
    override fun lazyLoadData() {
        mViewModel.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
