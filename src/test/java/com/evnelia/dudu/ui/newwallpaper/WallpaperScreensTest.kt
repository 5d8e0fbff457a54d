/*
 * Robolectric tests that run the app's home shell, wallpaper grids, static preview, video browser,
 * call-show setter and live-wallpaper service against a local stub server, asserting what ends up
 * on screen, on disk and in the wallpaper manager. Each test inherits the state that setup leaves
 * in `server` and `main`: a started server, a saved tourist login, the storage permission and the
 * wallpaper tab showing a filled dynamic grid. The helpers walk the nested fragment managers to
 * reach grids and pages, read ids from adapter data, and open screens by clicking a view and
 * building the activity from the intent that click started.
 */
package com.evnelia.dudu.ui.newwallpaper

import android.Manifest
import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.os.Environment
import android.os.Looper
import android.os.Looper.getMainLooper
import android.view.SurfaceView
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cssq.base.net.Result
import com.cssq.base.util.Utils
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.runUntil
import com.evnelia.dudu.tap
import com.evnelia.dudu.ui.callvideo.CallPreviewActivity
import com.evnelia.dudu.ui.play.activity.SetWallpagerActivity
import com.evnelia.dudu.ui.home.HomeTabFragment
import com.evnelia.dudu.ui.main.MainActivity
import com.evnelia.dudu.ui.newwallpaper.avtivity.VideoBrowseActivity
import com.evnelia.dudu.ui.newwallpaper.fragment.HotRecommendStaticWallpaperFragment
import com.evnelia.dudu.ui.newwallpaper.fragment.HotRecommendTransWallpaperFragment
import com.evnelia.dudu.ui.newwallpaper.fragment.VideoBrowseFragment
import com.evnelia.dudu.ui.newwallpaper.fragment.WallpaperTabFragment
import com.evnelia.dudu.ui.newwallpaper.model.NewestVideoModel
import com.evnelia.dudu.ui.wallpaper.activity.ImageViewPreviewActivity
import com.evnelia.dudu.ui.wallpaper.model.BaseWallpaperModel
import com.evnelia.dudu.service.VideoWallpaperService
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import java.io.File
import java.net.URI
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import stubserver.StubServer
import unnamed.AudioCache
import unnamed.NetRepository
import unnamed.UserSessionManager

