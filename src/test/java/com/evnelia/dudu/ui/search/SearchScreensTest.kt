/*
 * Tests SearchActivity, opened from the home's search bar, against the stub server as a tourist.
 * The activity shows SearchRecommendFragment (hot words, the discover list and the history) until
 * a search runs, then SearchResultFragment, whose child fragments hold the ring, video and CRBT
 * result lists; going back returns to the recommendations. Helpers find those fragments by tag or
 * type and read each list's BaseQuickAdapter data, treating a missing fragment or list as empty.
 * Rows of itemType 1 map to ring or video ids. Every result is waited for, since it comes from the
 * server, and the history is read after going back, where the recommendations show it.
 */
package com.evnelia.dudu.ui.search

import android.os.Looper.getMainLooper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cssq.base.net.Result
import com.cssq.base.util.Utils
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.runUntil
import com.evnelia.dudu.tap
import com.evnelia.dudu.ui.callvideo.CallPreviewActivity
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.main.MainActivity
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import com.evnelia.dudu.ui.search.fragment.SearchCrbtFragment
import com.evnelia.dudu.ui.search.fragment.SearchRecommendFragment
import com.evnelia.dudu.ui.search.fragment.SearchResultFragment
import com.evnelia.dudu.ui.search.fragment.SearchRingFragment
import com.evnelia.dudu.ui.search.fragment.SearchVideoFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.net.URI
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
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
class SearchScreensTest {

    private lateinit var server: StubServer
    private lateinit var main: MainActivity
    private lateinit var search: SearchActivity

    @Before
    fun openHome() {
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(600_000, 0) }
        server = StubServer.load().start(URI(Utils.getApp().getString(R.string.api_base_url)).port)
        runBlocking { UserSessionManager.saveLoginInfo((NetRepository().doRegisterTourist() as Result.Success).data) }
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    @After
    fun stop() = server.stop()

    private fun idle() = shadowOf(getMainLooper()).idle()

    /** The home's search bar, on the rings tab or on the call-show tab the home opens with. */
    private fun openSearch(fromRingsTab: Boolean) {
        // Without the rings-tab click, the home stays on the call-show tab it opens with, and the
        // results then include the video page.
        if (fromRingsTab) main.findViewById<View>(R.id.tv_rings).performClick()
        idle()
        main.findViewById<View>(R.id.ll_search).performClick()
        // The bar starts SearchActivity, and the test builds it from that same intent so that its
        // extras match.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)
        search = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        runUntil { recommend()?.view != null }
    }

    /**
     * Looked up by its class's simple name, the tag it is found under.
     */
    private fun recommend() = search.supportFragmentManager.findFragmentByTag(SearchRecommendFragment::class.java.simpleName) as SearchRecommendFragment?

    private fun result() = search.supportFragmentManager.findFragmentByTag(SearchResultFragment::class.java.simpleName)

    /**
     * The first child fragment of type T inside the result fragment, or null when no search has
     * run.
     */
    private inline fun <reified T> page(): T? = result()?.childFragmentManager?.fragments?.filterIsInstance<T>()?.firstOrNull()

    private fun list(id: Int, fragment: androidx.fragment.app.Fragment?): RecyclerView? = fragment?.view?.findViewById(id)

    /**
     * Returns an empty list when the list, its adapter or its data is missing, so waits can poll
     * before the page exists.
     */
    private fun data(list: RecyclerView?) = (list?.adapter as BaseQuickAdapter<*, *>?)?.data.orEmpty()

    private fun history() = data(list(R.id.history_recycler_view, recommend())).map { it as String }

    /**
     * Ring rows carry a RingtoneBean and video rows a VideoBean; any other data in an itemType 1
     * row throws.
     */
    private fun ids(list: RecyclerView?) = data(list).map { it as MultiItemBean }.filter { it.itemType == 1 }
        .map { (it.data as? RingtoneBean)?.id ?: (it.data as VideoBean).id }

    private fun ringList() = list(R.id.recycler_view, page<SearchRingFragment>())

