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
import unnamed.AdUtil
import unnamed.DensityUtil
import unnamed.FavoriteUtil
import unnamed.OnLoadMoreListener
import unnamed.OnRefreshListener
import unnamed.PlayerUtil
import unnamed.RefreshLayout
import unnamed.StringToIntUtils

class FavoriteRingFragment : BaseLazyFragment<FavoriteRingFragmentViewModel, FragmentFavoriteRingBinding>(),
    OnRefreshListener, OnLoadMoreListener {
    var refreshLayout: RefreshLayout? = null
        private set
    private var adapter: FavoriteAdapter? = null
    private lateinit var playerViewModel: PlayerViewModel

    override fun getLayoutId() = R.layout.fragment_favorite_ring

    override fun initView() {
        playerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        
        mDataBinding.refreshLayout.C(true)
        mDataBinding.refreshLayout.F(this)
        mDataBinding.refreshLayout.E(this)
        PlayerUtil.attachPlayerViewModel(requireContext(), playerViewModel)
        val recyclerView = mDataBinding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(requireContext())
                .m(DensityUtil.dip2px(8))
                .j(0)
                .p()
        )
        adapter = FavoriteAdapter(mViewModel).apply {
            addChildClickViewIds(
                R.id.t1, R.id.t2, R.id.t3,
                R.id.t4, R.id.t5, R.id.iv_like_type, R.id.ll_top,
                R.id.rl_download
            )
            D { adapter, view, pos ->
                val multiItemBean = adapter.data[pos] as MultiItemBean?
                val dataBean = multiItemBean?.data as RingtoneBean
                when (view.id) {
                    R.id.iv_like_type -> {
                        FavoriteUtil.toggleCollect(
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
                        val playingPos = this.getPlayingPosition()
                        if (playingPos == pos) {
                            
                            (multiItemBean?.data as RingtoneBean).explode = !(multiItemBean?.data as RingtoneBean).explode
                            this.notifyItemChanged(pos)
                            playerViewModel.h0()

                        } else {
                            // 搜集所有数据
                            val dataList: MutableList<RingtoneBean> = mutableListOf()
                            this.setPlayingPosition(pos)

                            // 遍历整个列表，只取 itemType==1 的项，并设置 explode 状态
                            for (item in this.data) {
                                if (item.itemType == 1) {
                                    val dataBean1 = item.data as RingtoneBean
                                    dataBean1.explode = (item == multiItemBean)
                                    dataList.add(dataBean1)
                                }
                            }
                            playList(pos, dataList)
                            adapter?.notifyDataSetChanged()
                        }
                    }
                    R.id.rl_download -> {
                        val item: MusicItem = MusicItem.Builder()
                            .h(dataBean.id)
                            .j(dataBean.musicName)
                            .d(dataBean.singer)
                            .c(dataBean.desc)
                            .f(StringToIntUtils.h(dataBean.duration) ?: 0)
                            .a()
                            .i(StringToIntUtils.h(dataBean.playCount) ?: 0)
                            .k(dataBean.url)
                            .g(dataBean.iconUrl)
                            .b()

                        RingDownLoadUtil.showRewardVideoThenDownload(
                            requireActivity() as AdBaseActivity<*, *>, item
                        )
                    }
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
                        FavoriteUtil.showRingtoneDialog(
                            dataBean.url,
                            dataBean.musicName,
                            dataBean.id,
                            requireActivity() as AdBaseActivity<*, *>,
                            childFragmentManager,  // 传递Fragment的FragmentManager
                            true
                        )
                    }
                    R.id.t5 -> {
                        AdUtil.handleRingtone(requireActivity() as AdBaseActivity<*, *>,dataBean.id)
                    }
                }
            }
        }
        recyclerView.adapter = adapter
        mDataBinding.refreshLayout.C(true)
        mDataBinding.refreshLayout.F(this)
        mDataBinding.refreshLayout.E(this)
        bindClickListeners()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.refresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.reloadCurrentPage()
    }

    override fun initDataObserver() {
        // 根据当前播放的歌曲标记列表中的对应项
        playerViewModel.Q().observe(this) {
            if (it != null && it.title.isNotEmpty()) {
                adapter?.data?.let { data ->
                    for (bean in data) {
                        if (bean.itemType == 1) {
                            val ringtoneBean = bean.data as RingtoneBean
                            ringtoneBean.explode = ringtoneBean.musicName == it.title
                            if (ringtoneBean.musicName == it.title) {
                                adapter?.setPlayingPosition(adapter?.data?.indexOf(bean) ?: 0)
                            }
                        }
                    }
                }
                adapter?.notifyDataSetChanged()
            }
        }
        playerViewModel.M().observe(this) {
            adapter?.updateDuration(it)
        }
        playerViewModel.S().observe(this) {
            adapter?.updateDurationText(it)
        }
        playerViewModel.T().observe(this) {
            adapter?.updateProgressText(it)
        }
        playerViewModel.M().observe(this) {
            adapter?.updateProgressMax(it)
        }
        playerViewModel.I().observe(this) {
            adapter?.updateProgress(it)
        }
        mViewModel.refreshData.observe(this) {
            if (it.isEmpty()) {
                adapter?.setEmptyView(R.layout.common_empty_layout)
            } else {
                adapter?.removeEmptyView()
            }
            adapter?.setList(it)
            refreshLayout?.finishRefresh()
        }
        mViewModel.loadMoreData.observe(this) {
            adapter?.addData(it)
            refreshLayout?.finishLoadMore()
        }
        playerViewModel.L().observe(this) {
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
        when (playerViewModel.L().value ?: PlayMode.PLAYLIST_LOOP) {
            PlayMode.PLAYLIST_LOOP -> { playerViewModel.n0(PlayMode.LOOP); ToastUtil.showLong("单曲循环") }
            PlayMode.LOOP -> { playerViewModel.n0(PlayMode.SHUFFLE); ToastUtil.showLong("列表随机") }
            PlayMode.SHUFFLE -> { playerViewModel.n0(PlayMode.PLAYLIST_LOOP); ToastUtil.showLong("列表循环") }
            else -> {}
        }
    }

    /**
     * 播放全部按钮：播放第一首
     */
    private fun onPlayAllClick(view: View) {
        val data = adapter?.data
        if (data != null && data.isNotEmpty()) {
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
        val playlistBuilder = Playlist.Builder()
        for (it in dataList) {
            val musicItem = MusicItem.Builder()
                .h(it.id)
                .j(it.musicName)
                .d(it.singer)
                .c(it.desc)
                .f(StringToIntUtils.h(it.duration) ?: 0)
                .a()
                .i(StringToIntUtils.h(it.playCount) ?: 0)
                .k(it.url)
                .g(it.iconUrl)
                .b()
            playlistBuilder.a(musicItem)
        }
        val list = playlistBuilder.c()
        playerViewModel.o0(list, position, true)
    }

    /**
     * 从指定index开始播放当前Adapter中的歌曲列表
     */
    private fun playFromItem(index: Int) {
       val dataList: MutableList<RingtoneBean> = mutableListOf()
        val adapterData = adapter?.data ?: return
        val multiItem = adapterData[index] as MultiItemBean
        if (multiItem.itemType == 2) return
        val bean = multiItem.data as RingtoneBean
        val validList = adapterData.filter {
            (it as MultiItemBean).itemType != 2
        }
        val realIndex = validList.indexOf(multiItem)
        validList.forEachIndexed { _, item ->
            (item as MultiItemBean).data?.let { dataList.add(it as RingtoneBean) }
        }
        playList(realIndex, dataList)
    }
}
