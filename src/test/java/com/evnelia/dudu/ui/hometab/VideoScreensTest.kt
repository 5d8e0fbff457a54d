/*
 * Robolectric tests for the call-show tab, tab 3 of MainActivity, and the video, preview, category
 * and avatar screens it opens, run against a stub server. Setup starts the server, saves a tourist
 * login, selects tab 3, finds its HomeTabFragment under tag "tab3" and waits for hot videos.
 * open() clicks a view, asserts the class of the recorded intent and builds that activity from it,
 * so tests chain screens one open() after another. The tests cover listed videos and avatars, grid
 * paging with a banner, video likes on the server, preview playback and watch history, a
 * small-screen layout, the avatar hot badge, and saving an avatar file.
 */
package com.evnelia.dudu.ui.hometab

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cssq.base.net.Result
import com.cssq.base.util.Utils
import com.evnelia.dudu.repository.bean.AvatarBeanItem
import com.evnelia.dudu.repository.bean.AvatarItem
import com.evnelia.dudu.repository.bean.VideoMultiItem
import com.evnelia.dudu.runUntil
import com.evnelia.dudu.ui.callvideo.CallPreviewActivity
import com.evnelia.dudu.ui.callvideo.CallVideoVpFragment
import com.evnelia.dudu.ui.main.MainActivity
import com.evnelia.dudu.ui.mine.activity.AvatarClassifyListActivity
import com.evnelia.dudu.ui.mine.activity.AvatarListActivity
import com.evnelia.dudu.ui.mine.activity.ClassifyListActivity
import com.evnelia.dudu.ui.mine.activity.VideoListActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import java.io.File
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import stubserver.StubServer
import unnamed.NetRepository
import unnamed.UserSessionManager
import unnamed.VideoHistoryDao
import xyz.doikki.videoplayer.player.VideoView