    /** The row of adapter position [position], scrolled into view. */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        runUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Types [keyword] and taps 搜索 (the button ignores a second tap within half a second). */
    private fun typeAndTapSearch(keyword: String) {
        search.findViewById<EditText>(R.id.et_search).setText(keyword)
        // One second of looper time is more than the half-second window, so an earlier tap never
        // blocks this one.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        search.findViewById<View>(R.id.tv_search).performClick()
        idle()
    }

    private fun typeAndPressEnter(keyword: String) {
        val editText = search.findViewById<EditText>(R.id.et_search)
        editText.setText(keyword)
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A single ACTION_DOWN Enter event is enough to start the search.
        editText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        idle()
    }

    private fun back() {
        // The wait ends once the result fragment is gone and the recommendations have a view
        // again.
        search.onBackPressed()
        runUntil { result() == null && recommend()?.view != null }
    }

    @Test
    fun recommendationsShowTheHotWordsAndTheDiscoverListAndAHotWordSearches() {
        openSearch(fromRingsTab = true)
        val tags = list(R.id.tags_recycler_view, recommend())!!
        runUntil { data(tags).size == 5 }
        // The hot words carry a leading #, while a row's text shows the word without it.
        assertEquals(listOf("#周杰伦", "#毛不易", "#搞笑", "#纯音乐", "#来电"), data(tags))
        assertEquals("毛不易", (row(tags, 1).findViewById<TextView>(R.id.tv)).text.toString())
        val discovered = list(R.id.discovered_recycler_view, recommend())!!
        runUntil { data(discovered).isNotEmpty() }
        assertEquals(listOf("1201", "1001", "1202"), data(discovered).take(3).map { (it as RingtoneBean).id })

        // Tapping a hot word searches for it and puts the bare word into the field.
        row(tags, 1).performClick()
        runUntil { ids(ringList()).isNotEmpty() }
        assertEquals(listOf("1115", "1116"), ids(ringList()))
        assertEquals("毛不易", search.findViewById<EditText>(R.id.et_search).text.toString())
    }

    @Test
    fun searchesListTheMatchingRingsAndGoToTheHistoryNewestFirst() {
        openSearch(fromRingsTab = true)
        typeAndTapSearch("毛不易")
        runUntil { ids(ringList()).isNotEmpty() }
        assertEquals(listOf("1115", "1116"), ids(ringList()))
        // The history shows on the recommendations, so the test goes back before reading it.
        back()
        runUntil { history().isNotEmpty() }
        assertEquals(listOf("毛不易"), history())

        typeAndPressEnter("流行")
        runUntil { ids(ringList()).isNotEmpty() }
        // A broad word fills the first page with 20 rings; loading more adds 4, for 24 in all.
        assertEquals(20, ids(ringList()).size)
        page<SearchRingFragment>()!!.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoLoadMore()
        runUntil { ids(ringList()).size > 20 }
        assertEquals(24, ids(ringList()).size)
        back()
        runUntil { history().size == 2 }
        // The history is newest first, so the later word leads.
        assertEquals(listOf("流行", "毛不易"), history())

        val historyList = list(R.id.history_recycler_view, recommend())!!
        // iv_close on row 1 removes only the older entry.
        row(historyList, 1).findViewById<View>(R.id.iv_close).performClick()
        runUntil { history().size == 1 }
        assertEquals(listOf("流行"), history())

        // refresh_button clears the whole history.
        recommend()!!.requireView().findViewById<View>(R.id.refresh_button).performClick()
        runUntil { history().isEmpty() }
        assertEquals(emptyList<String>(), history())
    }

