/*
 * Shows a paged, pull-to-refresh list of hot ringtones with ad items mixed in, and plays the one
 * the user picks. The view model's pageList replaces the adapter contents after a refresh, and
 * appendList adds a further page after load-more; each observer also stops the matching spinner on
 * the stored refresh layout. A tap on an item, or the continue action in the action sheet,
 * rebuilds the list without ads as a player playlist and sets it on the PlayerViewModel before
 * opening the play screen.
 */
package com.evnelia.dudu.ui.home

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.callshowhkfy.ddcol.R
import com.cssq.ad.taskchain.TaskChain
import com.cssq.ad.taskchain.TaskType
import com.cssq.base.base.AdBaseActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.evnelia.dudu.databinding.ActivityHotRecommendBinding
import com.evnelia.dudu.repository.bean.ITEM_TYPE_AD
import com.evnelia.dudu.ui.home.adapter.HotRecommendAdapter
import com.evnelia.dudu.ui.home.viewmodel.HotRecommendActivityViewModel
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.PlayerUtil
import unnamed.RingtoneActionHelper
import unnamed.dpToPx

class HotRecommendActivity :
    AdBaseActivity<HotRecommendActivityViewModel, ActivityHotRecommendBinding>(),
    OnRefreshListener, OnLoadMoreListener {

    /**
     * Stays null until initView builds it, which is why the observers call it with safe calls.
     */
    private var adapter: HotRecommendAdapter? = null
    /**
     * Set when the next page is requested and cleared once appendList delivers it.
     */
    private var loadingMore = false
    /**
     * Only onRefresh and onLoadMore assign it, so when the first load started from initView
     * completes, this is still null and no finishRefresh call is made.
     */
    var refreshLayout: RefreshLayout? = null
        private set

    // 使用懒加载方式创建 PlayerViewModel
    private val playerViewModel: PlayerViewModel by lazy {
        // Created on first use, which is the bindPlayer call in initView.
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }

    override fun initDataObserver() {
        mViewModel.pageList.observe(this) {
            // An empty page swaps the list for the common empty layout; any later non-empty page
            // removes it again.
            if (it.isEmpty()) {
                adapter?.setEmptyView(R.layout.common_empty_layout)
            } else {
                adapter?.removeEmptyView()
            }
            adapter?.clearAdViewCache()
            adapter?.setList(it)
            refreshLayout?.finishRefresh()
        }
        mViewModel.appendList.observe(this) {
            adapter?.addData(it)
            refreshLayout?.finishLoadMore()
            loadingMore = false
        }
    }


    override fun initView() {
        // The player is bound here, before any tap can hand it a playlist.
        PlayerUtil.bindPlayer(requireContext(), playerViewModel)
        mDataBinding.toolbar.apply {
            this.tvTitle.text = "热门铃声"
            this.ivBack.setOnClickListener {
                onBackPressed()
            }
        }
        mDataBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // A color of 0 makes each divider a transparent 10 dp gap between rows.
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(requireContext())
                    .size(dpToPx(10))
                    .color(0).build()
            )
        }
        // The position passed back here counts ad rows, so playRingtoneAt maps it to a
        // ringtone-only index.
        adapter = HotRecommendAdapter({ ringtoneBean, position ->
            RingtoneActionHelper.showActions(
                true,
                requireContext(),
                mDataBinding.recyclerView,
                supportFragmentManager,
                ringtoneBean,
                false,
                {
                    // 继续播放
                    playRingtoneAt(position)
                }
            )
        })
        mDataBinding.recyclerView.adapter = adapter
        adapter?.setOnItemClickListener { _, _, position ->
            playRingtoneAt(position)
        }
        // Starts the first page load; later reloads come through onRefresh.
        mViewModel.refresh()
        mDataBinding.refreshLayout.setEnableLoadMore(true)
        mDataBinding.refreshLayout.setOnRefreshListener(this)
        mDataBinding.refreshLayout.setOnLoadMoreListener(this)
    }


    /**
     * 播放指定位置的铃声
     */
    private fun playRingtoneAt(position: Int) {
        val list = ArrayList<RingtoneBean>()
        // The position indexes the adapter data, which still contains ad items.
        adapter?.data?.let { multiItemList ->
            val targetItem = multiItemList[position]
            // Tapping an ad item plays nothing and opens no screen.
            if (targetItem.itemType == ITEM_TYPE_AD) return@let
            val ringtoneBean = targetItem.data as RingtoneBean

            // 只保留铃声类型，并重新计算位置
            val filteredList =
                multiItemList.filter { it.itemType != ITEM_TYPE_AD }

            // For adapter data [song A, ad, song B], tapping position 2 gives the filtered list
            // [A, B] and a new position of 1.
            val newPosition = filteredList.indexOf(targetItem)
            filteredList.forEach {
                it.data?.let { ringtone ->
                    list.add(ringtone as RingtoneBean)
                }
            }
            playRingtoneList(ringtoneBean.id, newPosition, list)
        }

    }

    /**
     * 播放铃声列表
     */
    private fun playRingtoneList(
        id: String?,
        position: Int,
        list: ArrayList<RingtoneBean>,
    ) {
        val playListBuilder = Playlist.Builder()
        list.forEach {
            playListBuilder.append(
                MusicItem
                    .Builder()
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
            )
        }

        playerViewModel.setPlaylist(playListBuilder.build(), position, true)
        startActivity(Intent(requireContext(), PlayMusicActivity::class.java).apply {
            // A null id is sent as an empty string, so the "ID" extra is always present.
            putExtra("ID", id ?: "")
        })
    }


    override fun statusBarView(): View = mDataBinding.toolbar.vStatusBar

    override fun getLayoutId() = R.layout.activity_hot_recommend

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Kept so the observers can close this layout's refresh animation when the data arrives.
        this.refreshLayout = refreshLayout
        mViewModel.refresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.loadNextPage()
        loadingMore = true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the normal back handling has been started, then advances the ad task chain
        // with the CUSTOM_1 task.
        TaskChain.nextTask(
            requireActivity(),
            TaskType.CUSTOM_1
        )
    }

}
