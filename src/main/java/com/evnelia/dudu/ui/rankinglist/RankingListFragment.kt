/*
 * Shows the overview of rankings in a lazily loaded fragment. Each list from the view model's
 * rankingList replaces the adapter contents. Rows of type 1 open RankingListActivity for their
 * ranking type. Two EventBus events set the global ProjectConfig.removeAdFeed flag and redraw the
 * list, so ad rows follow the current setting.
 */
package com.evnelia.dudu.ui.rankinglist

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.config.ProjectConfig
import com.gyf.immersionbar.ImmersionBar
import com.evnelia.dudu.databinding.FragmentRankingListBinding
import com.evnelia.dudu.event.AddAdStartFeed
import com.evnelia.dudu.event.RemoveAdStartFeed
import com.evnelia.dudu.repository.bean.RankingBean
import com.evnelia.dudu.ui.rankinglist.adapter.RankingListFragmentAdapter
import com.evnelia.dudu.ui.rankinglist.viewmodel.RankingListFragmentViewModel
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import snow.player.lifecycle.PlayerViewModel
import unnamed.PlayerUtil
import unnamed.dpToPx

class RankingListFragment : BaseLazyFragment<RankingListFragmentViewModel, FragmentRankingListBinding>() {

    private var adapter: RankingListFragmentAdapter? = null
    private lateinit var playerViewModel: PlayerViewModel

    override fun getLayoutId(): Int {
        return R.layout.fragment_ranking_list
    }

    /**
     * Runs the list load once the base class decides to load. Results come back through the
     * rankingList observer.
     */
    override fun lazyLoadData() {
        getMViewModel().loadList()
    }

    override fun initDataObserver() {
        val liveData = getMViewModel().rankingList
        // Each emission replaces the whole list after cached ad views are cleared.
        liveData.observe(this) {
            adapter?.clearAdViewCache()
            adapter?.setList(it)
        }
    }

    override fun regEvent(): Boolean {
        return true
    }

    override fun initView() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .titleBar(mDataBinding.tvTitle)
            .init()
        // Must be assigned before the adapter is created, because the adapter receives this player
        // view model.
        playerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        PlayerUtil.bindPlayer(requireContext(), playerViewModel)

        val recycleView = mDataBinding.recyclerView

        // 设置 LayoutManager
        recycleView.layoutManager = LinearLayoutManager(requireContext())
        // 添加分隔线
        recycleView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(requireContext())
                .size(dpToPx(10))
                .color(0)
                .build()
        )

        adapter = RankingListFragmentAdapter(playerViewModel)

        recycleView.adapter = adapter

        // getOrNull ignores stale or out-of-range positions, and rows of any type other than 1 do
        // nothing when clicked.
        adapter?.setOnItemClickListener { _, _, position ->
            val bean = adapter?.data?.getOrNull(position)
            if (bean != null){
                if (bean.itemType == 1){
                    val clickedRanking = bean.data as RankingBean
                    RankingListActivity.startActivity(context = recycleView.context, clickedRanking.type)
                }

            }
        }
    }

    /**
     * Sets the global flag before clearing cached ad views and rebinding every row, so rows are
     * drawn without ad feeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        ProjectConfig.removeAdFeed = true
        adapter?.clearAdViewCache()
        adapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Sets the flag back and rebinds without clearing the ad cache, so earlier cached ad views can
     * be reused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAdStartFeedEvent(event: AddAdStartFeed) {
        ProjectConfig.removeAdFeed = false
        adapter?.notifyDataSetChanged()
    }
}
