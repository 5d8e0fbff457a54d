/*
 * Supplies ViewPager2 pages from a list of fragments kept in the order they were added, and gives
 * each page a long item id so the pager can tell pages apart.
 */
package com.evnelia.dudu.ui.newwallpaper.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentAdapter(val activity: FragmentActivity):FragmentStateAdapter(activity) {

    private val fragments = arrayListOf<Fragment>()
    private val itemIds = hashMapOf<Int,Long>()

    /**
     * getItemId looks this map up by page position, so id should equal the index this fragment
     * ends up at.
     */
    fun addFragment(fm: Fragment,id: Int,itemId:Long){
        itemIds[id] = itemId
       fragments.add(fm)
    }

    override fun containsItem(itemId: Long): Boolean {
        return itemIds.containsValue(itemId)
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun getItemId(position: Int): Long {
        return itemIds[position]!!
    }
}
