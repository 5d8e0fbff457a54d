/*
 * Hosts a pager of background banners, an edit field for a caption and a feed-ad container. When
 * the view model delivers the backgrounds list, the observer installs the adapter along with prev,
 * next and share callbacks, all bound to this fragment. Those helpers and PageChangeListener read
 * and write currentPage and reach views through binding, which keeps the page index in step with
 * the pager.
 */
package com.evnelia.dudu.ui.home

import android.view.View
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.config.ProjectConfig
import com.gyf.immersionbar.ImmersionBar
import com.evnelia.dudu.databinding.FragmentHomeRingBinding
import com.evnelia.dudu.event.AddAdStartFeed
import com.evnelia.dudu.event.RemoveAdStartFeed
import com.evnelia.dudu.ui.home.adapter.HomeRecommendBannerAdapter
import com.evnelia.dudu.ui.home.viewmodel.HomeFragmentViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeRingFragment : AdBaseLazyFragment<HomeFragmentViewModel, FragmentHomeRingBinding>() {

    /**
     * Index of the banner on screen; PageChangeListener writes it on each selection, and
     * PrevBannerAction and NextBannerAction read it to choose the target page.
     */
    private var currentPage = 0  // 当前页状态

    internal fun getCurrentPage(): Int = currentPage

    fun setCurrentPage(value: Int) {
        currentPage = value
    }

    /**
     * Exposes mDataBinding to the helper classes in this module.
     */
    internal val binding: FragmentHomeRingBinding
        get() = mDataBinding

    override fun initView() {

        ImmersionBar.with(this).transparentStatusBar()
            .statusBarDarkFont(false)
            .titleBar(mDataBinding.rlTop)
            .init()

        setTextChangeListener()
    }

    fun setTextChangeListener() {
        //监听etStr输入长度变化
        mDataBinding.etStr.addTextChangedListener(CounterTextWatcher(binding))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAdStartFeedEvent(event: AddAdStartFeed) {
        // The flag, the container's visibility and a pager refresh change together; the remove
        // handler below mirrors this exactly.
        ProjectConfig.removeAdFeed = false
        binding.container.visibility = View.VISIBLE
        binding.viewpager.adapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        ProjectConfig.removeAdFeed = true
        binding.container.visibility = View.GONE
        binding.viewpager.adapter?.notifyDataSetChanged()
    }

    override fun initDataObserver() {

        // Each emission builds a fresh adapter over the new list and adds another page listener;
        // an offscreenPageLimit equal to the list size keeps every banner page alive.
        mViewModel.backgrounds.observe(this) { list ->

            mDataBinding.viewpager.offscreenPageLimit = list.size
            mDataBinding.viewpager.addOnPageChangeListener(PageChangeListener(this))

            mDataBinding.viewpager.adapter =
                HomeRecommendBannerAdapter(
                    requireActivity(),
                    list,
                    RewardBannerClickHandler(this, list)::showRewardThenShare,
                    PrevBannerAction(this, list),
                    NextBannerAction(this, list)
                )
        }
    }

    override fun lazyLoadData() {
        // The host activity must be an AdBaseActivity or this cast throws. The feed ad goes into
        // container before the backgrounds are requested, and their arrival triggers the observer
        // above.
        val activity = requireActivity() as AdBaseActivity<*, *>
        activity.adStartFeed(mDataBinding.container)
        mViewModel.loadBackgrounds()
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_ring

    override fun regEvent(): Boolean = true

    companion object {
        fun newInstance() = HomeRingFragment()
    }
}
