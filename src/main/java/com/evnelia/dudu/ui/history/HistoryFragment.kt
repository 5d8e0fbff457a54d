/*
 * Loads history tabs lazily and shows them as a pager of HistoryPageAdapter pages under a
 * CrbtTabAdapter tab bar. lazyLoadData calls loadColorRings. When colorRings emits, the observer
 * makes new adapters, passes page changes to the tab adapter's selection, and binds the tab bar to
 * that adapter and its pager.
 */
package com.evnelia.dudu.ui.history

import androidx.viewpager.widget.ViewPager
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.BaseLazyFragment
import com.evnelia.dudu.databinding.FragmentHistoryBinding
import com.evnelia.dudu.ui.crbt.adapter.CrbtTabAdapter
import com.evnelia.dudu.ui.history.adapter.HistoryPageAdapter
import com.evnelia.dudu.ui.history.viewmodel.HistoryFragmentViewModel

/** 收听记录：HistoryFragmentViewModel 给出的标签（铃声、彩铃、视频），每个标签一页历史 */
class HistoryFragment : BaseLazyFragment<HistoryFragmentViewModel, FragmentHistoryBinding>() {

    override fun getLayoutId() = R.layout.fragment_history

    override fun initView() {
    }

    override fun initDataObserver() {
        mViewModel.colorRings.observe(viewLifecycleOwner) { tabs ->
            val tabAdapter = CrbtTabAdapter(requireContext(), tabs, mDataBinding.viewPager)
            mDataBinding.viewPager.adapter = HistoryPageAdapter(tabs, childFragmentManager)
            mDataBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) = tabAdapter.setSelectedPosition(position)
            })
            // Runs after the pager adapter is set, so the tab bar's initial scroll uses the
            // pager's current item.
            mDataBinding.tabLayout.setUpWithAdapter(tabAdapter)
        }
    }

    override fun lazyLoadData() {
        mViewModel.loadColorRings()
    }
}
