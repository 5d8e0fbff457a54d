/*
 * Covers the ranking overview tab, a ranking's detail page and the CRBT tab of MainActivity
 * against the stub server, logged in as a tourist. Helpers read the BaseQuickAdapter data behind a
 * list as MultiItemBean rows. itemType 1 marks a ring, and other rows such as ads sit between the
 * rings, so a ring's adapter position and its place among the rings can differ. A row is scrolled
 * to and waited for before use, and the tall screen set by @Config lets the rows lay out. Taps are
 * checked through the next started activity's extras and through the PlayerViewModel scoped to the
 * fragment or activity that owns the list.
 */
package com.evnelia.dudu.ui.rankinglist

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cssq.base.net.Result
import com.cssq.base.util.Utils
import com.evnelia.dudu.event.AddAdStartFeed
import com.evnelia.dudu.event.RemoveAdStartFeed
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.repository.bean.RankingTypeEnum
import com.evnelia.dudu.runUntil
import com.evnelia.dudu.ui.crbt.CrbtFragment
import com.evnelia.dudu.ui.crbt.CrbtVpFragment
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.main.MainActivity
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.greenrobot.eventbus.EventBus
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import snow.player.lifecycle.PlayerViewModel
import stubserver.StubServer
import unnamed.NetRepository
import unnamed.UserSessionManager

