/*
 * Pages a list of background images for a ViewPager, building each page from a data-bound layout.
 * Cover, previous and next taps go to the caller's callbacks. instantiateItem returns the page
 * root itself, which isViewFromObject matches by equality and destroyItem removes from the
 * container.
 */
package com.evnelia.dudu.ui.home.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.cssq.ad.startover.AdInit
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.databinding.ItemVpLayoutBinding
import unnamed.BackgroundBean
import unnamed.hide

@SuppressLint("UseCompatLoadingForDrawables")
class HomeRecommendBannerAdapter(
    val activity: Activity, private var data: List<BackgroundBean>,
    private val onItemClickListener: (ImageView, Int) -> Unit,
    private val onLast: () -> Unit,
    private val onNext: () -> Unit
) : PagerAdapter() {

    override fun getCount(): Int = data.size

    override fun isViewFromObject(view: View, `object`: Any) = view == `object`

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ItemVpLayoutBinding.inflate(activity.layoutInflater)
        val bean = data[position]
        // The ad badge is hidden when either the ad SDK flag or the project config removes feed
        // ads.
        if (AdInit.isBlackAd() ||
            ProjectConfig.removeAdFeed
        ) {
            binding.ivAd.hide()
        }
        binding.root.setOnClickListener {
            // position is captured when the page is built, so the callback gets this page's index.
            onItemClickListener.invoke(binding.ivCover, position)
        }
        binding.ivLast.setOnClickListener {
            onLast.invoke()
        }
        binding.ivNext.setOnClickListener {
            onNext.invoke()
        }
        binding.ivCover.setImageResource(bean.imageRes())
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the binding was inflated
        // without a parent, so params are set here.
        container.addView(binding.root, LinearLayout.LayoutParams(-1, -2))
        return binding.root
    }


}
