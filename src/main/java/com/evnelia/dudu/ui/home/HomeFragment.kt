/*
 * Shows home tabs in a pager with a tab bar, and opens HotRecommendActivity when tvHot is tapped.
 * lazyLoadData calls loadTabs. Each tabs emission builds a HomeTabAdapter and a HomeTabPageAdapter
 * from the same list, keeps the tab selection in step with page swipes, and binds the tab bar.
 */
package com.evnelia.dudu.ui.home

import android.content.Intent
import androidx.viewpager.widget.ViewPager
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseLazyFragment
import com.evnelia.dudu.databinding.FragmentHomeBinding
import com.evnelia.dudu.ui.home.adapter.HomeTabAdapter
import com.evnelia.dudu.ui.home.adapter.HomeTabPageAdapter
import com.evnelia.dudu.ui.home.viewmodel.HomeFragmentViewModel

/**
 * 铃声页: 顶部是服务端下发的分类标签, 下面每个分类一页铃声列表
 */
class HomeFragment : AdBaseLazyFragment<HomeFragmentViewModel, FragmentHomeBinding>() {

    override fun initView() {
        mDataBinding.tvHot.setOnClickListener {
            startActivity(Intent(requireContext(), HotRecommendActivity::class.java))
        }
    }

    override fun initDataObserver() {
        mViewModel.tabs.observe(viewLifecycleOwner) { tabs ->
            val tabAdapter = HomeTabAdapter(requireContext(), tabs, mDataBinding.viewPager)
            mDataBinding.viewPager.adapter = HomeTabPageAdapter(tabs, childFragmentManager)
            mDataBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    tabAdapter.setSelectedPosition(position)
                }
            })
            // Bound last, after the page adapter exists, since setUpWithAdapter reads the pager's
            // current item to scroll the tab bar.
            mDataBinding.tabLayout.setUpWithAdapter(tabAdapter)
        }
    }

    override fun lazyLoadData() {
        mViewModel.loadTabs()
    }

    override fun getLayoutId() = R.layout.fragment_home
}
