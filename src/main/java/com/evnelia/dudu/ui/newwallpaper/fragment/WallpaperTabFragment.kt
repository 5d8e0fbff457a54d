/*
 * Hosts two wallpaper lists in a ViewPager2, with page 0 for the HotRecommendTrans list and page 1
 * for the static list, switched either by swiping or by tapping the tvTrends and tvStatic labels.
 * A tap only sets the pager's current item. pageChangeCallback then stores the page in currentPage
 * and restyles both labels, so swipes and taps share one styling path.
 */
package com.evnelia.dudu.ui.newwallpaper.fragment

import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.gyf.immersionbar.ImmersionBar
import com.evnelia.dudu.databinding.FragmentWallpagerTabBinding
import unnamed.toColor
import unnamed.clearDrawables

class WallpaperTabFragment : AdBaseLazyFragment<BaseViewModel<*>, FragmentWallpagerTabBinding>() {

    override fun getLayoutId() = R.layout.fragment_wallpager_tab

    private var currentPage = 0

    override fun initView() {
        // Makes the status bar transparent with light icons and uses viewDivider as the title bar,
        // so the layout is offset below the status bar.
        ImmersionBar.with(this).transparentStatusBar().
        statusBarDarkFont(false) .
        titleBar(mDataBinding.viewDivider).
        init()
        mDataBinding.tvTrends.setOnClickListener {
            showTrendsPage()
        }
        mDataBinding.tvStatic.setOnClickListener {
            showStaticPage()
        }
        val fragments: List<Fragment> = listOf(
            HotRecommendTransWallpaperFragment(),
            HotRecommendStaticWallpaperFragment()
        )
        mDataBinding.viewPager.apply {
            adapter = null
            adapter = object : FragmentStateAdapter(
                childFragmentManager, lifecycle) {
                override fun createFragment(position: Int)
                        = fragments[position]

                override fun getItemCount() =
                    fragments.size
            }
            // With the limit equal to the page count, both pages stay alive once created instead
            // of being rebuilt when the user swipes between them.
            offscreenPageLimit = fragments.size
        }

        mDataBinding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }


    private fun showTrendsPage() {
        // Index 0 matches the first entry of fragments; styling of the labels happens in
        // pageChangeCallback, not here.
        mDataBinding.viewPager.currentItem = 0
    }

    private fun showStaticPage() {
        mDataBinding.viewPager.currentItem = 1
    }


    fun setCurrentPage(page: Int) {
        currentPage = page
    }

    override fun initDataObserver() {

    }

    override fun lazyLoadData() {
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            setCurrentPage(position)
            // Only index 0 counts as the trends page; any other index, here 1, marks the static
            // label as selected with pink text and the two pink drawables, while the other label
            // turns gray and loses its drawables.
            if (position == 0){
                val drawableR = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_pink_right)
                val drawableL = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_pink_left)
                mDataBinding.tvTrends.setTextColor("#FF3349".toColor())
                mDataBinding.tvTrends.setCompoundDrawablesWithIntrinsicBounds(drawableR,null,drawableL,null)
                mDataBinding.tvStatic.setTextColor("#999999".toColor())
                mDataBinding.tvStatic.clearDrawables()
            }else{
                val drawableR = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_pink_right)
                val drawableL = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_pink_left)
                mDataBinding.tvStatic.setTextColor("#FF3349".toColor())
                mDataBinding.tvStatic.setCompoundDrawablesWithIntrinsicBounds(drawableR,null,drawableL,null)
                mDataBinding.tvTrends.setTextColor("#999999".toColor())
                mDataBinding.tvTrends.clearDrawables()
            }
        }
    }
}
