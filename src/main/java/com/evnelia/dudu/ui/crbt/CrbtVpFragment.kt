/*
 * Shows one category's ringtones in a paged, pull-to-refresh list and plays a tapped ringtone as
 * part of a playlist. The category id goes from newInstance's arguments into the view model. The
 * view model's first-page and more-pages LiveData fill the adapter, and each result finishes the
 * refresh layout stored by onRefresh or onLoadMore. Row taps and the action sheet's play callback
 * both go through playItem. playItem skips type-2 rows, turns the rest into MusicItems, passes the
 * playlist to playerViewModel and opens PlayMusicActivity.
 */
package com.evnelia.dudu.ui.crbt

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseLazyFragment
import com.evnelia.dudu.databinding.FragmentCrbtVpBinding
import com.evnelia.dudu.ui.crbt.adapter.CrbtVpListAdapter
import com.evnelia.dudu.ui.crbt.viewmodel.CrbtVpFragmentViewModel
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.CrbtHelper
import unnamed.PlayerUtil
import unnamed.RingtoneActionHelper
import unnamed.dpToPx

class CrbtVpFragment : BaseLazyFragment<CrbtVpFragmentViewModel, FragmentCrbtVpBinding>(),
    OnRefreshListener, OnLoadMoreListener {

    /**
     * Scoped to this fragment and created on first access, which is the bindPlayer call in
     * initView.
     */
    private val playerViewModel by lazy {
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }
    private var adapter: CrbtVpListAdapter? = null
    /**
     * Stays null until the user first pulls or loads more, so the initial load from lazyLoadData
     * has no layout to finish.
     */
    var refreshLayout: RefreshLayout? = null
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
        // A missing id argument becomes an empty category id.
        mViewModel.setCategoryId(arguments?.getString("id") ?: "")
        PlayerUtil.bindPlayer(requireContext(), playerViewModel)
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(
                requireContext()
            ).size(dpToPx(10)).color(0).build()
        )
        // The first callback opens the ringtone action sheet, whose play action reuses playItem
        // with the same row position. The second sets the ringtone as the caller ringback tone.
        adapter = CrbtVpListAdapter({ ringtoneBean: RingtoneBean, position: Int ->
            RingtoneActionHelper.showActions(
                false,
                requireContext(),
                this.mDataBinding.recyclerView,
                this.childFragmentManager,
                ringtoneBean,
                false,
                { playItem(position) }
            )
        }, {
            // The host context is cast to AdBaseActivity, so this fragment must sit in such an
            // activity or the cast throws.
            CrbtHelper.setCrbt(requireContext() as AdBaseActivity<*,*>, it.id, false)
        }, mViewModel)
        mDataBinding.recyclerView.adapter = adapter
        adapter?.setOnItemClickListener { _, _, position ->
            playItem(position)
        }
        mDataBinding.smartRefreshLayout.setEnableLoadMore(true)
        mDataBinding.smartRefreshLayout.setOnRefreshListener(this)
        mDataBinding.smartRefreshLayout.setOnLoadMoreListener(this)
    }

    /**
     * index is an adapter position that counts type-2 rows, so the start position is looked up
     * again in the filtered list. For example, with rows [song, type2, song], tapping row 2 gives
     * the filtered list [song, song] and curIndex 1.
     */
    private fun playItem(index: Int) {
        val songs = ArrayList<RingtoneBean>()
        val data = adapter?.data ?: return
        // Items of type 2 are not playable and are left out of the playlist
        if (data[index].itemType == 2) {
            return
        }
        // Rows that are not type 2 are expected to carry a RingtoneBean; any other payload fails
        // this cast.
        val item: RingtoneBean = data[index].data as RingtoneBean
        data.filter {
            it.itemType != 2
        }.also {
            val curIndex = it.indexOf(data[index])
            it.forEach {
                // Rows with null data are not added to songs.
                it.data?.let { bean -> songs.add(bean as RingtoneBean) }
            }
            playPlaylist(item.id, curIndex, songs)
        }
    }

    override fun lazyLoadData() {
        mViewModel.reload()
    }

    override fun initDataObserver() {
        mViewModel.getFirstPage().observe(this) {
            // An empty first page shows the shared empty layout, and setList below still clears
            // any old rows.
            if (it.isEmpty()) {
                adapter?.setEmptyView(R.layout.common_empty_layout)
            } else {
                adapter?.removeEmptyView()
            }
            adapter?.setList(it)
            refreshLayout?.finishRefresh()
        }
        mViewModel.getMorePages().observe(this) {
            // Later pages are appended to the current rows rather than replacing them.
            adapter?.addData(it)
            refreshLayout?.finishLoadMore()
        }
    }

    private fun playPlaylist(
        clickId: String?,
        index: Int,
        musicList: MutableList<RingtoneBean>
    ) {
        val playlistBuilder = Playlist.Builder()
        for (crbtItem in musicList) {
            val builder = MusicItem.Builder()
                .setMusicId(crbtItem.id)
                .setTitle(crbtItem.musicName)
                .setArtist(crbtItem.singer)
                .setAlbum(crbtItem.desc).setDuration(crbtItem.duration.toIntOrNull() ?: 0)
            val musicItem = builder.autoDuration()
            // playCount falls back to 0 in the same way when it is not numeric.
            playlistBuilder.append(musicItem.setPlayCount(crbtItem.playCount.toIntOrNull() ?: 0).setUri(crbtItem.url)
                .setIconUri(crbtItem.iconUrl).build())
        }
        val playlist = playlistBuilder.build()
        playerViewModel.setPlaylist(playlist, index, true)
        val intent = Intent(
            requireContext(),
            PlayMusicActivity::class.java
        )
        // The tapped item's id goes to the player screen, with null sent as an empty string.
        intent.putExtra("ID", clickId ?: "")
        intent.putExtra("RING_TYPE", 1)
        startActivity(intent)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The layout is kept so the first-page observer can call finishRefresh when the reload
        // result arrives.
        this.refreshLayout = refreshLayout
        mViewModel.reload()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The more-pages observer uses this stored layout to call finishLoadMore.
        this.refreshLayout = refreshLayout
        mViewModel.loadNextPage()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_crbt_vp
    }

}
