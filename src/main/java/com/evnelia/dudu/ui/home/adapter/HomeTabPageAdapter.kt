/*
 * Supplies one HomeVpFragment per home tab, built from the tab's type. Through the lazy base
 * adapter, only the current page is resumed.
 */
package com.evnelia.dudu.ui.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evnelia.dudu.repository.bean.HomeTabBean
import com.evnelia.dudu.ui.home.HomeVpFragment

class HomeTabPageAdapter(list: List<HomeTabBean>, fragmentManager: FragmentManager) :
    FragmentLazyPagerAdapter(fragmentManager) {
    private val tabs: List<HomeTabBean> = list
    override fun getCount() = tabs.size

    override fun getItem(position: Int): Fragment =
        HomeVpFragment.Factory.newInstance(tabs[position].type ?: "")

    override fun getPageTitle(position: Int) = "tab"
}
