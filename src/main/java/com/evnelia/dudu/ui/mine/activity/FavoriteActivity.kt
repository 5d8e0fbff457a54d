/*
 * Shows the user's favourites in a ViewPager2 whose single page is either the video or the ring
 * favourites fragment, chosen by the isVideo intent extra. The inner adapter reads its pages from
 * the shared fragments list, so the list is filled before the adapter is attached. Swiping is
 * disabled, so the tvRing and tvVideo tabs change the page. A page-change callback restyles both
 * tabs to mark which one is selected.
 */
package com.evnelia.dudu.ui.mine.activity

import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.evnelia.dudu.databinding.ActivityFavoriteBinding
import com.evnelia.dudu.ui.mine.fragment.FavoriteRingFragment
import com.evnelia.dudu.ui.mine.fragment.FavoriteVideoFragment
import com.evnelia.dudu.ui.mine.viewmodel.FavoriteActivityViewModel
import unnamed.toColor as parseColor

class FavoriteActivity : AdBaseActivity<FavoriteActivityViewModel, ActivityFavoriteBinding>() {
    private var pagerAdapter: ViewPager2Adapter? = null
    val fragments: MutableList<Fragment> = ArrayList()
    private var isVideo = false
    override fun initView() {
        // A missing extra defaults to false, which picks the ring title and FavoriteRingFragment.
        isVideo = intent.getBooleanExtra("isVideo", false)
        val title =
            if (isVideo)
                "视频收藏"
            else
                "铃声收藏"
        mDataBinding.toolbar.titleText.text = title
        mDataBinding.toolbar.backButton.setOnClickListener { onBackPressed() }
        val fragment =
            if (isVideo)
                FavoriteVideoFragment()
            else
                FavoriteRingFragment()
        // Only this one fragment is added, so the adapter reports a single page.
        fragments.add(fragment)
        pagerAdapter = ViewPager2Adapter()
        mDataBinding.viewPager2.adapter = pagerAdapter
        // With user input off, the page only changes when a tab click sets currentItem.
        mDataBinding.viewPager2.isUserInputEnabled = false
        mDataBinding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Position 0 gives tvRing white text and the filled, outlined shape, and greys out
                // tvVideo. Any other position does the reverse. The safe calls skip restyling a
                // tab if it has no shapeBuilder.
                if (position == 0) {
                    mDataBinding.tvRing.run {
                        setTextColor(Color.WHITE)
                        shapeBuilder?.setShapeSolidColor("#FFD188".parseColor())
                            ?.setShapeStrokeColor("#FF2EB4".parseColor())
                            ?.into(this)
                    }
                    mDataBinding.tvVideo.run {
                        setTextColor("#ACACAC".parseColor())
                        shapeBuilder?.setShapeSolidColor("#EFEFEF".parseColor())
                            ?.setShapeStrokeColor("#EFEFEF".parseColor())
                            ?.into(this)
                    }
                } else {
                    mDataBinding.tvVideo.run {
                        setTextColor(Color.WHITE)
                        shapeBuilder?.setShapeSolidColor("#FFD188".parseColor())
                            ?.setShapeStrokeColor("#FF2EB4".parseColor())
                            ?.into(this)
                    }
                    mDataBinding.tvRing.run {
                        setTextColor("#ACACAC".parseColor())
                        shapeBuilder?.setShapeSolidColor("#EFEFEF".parseColor())
                            ?.setShapeStrokeColor("#EFEFEF".parseColor())
                            ?.into(this)
                    }
                }
            }
        })
        mDataBinding.tvRing.setOnClickListener {
            mDataBinding.viewPager2.currentItem = 0
        }
        mDataBinding.tvVideo.setOnClickListener {
            mDataBinding.viewPager2.currentItem = 1
        }
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_favorite
    }

    /**
     * No ViewModel data is observed on this screen.
     */
    override fun initDataObserver() {

    }

    override fun statusBarIsDark(): Boolean = true

    /**
     * Serves pages straight from the activity's fragments list by index, so its count and contents
     * follow that list.
     */
    inner class ViewPager2Adapter : FragmentStateAdapter(this@FavoriteActivity) {
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }
}
