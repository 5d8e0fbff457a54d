/*
 * Base for fragment pagers where only the visible page reaches resumed; other pages stop at
 * started.
 */
package com.evnelia.dudu.ui.home.adapter

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

abstract class FragmentLazyPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
}
