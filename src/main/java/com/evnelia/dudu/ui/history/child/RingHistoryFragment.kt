/*
 * Shows a history list of ring entries in a pull-to-refresh RecyclerView and lets the user act on
 * each row or play the whole list. The view model, keyed by the "id" argument, publishes full
 * lists and appended pages through LiveData, and the inner observer classes push them into the
 * adapter and end the refresh or load-more animation. Row buttons are routed through
 * onItemChildClick, and playback builds a Playlist from the rows before opening PlayMusicActivity.
 * EventBus events trigger a refresh or flip the ad feed flag, and turning feeds back on defers the
 * reload to the next onResume.
 */
package com.evnelia.dudu.ui.history.child

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.ToastUtil
import com.evnelia.dudu.databinding.FragmentRingHistoryBinding
import com.evnelia.dudu.db.table.RingHistoryEntity
import com.evnelia.dudu.event.AddAdStartFeed
import com.evnelia.dudu.event.RefreshHistoryListEvent
import com.evnelia.dudu.event.RemoveAdStartFeed
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.history.adapter.HistoryRingListAdapter
import com.evnelia.dudu.ui.history.viewmodel.RingHistoryFragmentViewModel
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import com.evnelia.dudu.util.RingDownLoadUtil
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import org.greenrobot.eventbus.ThreadMode
import snow.player.PlayMode
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.CrbtHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.Subscribe
import unnamed.PlayerUtil
import unnamed.RingActionHelper
import unnamed.dpToPx

