/*
 * Shows a row of wallpaper category tabs above a swipeable pager, with one page per tab. On each
 * resume it may fetch the tab list on an IO coroutine, then on the main thread copy every entry
 * into items and add a matching tab. Only after that does it install the pager adapter and link
 * the two widgets. The adapter reads items for its page count and for each page, so items must be
 * filled before setupViewPager runs. A failed request or a non-200 code shows an empty view whose
 * icon and text depend on the current network state.
 */
package com.evnelia.dudu.ui.wallpaper.fragment

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.didichuxing.doraemonkit.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.evnelia.dudu.databinding.FragmentBaseToolbarViewPagerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.RetrofitClient
import com.didichuxing.doraemonkit.util.NetworkUtils
import unnamed.WallpaperTab

class WallpaperFragment : BaseLazyFragment<BaseViewModel<*>, FragmentBaseToolbarViewPagerBinding>() {

    companion object

    private val items = mutableListOf<WallpaperTab>()
    /**
     * Set from the fragment arguments in initView; they stay at -1 and 0 when there are no
     * arguments or a key is absent.
     */
    private var type = -1
    private var isBlack = 0
    /**
     * Holds the running fetch so loadTabs can tell whether a request is still in progress.
     */
    private var tabsJob: Job? = null

    override fun getLayoutId() =
        R.layout.fragment_base_toolbar_view_pager

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarView(mDataBinding.stateTopView)
            .init()

        // requireArguments throws when arguments are null, so this check guards both reads.
        if (arguments != null) {
            type = requireArguments().getInt("TYPE_KEY", -1)
            isBlack = requireArguments().getInt("IS_BALCK", 0)
        }
    }

    override fun onResume() {
        super.onResume()
        loadTabs()
    }


    private fun setupViewPager() {
        mDataBinding.viewPager.adapter = ViewPager2Adapter()
        // Swiping to a page selects the tab at the same index. The tab listener then sets
        // currentItem to the page already shown, and setting the same item raises no new page
        // event, so the loop stops.
        mDataBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mDataBinding.tabLayout.selectTab(
                    mDataBinding.tabLayout.getTabAt(position), true
                )
            }
        })

        mDataBinding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                mDataBinding.viewPager.currentItem =
                    mDataBinding.tabLayout.selectedTabPosition
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    private fun loadTabs() {
        // Tabs are fetched only once; later resumes keep the loaded list or wait for the request under way
        if (items.size != 0 || tabsJob?.isActive == true)
            return

        // The network call runs off the main thread, and every view change below switches back to
        // Main.
        tabsJob = launch(Dispatchers.IO) {
            // Exceptions thrown by the request are caught here and handled by the else branch,
            // which shows the empty view.
            val result = runCatching {
                RetrofitClient.getApiService().getTabs(hashMapOf())
            }

            if (result.isSuccess) {
                val response = result.getOrThrow()
                withContext(Dispatchers.Main) {
                    if (response.code == 200) {
                        val tabList = response.data!!.list
                        // Items and tabs are appended in the same loop, so their indices match.
                        // For a three-entry list, tab 1 and page 1 both map to items[1].
                        tabList.forEach {
                            items.add(WallpaperTab(it.id, it.name, it.icon, it.cover, it.sort, it.status))
                            mDataBinding.tabLayout.addTab(mDataBinding.tabLayout.newTab().setText(it.name))
                        }
                        // The adapter is attached only after items is filled, so its first item
                        // count is already correct.
                        setupViewPager()
                        updateNullView(false)
                    } else {
                        // A server message is shown when present. Otherwise a generic text ends
                        // with the code, for example 500.
                        if (!TextUtils.isEmpty(response.msg)) {
                            ToastUtils.showLong((response.msg))
                            updateNullView(true)
                        } else {
                            ToastUtils.showLong("请求服务失败！${response.code}")
                            updateNullView(true)
                        }
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    updateNullView(true)
                }
            }
        }
    }


    /**
     * Left empty because loading happens in onResume through loadTabs.
     */
    override fun lazyLoadData() {
    }

    override fun initDataObserver() {
    }

    override fun regEvent() = false


    // Shows or hides the empty view; when shown, it reflects either "no data" or "no network"
    private fun updateNullView(isShow: Boolean) {
        if (isShow) {
            if (mDataBinding.nullDataView.visibility != View.VISIBLE)
                mDataBinding.nullDataView.visibility = View.VISIBLE
            // The connection state is checked when the view is shown, so a failure while offline
            // shows the network image and text instead of the no-data ones.
            val isNetworkConnected = NetworkUtils.isConnected()
            if (isNetworkConnected) {
                mDataBinding.nullDataView.findViewById<ImageView>(R.id.null_data_image)
                    ?.setImageResource(R.drawable.ic_null_data)
                mDataBinding.nullDataView.findViewById<TextView>(R.id.tv_null_data)?.text =
                    mDataBinding.nullDataView.context?.getText(R.string.null_data_txt)
            } else {
                mDataBinding.nullDataView.findViewById<TextView>(R.id.tv_null_data)?.text =
                    mDataBinding.nullDataView.context?.getText(R.string.null_data_network)
                mDataBinding.nullDataView.findViewById<ImageView>(R.id.null_data_image)
                    ?.setImageResource(R.drawable.icon_error_network)
            }
        } else {
            if (mDataBinding.nullDataView.visibility != View.GONE)
                mDataBinding.nullDataView.visibility = View.GONE
        }

    }

    inner class ViewPager2Adapter : FragmentStateAdapter(this@WallpaperFragment) {
        override fun createFragment(position: Int): Fragment {
            // Each page is a video fragment keyed by its tab's id; the other two arguments are
            // fixed for every page.
            return WallpaperVideoFragment.newInstance(items[position].id, false, 2)
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }
}
