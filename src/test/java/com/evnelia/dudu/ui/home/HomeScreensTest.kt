/*
 * Robolectric tests for the rings tab of MainActivity and the hot-rings screen it opens, run
 * against a stub server. Setup starts the server, saves a tourist login, builds MainActivity and
 * taps the rings tab, then waits for the first category's list. Helpers walk from the "tab0"
 * HomeTabFragment to its HomeFragment, then to the HomeVpFragment whose "id" argument is "1".
 * row() scrolls a position into view before returning it. The tests check categories, banner and
 * paging, the play-screen intent and player item, liking a ring on the server, the hot list's
 * order and its more sheet. The sheet's download is checked through RingDownloadDao.
 */
package com.evnelia.dudu.ui.home

import android.Manifest
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.callshowhkfy.ddcol.R
import com.cssq.base.net.Result
import com.cssq.base.util.Utils
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.runUntil
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.main.MainActivity
import com.evnelia.dudu.ui.mine.adapter.MoreSheetAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import snow.player.lifecycle.PlayerViewModel
import stubserver.StubServer
import unnamed.NetRepository
import unnamed.RingDownloadDao
import unnamed.UserSessionManager

/** A tall screen, so that a list's rows are all laid out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h4000dp")
class HomeScreensTest {

    private lateinit var server: StubServer
    private lateinit var main: MainActivity

    /** The server's first category "最热" holds 1001–1005, 1201, 1202, then 1101–1120: 27 rings, two pages of 20. */
    private val firstCategory = listOf("1001", "1002", "1003", "1004", "1005", "1201", "1202") + (1101..1120).map { it.toString() }

    @Before
    fun openTheRingsTab() {
        // Every media source reports 600,000 ms with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(600_000, 0) }
        server = StubServer.load().start(URI(Utils.getApp().getString(R.string.api_base_url)).port)
        runBlocking { UserSessionManager.saveLoginInfo((NetRepository().doRegisterTourist() as Result.Success).data) }
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Pending main-thread work of the new activity runs before the rings tab is tapped.
        idle()
        main.findViewById<View>(R.id.tv_rings).performClick()
        // A list that is not there yet counts as 0 items, so the wait goes on.
        runUntil { ringList()?.adapter?.itemCount ?: 0 > 0 }
    }

    @After
    fun stop() = server.stop()

    private fun idle() = shadowOf(getMainLooper()).idle()

    /**
     * The cast and single() throw until the home fragments exist; ringList() turns that into null.
     */
    private fun homeFragment() = (main.supportFragmentManager.findFragmentByTag("tab0") as HomeTabFragment)
        .childFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    /**
     * single() with a predicate picks the page whose arguments carry category id "1" and throws if
     * none or several match.
     */
    private fun firstCategoryPage() = homeFragment().childFragmentManager.fragments.filterIsInstance<HomeVpFragment>()
        .single { it.arguments?.getString("id") == "1" }

    /**
     * Returns null instead of throwing while fragments or views are still missing, so it can be
     * polled.
     */
    private fun ringList(): RecyclerView? = runCatching { firstCategoryPage().view?.findViewById<RecyclerView>(R.id.recycler_view) }.getOrNull()

    /**
     * Only itemType 1 rows are rings; ad rows are skipped before the cast to RingtoneBean.
     */
    private fun ringIds(list: RecyclerView) = (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data
        .map { it as MultiItemBean }.filter { it.itemType == 1 }.map { (it.data as RingtoneBean).id }

    /** The row of adapter position [position], scrolled into view. */
    private fun row(list: RecyclerView, position: Int): View {
        // Scrolling first lets the holder be created for positions outside the current layout.
        list.scrollToPosition(position)
        runUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(view: View) = (view as TextView).text.toString()

    @Test
    fun ringsTabShowsTheServersCategoriesBannerAndFirstPageThenLoadsTheSecond() {
        val tabs = homeFragment().requireView().findViewById<RecyclerView>(R.id.tab_layout)
        // Every tab the adapter holds is read, so an extra or missing category fails the
        // comparison.
        assertEquals(listOf("最热", "搞笑铃声", "纯音乐", "电音DJ", "网络流行"), (0 until tabs.adapter!!.itemCount).map { text(row(tabs, it).findViewById(R.id.tv_name)) })

        val list = ringList()!!
        // Only the first page is loaded at this point.
        assertEquals(firstCategory.take(20), ringIds(list))
        assertEquals("晴天", text(row(list, 0).findViewById(R.id.tv_name)))
        val banner = firstCategoryPage().requireView().findViewById<Banner<*, *>>(R.id.banner)
        // realCount is the banner's own item count, here the two served banners.
        runUntil { banner.realCount == 2 }
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(2, banner.realCount)

        // autoLoadMore() requests the next page. The second page then appends the last seven
        // rings, giving all 27.
        firstCategoryPage().requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoLoadMore()
        runUntil { ringIds(list).size > 20 }
        assertEquals(firstCategory, ringIds(list))
    }

    @Test
    fun tappingARowPlaysThatRingAndOpensThePlayScreen() {
        val list = ringList()!!
        // An ad row stands before 1005: the playlist must still start at 1005.
        val position = (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data
            .indexOfFirst { ((it as MultiItemBean).data as? RingtoneBean)?.id == "1005" }
        row(list, position).findViewById<View>(R.id.ll_play).performClick()

        // Robolectric records the started activity instead of launching it, so its intent is read
        // from the shadow.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(PlayMusicActivity::class.java.name, started.component!!.className)
        assertEquals("1005", started.getStringExtra("ID"))
        // -1 as the default tells a missing RING_TYPE apart from the expected 0.
        assertEquals(0, started.getIntExtra("RING_TYPE", -1))
        // The player view model is obtained with the category page as its owner.
        val player = ViewModelProvider(firstCategoryPage()).get(PlayerViewModel::class.java)
        runUntil { player.getPlayingMusicItem().value != null }
        assertEquals("1005", player.getPlayingMusicItem().value!!.musicId)
    }

    @Test
    fun likeOnAnExpandedRowCollectsTheRingOnTheServer() {
        val list = ringList()!!
        // iv_more expands the row; the looper is idled so the expansion is applied before
        // visibility is read.
        row(list, 1).findViewById<View>(R.id.iv_more).performClick()
        idle()
        assertEquals(View.VISIBLE, row(list, 1).findViewById<View>(R.id.ll_expland).visibility)

        row(list, 1).findViewById<View>(R.id.ll_like).performClick()
        // The row's label changes first; the server record is then checked separately.
        runUntil { text(row(list, 1).findViewById(R.id.tv_like_type)) == "已收藏" }
        val isCollect = {
            runBlocking { (NetRepository().doRingGetRingInfo(hashMapOf("id" to "1002")) as Result.Success).data.data!!.isCollect }
        }
        runUntil { isCollect() == "1" }
        assertEquals("1", isCollect())
        assertEquals("已收藏", text(row(list, 1).findViewById(R.id.tv_like_type)))
    }

    @Test
    fun hotRingsScreenListsTheMostPlayedRingsAndPlaysOne() {
        // The hot screen is not launched by Robolectric, so it is built below from the recorded
        // intent.
        homeFragment().requireView().findViewById<View>(R.id.tv_hot).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(HotRecommendActivity::class.java.name, intent.component!!.className)
        val hot = Robolectric.buildActivity(HotRecommendActivity::class.java, intent).setup().get()
        val list = hot.findViewById<RecyclerView>(R.id.recycler_view)
        runUntil { ringIds(list).isNotEmpty() }
        // The hot list has its own order, unlike the category order, and holds 20 rings.
        assertEquals(listOf("1201", "1001", "1202", "1002", "1003", "1004"), ringIds(list).take(6))
        assertEquals(20, ringIds(list).size)

        // Row 1 of the hot list is ring 1001, which both starts the play screen and becomes the
        // playing item.
        row(list, 1).performClick()
        val started = shadowOf(hot).nextStartedActivity
        assertEquals(PlayMusicActivity::class.java.name, started.component!!.className)
        assertEquals("1001", started.getStringExtra("ID"))
        val player = ViewModelProvider(hot).get(PlayerViewModel::class.java)
        runUntil { player.getPlayingMusicItem().value != null }
        assertEquals("1001", player.getPlayingMusicItem().value!!.musicId)
    }

    @Test
    fun moreSheetOfAHotRingOffersItsActionsAndDownloadsIt() {
        // Granted up front so the download does not stop at a permission check.
        shadowOf(main.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        homeFragment().requireView().findViewById<View>(R.id.tv_hot).performClick()
        val hot = Robolectric.buildActivity(HotRecommendActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = hot.findViewById<RecyclerView>(R.id.recycler_view)
        runUntil { ringIds(list).isNotEmpty() }

        // The more button's id comes from the com.cssq.ad module's R class.
        row(list, 0).findViewById<View>(com.cssq.ad.R.id.iv_more).performClick()
        // The sheet is the latest dialog shown. Its RecyclerView is the first child of the
        // bottom-sheet container.
        val sheet = (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<android.view.ViewGroup>(R.id.design_bottom_sheet)!!.getChildAt(0) as RecyclerView
        val actions = sheet.adapter as MoreSheetAdapter
        // Position 1 is the second action, the one clicked below.
        assertEquals(listOf("播放", "下载", "设铃声"), actions.data.map { it.name })

        // Idling lets the sheet lay out so position 1 has a view holder.
        idle()
        sheet.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The download is checked by its entry in RingDownloadDao. 1201 is the first hot ring, row
        // 0.
        runUntil { runBlocking { RingDownloadDao.queryAll().orEmpty().isNotEmpty() } }
        assertEquals(listOf("1201"), runBlocking { RingDownloadDao.queryAll().orEmpty().map { it.musicId } })
    }
}
