package com.evnelia.dudu.ui.search.fragment

import android.content.Intent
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
import unnamed.OnLoadMoreCallback
import unnamed.OnRefreshCallback
import unnamed.PlayerUtil
import unnamed.RefreshControl
import unnamed.dp

class SearchCrbtFragment : BaseLazyFragment<SearchCrbtFragmentViewModel, FragmentSearchRingBinding>(),
    OnRefreshCallback, OnLoadMoreCallback {
    companion object{

    }

    private var adapter: SearchCrbtAdapter? = null

    /**
     * 刷新布局
     */
    var refreshLayout:RefreshControl?=null
        private set

    /**
     * 关键字
     */
    private var keyword: String = ""
    private val playerViewModel by lazy { ViewModelProvider(this).get(PlayerViewModel::class.java) }

    /** Start playback from given ringtone id and list source. */
    private fun startPlayback(ringtoneId: String?, position: Int, ringtones: List<RingtoneBean>) {
        val playlistBuilder = Playlist.d()
        ringtones.forEach { ringtone ->
            val musicItem = MusicItem.c()
                .h(ringtone.id)
                .j(ringtone.musicName)
                .d(ringtone.singer)
                .c(ringtone.desc)
                .f(ringtone.duration.toIntOrNull()?.toInt() ?: 0)
                .a()
            playlistBuilder.a(
                musicItem.i(ringtone.playCount.toIntOrNull() ?: 0)
                    .k(ringtone.url)
                    .g(ringtone.iconUrl)
                    .b()
            )
        }

        val playlist = playlistBuilder.c()
        playerViewModel.o0(playlist, position, true)
        val intent = Intent(requireContext(), PlayMusicActivity::class.java)
        intent.putExtra("ID", ringtoneId ?: "")
        intent.putExtra("RING_TYPE", 1)
        startActivity(intent)
    }

    /** Handle click at adapter index by resolving MultiItemBean and delegating. */
    private fun playItemAt(position: Int) {
        val items = adapter?.data ?: return
        val multi = items[position]
        // item type 2 entries carry no ringtone and are left out of the playlist
        if (multi.itemType != 2) {
            val data = multi.data as RingtoneBean
            val ringtones = mutableListOf<MultiItemBean>()
            items.forEach { it ->
                val item = it as MultiItemBean
                if (item.itemType != 2) {
                    ringtones.add(item)
                }
            }
            val playlistPosition = ringtones.indexOf(multi)
            val ringtoneBeans = mutableListOf<RingtoneBean>()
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

    override fun onRefresh(refreshLayout: RefreshControl) {
        this.refreshLayout = refreshLayout
        mViewModel.refresh()
    }

    override fun onLoadMore(refreshLayout: RefreshControl) {
        this.refreshLayout = refreshLayout
        mViewModel.loadNextPage()
    }

    override fun initDataObserver() {
        mViewModel.listData.observe(this){
            if (it.isEmpty()){
                adapter?.setEmptyView(R.layout.common_empty_layout)
            }else{
                adapter?.removeEmptyView()
            }
            adapter?.setList(it)
            refreshLayout?.finishRefresh()
        }
        mViewModel.moreListData.observe(this){
            adapter?.addData(it)
            refreshLayout?.finishLoadMore()
        }
    }

    override fun initView() {
        PlayerUtil.initPlayerViewModel(requireContext(),playerViewModel)
        arguments?.getString("keyword")?.let {
            keyword = it
        }
        mViewModel.keyword = keyword
        mDataBinding.run {
            //recycleview
            recyclerView.run {
                this@SearchCrbtFragment.adapter = SearchCrbtAdapter(mViewModel)
                layoutManager = LinearLayoutManager(requireContext())
                addItemDecoration(
                    HorizontalDividerItemDecoration.a(requireContext())
                        .j(0).m(16.dp)
                        .l()
                        .p()
                )
                adapter = this@SearchCrbtFragment.adapter
            }
            //recycleview设置监听
            adapter?.run {
                E { adapter, view, position ->
                    onItemClick(adapter,view,position)
                }
            }
            //刷新和加载
            refreshLayout.C(true)
            refreshLayout.F(this@SearchCrbtFragment)
            refreshLayout.E(this@SearchCrbtFragment)
        }
    }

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
