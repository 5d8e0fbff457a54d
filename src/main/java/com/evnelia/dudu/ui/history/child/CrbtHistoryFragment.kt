/*
 * Shows CRBT history entries in a lazily loaded list with pull-to-refresh. The view model's
 * itemsLiveData replaces the whole list, and pagingLiveData appends a page to it. lazyLoadData and
 * onRefresh call reset, while onLoadMore calls refresh. Tapping a row, or choosing play in the
 * actions sheet, builds a player playlist from every row that is not type 2 and opens
 * PlayMusicActivity. A RefreshHistoryListEvent of type 1 starts an automatic refresh.
 */
package com.evnelia.dudu.ui.history.child

import android.content.Intent
import android.graphics.Color
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseLazyFragment
import com.evnelia.dudu.databinding.FragmentCrbtVpBinding
import com.evnelia.dudu.db.table.CrbtHistoryEntity
import com.evnelia.dudu.event.RefreshHistoryListEvent
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.history.adapter.HistoryCrbtListAdapter
import com.evnelia.dudu.ui.history.viewmodel.CrbtHistoryFragmentViewModel
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import unnamed.CrbtHelper
import unnamed.PlayerUtil
import unnamed.RingtoneActionHelper
import unnamed.dpToPx
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist

class CrbtHistoryFragment : BaseLazyFragment<CrbtHistoryFragmentViewModel, FragmentCrbtVpBinding>(),
    OnRefreshListener,
    OnRefreshLoadMoreListener {


    override fun getLayoutId(): Int = R.layout.fragment_crbt_vp
    /**
     * Holds the layout from the latest onRefresh or onLoadMore call. It is null until one of them
     * fires, so the observers skip finishRefresh and finishLoadMore for the load that lazyLoadData
     * starts.
     */
    var refreshLayout: RefreshLayout? = null
        private set
    override fun regEvent() = true

    private var listAdapter: HistoryCrbtListAdapter? = null
    /**
     * Scoped to this fragment through ViewModelProvider(this), and bound to the player in
     * initView.
     */
    private val playerViewModel: PlayerViewModel by lazy { ViewModelProvider(this).get(PlayerViewModel::class.java) }

    /**
     * Builds one MusicItem per entity in list order, so position must index ringtoneList. The
     * playlist is given to the player before the activity starts. A null ringtoneId is sent as an
     * empty string.
     */
    private fun playRingtones(ringtoneId: String?, position: Int, ringtoneList: List<CrbtHistoryEntity>) {
        val items = Playlist.Builder()
        ringtoneList.forEach { ringtone ->
            items.append(
                MusicItem.Builder()
                    .setMusicId(ringtone.musicId)
                    .setTitle(ringtone.title)
                    .setArtist(ringtone.artist)
                    .setAlbum(ringtone.album)
                    .setDuration(ringtone.duration)
                    .autoDuration()
                    .setUri(ringtone.uri)
                    .setIconUri(ringtone.iconUri)
                    .setPlayCount(ringtone.playCount)
                    .build()
            )
        }
        playerViewModel.setPlaylist(items.build(), position, true)
        Intent(requireContext(), PlayMusicActivity::class.java).apply {
            putExtra("ID", ringtoneId ?: "")
            putExtra("RING_TYPE", 1)
            startActivity(this)
        }
    }

    /**
     * position is an index into the adapter data, which includes type 2 rows, so it is mapped to
     * an index in the filtered list. Example: for data [A(1), X(2), B(1)], a tap at position 2
     * filters to [A, B], gives index 1 and plays B. Tapping a type 2 row does nothing.
     */
    private fun playRingtone(position: Int) {
        val ringtones = arrayListOf<CrbtHistoryEntity>()
        listAdapter?.data?.let {
            val multiItemBean = it[position]
            // items of type 2 are not played
            if (multiItemBean.itemType != 2) {
                val ringtone = multiItemBean.data as CrbtHistoryEntity
                val ringtoneList =
                    it.filter { item -> item.itemType != 2 }
                val index = ringtoneList.indexOf(multiItemBean)
                ringtoneList.forEach { bean ->
                    bean.data?.let {
                        ringtones.add(it as CrbtHistoryEntity)
                    }
                }
                playRingtones(ringtone.musicId, index, ringtones)

            }
        }

    }

    override fun initView() {
        // The "id" argument, or an empty string if it is absent, tells the view model which
        // history to load.
        mViewModel.setCurrentId(arguments?.getString("id") ?: "")
        // Bound here so the player is ready before any tap calls setPlaylist.
        PlayerUtil.bindPlayer(requireContext(), playerViewModel)
        mDataBinding.apply {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(requireContext())
                    .size(dpToPx(10))
                    .color(Color.TRANSPARENT)
                    .build()
            )
            // The more action wraps the entity in a RingtoneBean, with duration and playCount as
            // strings, for the actions sheet. Its play option reuses the same adapter position i.
            // The CRBT action casts the context to AdBaseActivity, so any other host activity
            // makes it throw.
            listAdapter = HistoryCrbtListAdapter(moreListener = { ringtone, i ->
                val bean = RingtoneBean(
                    ringtone.musicId, ringtone.uri, ringtone.iconUri, ringtone.title, ringtone.artist, ringtone.duration.toString(), ringtone.playCount.toString(),
                    ringtone.album,
                    false,
                    ringtone
                )
                RingtoneActionHelper.showActions(false, requireContext(), recyclerView, this@CrbtHistoryFragment.childFragmentManager, bean, false, onPlayClick = {
                    playRingtone(i)
                })

            }, crbtOnClick = { ringtone ->
                CrbtHelper.setCrbt(requireContext() as AdBaseActivity<*, *>, ringtone.musicId, false)
            }, viewModel = mViewModel)
            recyclerView.adapter = listAdapter
            listAdapter?.setOnItemClickListener { _, _, position ->
                playRingtone(position)
            }
            // Load-more is disabled, so only pull-to-refresh reaches the listener.
            smartRefreshLayout.setEnableLoadMore(false)
            smartRefreshLayout.setOnRefreshLoadMoreListener(this@CrbtHistoryFragment)

        }
    }

    companion object {

    }

    override fun initDataObserver() {
        mViewModel.apply {
            // An empty result shows the common empty layout, and setList still replaces every row.
            itemsLiveData.observe(this@CrbtHistoryFragment) {
                if (it.isEmpty()) {
                    listAdapter?.setEmptyView(R.layout.common_empty_layout)
                } else {
                    listAdapter?.removeEmptyView()
                }
                listAdapter?.setList(it)
                refreshLayout?.finishRefresh()
            }
            // Appends the page to the current rows instead of replacing them.
            pagingLiveData.observe(this@CrbtHistoryFragment) {
                listAdapter?.addData(it)
                refreshLayout?.finishLoadMore()



            }

        }

    }


    /**
     * The first load uses reset, the same call that pull-to-refresh makes.
     */
    override fun lazyLoadData() {
        mViewModel.reset()
    }

    /**
     * Runs on the main thread because it touches the refresh layout. Types other than 1 are
     * ignored, and autoRefresh ends in onRefresh and so in reset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeListEvent(event: RefreshHistoryListEvent) {
        if (event.type == 1) {
            mDataBinding.smartRefreshLayout.autoRefresh()
        }
    }

    /**
     * 刷新监听
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Stored so the itemsLiveData observer can stop this spinner.
        this.refreshLayout = refreshLayout
        mViewModel.reset()
    }

    /**
     * 加载更多
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        // Load-more calls refresh rather than reset, and its results arrive through
        // pagingLiveData.
        mViewModel.refresh()
    }

}
