/*
 * Lazily loads crbt tabs and builds a pager with a matching tab bar. lazyLoadData calls getTab on
 * the view model. Each getColorRings emission creates a new tab adapter and page adapter from the
 * same tabs, links page changes to the tab selection, and binds the tab bar.
 */
package com.evnelia.dudu.ui.crbt

import androidx.viewpager.widget.ViewPager
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseLazyFragment
import com.evnelia.dudu.databinding.FragmentCrbtBinding
import com.evnelia.dudu.ui.crbt.adapter.CrbtTabAdapter
import com.evnelia.dudu.ui.crbt.adapter.CrbtTabPageAdapter
import com.evnelia.dudu.ui.ring.viewmodel.VideoRingFragmentViewModel

/**
 * 彩铃页: 第一页是来电视频, 其后是服务端下发的彩铃分类, 每个分类一页彩铃列表
 */
class CrbtFragment : AdBaseLazyFragment<VideoRingFragmentViewModel, FragmentCrbtBinding>() {

    override fun initView() {
    }

    override fun initDataObserver() {
        mViewModel.getColorRings().observe(viewLifecycleOwner) { tabs ->
            val tabAdapter = CrbtTabAdapter(requireContext(), tabs, mDataBinding.viewPager)
            mDataBinding.viewPager.adapter = CrbtTabPageAdapter(tabs, childFragmentManager)
            mDataBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    tabAdapter.setSelectedPosition(position)
                }
            })
            // Called after the page adapter is set, because setUpWithAdapter scrolls to the
            // pager's current item.
            mDataBinding.tabLayout.setUpWithAdapter(tabAdapter)
        }
    }

    override fun lazyLoadData() {
        mViewModel.getTab()
    }

    override fun getLayoutId() = R.layout.fragment_crbt
}