/** The call-show tab of the main screen and the video and avatar screens it opens, on a tall screen but for one test. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h4000dp")
class VideoScreensTest {

    private lateinit var server: StubServer
    private lateinit var main: MainActivity
    /**
     * Kept from setup so tests can reach the tab's lists and buttons.
     */
    private lateinit var home: HomeTabFragment

    /** The server's hot category 315893: 2001–2003, then 2201–2222. */
    private val hotVideos = listOf("2001", "2002", "2003") + (2201..2222).map { it.toString() }

    @Before
    fun openTheCallShowTab() {
        // Every media source reports 600,000 ms with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(600_000, 0) }
        server = StubServer.load().start(URI(Utils.getApp().getString(R.string.api_base_url)).port)
        runBlocking { UserSessionManager.saveLoginInfo((NetRepository().doRegisterTourist() as Result.Success).data) }
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The looper is idled before and after the switch so the tab's fragment is attached and
        // its view built.
        main.selectTab(3)
        idle()
        home = main.supportFragmentManager.findFragmentByTag("tab3") as HomeTabFragment
        // Setup waits for video rows, not just any rows, since ad rows are filtered out.
        runUntil { videoIds(home.requireView().findViewById(R.id.rv_video)).isNotEmpty() }
    }

    @After
    fun stop() = server.stop()

    private fun idle() = shadowOf(getMainLooper()).idle()

    /**
     * Raw adapter items, ads included, indexed by adapter position.
     */
    private fun data(list: RecyclerView) = (list.adapter as BaseQuickAdapter<*, *>).data

    /**
     * itemType 1 rows carry a videoBean; it is asserted non-null.
     */
    private fun videoIds(list: RecyclerView) = data(list).map { it as VideoMultiItem }.filter { it.itemType == 1 }.map { it.videoBean!!.id }

    /**
     * Scrolling first lets the holder be created for positions outside the current layout.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        runUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(view: View) = (view as TextView).text.toString()

    /** Clicks [view] in [from] and opens the activity it starts, which must be [type]. */
    private fun <T : Activity> open(from: Activity, view: View, type: Class<T>): Pair<T, Intent> {
        view.performClick()
        // nextStartedActivity consumes the recorded intent, so each click is matched with exactly
        // one read.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get() to intent
    }

    /**
     * The list screen hosts exactly one CallVideoVpFragment directly; single() throws otherwise.
     */
    private fun videoGrid(activity: VideoListActivity) = activity.supportFragmentManager.fragments
        .filterIsInstance<CallVideoVpFragment>().single().requireView()

    @Test
    fun callShowTabShowsTheServersHotVideosAndAvatars() {
        val videos = home.requireView().findViewById<RecyclerView>(R.id.rv_video)
        // The tab shows the first page of 20 hot videos.
        assertEquals(hotVideos.take(20), videoIds(videos))
        assertEquals("星空来电", text(row(videos, 0).findViewById(R.id.music_name_text)))

        val avatars = home.requireView().findViewById<RecyclerView>(R.id.rv_avatar)
        runUntil { data(avatars).isNotEmpty() }
        val urls = data(avatars).map { (it as AvatarBeanItem).url }
        // Exactly ten avatars appear on the tab.
        assertEquals(10, urls.size)
        // The pattern accepts avatar_3001 through avatar_3030: 0[1-9] gives 01–09, [12][0-9] gives
        // 10–29, and 30 closes the range.
        assertTrue(urls.all { Regex(".*/media/avatar_30(0[1-9]|[12][0-9]|30)\\.png").matches(it) })

        home.requireView().findViewById<View>(R.id.tv_hot_video_more).performClick()
        val more = shadowOf(main).nextStartedActivity
        assertEquals(VideoListActivity::class.java.name, more.component!!.className)
        // The "more" screen is opened for the hot category 315893.
        assertEquals("315893", more.getStringExtra("id"))
    }

    @Test
    fun aCategoryOpensItsVideoGridWithBannerAndLoadsTheNextPage() {
        val (classify, _) = open(main, home.requireView().findViewById(R.id.btn_video_classify), ClassifyListActivity::class.java)
        val categories = classify.findViewById<RecyclerView>(R.id.recycler_view)
        runUntil { data(categories).isNotEmpty() }
        // Categories are shown with a leading "#".
        assertEquals("#最热", text(row(categories, 0).findViewById(R.id.tv_title)))
        assertEquals(3, data(categories).size)

        val (list, intent) = open(classify, row(categories, 0).findViewById(R.id.ll_title), VideoListActivity::class.java)
        assertEquals("315893", intent.getStringExtra("id"))
        // The list screen's title shows the same name without the "#".
        assertEquals("最热", text(list.findViewById(R.id.tvTitle)))
        val grid = videoGrid(list).findViewById<RecyclerView>(R.id.recycler_view)
        runUntil { videoIds(grid).isNotEmpty() }
        assertEquals(hotVideos.take(20), videoIds(grid))
        runUntil { videoGrid(list).findViewById<Banner<*, *>>(R.id.banner).realCount == 2 }
        assertEquals(2, videoGrid(list).findViewById<Banner<*, *>>(R.id.banner).realCount)

        // Load-more starts once the first page's refresh has finished.
        runUntil { videoGrid(list).findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).autoLoadMore() }
        runUntil { videoIds(grid).size > 20 }
        // All 25 hot videos are present once the second page has arrived.
        assertEquals(hotVideos, videoIds(grid))
    }

    @Test
    fun likeInTheVideoGridCollectsTheVideoOnTheServerAndTakesItBack() {
        // Reads video 2002's collect flag from the server on each call; row 1 of the grid holds
        // 2002.
        val isCollect = { runBlocking { (NetRepository().getVideoInfo(hashMapOf("id" to "2002")) as Result.Success).data.is_collect } }
        val (list, _) = open(main, home.requireView().findViewById(R.id.tv_hot_video_more), VideoListActivity::class.java)
        val grid = videoGrid(list).findViewById<RecyclerView>(R.id.recycler_view)
        runUntil { videoIds(grid).isNotEmpty() }

        row(grid, 1).findViewById<View>(R.id.iv_like).performClick()
        runUntil { isCollect() == 1 }
        assertEquals(1, isCollect())
        // The adapter's own item is updated too, with its flag as the string "1".
        assertEquals("1", (data(grid)[1] as VideoMultiItem).videoBean!!.isCollect)

        row(grid, 1).findViewById<View>(R.id.iv_like).performClick()
        runUntil { isCollect() == 0 }
        assertEquals(0, isCollect())
    }

    @Test
    fun tappingAHotVideoPlaysItInThePreviewAndKeepsItInTheHistory() {
        val videos = home.requireView().findViewById<RecyclerView>(R.id.rv_video)
        // Row 2 holds video 2003, and its index 2 is passed to the preview.
        val (preview, intent) = open(main, row(videos, 2), CallPreviewActivity::class.java)
        assertEquals(2, intent.getIntExtra("index", -1))
        val pager = preview.findViewById<ViewPager2>(R.id.view_pager)
        // The VideoView is searched inside the pager until one reports playing.
        runUntil { findPlayer(pager)?.isPlaying == true }
        val player = findPlayer(pager)!!
        assertEquals(2, pager.currentItem)
        // The title sits beside the player, in the same parent view.
        assertEquals("萌宠来电", text((player.parent as View).findViewById(com.cssq.ad.R.id.tv_title)))

        runUntil { runBlocking { VideoHistoryDao.getHistory().orEmpty().isNotEmpty() } }
        // After one preview, the history holds just 2003.
        assertEquals(listOf("2003"), runBlocking { VideoHistoryDao.getHistory()!!.map { it.videoId } })
    }

    /** At Robolectric's default screen size, the README start's, the tab lays out its videos and one opens the preview. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun atTheDefaultSizeTheTabShowsItsVideosAndOneOpensThePreview() {
        val first = row(home.requireView().findViewById(R.id.rv_video), 0)
        // The first row must be at least partly on screen at this size.
        assertTrue(first.getGlobalVisibleRect(Rect()))
        val (_, intent) = open(main, first, CallPreviewActivity::class.java)
        assertEquals(0, intent.getIntExtra("index", -1))
    }

    /**
     * Depth-first in child order: returns the first VideoView found, or null if none.
     */
    private fun findPlayer(root: View): VideoView? = when (root) {
        is VideoView -> root
        is android.view.ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findPlayer(root.getChildAt(it)) }
        else -> null
    }

    @Test
    fun onlyTheHottestAvatarCategoryWearsTheHotBadge() {
        val (classify, _) = open(main, home.requireView().findViewById(R.id.btn_avatar_classify), AvatarClassifyListActivity::class.java)
        val categories = classify.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for exactly two categories.
        runUntil { data(categories).size == 2 }
        assertEquals(listOf("#最热" to View.VISIBLE, "#动漫" to View.GONE),
            (0..1).map { row(categories, it) }.map { text(it.findViewById(R.id.tv_title)) to it.findViewById<View>(R.id.hot).visibility })
    }

    @Test
    fun anAvatarCategoryOpensItsGridAndTheBrowserDownloadsTheSwipedAvatar() {
        // Permission is granted on the application so any activity's check passes.
        shadowOf(Utils.getApp()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val (classify, _) = open(main, home.requireView().findViewById(R.id.btn_avatar_classify), AvatarClassifyListActivity::class.java)
        val categories = classify.findViewById<RecyclerView>(R.id.recycler_view)
        runUntil { data(categories).isNotEmpty() }
        assertEquals("#最热", text(row(categories, 0).findViewById(R.id.tv_title)))

        val (list, _) = open(classify, row(categories, 0).findViewById(R.id.ll_title), AvatarListActivity::class.java)
        // The list screen hosts exactly one AvatarVpFragment; the grid is its recycler_view.
        val grid = list.supportFragmentManager.fragments.filterIsInstance<com.evnelia.dudu.ui.callvideo.AvatarVpFragment>().single().requireView().findViewById<RecyclerView>(R.id.recycler_view)
        runUntil { data(grid).isNotEmpty() }
        // The first page holds avatars 3001–3020 in order.
        assertEquals((3001..3020).toList(), data(grid).map { (it as AvatarItem).id })

        val (browser, _) = open(list, row(grid, 1), HeadImageBrowseActivity::class.java)
        val pager = browser.findViewById<ViewPager2>(R.id.head_pager)
        // The browser opens at the tapped grid position.
        assertEquals(1, pager.currentItem)
        // Swiping without animation to index 2 picks avatar 3003 for the download.
        pager.setCurrentItem(2, false)
        idle()
        browser.findViewById<View>(R.id.but_head_download_wallpaper).performClick()
        // The file name is that of the avatar shown, stored under the cache's "head" folder.
        val file = File(File(browser.cacheDir, "head"), "avatar_3003.png")
        // Both the written file and the toast are awaited, since either may come first.
        runUntil { file.length() > 0 && ShadowToast.getTextOfLatestToast() != null }
        assertTrue(file.length() > 0)
        assertEquals("下载成功 路径为" + file.absolutePath, ShadowToast.getTextOfLatestToast())
    }
}
