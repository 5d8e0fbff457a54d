package com.evnelia.dudu.ui.callvideo

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.databinding.FragmentCallVideoVpBinding
import com.evnelia.dudu.event.AddAdStartFeed
import com.evnelia.dudu.event.RefreshHomeListEvent
import com.evnelia.dudu.event.RemoveAdStartFeed
import com.evnelia.dudu.ui.callvideo.adapter.RingAdapter
import com.evnelia.dudu.ui.home.viewmodel.HomeVpFragmentViewModel
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.util.RingDownLoadUtil
import com.evnelia.dudu.util.SetRingtoneUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.PlayerUtil
import unnamed.RewardUtil
import unnamed.RingOperateUtil
import unnamed.an0
import unnamed.jn0
import unnamed.uw0

class RingVpFragment :
    AdBaseLazyFragment<HomeVpFragmentViewModel, FragmentCallVideoVpBinding>(),
    jn0,
    an0 {
    private var adapter: RingAdapter? = null

    // 使用延迟初始化获取 PlayerViewModel
    private val playerViewModelLazy: Lazy<PlayerViewModel> = lazy { ViewModelProvider(this).get(
        PlayerViewModel::class.java) }
    private val playerViewModel: PlayerViewModel
        get() = playerViewModelLazy.value

    companion object {
        fun newInstance(id:String): RingVpFragment {
            val fragment = RingVpFragment()
            val args = Bundle()
            args.putString("id", id)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_call_video_vp

    override fun regEvent(): Boolean {
        return true
    }

    override fun initDataObserver() {
        playerViewModel.Q().observe(this) { item ->
            if(item != null && item.title.isNotEmpty()) {
                adapter?.run {
                    data.forEach {
                        if (it.itemType == 1) {
                            val bean = it.data as RingtoneBean
                            bean.explode = bean.musicName == item.title
                            if (bean.musicName == item.title) {
                                playingPosition = data.indexOf(it)
                            }
                        }
                    }
                }
                adapter?.notifyDataSetChanged()
            }
        }

        playerViewModel.M().observe(this) {
            adapter?.updateProgress(it)
        }

        playerViewModel.S().observe(this) {
            adapter?.updateEndTime(it)
        }

        playerViewModel.T().observe(this) { timeText ->
            adapter?.currentTimeText = timeText
        }

        playerViewModel.M().observe(this) {time->
            adapter?.updateCurrentTime(time)
        }

        playerViewModel.I().observe(this) { duration ->
            adapter?.updateProgressMax(duration)
        }

        mViewModel.refreshItems.observe(this) {
            if (it.isEmpty()) {
                adapter?.setEmptyView(R.layout.common_empty_layout)
            } else {
                adapter?.removeEmptyView()
            }
            adapter?.setList(it)
            refreshLayout?.a()
        }
        mViewModel.moreItems.observe(this) {
            adapter?.addData(it)
            refreshLayout?.e()
        }
    }

    override fun initVar() {
        super.initVar()
        PlayerUtil.init(requireContext(), playerViewModel)
    }

    var refreshLayout: uw0? = null
        private set
    override fun initView() {
        val rankId = arguments?.getString("id")?:""
        mViewModel.rankId = rankId

        val recyclerView = mDataBinding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = RingAdapter(mViewModel)
        recyclerView.adapter = adapter

        mDataBinding.smartRefreshLayout.C(true)
        mDataBinding.smartRefreshLayout.F(this)
        mDataBinding.smartRefreshLayout.E(this)

        adapter?.addChildClickViewIds(
            R.id.t1,
            R.id.t2,
            R.id.t3,
            R.id.t4,
            R.id.t5,
            R.id.iv_like_type,
            R.id.ll_top,
            R.id.rl_download)
        adapter?.D { adapter, view, position ->
            val item = this.adapter?.data?.get(position)?.data as RingtoneBean
            when (view.id) {
                R.id.t1 -> {
                    SetRingtoneUtil.setRingtoneWithAd(
                        type = 1,
                        title = item.musicName,
                        id = item.id,
                        url = item.url,
                        activity = requireActivity() as AdBaseActivity,
                        showTip = true)
                }

                R.id.t2 -> {
                    SetRingtoneUtil.setRingtoneWithAd(
                        type = 2,
                        title = item.musicName,
                        id = item.id,
                        url = item.url,
                        activity = requireActivity() as AdBaseActivity,
                        showTip = true)
                }

                R.id.t3 -> {
                    SetRingtoneUtil.setRingtoneWithAd(
                        type = 3,
                        title = item.musicName,
                        id = item.id,
                        url = item.url,
                        activity = requireActivity() as AdBaseActivity,
                        showTip = true)
                }

                R.id.t4 -> {
                    RingOperateUtil.setRingtoneWithFragment(
                        url = item.url,
                        title = item.musicName,
                        musicId = item.id,
                        activity = requireActivity() as AdBaseActivity,
                        fragmentManager = childFragmentManager,
                        showTip = true)
                }

                R.id.t5 -> {
                    RewardUtil.showRewardVideo(requireActivity() as AdBaseActivity, item.id)
                }

                R.id.iv_like_type -> {
                    RingOperateUtil.toggleCollect(
                        requireActivity() as AdBaseActivity,
                        musicId = item.id,
                        currentCollectState = item.is_collected == 1
                    )
                    item.is_collected = if (item.is_collected == 1) 0 else 1
                    this.adapter?.notifyItemChanged(position)
                }

                R.id.ll_top -> {
                    val data2 = this.adapter?.data?.get(position)
                    if (this.adapter?.playingPosition == position) {
                        (data2?.data as RingtoneBean).run {
                            explode = !explode
                        }
                        this.adapter?.notifyItemChanged(position)
                        playerViewModel.h0()
                    } else {
                        val mList = ArrayList<RingtoneBean>()
                        this.adapter?.playingPosition = position
                        this.adapter?.data?.forEach {
                            if (it.itemType == 1) {
                                (it.data as RingtoneBean).run {
                                    explode = data2 == it
                                    mList.add(this)
                                }
                            }
                        }
                        updatePlaylist(position, mList)
                        this.adapter?.notifyDataSetChanged()
                    }
                }

                R.id.rl_download -> {
                    RingDownLoadUtil.showRewardVideoThenDownload(
                        requireActivity() as AdBaseActivity,
                        MusicItem.c()
                            .h(item.id)
                            .j(item.musicName)
                            .d(item.singer)
                            .c(item.desc)
                            .f(item.duration.toIntOrNull()?:0)
                            .a()
                            .i(item.playCount.toIntOrNull()?:0)
                            .k(item.url)
                            .g(item.iconUrl)
                            .b())
                }

                else -> {}
            }
        }
    }

    override fun lazyLoadData() {
        mDataBinding.smartRefreshLayout.o()
    }

    override fun d(refreshLayout: uw0) {
        this.refreshLayout = refreshLayout
        mViewModel.reload()
    }

    override fun h(refreshLayout: uw0) {
        mViewModel.loadNextPage()
    }

    /* 使用 @Subscribe 注解来指定线程模式 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeListEvent(event: RefreshHomeListEvent) {
        if (event.type == 1) {
            mDataBinding.smartRefreshLayout.o()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        ProjectConfig.removeAdFeed = true
        mViewModel.reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: AddAdStartFeed) {
        ProjectConfig.removeAdFeed = false
        mViewModel.reload()
    }

    private fun updatePlaylist(position: Int, mList: List<RingtoneBean>) {
        val builder = Playlist.d()
        mList.forEach {
            val item = MusicItem.c()
                .h(it.id)
                .j(it.musicName)
                .d(it.singer)
                .c(it.desc)
                .f(it.duration.toIntOrNull() ?: 0)
                .a()
                .i(it.playCount.toIntOrNull() ?: 0)
                .k(it.url)
                .g(it.iconUrl)
                .b()
            builder.a(item)
        }
        val newPlaylist = builder.c()
        playerViewModel.o0(newPlaylist, position, true)
    }
}