class RingHistoryFragment : BaseLazyFragment<RingHistoryFragmentViewModel, FragmentRingHistoryBinding>(),
    OnRefreshListener, OnLoadMoreListener {
    companion object {
        /**
         * Passes the id through the fragment arguments so that it survives re-creation; initView
         * reads it back under the same "id" key.
         */
        fun newInstance(id: String): RingHistoryFragment {
            val fragment = RingHistoryFragment()
            val args = Bundle()
            args.putString("id", id)
            fragment.arguments = args
            return fragment
        }
    }
    private var adapter: HistoryRingListAdapter? = null
    /**
     * Only onRefresh and onLoadMore assign this, so until the layout has called one of them the
     * observers' finishRefresh and finishLoadMore calls do nothing.
     */
    var refreshLayout: RefreshLayout? = null
        private set
    private val selectionMap = mutableMapOf<Int, Boolean>()
    /**
     * Set when feeds are turned back on and cleared in onResume, so that the list is rebuilt once
     * the fragment is visible rather than at the moment the event arrives.
     */
    private var needsReload = false

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it is created on first use and
     * kept by this fragment's ViewModelStore.
     */
    private val playerViewModel: PlayerViewModel by lazy {
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }

    /**
     * Flips the expanded state of the row at the given adapter position; it reads the entity from
     * the adapter by index and ignores the entity argument.
     */
    inner class ExplodeToggleListener : (RingHistoryEntity, Int) -> Unit {
        override operator fun invoke(ringHistoryEntity: RingHistoryEntity, i: Int) {
            val item = adapter?.data?.get(i)?.data as RingHistoryEntity
            item.explode = !item.explode
            // Redraws only that row so that it picks up the changed explode flag.
            adapter?.notifyItemChanged(i)
        }
    }

    /**
     * Receives a full replacement list from itemsLiveData; an empty list switches the adapter to
     * the shared empty layout before the list is set.
     */
    inner class RingListObserver : (List<MultiItemBean>) -> Unit {

        override operator fun invoke(list: List<MultiItemBean>) {
            if (list.isEmpty()){
                adapter?.setEmptyView(R.layout.common_empty_layout)
            }else{
                adapter?.removeEmptyView()
            }
            adapter?.setList(list)
            refreshLayout?.finishRefresh()
        }
    }

    /**
     * The position comes from the adapter click callback, and the row's data is cast to
     * RingHistoryEntity before the view id is checked, so it applies to every clickable child.
     */
    private fun onItemChildClick(v: View, i: Int) {
        val entity = adapter?.data?.get(i)?.data as RingHistoryEntity

        when (v.id) {
            /**
             * 设置铃声
             */
            R.id.ll_ring -> {
                RingActionHelper.showSetRing(
                    requireActivity() as AdBaseActivity<*, *>, v.findViewById(R.id.ll_ring),
                    entity.uri, entity.title, entity.musicId, childFragmentManager
                )
            }
            /**
             * 设置CRBT
             */
            R.id.ll_crbt -> CrbtHelper.setCrbt(requireActivity(), entity.musicId)
            /**
             * 点击收藏
             */
            R.id.ll_like -> {
                RingActionHelper.toggleCollect(
                    requireActivity() as AdBaseActivity<*, *>,
                    entity.musicId,
                    entity.isCollected == 1
                )
                // Updates the local flag right after asking RingActionHelper to toggle, so the row
                // shows the new state at once; the helper receives the state from before the flip.
                entity.isCollected = if (entity.isCollected == 1) 0 else 1
                adapter?.notifyItemChanged(i)
            }
            /**
             * 点击下载
             */
            com.cssq.ad.R.id.ll_download -> {
                // Copies the entity's fields into a MusicItem, the same way playPlaylist does,
                // because the download helper takes a MusicItem instead of the history entity.
                val ringItem = MusicItem.Builder()
                    .setMusicId(entity.musicId)
                    .setTitle(entity.title)
                    .setArtist(entity.artist)
                    .setAlbum(entity.album)
                    .setDuration(entity.duration)
                    .autoDuration()
                    .setPlayCount(entity.playCount)
                    .setUri(entity.uri)
                    .setIconUri(entity.iconUri)
                    .build()
                RingDownLoadUtil.showRewardVideoThenDownload(requireActivity() as AdBaseActivity<*, *>, ringItem)
            }
            /**
             * 点击播放
             */
            R.id.ll_play -> {
                playFromPosition(i)
            }

        }
    }

    /**
     * Plays the list starting at the tapped row; rows whose itemType is 2 are left out of the
     * playlist, and a tap on such a row, or an out-of-range position, does nothing.
     */
    private fun playFromPosition(position: Int) {
        val newList = mutableListOf<RingHistoryEntity>()
        adapter?.data?.let {
            if (position in it.indices && it[position].itemType != 2) {
                val data = it[position].data as RingHistoryEntity
                val filteredList = it.filter { it.itemType != 2 }
                // The start index is taken in the filtered list and not the adapter: for rows [A,
                // type-2 row, B], tapping B at position 2 gives filtered [A, B] and index 1.
                val indexToJumpTo = filteredList.indexOf(it.get(position))
                filteredList.forEach {
                    if (it.data != null) {
                        newList.add(it.data as RingHistoryEntity)
                    }
                }
                playPlaylist(data, indexToJumpTo, newList)
            }
        }
    }

    /**
     * Turns every entity into a MusicItem in list order, so that indexToJumpTo points to the same
     * song in the built Playlist.
     */
    private fun playPlaylist(entity: RingHistoryEntity, indexToJumpTo: Int, arrayList: List<RingHistoryEntity>) {
        val value = Playlist.Builder()
        arrayList.forEach {
            val ringItem = MusicItem.Builder()
                .setMusicId(it.musicId)
                .setTitle(it.title)
                .setArtist(it.artist)
                .setAlbum(it.album)
                .setDuration(it.duration)
                .autoDuration()
                .setPlayCount(it.playCount)
                .setUri(it.uri)
                .setIconUri(it.iconUri)
                .build()
            value.append(ringItem)
        }
        // Hands the playlist to the player before the activity starts; the last argument is passed
        // as true.
        playerViewModel.setPlaylist(value.build(), indexToJumpTo, true)
        val intent = Intent(requireContext(), PlayMusicActivity::class.java)
        intent.putExtra("ID", entity.musicId)
        intent.putExtra("RING_TYPE", 0)
        startActivity(intent)
    }

    /**
     * Starts from adapter position 0, so if the first row has itemType 2 the play button does
     * nothing.
     */
    private fun onPlayFirstClick(view: View) {
        playFromPosition(0)
    }

    private fun onPlayModeClick(view: View) {
        // Cycles list loop to single loop to shuffle and back to list loop, with a toast for each;
        // a missing value counts as list loop, and any other mode is left unchanged.
        when ((playerViewModel.getPlayMode().value ?: PlayMode.PLAYLIST_LOOP)) {
            PlayMode.PLAYLIST_LOOP -> {
                playerViewModel.setPlayMode(PlayMode.LOOP)
                ToastUtil.showLong("单曲循环")
            }
            PlayMode.LOOP -> {
                playerViewModel.setPlayMode(PlayMode.SHUFFLE)
                ToastUtil.showLong("列表随机")
            }
            PlayMode.SHUFFLE -> {
                playerViewModel.setPlayMode(PlayMode.PLAYLIST_LOOP)
                ToastUtil.showLong("列表循环")
            }
            else -> {}
        }
    }


    /**
     * Appends a page from pagingLiveData to the current rows instead of replacing them, then ends
     * the load-more animation.
     */
    inner class RingAppendObserver : (List<MultiItemBean>) -> Unit {

        override operator fun invoke(list: List<MultiItemBean>) {
            adapter?.addData(list)
            refreshLayout?.finishLoadMore()
        }
    }

    /**
     * Keeps the mode button icon in step with the player's mode; a null mode or any mode outside
     * the three handled ones leaves the icon as it is.
     */
    inner class PlayModeObserver : (PlayMode?) -> Unit {
        override operator fun invoke(playMode: PlayMode?){
            playMode?.let {
                when (it) {
                    PlayMode.PLAYLIST_LOOP -> {
                        mDataBinding.btModel.setImageResource(R.drawable.icon_list_circle_grey)
                    }
                    PlayMode.LOOP -> {
                        mDataBinding.btModel.setImageResource(R.drawable.icon_single_cycle_grey)
                    }
                    PlayMode.SHUFFLE -> {
                        mDataBinding.btModel.setImageResource(R.drawable.icon_list_random_grey)
                    }
                    else -> {}
                }
            }
        }
    }

    override fun initDataObserver() {
        //观察数据变化
        mViewModel.itemsLiveData.observe(this, RingListObserver())
        mViewModel.pagingLiveData.observe(this, RingAppendObserver())
        // Observing here, and not only setting the mode on click, means that mode changes made
        // elsewhere in the player also update the icon.
        playerViewModel.getPlayMode().observe(this, PlayModeObserver())

    }

    override fun initView() {
        // A missing argument becomes an empty id, which the view model receives as it is.
        val id = arguments?.getString("id") ?: ""
        mViewModel.setCurrentId(id)
        // Binds the fragment-scoped player view model before any play or mode click can use it.
        PlayerUtil.bindPlayer(requireContext(),playerViewModel)

        mDataBinding.tvPlay.setOnClickListener {
            onPlayFirstClick(it)
        }
        mDataBinding.btModel.setOnClickListener {
            onPlayModeClick(it)
        }

        val recyclerView = mDataBinding.recyclerView

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        /**
         * 绘制item分割线
         */
        recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(requireContext())
                .size(dpToPx(10))
                .color(0)
                .build()
        )

        // The view model is given to the adapter as well, so rows can reach it directly.
        adapter = HistoryRingListAdapter(ExplodeToggleListener(), mViewModel)
        adapter?.run {
            /**
             * 设置子控件id ，用于监听
             */
            addChildClickViewIds(
                R.id.ll_like, com.cssq.ad.R.id.ll_download, R.id.ll_ring, R.id.ll_crbt, R.id.ll_play
            )
            /**
             * 绑定到RecyclerView
             */
            recyclerView.adapter = this
            /**
             * 子item点击处理
             */
            setOnItemChildClickListener { _, view, position ->
                onItemChildClick(
                    view,
                    position
                )
            }
        }

        // Only pull-to-refresh is enabled here, and no load-more listener is set on the layout.
        mDataBinding.fragmentSmartRefresh.setEnableLoadMore(false)
        mDataBinding.fragmentSmartRefresh.setOnRefreshListener(this)

    }

    /**
     * The first visible load resets the view model, which publishes the initial list through
     * itemsLiveData.
     */
    override fun lazyLoadData() {
        mViewModel.reset()
    }

    override fun regEvent(): Boolean  {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeListEvent(event: RefreshHistoryListEvent) {
        // Only events of type 0 are handled; autoRefresh runs the refresh animation, which leads
        // to onRefresh through the listener set in initView.
        if (event.type == 0) {
            mDataBinding.fragmentSmartRefresh.autoRefresh()
        }
    }
    /**
     * Turns feeds off right away: the global flag is set, the view model clears its views and
     * every row is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        ProjectConfig.removeAdFeed = true
        mViewModel.clearViews()
        adapter?.notifyDataSetChanged()
    }
    /**
     * Only records the change, and the reload waits for onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAdStartFeedEvent(event: AddAdStartFeed) {
        ProjectConfig.removeAdFeed = false
        needsReload = true
    }

    /**
     * Keeps the layout so that RingListObserver can end its refresh when the new list arrives.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.reset()
    }

    /**
     * Keeps the layout so that RingAppendObserver can end load-more when a page arrives.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.onPause()
    }

    override fun getLayoutId() = R.layout.fragment_ring_history

    /**
     * Runs the deferred reload once, clearing the flag first so that later resumes do not reload
     * again.
     */
    override fun onResume() {
        super.onResume()
        if (needsReload) {
            needsReload = false
            mViewModel.clearViews()
            mViewModel.reset()
        }
    }

}