/** The 壁纸 page of the home shell, the static preview, the video browser and what they set, on a tall screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h4000dp")
class WallpaperScreensTest {

    /**
     * Started in setup on the port of the app's configured API base URL, stopped after each test,
     * and restarted mid-test by the offline test.
     */
    private lateinit var server: StubServer
    /**
     * The home shell built in setup; every grid and page helper reaches its fragments through this
     * activity.
     */
    private lateinit var main: MainActivity

    /**
     * The order matters: the server must listen before the tourist registration, and the login and
     * permission must exist before the main activity loads its tabs.
     */
    @Before
    fun openTheWallpaperPage() {
        // Gives every media source a 600,000 ms (ten-minute) duration and zero preparation delay,
        // so shadow players prepare without waiting.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(600_000, 0) }
        // Binding to the port of `api_base_url` sends the app's own network calls to the stub.
        server = StubServer.load().start(URI(Utils.getApp().getString(R.string.api_base_url)).port)
        // Casting to `Result.Success` fails setup outright if registration returns anything else,
        // so no test runs logged out.
        runBlocking { UserSessionManager.saveLoginInfo((NetRepository().doRegisterTourist() as Result.Success).data) }
        // Granted up front so the download tests write to external storage without a permission
        // prompt.
        shadowOf(Utils.getApp()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets the posts queued on the main looper by `setup()` run before the tab is clicked.
        idle()
        main.findViewById<View>(R.id.tv_wallpaper).performClick()
        // Waits for the server's dynamic wallpapers, so each test starts with the first grid
        // filled.
        runUntil { trendIds().isNotEmpty() }
    }

    /**
     * Stopping here frees the port for the next test's setup.
     */
    @After
    fun stop() = server.stop()

    private fun idle() = shadowOf(getMainLooper()).idle()

    /**
     * Finds the home tab by the tag "tab0", then its single `WallpaperTabFragment` child;
     * `single()` throws if there is none or more than one.
     */
    private fun wallpaperTab() = (main.supportFragmentManager.findFragmentByTag("tab0") as HomeTabFragment)
        .childFragmentManager.fragments.filterIsInstance<WallpaperTabFragment>().single()

    /**
     * Needs exactly one fragment of type `F` with its view created, otherwise `single()` or
     * `requireView()` throws.
     */
    private inline fun <reified F : Fragment> grid(): RecyclerView =
        wallpaperTab().childFragmentManager.fragments.filterIsInstance<F>().single().requireView().findViewById(R.id.recycler_view)

    /**
     * Keeps only adapter entries whose `itemType` is 1 and unwraps their data; entries of any
     * other type are left out of the id lists.
     */
    private fun items(grid: RecyclerView) =
        (grid.adapter as BaseQuickAdapter<*, *>).data.map { it as MultiItemBean }.filter { it.itemType == 1 }.map { it.data }

    /**
     * Dynamic ids are compared as numbers, for example 5001 to 5006.
     */
    private fun trendIds() = items(grid<HotRecommendTransWallpaperFragment>()).map { (it as NewestVideoModel).id }

    /**
     * Static ids are compared as strings, for example "4001" to "4012".
     */
    private fun staticIds() = items(grid<HotRecommendStaticWallpaperFragment>()).map { (it as BaseWallpaperModel).id }

    private inline fun <reified F : Fragment> page(): View =
        wallpaperTab().childFragmentManager.fragments.filterIsInstance<F>().single().requireView()

    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        runUntil { list.findViewHolderForAdapterPosition(position) != null }
        // Throws if the holder is still not bound once waiting ends.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * `nextStartedActivity` consumes the intent, so the click must start exactly the expected
     * activity; if it started nothing, reading the component fails.
     */
    private fun <T : Activity> open(from: Activity, view: View, type: Class<T>): Pair<T, Intent> {
        view.performClick()
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        // Builds the target with the very intent the app sent, so its extras reach the new screen
        // unchanged.
        return Robolectric.buildActivity(type, intent).setup().get() to intent
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** The message of the last alert shown (the app's result tips). */
    private fun lastTip(): String? =
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * Row 1 is the second dynamic wallpaper, so the browser opens on page 1 with id 5002.
     */
    private fun openVideoBrowser(): Pair<VideoBrowseActivity, Intent> =
        open(main, row(grid<HotRecommendTransWallpaperFragment>(), 1), VideoBrowseActivity::class.java)

    /**
     * An absolute path replaces any path in the base URL, so "wallpaper_4002.png" becomes
     * `<scheme>://<host>:<port>/media/wallpaper_4002.png`.
     */
    private fun media(name: String) = URI(Utils.getApp().getString(R.string.api_base_url)).resolve("/media/$name").toString()

    private fun liveWallpaperFile() = File(AudioCache.wallpaperDir(), "live_wallpaper")

    /** The surface of the browser's page for [url]; the host makes and drops it through the holder's callbacks. */
    private fun surface(browser: VideoBrowseActivity, url: String): ShadowSurfaceView.FakeSurfaceHolder =
        shadowOf(browser.supportFragmentManager.fragments.filterIsInstance<VideoBrowseFragment>()
            .single { it.requireArguments().getString("INDEX_PATH") == url }.requireView().findViewById<SurfaceView>(R.id.video_view)).fakeSurfaceHolder

    /**
     * Iterates over a copy so that callbacks which add or remove holder callbacks while running do
     * not disturb the loop.
     */
    private fun ShadowSurfaceView.FakeSurfaceHolder.created() = callbacks.toList().forEach { it.surfaceCreated(this) }

    private fun ShadowSurfaceView.FakeSurfaceHolder.destroyed() = callbacks.toList().forEach { it.surfaceDestroyed(this) }

    @Test
    fun wallpaperPageShowsTheServersDynamicThenStaticWallpapers() {
        // The dynamic grid holds the server's six wallpapers in order.
        assertEquals((5001..5006).toList(), trendIds())
        main.findViewById<View>(R.id.tv_static).performClick()
        runUntil { staticIds().isNotEmpty() }
        // Clicking the static tab moves the tab's pager to page 1.
        assertEquals(1, wallpaperTab().requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem)
        assertEquals((4001..4012).map { it.toString() }, staticIds())
    }

    @Test
    fun withoutTheServerBothGridsKeepTheirWallpapersOnLoadMoreAndDropTheEmptyNoticeWhenItIsBack() {
        tap(main, main.findViewById(R.id.tv_static))
        runUntil { staticIds().isNotEmpty() }
        val pages = listOf(page<HotRecommendTransWallpaperFragment>(), page<HotRecommendStaticWallpaperFragment>())
        val layouts = pages.map { it.findViewById<SmartRefreshLayout>(R.id.refresh_layout) }
        // Both grids are already filled when the server goes away.
        server.stop()

        // `autoLoadMore()` returns false when it cannot start yet, so each call is retried until
        // one is accepted.
        layouts.forEach { layout -> runUntil { layout.autoLoadMore() } }
        // Once both layouts are idle again, the failed loads must have left the existing items
        // untouched.
        runUntil { layouts.all { it.state == RefreshState.None } }
        assertEquals((5001..5006).toList(), trendIds())
        assertEquals((4001..4012).map { it.toString() }, staticIds())

        // A failed refresh, unlike a failed load-more, empties both grids and shows the empty
        // notice view.
        layouts.forEach { layout -> runUntil { layout.autoRefresh() } }
        runUntil { trendIds().isEmpty() && staticIds().isEmpty() }
        pages.forEach { assertEquals(View.VISIBLE, it.findViewById<View>(R.id.view).visibility) }

        // Restarts on the same port, since the app's base URL is fixed.
        server.start(URI(Utils.getApp().getString(R.string.api_base_url)).port)
        layouts.forEach { layout -> runUntil { layout.autoRefresh() } }
        runUntil { trendIds().isNotEmpty() && staticIds().isNotEmpty() }
        assertEquals((5001..5006).toList(), trendIds())
        // A successful refresh hides the empty notice again.
        pages.forEach { assertEquals(View.GONE, it.findViewById<View>(R.id.view).visibility) }
    }

    private fun openStaticPreview(): ImageViewPreviewActivity {
        main.findViewById<View>(R.id.tv_static).performClick()
        runUntil { staticIds().isNotEmpty() }
        // Opens the second static wallpaper, id 4002.
        return open(main, row(grid<HotRecommendStaticWallpaperFragment>(), 1), ImageViewPreviewActivity::class.java).first
    }

    @Test
    fun aStaticWallpaperFromTheGridBecomesTheDesktopWallpaper() {
        val preview = openStaticPreview()
        // Position 1 of 12 items shows as "2/12".
        assertEquals("2/12", text(preview, R.id.tv_indicator))
        preview.findViewById<View>(R.id.ll_set_desktop).performClick()
        val wallpapers = shadowOf(WallpaperManager.getInstance(preview))
        // Setting the wallpaper can finish off the main thread, so the test waits for the bitmap
        // to appear.
        runUntil { wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
        assertTrue(BitmapFactory.decodeStream(URL(media("wallpaper_4002.png")).openStream())
            .sameAs(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM)))
        // A null lock-screen bitmap shows that only the system flag was set.
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK))
    }

    @Test
    fun aStaticWallpaperIsDownloadedToTheDownloadFolder() {
        val preview = openStaticPreview()
        preview.findViewById<View>(R.id.ll_download).performClick()
        runUntil { lastTip() == "下载成功" }
        // The bytes match the server's PNG exactly, so the download is stored unconverted under a
        // `.jpg` name.
        assertArrayEquals(URL(media("wallpaper_4002.png")).readBytes(),
            File(Environment.getExternalStorageDirectory(), "Download/wallpaper_4002.jpg").readBytes())
    }

    @Test
    fun aSwipedVideoBecomesTheLiveWallpaperWithItsVoice() {
        val (browser, intent) = openVideoBrowser()
        val urls = intent.getStringArrayExtra("GOTO_VIDEO_LIST_KEY")!!
        val pager = browser.findViewById<ViewPager2>(R.id.video_pager)
        // The pager starts on the clicked row's position.
        assertEquals(1, pager.currentItem)
        // Moving without smooth scrolling makes page 2 the shown video once the looper idles.
        pager.setCurrentItem(2, false)
        idle()

        browser.findViewById<View>(R.id.but_video_browse_wallpaper).performClick()
        idle()
        // The voice choice appears as a dialog fragment tagged "voice"; idling first lets that
        // transaction commit.
        val dialog = browser.supportFragmentManager.findFragmentByTag("voice")!!.requireView()
        dialog.findViewById<View>(R.id.but_dialog_on_voien).performClick()
        dialog.findViewById<View>(R.id.btCommit).performClick()
        // The picker starts only after the video is copied, which can finish off the main thread.
        runUntil { shadowOf(browser).peekNextStartedActivity() != null }

        val picker = shadowOf(browser).nextStartedActivity
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.action)
        assertEquals(ComponentName(browser, VideoWallpaperService::class.java),
            picker.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
        // The file holds the swiped-to video at index 2, not the one the browser opened on.
        assertArrayEquals(URL(urls[2]).readBytes(), liveWallpaperFile().readBytes())
        // Turning voice on in the dialog is saved in the session.
        assertTrue(UserSessionManager.isVoiceEnabled())
    }

    @Test
    fun theVideoBrowserDownloadsAndCollectsTheShownVideo() {
        val (browser, _) = openVideoBrowser()
        browser.findViewById<View>(R.id.but_video_browse_download).performClick()
        // Page 1 of the browser is video 5002.
        val file = File(Environment.getExternalStorageDirectory(), "Download/wallpaper_5002.mp4")
        runUntil { lastTip() == "下载成功" }
        assertArrayEquals(URL(media("wallpaper_5002.mp4")).readBytes(), file.readBytes())

        browser.findViewById<View>(R.id.but_video_browse_collect).performClick()
        runUntil { lastTip() == "收藏成功" }
        // The collect success tip replaces the earlier download tip as the last alert.
        assertEquals("收藏成功", lastTip())
    }

    @Test
    fun aVideoBrowserGivenOnlyTheVideosDownloadsTheShownOneButCannotCollectIt() {
        tap(main, row(grid<HotRecommendTransWallpaperFragment>(), 1))
        // Drops the image and id lists, so the browser gets only the video URLs.
        val intent = shadowOf(main).nextStartedActivity.apply { removeExtra("GOTO_VIDEO_IMG_LIST_KEY"); removeExtra("GOTO_VIDEO_ID_LIST_KEY") }
        val browser = Robolectric.buildActivity(VideoBrowseActivity::class.java, intent).setup().get()
        tap(browser, browser.findViewById(R.id.but_video_browse_download))
        runUntil { lastTip() == "下载成功" }
        assertArrayEquals(URL(media("wallpaper_5002.mp4")).readBytes(),
            File(Environment.getExternalStorageDirectory(), "Download/wallpaper_5002.mp4").readBytes())

        // Without an id list, collecting fails and the app shows its request-error toast.
        tap(browser, browser.findViewById(R.id.but_video_browse_collect))
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("请求服务异常!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theVideoBrowserPlaysTheShownVideoOnceOnItsSurfacePreparedOffTheMainThread() {
        // Thread-safe lists are used because the create listener can run on a background thread.
        val players = CopyOnWriteArrayList<MediaPlayer>()
        val madeOnMain = CopyOnWriteArrayList<Boolean>()
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player); madeOnMain.add(Looper.myLooper() == getMainLooper()) }
        val (browser, intent) = openVideoBrowser()
        val urls = intent.getStringArrayExtra("GOTO_VIDEO_LIST_KEY")!!
        // The user swipes on and back before the first video's surface is there.
        val pager = browser.findViewById<ViewPager2>(R.id.video_pager)
        pager.setCurrentItem(2, false)
        idle()
        // Returning to page 1 before any surface exists leaves earlier play requests pending.
        pager.setCurrentItem(1, false)
        idle()

        surface(browser, urls[1]).created()
        runUntil { players.isNotEmpty() && players.last().isPlaying }
        // The assertion after this expects the condition never to hold; this step only gives any
        // pending start time to make a second player.
        runUntil { players.size > 1 } // a second start left waiting would make its player meanwhile
        assertEquals(1, players.size)
        assertTrue(players.single().isPlaying)
        assertEquals(DataSource.toDataSource(urls[1]), shadowOf(players.single()).dataSource)
        // Exactly one player was made, and it was made off the main thread.
        assertEquals(listOf(false), madeOnMain)
    }

    @Test
    fun theVideoBrowserPlaysAgainOnTheNewSurfaceWhenTheAppComesBack() {
        val players = CopyOnWriteArrayList<MediaPlayer>()
        // A released player refuses to start, as on a device.
        ShadowMediaPlayer.setCreateListener { player, shadow -> shadow.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE; players.add(player) }
        tap(main, row(grid<HotRecommendTransWallpaperFragment>(), 1))
        val intent = shadowOf(main).nextStartedActivity
        val browser = Robolectric.buildActivity(VideoBrowseActivity::class.java, intent).setup()
        val holder = surface(browser.get(), intent.getStringArrayExtra("GOTO_VIDEO_LIST_KEY")!![1])
        holder.created()
        runUntil { players.size == 1 && players[0].isPlaying }

        // The app goes to the background, which takes the surface, and comes back before the new one is made.
        browser.pause().stop()
        holder.destroyed()
        // Resuming while the old surface is gone must not create a player.
        browser.restart().resume()
        runUntil { players.size > 1 }
        assertEquals(1, players.size)

        // The same holder reports a new surface, and playback has to restart on a fresh player.
        holder.created()
        runUntil { players.size == 2 && players[1].isPlaying }
        assertTrue(players[1].isPlaying)
    }

    @Test
    fun theCallShowPreviewSetsItsVideoAsTheLiveWallpaperWithoutVoice() {
        // Tab 3 is the call-show list, tagged "tab3".
        main.selectTab(3)
        idle()
        val videos = main.supportFragmentManager.findFragmentByTag("tab3")!!.requireView().findViewById<RecyclerView>(R.id.rv_video)
        runUntil { (videos.adapter?.itemCount ?: 0) > 0 }
        val (preview, _) = open(main, row(videos, 0), CallPreviewActivity::class.java)
        // The internal child 0 of `ViewPager2` is its `RecyclerView`, which is how the page's view
        // holder is reached.
        val pages = preview.findViewById<ViewPager2>(R.id.view_pager).getChildAt(0) as RecyclerView
        runUntil { pages.findViewHolderForAdapterPosition(0) != null }
        val (setter, intent) = open(preview, pages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.ll_wallpaper),
            SetWallpagerActivity::class.java)
        // The setter receives exactly one `VideoBean` under "data".
        val video = intent.getParcelableArrayListExtra<VideoBean>("data")!!.single()

        setter.findViewById<View>(R.id.shape_linear_layout).performClick()
        idle()
        // Commits the voice dialog without turning voice on.
        setter.supportFragmentManager.findFragmentByTag("voice")!!.requireView().findViewById<View>(R.id.btCommit).performClick()
        runUntil { shadowOf(setter).peekNextStartedActivity() != null }

        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(setter).nextStartedActivity.action)
        assertArrayEquals(URL(video.videoUrl).readBytes(), liveWallpaperFile().readBytes())
        // Confirming without choosing voice saves voice as disabled.
        assertFalse(UserSessionManager.isVoiceEnabled())
    }

    @Test
    fun theServiceLoopsTheLiveWallpaperFileMutedAndReportsTheChange() {
        // Prepares the file and the voice setting the service reads before it is created.
        val file = liveWallpaperFile().apply { writeBytes(URL(media("wallpaper_5001.mp4")).readBytes()) }
        UserSessionManager.setVoiceEnabled(false)
        val listener = Reports()
        org.greenrobot.eventbus.EventBus.getDefault().register(listener)

        val service = Robolectric.buildService(VideoWallpaperService::class.java).create().get()
        val engine = service.onCreateEngine()
        // Drives the engine's lifecycle by hand in the order a host would: create, surface
        // created, then visible.
        engine.onCreate(engine.surfaceHolder)
        engine.onSurfaceCreated(engine.surfaceHolder)
        engine.onVisibilityChanged(true)
        // Reads the engine's private `mediaPlayer` field by reflection, so renaming that field
        // breaks this test.
        val player = engine.javaClass.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(engine) as android.media.MediaPlayer
        assertTrue(player.isPlaying)
        assertTrue(player.isLooping)
        assertEquals(DataSource.toDataSource(file.path), shadowOf(player).dataSource)
        // A left volume of 0 shows that playback is muted while voice is disabled.
        assertEquals(0f, shadowOf(player).leftVolume)

        // EventBus delivers to `Reports` on the posting thread by default, so the assertion right
        // after `post` sees the results the service reported from that post.
        org.greenrobot.eventbus.EventBus.getDefault().post(com.evnelia.dudu.event.WallpaperChange(file.path))
        // Exactly one successful completion is expected for the change.
        assertEquals(listOf(true), listener.results)
        org.greenrobot.eventbus.EventBus.getDefault().unregister(listener)
        assertFalse(UserSessionManager.isVoiceEnabled())
    }
}

/** Collects the results the live-wallpaper service reports. */
class Reports {
    /**
     * Stores each reported `isOK` in arrival order.
     */
    val results = mutableListOf<Boolean>()

    @org.greenrobot.eventbus.Subscribe
    fun on(event: com.evnelia.dudu.event.WallpaperComplete) {
        results.add(event.isOK)
    }
}