/** A tall screen, so that a list's rows are all laid out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h4000dp")
class RankingAndCrbtTest {

    private lateinit var server: StubServer
    private lateinit var main: MainActivity

    /** The server's 热歌榜 (ranking 1): 27 rings, two pages of 20. */
    private val hotRanking = listOf("1201", "1001", "1202", "1002", "1003", "1004", "1005") + (1101..1120).map { it.toString() }

    @Before
    fun openTheMainScreen() {
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(600_000, 0) }
        server = StubServer.load().start(URI(Utils.getApp().getString(R.string.api_base_url)).port)
        runBlocking { UserSessionManager.saveLoginInfo((NetRepository().doRegisterTourist() as Result.Success).data) }
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    @After
    fun stop() = server.stop()

    private fun idle() = shadowOf(getMainLooper()).idle()

    /** Opens bottom tab [index] and returns its fragment. */
    private fun openTab(index: Int): Fragment {
        // The tab's fragment is looked up by the tag "tab" plus the index, once the looper has run
        // the switch.
        main.selectTab(index)
        idle()
        return main.supportFragmentManager.findFragmentByTag("tab$index")!!
    }

    /**
     * Throws if the adapter is not a BaseQuickAdapter or if a row is not a MultiItemBean.
     */
    private fun items(list: RecyclerView) = (list.adapter as BaseQuickAdapter<*, *>).data.map { it as MultiItemBean }

    /**
     * Keeps only ring rows (itemType 1), dropping ads and any other rows.
     */
    private fun ringIds(list: RecyclerView) = items(list).filter { it.itemType == 1 }.map { (it.data as RingtoneBean).id }

    /** The row of adapter position [position], scrolled into view. */
    private fun row(list: RecyclerView, position: Int): View {
        // Scrolling first gives the position a view holder; without it, the lookup returns null
        // for rows off screen.
        list.scrollToPosition(position)
        runUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(view: View) = (view as TextView).text.toString()

    private fun assertPlays(player: PlayerViewModel, id: String) {
        // The playing item changes asynchronously after a tap, so the check waits for it.
        runUntil { player.getPlayingMusicItem().value?.musicId == id }
        assertEquals(id, player.getPlayingMusicItem().value!!.musicId)
    }

    private fun overviewCards(): Pair<Fragment, RecyclerView> {
        val overview = openTab(1) as RankingListFragment
        val cards = overview.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The overview is ready once three ring cards are in its adapter, with other rows mixed in
        // between.
        runUntil { items(cards).count { it.itemType == 1 } == 3 }
        return overview to cards
    }

    @Test
    fun overviewCardsShowTheirTopThreeAndATapPlaysThatCardsList() {
        val (overview, cards) = overviewCards()
        // withIndex keeps each card's adapter position. This is needed because the cards are not
        // contiguous: the ad row sits at position 1.
        val cardRows = items(cards).withIndex().filter { it.value.itemType == 1 }.map { row(cards, it.index) }
        assertEquals(listOf("热歌榜", "新歌榜", "抖音热歌榜"), cardRows.map { text(it.findViewById(R.id.tv_title)) })
        // Each card holds an inner list of its top three rings, read from rank_text.
        val songs = cardRows.map { card ->
            val inner = card.findViewById<RecyclerView>(R.id.recyclerView)
            (0 until inner.adapter!!.itemCount).map { text(row(inner, it).findViewById(R.id.rank_text)) }
        }
        assertEquals(listOf(listOf("野狼disco", "晴天", "学猫叫"), listOf("漠河舞厅", "理想三旬", "南山南"), listOf("学猫叫", "野狼disco", "起风了")), songs)

        // Tapping the second ring of the second card opens the play screen for 1119 and plays it
        // through the overview fragment's PlayerViewModel.
        row(cardRows[1].findViewById(R.id.recyclerView), 1).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(PlayMusicActivity::class.java.name, started.component!!.className)
        assertEquals("1119", started.getStringExtra("ID"))
        assertPlays(ViewModelProvider(overview).get(PlayerViewModel::class.java), "1119")
    }

    @Test
    fun removingFeedAdsHidesTheOverviewsAdRowAndAddingThemShowsItAgain() {
        val (_, cards) = overviewCards()
        // The lambda looks up row 1, the row holding fl_ad, again on every call, so each check
        // sees the view currently bound.
        val adFrame = { row(cards, 1).findViewById<View>(R.id.fl_ad) }
        assertEquals(View.VISIBLE, adFrame().visibility)

        // Feed-ad events travel through the default EventBus. The frame hides on RemoveAdStartFeed
        // and shows again on AddAdStartFeed.
        EventBus.getDefault().post(RemoveAdStartFeed())
        runUntil { adFrame().visibility == View.GONE }
        assertEquals(View.GONE, adFrame().visibility)

        EventBus.getDefault().post(AddAdStartFeed())
        runUntil { adFrame().visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, adFrame().visibility)
    }

    @Test
    fun tappingACardOpensItsDetailPagedWithContinuousRanksAndATapPlaysThatRing() {
        val (_, cards) = overviewCards()
        // Tapping card 0 starts RankingListActivity with the RE_GE type, and the test builds that
        // activity itself from the same intent.
        row(cards, 0).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(RankingListActivity::class.java.name, intent.component!!.className)
        assertEquals(RankingTypeEnum.RE_GE, intent.getSerializableExtra("type"))

        val detail = Robolectric.buildActivity(RankingListActivity::class.java, intent).setup().get()
        assertEquals("热歌榜", text(detail.findViewById(R.id.tv_title)))
        val list = detail.findViewById<RecyclerView>(R.id.recycle_view)
        runUntil { ringIds(list).isNotEmpty() }
        assertEquals(hotRanking.take(20), ringIds(list))

        // Triggers loading of the second page, which appends the last 7 rings.
        detail.findViewById<SmartRefreshLayout>(R.id.fragment_smart_refresh).autoLoadMore()
        runUntil { ringIds(list).size > 20 }
        assertEquals(hotRanking, ringIds(list))
        val rings = items(list).withIndex().filter { it.value.itemType == 1 }
        // Positions run from 1 to 27 across both pages, so page 2 continues at 21 instead of
        // restarting at 1.
        assertEquals((1..27).toList(), rings.map { (it.value.data as RingtoneBean).position })
        // rings[21] is the 22nd ring. Its adapter position, rings[21].index, is used for the row,
        // since non-ring rows can come before it.
        assertEquals("22", text(row(list, rings[21].index).findViewById(R.id.tv_position)))

        row(list, rings[21].index).performClick()
        val started = shadowOf(detail).nextStartedActivity
        assertEquals(PlayMusicActivity::class.java.name, started.component!!.className)
        assertEquals(hotRanking[21], started.getStringExtra("ID"))
        assertPlays(ViewModelProvider(detail).get(PlayerViewModel::class.java), hotRanking[21])
    }

    @Test
    fun crbtTabsComeFromTheServerAndATapPlaysTheRingAsACrbt() {
        val crbt = openTab(2) as CrbtFragment
        val tabs = crbt.requireView().findViewById<RecyclerView>(R.id.tab_layout)
        // Tab names come from the server, so the list stays empty until the answer arrives.
        runUntil { (tabs.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("来电视频", "热门彩铃", "经典老歌"), (0 until tabs.adapter!!.itemCount).map { text(row(tabs, it).findViewById(R.id.tv_name)) })

        row(tabs, 1).performClick()
        idle()
        assertEquals(1, crbt.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem)
        // The page for tab 1 is found by its id argument "31", since the view pager may keep
        // several pages at once.
        val page = crbt.childFragmentManager.fragments.filterIsInstance<CrbtVpFragment>().single { it.arguments?.getString("id") == "31" }
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        runUntil { ringIds(list).isNotEmpty() }
        assertEquals(listOf("1001", "1202", "1002", "1201", "1003"), ringIds(list).take(5))
        // Only the tab's first page is loaded, which holds 20 rings.
        assertEquals(20, ringIds(list).size)

        val position = items(list).indexOfFirst { (it.data as? RingtoneBean)?.id == "1202" }
        row(list, position).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(PlayMusicActivity::class.java.name, started.component!!.className)
        assertEquals("1202", started.getStringExtra("ID"))
        // RING_TYPE 1 opens the ring as a CRBT, and the player checked is the one scoped to this
        // page fragment.
        assertEquals(1, started.getIntExtra("RING_TYPE", -1))
        assertPlays(ViewModelProvider(page).get(PlayerViewModel::class.java), "1202")
    }
}
