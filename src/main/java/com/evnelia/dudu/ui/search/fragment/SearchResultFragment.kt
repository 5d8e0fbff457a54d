/*
 * Shows search results for one keyword as three swipeable pages, each a child fragment built on
 * demand by a FragmentStateAdapter. The keyword and a from-video flag arrive in the arguments
 * bundle filled by newInstance. initView reads the keyword and registers a page callback, while
 * lazyLoadData builds the adapter and wires three tab panels to the pages. Page changes from a
 * swipe or a tap reach onPageSelected, which restyles the tab header so that only the chosen tab
 * is bold and blue.
 */
package com.evnelia.dudu.ui.search.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.evnelia.dudu.databinding.FragmentSearchResultBinding
import unnamed.hide
import unnamed.show
import unnamed.toColor

class SearchResultFragment : AdBaseLazyFragment<BaseViewModel<*>, FragmentSearchResultBinding>() {

    /**
     * Stays empty until initView reads the arguments; each page fragment gets whatever value this
     * holds when createFragment runs.
     */
    private var keyword: String = ""

    override fun getLayoutId() = R.layout.fragment_search_result

    override fun initView() {
        // A missing bundle or key falls back to an empty keyword rather than null.
        keyword = arguments?.getString("keyword") ?: ""

        mDataBinding.viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Highlight the selected tab and reset the other one
                    when (position) {
                        0 -> {
                            mDataBinding.firstIcon.show()
                            mDataBinding.firstFrame.show()
                            mDataBinding.firstLabel.setTextColor("#ff0052d9".toColor())
                            mDataBinding.firstLabel.typeface = Typeface.DEFAULT_BOLD

                            mDataBinding.secondIcon.hide()
                            mDataBinding.secondFrame.hide()
                            mDataBinding.secondLabel.setTextColor(Color.BLACK)
                            mDataBinding.secondLabel.typeface = Typeface.DEFAULT
                            mDataBinding.thirdLabel.setTextColor(Color.BLACK)
                            mDataBinding.thirdLabel.typeface = Typeface.DEFAULT
                        }
                        1 -> {
                            mDataBinding.secondIcon.show()
                            mDataBinding.secondFrame.show()
                            mDataBinding.secondLabel.setTextColor("#ff0052d9".toColor())
                            mDataBinding.secondLabel.typeface = Typeface.DEFAULT_BOLD

                            mDataBinding.firstIcon.hide()
                            mDataBinding.firstFrame.hide()
                            mDataBinding.firstLabel.setTextColor(Color.BLACK)
                            mDataBinding.firstLabel.typeface = Typeface.DEFAULT
                            mDataBinding.thirdLabel.setTextColor(Color.BLACK)
                            mDataBinding.thirdLabel.typeface = Typeface.DEFAULT
                        }
                        2 -> {
                            mDataBinding.thirdLabel.setTextColor("#ff0052d9".toColor())
                            mDataBinding.thirdLabel.typeface = Typeface.DEFAULT_BOLD

                            mDataBinding.firstIcon.hide()
                            mDataBinding.firstFrame.hide()
                            mDataBinding.firstLabel.setTextColor(Color.BLACK)
                            mDataBinding.firstLabel.typeface = Typeface.DEFAULT
                            mDataBinding.secondIcon.hide()
                            mDataBinding.secondFrame.hide()
                            mDataBinding.secondLabel.setTextColor(Color.BLACK)
                            mDataBinding.secondLabel.typeface = Typeface.DEFAULT
                        }
                    }
                }
            }
        )
    }

    override fun lazyLoadData() {
        val fromVideo = arguments?.getBoolean("from_video") ?: false
        // Clearing the adapter first detaches any previous one, so the pages are rebuilt from
        // scratch each time this runs.
        mDataBinding.viewPager.adapter = null
        mDataBinding.viewPager.adapter = object : FragmentStateAdapter(
            childFragmentManager,
            lifecycle
        ) {
            // This count must match the three tab panels and the three cases handled in
            // onPageSelected.
            override fun getItemCount(): Int = 3

            override fun createFragment(position: Int): Fragment {
                // Any position other than 0 and 1 falls through to the last branch.
                return if (position == 0) {
                    SearchRingFragment.create(keyword)
                } else if (position == 1) {
                    SearchVideoFragment.newInstance(keyword)
                } else {
                    SearchCrbtFragment.newInstance(keyword)
                }
            }
        }
        // The jump to the video page happens only when the pager already has a child view. It is
        // posted to the view's message queue so it runs after the current pass, once the new
        // adapter is in place, and passing false skips the scroll animation.
        if (fromVideo && mDataBinding.viewPager.childCount > 0) {
            mDataBinding.viewPager.post {
                mDataBinding.viewPager.setCurrentItem(1, false)
            }
        }

        mDataBinding.videoPanel.setOnClickListener {
            // Tab taps use the animated setCurrentItem, and the resulting onPageSelected call
            // restyles the header.
            mDataBinding.viewPager.setCurrentItem(1)
        }

        mDataBinding.ringPanel.setOnClickListener {
            mDataBinding.viewPager.setCurrentItem(0)
        }

        mDataBinding.crbtPanel.setOnClickListener {
            mDataBinding.viewPager.setCurrentItem(2)
        }
    }

    override fun initDataObserver() {

    }

    companion object {
        /**
         * The bundle keys here must match those read in initView and lazyLoadData. For example,
         * newInstance("abc", true) opens on the video page (position 1) once data loads.
         */
        fun newInstance(keyword: String, fromVideo: Boolean): SearchResultFragment {
            val fragment = SearchResultFragment()
            val args = Bundle()
            args.putString("keyword", keyword)
            args.putBoolean("from_video", fromVideo)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
