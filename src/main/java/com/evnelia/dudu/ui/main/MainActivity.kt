/*
 * Main screen hosting the bottom tabs and a play bar. initView adds one TabLayout tab per entry in
 * tabs, routes selection to showTab, then selects tab 0 so the first page appears. showTab hides
 * every fragment whose tag starts with "tab", then shows the one tagged with the index or creates
 * it. initDataObserver requests VIP info.
 */
package com.evnelia.dudu.ui.main

import androidx.fragment.app.Fragment
import com.callshowhkfy.ddcol.R
import com.evnelia.dudu.base.BusinessBaseActivity
import com.evnelia.dudu.databinding.ActivityMainBinding
import com.evnelia.dudu.ui.crbt.CrbtFragment
import com.evnelia.dudu.ui.home.HomeTabFragment
import com.evnelia.dudu.ui.play.fragment.BottomBarFragment
import com.evnelia.dudu.ui.rankinglist.RankingListFragment
import com.google.android.material.tabs.TabLayout

class MainActivity : BusinessBaseActivity<MainViewModel, ActivityMainBinding>() {

    /** 底部标签：标题和对应页面 */
    private val tabs = listOf<Pair<String, () -> Fragment>>(
        "首页" to { HomeTabFragment() },
        "排行榜" to { RankingListFragment() },
        "彩铃" to { CrbtFragment() },
        "来电秀" to { com.evnelia.dudu.ui.hometab.HomeTabFragment() },
        "文字卡片" to { com.evnelia.dudu.ui.home.HomeRingFragment.newInstance() },
        "模拟来电" to { com.evnelia.dudu.ui.simulation.fragment.SimulationFragment() },
        "工具" to { com.evnelia.dudu.ui.tools.ToolsFragment() },
        "我的" to { com.evnelia.dudu.ui.mine.fragment.MineFragment() },
    )

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initView() {
        // Tabs are added with selected set to false, so the listener registered next is what
        // handles the first selection made through selectTab(0).
        tabs.forEach { mDataBinding.tabLayout.addTab(mDataBinding.tabLayout.newTab().setText(it.first), false) }
        mDataBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                showTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        selectTab(0)
        supportFragmentManager.beginTransaction().replace(R.id.fl_play_bar, BottomBarFragment()).commit()
    }

    override fun initDataObserver() {
        mViewModel.getVipInfo()
    }

    /** 切换到第 index 个标签 */
    fun selectTab(index: Int) {
        mDataBinding.tabLayout.getTabAt(index)?.select()
    }

    private fun showTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // Hides by tag prefix, so fragments outside the tab set stay visible, such as the untagged
        // play bar placed in fl_play_bar.
        supportFragmentManager.fragments.filter { it.tag?.startsWith("tab") == true }.forEach { transaction.hide(it) }
        val shown = supportFragmentManager.findFragmentByTag("tab$index")
        if (shown == null) {
            // Each factory runs only on the first visit. For example, selecting index 2 first adds
            // a CrbtFragment tagged tab2, and later visits show that same instance.
            transaction.add(R.id.fl_content, tabs[index].second(), "tab$index")
        } else {
            transaction.show(shown)
        }
        transaction.commit()
    }
}
