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
import com.luck.picture.lib.utils.ToastUtils
import com.evnelia.dudu.databinding.FragmentRingHistoryBinding
import com.evnelia.dudu.db.table.RingHistoryEntity
import com.evnelia.dudu.event.AddAdStartFeed
import com.evnelia.dudu.event.RefreshHistoryListEvent
import com.evnelia.dudu.event.RemoveAdStartFeed
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.ui.history.adapter.HistoryRingListAdapter
import com.evnelia.dudu.ui.history.viewmodel.RingHistoryFragmentViewModel
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import com.evnelia.dudu.util.DownloadHelper
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import org.greenrobot.eventbus.ThreadMode
import snow.player.b
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.CrbtHelper
import unnamed.DimenUtil
import unnamed.OnLoadMoreListener
import unnamed.OnRefreshListener
import unnamed.PlayerBinder
import unnamed.RefreshLayout
import unnamed.RingActionHelper
import unnamed.Subscribe

class RingHistoryFragment : BaseLazyFragment<RingHistoryFragmentViewModel, FragmentRingHistoryBinding>(),
    OnRefreshListener, OnLoadMoreListener {
    companion object {
        fun newInstance(id: String): RingHistoryFragment {
            val fragment = RingHistoryFragment()
            val args = Bundle()
            args.putString("id", id)
            fragment.arguments = args
            return fragment
        }
    }
    private var adapter: HistoryRingListAdapter? = null
    var refreshLayout: RefreshLayout? = null
        private set
    private val selectionMap = mutableMapOf<Int, Boolean>()
    private var needsReload = false

    private val playerViewModel: PlayerViewModel by lazy {
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }

    inner class ExplodeToggleListener : (RingHistoryEntity, Int) -> Unit {
        override operator fun invoke(ringHistoryEntity: RingHistoryEntity, i: Int) {
            val item = adapter?.data?.get(i)?.data as RingHistoryEntity
            item.explode = !item.explode
            adapter?.notifyItemChanged(i)
        }
    }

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

    private fun onItemChildClick(v: View, i: Int) {
        val entity = adapter?.data?.get(i)?.data as RingHistoryEntity

        when (v.id) {
            /**
             * 设置铃声
             */
            R.id.ll_ring -> {
                RingActionHelper.setRing(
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
                RingActionHelper.collect(
                    requireActivity() as AdBaseActivity<*, *>,
                    entity.musicId,
                    entity.isCollected == 1
                )
                entity.isCollected = if (entity.isCollected == 1) 0 else 1
                adapter?.notifyItemChanged(i)
            }
            /**
             * 点击下载
             */
            com.cssq.ad.R.id.ll_download -> {
                val spItem = MusicItem.c()
                    .h(entity.musicId)
                    .j(entity.title)
                    .d(entity.artist)
                    .c(entity.album)
                    .f(entity.duration)
                    .a()
                    .i(entity.playCount)
                    .k(entity.uri)
                    .g(entity.iconUri)
                    .b()
                DownloadHelper.download(requireActivity() as AdBaseActivity<*, *>, spItem)
            }
            /**
             * 点击播放
             */
            R.id.ll_play -> {
                playFromPosition(i)
            }

        }
    }

    private fun playFromPosition(position: Int) {
        val newList = mutableListOf<RingHistoryEntity>()
        adapter?.data?.let {
            if (position in it.indices && it[position].itemType != 2) {
                val data = it[position].data as RingHistoryEntity
                val filteredList = it.filter { it.itemType != 2 }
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

    private fun playPlaylist(entity: RingHistoryEntity, indexToJumpTo: Int, arrayList: List<RingHistoryEntity>) {
        val value = Playlist.d()
        arrayList.forEach {
            val spItem = MusicItem.c()
                .h(it.musicId)
                .j(it.title)
                .d(it.artist)
                .c(it.album)
                .f(it.duration)
                .a()
                .i(it.playCount)
                .k(it.uri)
                .g(it.iconUri)
                .b()
            value.a(spItem)
        }
        playerViewModel.o0(value.c(), indexToJumpTo, true)
        val intent = Intent(requireContext(), PlayMusicActivity::class.java)
        intent.putExtra("ID", entity.musicId)
        intent.putExtra("RING_TYPE", 0)
        startActivity(intent)
    }

    private fun onPlayFirstClick(view: View) {
        playFromPosition(0)
    }

    private fun onPlayModeClick(view: View) {
        when ((playerViewModel.L().value ?: b.PLAYLIST_LOOP)) {
            b.PLAYLIST_LOOP -> {
                playerViewModel.n0(b.LOOP)
                ToastUtils.showToast(requireContext(), "单曲循环")
            }
            b.LOOP -> {
                playerViewModel.n0(b.SHUFFLE)
                ToastUtils.showToast(requireContext(), "列表随机")
            }
            b.SHUFFLE -> {
                playerViewModel.n0(b.PLAYLIST_LOOP)
                ToastUtils.showToast(requireContext(), "列表循环")
            }
            else -> {}
        }
    }


    inner class RingAppendObserver : (List<MultiItemBean>) -> Unit {

        override operator fun invoke(list: List<MultiItemBean>) {
            adapter?.addData(list)
            refreshLayout?.finishLoadMore()
        }
    }

    inner class PlayModeObserver : (b?) -> Unit {
        override operator fun invoke(playMode: b?){
            playMode?.let {
                when (it) {
                    b.PLAYLIST_LOOP -> {
                        mDataBinding.btModel.setImageResource(R.drawable.icon_list_circle_grey)
                    }
                    b.LOOP -> {
                        mDataBinding.btModel.setImageResource(R.drawable.icon_single_cycle_grey)
                    }
                    b.SHUFFLE -> {
                        mDataBinding.btModel.setImageResource(R.drawable.icon_list_random_grey)
                    }
                    else -> {}
                }
            }
        }
    }

    override fun initDataObserver() {
        //观察数据变化
        mViewModel.historyList.observe(this, RingListObserver())
        mViewModel.moreHistoryList.observe(this, RingAppendObserver())
        playerViewModel.L().observe(this, PlayModeObserver())

    }

    override fun initView() {
        val id = arguments?.getString("id") ?: ""
        mViewModel.setCurrentId(id)
        PlayerBinder.bind(requireContext(),playerViewModel)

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
            HorizontalDividerItemDecoration.a(requireContext())
                .m(DimenUtil.dpToPx(10))
                .j(0)
                .p()
        )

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

        mDataBinding.fragmentSmartRefresh.C(false)
        mDataBinding.fragmentSmartRefresh.F(this)

    }

    override fun lazyLoadData() {
        mViewModel.reset()
    }

    override fun regEvent(): Boolean  {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeListEvent(event: RefreshHistoryListEvent) {
        if (event.type == 0) {
            mDataBinding.fragmentSmartRefresh.o()
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        ProjectConfig.setRemoveAdFeed(true)
        mViewModel.clearViews()
        adapter?.notifyDataSetChanged()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: AddAdStartFeed) {
        ProjectConfig.setRemoveAdFeed(false)
        needsReload = true
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.reset()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.onPause()
    }

    override fun getLayoutId() = R.layout.fragment_ring_history

    override fun onResume() {
        super.onResume()
        if (needsReload) {
            needsReload = false
            mViewModel.clearViews()
            mViewModel.reset()
        }
    }

}
