/*
 * Top-level home screen with up to three swipeable tabs: call video, rings and wallpaper. The call
 * tab is dropped when ProjectConfig.config.hideCallShow() is true. initView builds tabViews and
 * the fragment list under the same condition, so a tab view's index equals its pager position.
 * Clicking a tab moves the pager, and the page callback then sets selectedTab, restyles the labels
 * and shows or hides search.
 */
package com.evnelia.dudu.ui.home

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.ProjectConfig
import com.gyf.immersionbar.ImmersionBar
import com.evnelia.dudu.databinding.FragmentHomeTabBinding
import com.evnelia.dudu.event.RefreshHomeListEvent
import com.evnelia.dudu.ui.callvideo.CallVideoFragment
import com.evnelia.dudu.ui.newwallpaper.fragment.WallpaperTabFragment
import com.evnelia.dudu.ui.search.SearchActivity
import org.greenrobot.eventbus.EventBus
import unnamed.hide
import unnamed.show

class HomeTabFragment : AdBaseLazyFragment<BaseViewModel<*>, FragmentHomeTabBinding>() {

    /**
     * Logical tab, 0 for call, 1 for rings and 2 for wallpaper, whether or not the call tab
     * exists; written through setSelectedTab.
     */
    private var selectedTab = 0
    /**
     * Tab label views in pager order; their indices must match the fragments list built in
     * initView.
     */
    private val tabViews = mutableListOf<View>()

    private fun selectCallTab(){
        showCallTab()
    }

    private fun selectRingsTab(){
        showRingsTab()
    }

    private fun selectWallpaperTab(){
        showWallpaperTab()
    }

    /**
     * Only moves the pager; styling and selectedTab follow from pageChangeCallback.
     */
    private fun onTabClicked(position: Int, view: View) {
        mDataBinding.viewpager.currentItem = position
    }

    private fun onSearchClicked(view:View){
        // On the call tab, search opens with the extra true flag; rings and wallpaper use the
        // default call.
        if (selectedTab == 0) {
            SearchActivity.startActivity(requireContext(), true)

        } else {
            SearchActivity.startActivity(requireContext())
        }
    }

    private fun onRefreshClicked(view: View) {
        // Posts 1, 2 or 3 for call, rings or wallpaper; any other selectedTab value also falls
        // through to 3.
        if (selectedTab == 0) {
            EventBus.getDefault().post(RefreshHomeListEvent(1))
        } else if (selectedTab == 1) {
            EventBus.getDefault().post(RefreshHomeListEvent(2))
        }else{
            EventBus.getDefault().post(RefreshHomeListEvent(3))
        }
    }

    /**
     * The selected tab shows its image background with empty text, and the others clear their
     * background to 0 and show their labels. Search stays visible here and on rings but is hidden
     * on wallpaper.
     */
    private fun showCallTab() {
        mDataBinding.tvCall.setBackgroundResource(R.drawable.ic_call_text)
        mDataBinding.tvCall.text = ""
        mDataBinding.tvRings.setBackgroundResource(0)
        mDataBinding.tvRings.text = "铃声"
        mDataBinding.tvWallpaper.setBackgroundResource(0)
        mDataBinding.tvWallpaper.text = "壁纸"
        mDataBinding.llSearch.show()
    }

    private  fun showRingsTab() {
        mDataBinding.tvRings.setBackgroundResource(R.drawable.ic_rings_text)
        mDataBinding.tvRings.text = ""
        mDataBinding.tvCall.setBackgroundResource(0)
        mDataBinding.tvCall.text = "来电秀"
        mDataBinding.tvWallpaper.setBackgroundResource(0)
        mDataBinding.tvWallpaper.text = "壁纸"
        mDataBinding.llSearch.show()
    }

    private fun showWallpaperTab() {
        mDataBinding.tvWallpaper.setBackgroundResource(R.drawable.ic_wallpaper_text)
        mDataBinding.tvWallpaper.text = ""
        mDataBinding.tvCall.setBackgroundResource(0)
        mDataBinding.tvCall.text = "来电秀"
        mDataBinding.tvRings.setBackgroundResource(0)
        mDataBinding.tvRings.text = "铃声"
        mDataBinding.llSearch.hide()
    }
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // When the call tab is hidden, the position shifts up by one: page 0 is then rings,
            // giving selectedTab 1, so refresh posts 2.
            setSelectedTab(if (ProjectConfig.config.hideCallShow()) position + 1 else position)
            if (ProjectConfig.config.hideCallShow()) {
                if (position == 0) {
                    selectRingsTab()
                }else{
                    selectWallpaperTab()
                }
            }else{
                // With all three tabs present, position 0 maps to call, 1 to rings, and anything
                // else to wallpaper.
                when (position) {
                    0 -> {
                        selectCallTab()
                    }

                    1 -> {
                        selectRingsTab()
                    }

                    else -> {
                        selectWallpaperTab()
                    }
                }
            }
        }
    }

    override fun initView() {
        ImmersionBar.with(this).transparentStatusBar()
            .statusBarDarkFont(false)
            .titleBar( mDataBinding.rlTop)
            .init()
        // Without the call tab the first page is rings, so its style is applied up front and the
        // call label is hidden.
        if (ProjectConfig.config.hideCallShow()){
            showRingsTab()
            mDataBinding.tvCall.hide()
        }
        if (!ProjectConfig.config.hideCallShow()) {
            tabViews.add(mDataBinding.tvCall)
        }
        tabViews.add(mDataBinding.tvRings)
        tabViews.add(mDataBinding.tvWallpaper)

        // Each listener captures its index, which is the pager position that tab stands for.
        tabViews.forEachIndexed { index, view ->
            view.setOnClickListener { onTabClicked(index, it) }
        }

        mDataBinding.llSearch.setOnClickListener(::onSearchClicked)
        mDataBinding.commentBtn.setOnClickListener { onRefreshClicked(it) }

        val fragments = mutableListOf<Fragment>()
        if (!ProjectConfig.config.hideCallShow()) {
            fragments.add(CallVideoFragment())
        }
        fragments.add(HomeFragment())
        fragments.add(WallpaperTabFragment())
        mDataBinding.viewpager.adapter = null
        mDataBinding.viewpager.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun createFragment(position: Int): Fragment = fragments[position]
            override fun getItemCount(): Int = fragments.size
        }
        // A limit equal to the page count keeps all tab fragments alive instead of recreating them
        // on swipe.
        mDataBinding.viewpager.offscreenPageLimit = fragments.size
        mDataBinding.viewpager.registerOnPageChangeCallback(pageChangeCallback)

    }

    override fun initDataObserver() {
    }

    override fun lazyLoadData() {
    }

    override fun getLayoutId() = R.layout.fragment_home_tab

    fun setSelectedTab(tab:Int){
        this.selectedTab = tab
    }

}
