package com.evnelia.dudu.ui.crbt

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseLazyFragment
import com.evnelia.dudu.databinding.FragmentCrbtVpBinding
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.crbt.adapter.CrbtVpListAdapter
import com.evnelia.dudu.ui.crbt.viewmodel.CrbtVpFragmentViewModel
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.CrbtHelper
import unnamed.DimensUtil
import unnamed.LoadMoreListener
import unnamed.PlayerInitializer
import unnamed.RefreshListener
import unnamed.RefreshView
import unnamed.RingtoneOperationHelper

class CrbtVpFragment : BaseLazyFragment<CrbtVpFragmentViewModel, FragmentCrbtVpBinding>(),
    RefreshListener, LoadMoreListener {

    private val playerViewModel by lazy {
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }
    private var adapter: CrbtVpListAdapter? = null
    var refreshLayout: RefreshView? = null
        private set

    companion object {
        fun newInstance(id : String) : CrbtVpFragment{
            val args = Bundle()
            val fragment = CrbtVpFragment()
            args.putString("id", id)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        mViewModel.categoryId = arguments?.getString("id") ?: ""
        PlayerInitializer.init(requireContext(), playerViewModel)
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.a(
                requireContext()
            ).m(DimensUtil.dp2px(10)).j(0).p()
        )
        adapter = CrbtVpListAdapter({ ringtoneBean: RingtoneBean, position: Int ->
            RingtoneOperationHelper.showOperationDialog(
                false,
                requireContext(),
                this.mDataBinding.recyclerView,
                this.childFragmentManager,
                ringtoneBean,
                false,
                { playItem(position) }
            )
        }, {
            CrbtHelper.setCrbt(requireContext() as AdBaseActivity<*,*>, it.id, false)
        }, mViewModel)
        mDataBinding.recyclerView.adapter = adapter
        adapter?.E { _, _, position ->
            playItem(position)
        }
        mDataBinding.smartRefreshLayout.C(true)
        mDataBinding.smartRefreshLayout.F(this)
        mDataBinding.smartRefreshLayout.E(this)
    }

    private fun playItem(index: Int) {
        val songs = ArrayList<RingtoneBean>()
        val data = adapter?.data ?: return
        // Items of type 2 are not playable and are left out of the playlist
        if ((data[index] as MultiItemBean).itemType == 2) {
            return
        }
        val item: RingtoneBean = (data[index] as MultiItemBean).data as RingtoneBean
        data.filter {
            (it as MultiItemBean).itemType != 2
        }.also {
            val curIndex = it.indexOf(data[index])
            it.forEach {
                (it as MultiItemBean).data?.let { bean -> songs.add(bean as RingtoneBean) }
            }
            playPlaylist(item.id, curIndex, songs)
        }
    }

    override fun lazyLoadData() {
        mViewModel.reload()
    }

    override fun initDataObserver() {
        mViewModel.firstPage.observe(this) {
            if (it.isEmpty()) {
                adapter?.setEmptyView(R.layout.common_empty_layout)
            } else {
                adapter?.removeEmptyView()
            }
            adapter?.setList(it)
            refreshLayout?.finishRefresh()
        }
        mViewModel.morePages.observe(this) {
            adapter?.addData(it)
            refreshLayout?.finishLoadMore()
        }
    }

    private fun playPlaylist(
        clickId: String?,
        index: Int,
        musicList: MutableList<RingtoneBean>
    ) {
        val playlistBuilder = Playlist.d()
        for (crbtItem in musicList) {
            val builder = MusicItem.c()
                .h(crbtItem.id)
                .j(crbtItem.musicName)
                .d(crbtItem.singer)
                .c(crbtItem.desc).f(crbtItem.duration.toIntOrNull() ?: 0)
            val musicItem = builder.a()
            playlistBuilder.a(musicItem.i(crbtItem.playCount.toIntOrNull() ?: 0).k(crbtItem.url)
                .g(crbtItem.iconUrl).b())
        }
        val playlist = playlistBuilder.c()
        playerViewModel.o0(playlist, index, true)
        val intent = Intent(
            requireContext(),
            PlayMusicActivity::class.java
        )
        intent.putExtra("ID", clickId ?: "")
        intent.putExtra("RING_TYPE", 1)
        startActivity(intent)
    }

    override fun onRefresh(refreshLayout: RefreshView) {
        this.refreshLayout = refreshLayout
        mViewModel.reload()
    }

    override fun onLoadMore(refreshLayout: RefreshView) {
        this.refreshLayout = refreshLayout
        mViewModel.loadNextPage()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_crbt_vp
    }

}
