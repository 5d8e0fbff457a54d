package com.evnelia.dudu.ui.search.fragment

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.evnelia.dudu.databinding.FragmentSearchResultBinding
import unnamed.bold
import unnamed.hide
import unnamed.show
import unnamed.toColor
import unnamed.unbold

class SearchResultFragment : AdBaseLazyFragment<BaseViewModel<*>, FragmentSearchResultBinding>() {

    private var keyword: String = ""

    override fun getLayoutId() = R.layout.fragment_search_result

    override fun initView() {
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
                            mDataBinding.firstLabel.bold()

                            mDataBinding.secondIcon.hide()
                            mDataBinding.secondFrame.hide()
                            mDataBinding.secondLabel.setTextColor(Color.BLACK)
                            mDataBinding.secondLabel.unbold()
                        }
                        1 -> {
                            mDataBinding.secondIcon.show()
                            mDataBinding.secondFrame.show()
                            mDataBinding.secondLabel.setTextColor("#ff0052d9".toColor())
                            mDataBinding.secondLabel.bold()

                            mDataBinding.firstIcon.hide()
                            mDataBinding.firstFrame.hide()
                            mDataBinding.firstLabel.setTextColor(Color.BLACK)
                            mDataBinding.firstLabel.unbold()
                        }
                    }
                }
            }
        )
    }

    override fun lazyLoadData() {
        val fromVideo = arguments?.getBoolean("from_video") ?: false
        mDataBinding.viewPager.adapter = null
        mDataBinding.viewPager.adapter = object : FragmentStateAdapter(
            childFragmentManager,
            lifecycle
        ) {
            override fun getItemCount(): Int = 2

            override fun createFragment(position: Int): Fragment {
                return if (position == 0) {
                    SearchRingFragment.newInstance(keyword)
                } else {
                    SearchVideoFragment.newInstance(keyword)
                }
            }
        }
        if (fromVideo && mDataBinding.viewPager.childCount > 0) {
            mDataBinding.viewPager.post {
                mDataBinding.viewPager.setCurrentItem(1, false)
            }
        }

        mDataBinding.videoPanel.setOnClickListener {
            mDataBinding.viewPager.setCurrentItem(1)
        }

        mDataBinding.ringPanel.setOnClickListener {
            mDataBinding.viewPager.setCurrentItem(0)
        }
    }

    override fun initDataObserver() {

    }

    companion object {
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
