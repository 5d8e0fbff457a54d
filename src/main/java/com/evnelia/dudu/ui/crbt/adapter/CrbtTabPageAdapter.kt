/*
 * Supplies the ViewPager pages that match the tab list. Page 0 is always a CallVideoFragment,
 * whatever its model holds. Every later page is a CrbtVpFragment created with that model's id.
 * Every page title is the fixed text "tab".
 */
package com.evnelia.dudu.ui.crbt.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evnelia.dudu.ui.callvideo.CallVideoFragment
import com.evnelia.dudu.ui.crbt.CrbtVpFragment
import com.evnelia.dudu.ui.crbt.viewmodel.ColorRingModel
import com.evnelia.dudu.ui.home.adapter.FragmentLazyPagerAdapter

class CrbtTabPageAdapter(private val list: List<ColorRingModel>, fragmentManager: FragmentManager) :
    FragmentLazyPagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Fragment {
        val colorRing = list[position]
        return if (position == 0) {
            CallVideoFragment.newInstance()
        } else {
            // id may still be null when the model was filled by deserialization
            CrbtVpFragment.newInstance(colorRing.id ?: "")
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return "tab"
    }
}
