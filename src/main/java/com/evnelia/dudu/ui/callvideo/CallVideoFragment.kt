/*
 * Shows ringtone categories as a horizontal tab strip above a pager that holds one RingVpFragment
 * per category. lazyLoadData asks the view model for tabs. When ringsRankList emits, one observer
 * builds the tab adapter and the pager adapter from the same list, so tab positions and page
 * positions match. A tab tap reaches onTabSelected, which moves the pager, and the page callback
 * then rewrites the header for the chosen category. The two EventBus handlers only flip the shared
 * ProjectConfig.removeAdFeed flag.
 */
package com.evnelia.dudu.ui.callvideo

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.config.ProjectConfig
import com.gyf.immersionbar.ImmersionBar
import com.evnelia.dudu.databinding.FragmentCallVideoBinding
import com.evnelia.dudu.event.AddAdStartFeed
import com.evnelia.dudu.event.RemoveAdStartFeed
import com.evnelia.dudu.ui.callvideo.adapter.RankTabAdapter
import com.evnelia.dudu.ui.callvideo.viewmodel.CallVideoFragmentViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CallVideoFragment :
    AdBaseLazyFragment<CallVideoFragmentViewModel, FragmentCallVideoBinding>(),
    RankTabAdapter.OnTabSelectedListener {

    companion object {
        fun newInstance(): CallVideoFragment {
            return CallVideoFragment()
        }
    }

    private var adapter: RankTabAdapter? = null

    override fun regEvent(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_call_video
    }

    /**
     * Makes the status bar transparent with light icons and fits vStatusBar to it before the rest
     * of the view setup runs.
     */
    override fun initView() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .titleBar(mDataBinding.vStatusBar)
            .init()
        setupViews()
    }

    fun setupViews() {
    }

    /**
     * RankTabAdapter calls this when a tab is picked. Moving currentItem to a different page fires
     * onPageSelected below, which refreshes the header.
     */
    override fun onTabSelected(position: Int) {
        mDataBinding.viewPager.currentItem = position
    }

    /**
     * This only starts the request; the result arrives through ringsRankList, whose observer
     * builds the whole tab and pager UI.
     */
    override fun lazyLoadData() {
        mViewModel.getTab()
    }

    override fun initDataObserver() {

        mViewModel.ringsRankList.observe(this) {
            adapter = RankTabAdapter(it, this)
            mDataBinding.rvTab.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            mDataBinding.rvTab.adapter = adapter

            // Swiping is off, so pages change only through onTabSelected and the pager stays in
            // step with the tab strip.
            mDataBinding.viewPager.isUserInputEnabled=false
            // The old adapter is dropped, and the new one is set only after the page callback is
            // registered, so the callback is in place before any page of the new list can be
            // selected.
            mDataBinding.viewPager.adapter = null
            mDataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // it is the same list that sizes the pager, so position is in range. A
                    // type_name outside these five cases leaves the header as it was.
                    when (it[position].type_name) {
                        "搞笑铃声" -> {
                            mDataBinding.ivHeader.setImageResource(R.drawable.m4)
                            mDataBinding.tvTitle.text = it[position].type_name
                            mDataBinding.tvQuote.text = "“让笑声成为你的来电旋律”"
                            mDataBinding.tvQuoteEn.text = "Let laughter become your calling melody"
                            mDataBinding.tvSubtitle.text = "搞笑可爱铃声"
                        }

                        "纯音乐" -> {
                            mDataBinding.ivHeader.setImageResource(R.drawable.m5)
                            mDataBinding.tvTitle.text = it[position].type_name
                            mDataBinding.tvQuote.text = "“每一刻都是静谧的疗愈时光”"
                            mDataBinding.tvQuoteEn.text = "Every moment is a peaceful healing time"
                            mDataBinding.tvSubtitle.text = "纯音乐"
                        }

                        "电音DJ" -> {
                            mDataBinding.ivHeader.setImageResource(R.drawable.m2)
                            mDataBinding.tvTitle.text = it[position].type_name
                            mDataBinding.tvQuote.text = "“回味那些曾风靡一时的电音经典”"
                            mDataBinding.tvQuoteEn.text =  "Recalling those once popular electronic \nmusic classics"
                            mDataBinding.tvSubtitle.text = "热门电音DJ"
                        }

                        "网络流行" -> {
                            mDataBinding.ivHeader.setImageResource(R.drawable.m3)
                            mDataBinding.tvTitle.text = it[position].type_name
                            mDataBinding.tvQuote.text = "“紧跟潮流脉搏，收录全网最hot单曲”"
                            mDataBinding.tvQuoteEn.text =  "Keeping up with the trend pulse"
                            mDataBinding.tvSubtitle.text = "网络流行音乐"
                        }

                        "最热" -> {
                            mDataBinding.ivHeader.setImageResource(R.drawable.m1)
                            // Unlike the other cases, the title here is a fixed string rather than
                            // type_name.
                            mDataBinding.tvTitle.text = "最热音乐"
                            mDataBinding.tvQuote.text = "“随着每一个节拍释放你的情感”"
                            mDataBinding.tvQuoteEn.text = "Release your emotions with every beat"
                            mDataBinding.tvSubtitle.text = "心动来电铃声"
                        }
                    }
                }
            })

            // Pages are child fragments bound to this fragment's lifecycle, one per list entry in
            // list order.
            mDataBinding.viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                override fun getItemCount(): Int {
                    return it.size
                }

                override fun createFragment(position: Int): Fragment {
                    // A null type falls back to "-1" before it reaches the page fragment.
                    return RingVpFragment.newInstance(it[position].type ?: "-1")
                }
            }
        }
    }

    /**
     * Both handlers run on the main thread. This one clears the global removeAdFeed flag, and the
     * handler for RemoveAdStartFeed sets it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAdStartFeedEvent(event: AddAdStartFeed) {
        ProjectConfig.removeAdFeed = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        ProjectConfig.removeAdFeed = true
    }
}