    @Test
    fun anEmptyKeywordIsRefused() {
        openSearch(fromRingsTab = true)
        typeAndTapSearch("")
        // Both the button and Enter refuse an empty field, so no result fragment is added.
        typeAndPressEnter("")
        assertNull(result())
        // Five rounds of 100 ms of looper time plus 50 ms of real sleep give any history write a
        // chance to land before the check that none was made.
        repeat(5) { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
        assertEquals(emptyList<String>(), history())
    }

    @Test
    fun tappingARingResultPlaysThatRingInline() {
        openSearch(fromRingsTab = true)
        typeAndTapSearch("周杰伦")
        val list = ringList()!!
        runUntil { ids(list).isNotEmpty() }
        assertEquals(listOf("1001", "1002", "1003", "1110"), ids(list))
        // An ad row stands before 1110: the playlist must still start at 1110.
        val position = data(list).indexOfFirst { ((it as MultiItemBean).data as? RingtoneBean)?.id == "1110" }
        // ll_top is the part of the row that starts inline playback; cl_play is the player panel
        // shown on the playing row.
        row(list, position).findViewById<View>(R.id.ll_top).performClick()

        // The player is scoped to the ring result page, not to the activity.
        val player = ViewModelProvider(page<SearchRingFragment>()!!).get(PlayerViewModel::class.java)
        runUntil { player.getPlayingMusicItem().value != null }
        assertEquals("1110", player.getPlayingMusicItem().value!!.musicId)
        runUntil { row(list, position).findViewById<View>(R.id.cl_play).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, row(list, position).findViewById<View>(R.id.cl_play).visibility)
    }

    @Test
    fun ofTwoRingsOfOneNameOnlyThePlayingOneOpensAndATapOnTheOtherStartsIt() {
        openSearch(fromRingsTab = true)
        typeAndTapSearch("晴天")
        val list = ringList()!!
        runUntil { ids(list).isNotEmpty() }
        // Rings 1001 and 1121 share the title searched for.
        assertEquals(listOf("1001", "1121"), ids(list))
        val position = { id: String -> data(list).indexOfFirst { ((it as MultiItemBean).data as? RingtoneBean)?.id == id } }
        val player = ViewModelProvider(page<SearchRingFragment>()!!).get(PlayerViewModel::class.java)

        tap(search, row(list, position("1001")).findViewById(R.id.ll_top))
        runUntil { player.getPlayingMusicItem().value?.musicId == "1001" }
        runUntil { row(list, position("1001")).findViewById<View>(R.id.cl_play).visibility == View.VISIBLE }
        // Only the playing row's cl_play is visible; the other row with the same name stays GONE.
        assertEquals(View.GONE, row(list, position("1121")).findViewById<View>(R.id.cl_play).visibility)

        tap(search, row(list, position("1121")).findViewById(R.id.ll_top))
        runUntil { player.getPlayingMusicItem().value?.musicId == "1121" }
        assertEquals("1121", player.getPlayingMusicItem().value!!.musicId)
    }

    @Test
    fun fromTheCallShowTabTheVideoResultsShowAndATapOpensThePreview() {
        openSearch(fromRingsTab = false)
        typeAndTapSearch("来电")
        // A lambda, because the video page may not exist until the search answers.
        val videos = { list(R.id.recycler_view, page<SearchVideoFragment>()) }
        runUntil { ids(videos()).isNotEmpty() }
        assertEquals(listOf("2001", "2003"), ids(videos()))

        row(videos()!!, 1).performClick()
        val started = shadowOf(search).nextStartedActivity
        assertEquals(CallPreviewActivity::class.java.name, started.component!!.className)
        // The preview receives the tapped index along with the whole result list.
        assertEquals(1, started.getIntExtra("index", -1))
        @Suppress("DEPRECATION")
        assertEquals(listOf("2001", "2003"), started.getParcelableArrayListExtra<VideoBean>("data")!!.map { it.id })
    }

    @Test
    fun theCrbtTabListsTheMatchingRingsAndPlaysOne() {
        openSearch(fromRingsTab = true)
        typeAndTapSearch("毛不易")
        runUntil { result()?.view != null }
        // crbt_panel switches the result fragment to its CRBT page.
        result()!!.requireView().findViewById<View>(R.id.crbt_panel).performClick()
        val crbt = { list(R.id.recycler_view, page<SearchCrbtFragment>()) }
        runUntil { ids(crbt()).isNotEmpty() }
        assertEquals(listOf("1115", "1116"), ids(crbt()))

        // Row 1 here is ring 1116, with no ad row before it. The tap opens the play screen as a
        // CRBT (RING_TYPE 1) instead of playing the ring inline.
        row(crbt()!!, 1).performClick()
        val started = shadowOf(search).nextStartedActivity
        assertEquals(PlayMusicActivity::class.java.name, started.component!!.className)
        assertEquals("1116", started.getStringExtra("ID"))
        assertEquals(1, started.getIntExtra("RING_TYPE", -1))
    }
}
