/*
 * Supplies the pages of the history pager: the page count follows the size of the given list,
 * while each page's fragment is fixed by its index, with ring history at 0, ringback history at 1
 * and video history at 2.
 */
package com.evnelia.dudu.ui.history.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evnelia.dudu.ui.callvideo.VideoHistoryFragment
import com.evnelia.dudu.ui.crbt.viewmodel.ColorRingModel
import com.evnelia.dudu.ui.history.child.CrbtHistoryFragment
import com.evnelia.dudu.ui.history.child.RingHistoryFragment
import com.evnelia.dudu.ui.home.adapter.FragmentLazyPagerAdapter

class HistoryPageAdapter(
    private val list: List<ColorRingModel>,
    fm: FragmentManager
) : FragmentLazyPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return when (position) {
            1 -> CrbtHistoryFragment()
            2 -> VideoHistoryFragment()
            else -> RingHistoryFragment.newInstance("")
        }
    }

    /**
     * Only the list's size is used; with four entries, index 3 falls to the else branch and gets
     * another ring history fragment.
     */
    override fun getCount(): Int {
        return list.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return "tab"
    }
}
