/*
 * Shows ringtone search results for one keyword in a paged, pull-to-refresh list and starts
 * playback when a row is tapped. newInstance puts the keyword in the arguments, initView copies it
 * into the view model, and lazyLoadData requests the first page. The view model's listData
 * replaces the list and moreListData appends to it; the RefreshLayout saved by the refresh and
 * load-more callbacks is finished when each arrives. A tap rebuilds a playlist from every ringtone
 * row, hands it to the shared PlayerViewModel and opens PlayMusicActivity.
 */
package com.evnelia.dudu.ui.search.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cssq.base.base.BaseLazyFragment
import com.evnelia.dudu.databinding.FragmentSearchRingBinding
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import com.evnelia.dudu.ui.search.adapter.SearchCrbtAdapter
import com.evnelia.dudu.ui.search.viewmodel.SearchCrbtFragmentViewModel
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.PlayerUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.dpToPx

class SearchCrbtFragment : BaseLazyFragment<SearchCrbtFragmentViewModel, FragmentSearchRingBinding>(),
    OnRefreshListener, OnLoadMoreListener {
    companion object{
        /**
         * The keyword travels under the "keyword" argument key, which initView reads back.
         */
        fun newInstance(keyword: String): SearchCrbtFragment {
            val fragment = SearchCrbtFragment()
            fragment.arguments = Bundle().apply { putString("keyword", keyword) }
            return fragment
        }
    }

    /**
     * Created in initView; until then every adapter?. call in the observers and click handling
     * does nothing.
     */
    private var adapter: SearchCrbtAdapter? = null

    /**
     * 刷新布局
     */
    var refreshLayout:RefreshLayout?=null
        /**
         * Set only by onRefresh and onLoadMore, so finishRefresh and finishLoadMore act on the
         * layout that started the request, and not at all before the first callback.
         */
        private set

    /**
     * 关键字
     */
    private var keyword: String = ""
    /**
     * Bound to the player through PlayerUtil.bindPlayer in initView before any playlist is set on
     * it.
     */
    private val playerViewModel by lazy { ViewModelProvider(this).get(PlayerViewModel::class.java) }

    /** Start playback from given ringtone id and list source. */
    private fun startPlayback(ringtoneId: String?, position: Int, ringtones: List<RingtoneBean>) {
        // Builds one MusicItem per ringtone in list order, so position must index into the same
        // list that is passed in.
        val playlistBuilder = Playlist.Builder()
        ringtones.forEach { ringtone ->
            val musicItem = MusicItem.Builder()
                .setMusicId(ringtone.id)
                .setTitle(ringtone.musicName)
                .setArtist(ringtone.singer)
                .setAlbum(ringtone.desc)
                .setDuration(ringtone.duration.toIntOrNull() ?: 0)
                .autoDuration()
            // Non-numeric duration or playCount strings fall back to 0, so "abc" gives a play
            // count of 0.
            playlistBuilder.append(
                musicItem.setPlayCount(ringtone.playCount.toIntOrNull() ?: 0)
                    .setUri(ringtone.url)
                    .setIconUri(ringtone.iconUrl)
                    .build()
            )
        }

        val playlist = playlistBuilder.build()
        // Starts playing at position at once; PlayMusicActivity receives only the id, not the
        // playlist.
        playerViewModel.setPlaylist(playlist, position, true)
        val intent = Intent(requireContext(), PlayMusicActivity::class.java)
        // A null id is sent as an empty string.
        intent.putExtra("ID", ringtoneId ?: "")
        intent.putExtra("RING_TYPE", 1)
        startActivity(intent)
    }

    /** Handle click at adapter index by resolving MultiItemBean and delegating. */
    private fun playItemAt(position: Int) {
        // Returns without playing if the adapter has not been created yet.
        val items = adapter?.data ?: return
        val multi = items[position]
        // item type 2 entries carry no ringtone and are left out of the playlist
        if (multi.itemType != 2) {
            // Only rows whose itemType is not 2 are cast, since only those are treated as
            // ringtones.
            val data = multi.data as RingtoneBean
            val ringtones = mutableListOf<MultiItemBean>()
            items.forEach { item ->
                if (item.itemType != 2) {
                    ringtones.add(item)
                }
            }
            // Converts the adapter index into a playlist index: with item types [1, 2, 1, 1], a
            // tap at index 3 filters to indexes [0, 2, 3] and gives playlist position 2.
            val playlistPosition = ringtones.indexOf(multi)
            val ringtoneBeans = mutableListOf<RingtoneBean>()
            // Rows with null data are skipped.
            ringtones.forEachIndexed { _, item ->
                item.data?.let { ringtoneBeans.add(it as RingtoneBean) }
            }
            startPlayback(data.id, playlistPosition, ringtoneBeans)
        }
    }


    /**
     * 点击监听
     */
    private fun onItemClick(adapter:BaseQuickAdapter<*,*>,view:View,position:Int){
        playItemAt(position)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Kept so the listData observer can end the refresh animation.
        this.refreshLayout = refreshLayout
        mViewModel.refresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Kept so the moreListData observer can end the load-more animation.
        this.refreshLayout = refreshLayout
        mViewModel.loadNextPage()
    }

    override fun initDataObserver() {
        mViewModel.listData.observe(this){
            // An empty result shows common_empty_layout; otherwise any earlier empty view is
            // removed before the new list is set.
            if (it.isEmpty()){
                adapter?.setEmptyView(R.layout.common_empty_layout)
            }else{
                adapter?.removeEmptyView()
            }
            adapter?.setList(it)
            refreshLayout?.finishRefresh()
        }
        mViewModel.moreListData.observe(this){
            // Later pages are appended to the rows already shown, while listData replaces them.
            adapter?.addData(it)
            refreshLayout?.finishLoadMore()
        }
    }

    override fun initView() {
        PlayerUtil.bindPlayer(requireContext(),playerViewModel)
        // Without a "keyword" argument the keyword stays "".
        arguments?.getString("keyword")?.let {
            keyword = it
        }
        // The keyword must reach the view model before lazyLoadData calls refresh.
        mViewModel.setKeywords(keyword)
        mDataBinding.run {
            //recycleview
            recyclerView.run {
                // The adapter is given the view model and kept in the fragment field so click
                // handling and the observers can use it.
                this@SearchCrbtFragment.adapter = SearchCrbtAdapter(mViewModel)
                layoutManager = LinearLayoutManager(requireContext())
                addItemDecoration(
                    HorizontalDividerItemDecoration.Builder(requireContext())
                        .color(0).size(dpToPx(16))
                        .build()
                )
                adapter = this@SearchCrbtFragment.adapter
            }
            //recycleview设置监听
            adapter?.run {
                setOnItemClickListener { adapter, view, position ->
                    onItemClick(adapter,view,position)
                }
            }
            //刷新和加载
            refreshLayout.setEnableLoadMore(true)
            refreshLayout.setOnRefreshListener(this@SearchCrbtFragment)
            refreshLayout.setOnLoadMoreListener(this@SearchCrbtFragment)
        }
    }

    /**
     * Loads the first page when the lazy fragment first loads its data.
     */
    override fun lazyLoadData() {
        mViewModel.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_search_ring
    }
}
