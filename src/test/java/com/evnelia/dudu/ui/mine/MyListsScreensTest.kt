/*
 * Exercises the Mine tab's lists under Robolectric against a StubServer: favourite rings and
 * videos, downloads, recently listened, the history pages, song sheets and the device's local
 * rings. Before each test, start makes any media source playable, saves a new tourist session,
 * grants the storage permissions, and opens MainActivity on tab 7, which stays in main together
 * with its controller. Data is put in place either through the screens (the play screen, dialogs)
 * or directly through NetRepository and RetrofitClient, and the lists are then read from their
 * laid-out rows with rows. Fragments with no activity of their own are hosted in a MineActivity,
 * and AudioRows answers the MediaStore authority for the local-ring list.
 */
package com.evnelia.dudu.ui.mine

import android.Manifest
import android.content.Intent
import android.database.MatrixCursor
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cssq.base.config.ProjectConfig
import com.cssq.base.net.Result
import com.cssq.base.util.Utils
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.runUntil
import com.evnelia.dudu.ui.callvideo.CallPreviewActivity
import com.evnelia.dudu.ui.callvideo.VideoHistoryFragment
import com.evnelia.dudu.ui.history.activity.HistoryActivity
import com.evnelia.dudu.ui.history.child.CrbtHistoryFragment
import com.evnelia.dudu.ui.history.child.RingHistoryFragment
import com.evnelia.dudu.ui.main.MainActivity
import com.evnelia.dudu.ui.mine.activity.DownloadRingActivity
import com.evnelia.dudu.ui.mine.activity.EditorSongSheetActivity
import com.evnelia.dudu.ui.mine.activity.FavoriteActivity
import com.evnelia.dudu.ui.mine.activity.MineActivity
import com.evnelia.dudu.ui.mine.activity.RecentlyListenedActivity
import com.evnelia.dudu.ui.mine.activity.SongSheetActivity
import com.evnelia.dudu.ui.mine.fragment.LocalRingFragment
import com.evnelia.dudu.ui.mine.fragment.MyRingBillFragment
import com.evnelia.dudu.ui.play.activity.PlayLocalMusicActivity
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import stubserver.StubServer
import unnamed.NetRepository
import unnamed.PlayerUtil
import unnamed.RetrofitClient
import unnamed.RingDownloadDao
import unnamed.UserSessionManager

/**
 * The tall default screen lets the RecyclerViews lay out more rows, and rows reads only rows that
 * are laid out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h4000dp")
class MyListsScreensTest {

    private lateinit var server: StubServer
    private lateinit var main: MainActivity
    /**
     * The controller is kept so a test can pause and resume the same MainActivity.
     */
    private lateinit var mainController: org.robolectric.android.controller.ActivityController<MainActivity>

    @Before
    fun start() {
        // Any data source reports a 600000 ms duration and no preparation delay, so players given
        // a ring URL can prepare.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(600_000, 0) }
        server = StubServer.load().start(URI(Utils.getApp().getString(R.string.api_base_url)).port)
        runBlocking { UserSessionManager.saveLoginInfo((NetRepository().doRegisterTourist() as Result.Success).data) }
        // The storage permissions are granted on the application, so screens that check them find
        // them held.
        shadowOf(Utils.getApp()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        mainController = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = mainController.get()
        main.selectTab(7)
        // The Mine tab fills in after selectTab, so the test waits until its nickname row exists.
        runUntil { main.findViewById<View?>(R.id.ll_nick_name) != null }
    }

    @After
    fun stop() = server.stop()

    /**
     * nextStartedActivity takes the intent off the queue, so successive calls see successive
     * starts; the target is built with that same intent.
     */
    private fun <T : android.app.Activity> startedFrom(activity: android.app.Activity, type: Class<T>): T {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The texts of view [id] in the laid-out rows of [list]. */
    private fun rows(list: RecyclerView, id: Int) = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView?>(id)?.text?.toString() }

    /**
     * Reads the list with the default id recycler_view unless another id is given.
     */
    private fun list(activity: android.app.Activity, id: Int = R.id.recycler_view) = activity.findViewById<RecyclerView>(id)

    /**
     * Marks an item as collected on the server without going through any screen; tests pass type 1
     * with ring ids and type 2 with the video id, and the Result is not checked.
     */
    private fun collect(type: Int, id: String) = runBlocking { NetRepository().doRingCollectRing(hashMapOf("type" to type, "id" to id, "isCollect" to 1)) }

    /** As a ring list does: rings 1001 and 1002 become the playlist and the play screen opens on the first. */
    private fun openPlayScreen(ringType: Int): PlayMusicActivity {
        // The view model is scoped to main, so it is the player the play screens below see.
        val player = ViewModelProvider(main).get(PlayerViewModel::class.java)
        PlayerUtil.bindPlayer(main, player)
        val playlist = Playlist.Builder()
        for (id in listOf("1001", "1002")) {
            // Each ring's title, singer and URL come from the server; !! fails the test if any of
            // them is missing.
            val ring = runBlocking { (NetRepository().doRingGetRingInfo(hashMapOf("id" to id)) as Result.Success).data.data!! }
            playlist.append(MusicItem.Builder().setMusicId(id).setTitle(ring.title!!).setArtist(ring.singer!!).setUri(ring.song_url!!).build())
        }
        // The playlist starts at index 0, with the third argument true.
        player.setPlaylist(playlist.build(), 0, true)
        // The play screen is told ring 1001 and the given ring type through the "ID" and
        // "RING_TYPE" extras.
        val intent = Intent(main, PlayMusicActivity::class.java).putExtra("ID", "1001").putExtra("RING_TYPE", ringType)
        return Robolectric.buildActivity(PlayMusicActivity::class.java, intent).setup().get()
    }

    /**
     * commitNow attaches the fragment at once, so requireView works as soon as this returns.
     */
    private fun host(fragment: Fragment): Fragment {
        val host = Robolectric.buildActivity(MineActivity::class.java).setup().get()
        // The fragment goes into android.R.id.content, on top of the host's own layout.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Depth-first search in child order; returns the first view of the given type, or null.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? =
        if (type.isInstance(view)) type.cast(view) else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }

    /**
     * Types into the first EditText in the newest dialog and presses its positive button.
     */
    private fun dialogInput(text: String) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        find(dialog.window!!.decorView, EditText::class.java)!!.setText(text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /**
     * Reads the song sheets from the server, so assertions check what was stored rather than what
     * was drawn.
     */
    private fun sheets() = runBlocking { (NetRepository().getRingBell(hashMapOf()) as Result.Success).data }

    /**
     * last, unlike lastOrNull, throws if no code was logged for the number, which fails the test
     * at once.
     */
    private fun loginByPhone(mobile: String) = runBlocking {
        NetRepository().sendMobileCode(hashMapOf("mobile" to mobile))
        val code = server.smsLog.last { it.startsWith("$mobile ") }.substringAfter(" ")
        UserSessionManager.saveLoginInfo((NetRepository().doRegisterByMobile(hashMapOf("mobile" to mobile, "verifyCode" to code)) as Result.Success).data)
    }

    @Test
    fun ringFavouritedInThePlayerIsListedInFavouritesAndGoneAfterUnfavouriting() {
        // The favourite is set on the play screen for ring 1001 as ring type 1.
        openPlayScreen(1).findViewById<View>(R.id.ll_favorite).performClick()
        // Waits until the server reports ring 1001 as collected, "1", before the favourites screen
        // is opened.
        runUntil { runBlocking { (NetRepository().doRingGetRingInfo(hashMapOf("id" to "1001")) as Result.Success).data.data!!.isCollect } == "1" }
        main.findViewById<View>(R.id.ll_favorite_audio).performClick()
        val favourites = startedFrom(main, FavoriteActivity::class.java)
        runUntil { rows(list(favourites), R.id.tv_name) == listOf("晴天") }
        assertEquals(listOf("晴天"), rows(list(favourites), R.id.tv_name))

        // The like icon in the only row removes the favourite, after which the list has to empty.
        list(favourites).getChildAt(0).findViewById<View>(R.id.iv_like_type).performClick()
        runUntil { rows(list(favourites), R.id.tv_name).isEmpty() }
        assertEquals(emptyList<String>(), rows(list(favourites), R.id.tv_name))
    }

    @Test
    fun favouriteVideosAreAGridThatOpensThePreview() {
        // The video is collected through the API only, so the grid's content comes from the
        // server.
        collect(2, "2002")
        main.findViewById<View>(R.id.ll_favorite_video).performClick()
        val favourites = startedFrom(main, FavoriteActivity::class.java)
        runUntil { rows(list(favourites, R.id.video_list), R.id.tv_title) == listOf("海边日落") }
        list(favourites, R.id.video_list).getChildAt(0).performClick()
        // The preview receives the list of videos as the "data" extra, and its first entry must be
        // video 2002.
        assertEquals("2002", startedFrom(favourites, CallPreviewActivity::class.java).intent
            .getParcelableArrayListExtra<com.evnelia.dudu.repository.bean.VideoBean>("data")!![0].id)
    }

    @Test
    fun ringDownloadedFromFavouritesIsListedInDownloads() {
        collect(1, "1002")
        main.findViewById<View>(R.id.ll_favorite_audio).performClick()
        val favourites = startedFrom(main, FavoriteActivity::class.java)
        runUntil { rows(list(favourites), R.id.tv_name) == listOf("稻香") }
        // The row's download button starts the download; the wait is for a row in RingDownloadDao.
        list(favourites).getChildAt(0).findViewById<View>(R.id.rl_download).performClick()
        runUntil { runBlocking { RingDownloadDao.queryAll().orEmpty().isNotEmpty() } }

        main.findViewById<View>(R.id.ll_download_ring).performClick()
        val downloads = startedFrom(main, DownloadRingActivity::class.java)
        // The downloads screen reads what the favourites screen stored.
        runUntil { rows(list(downloads), R.id.tv_name) == listOf("稻香") }
        assertEquals(listOf("稻香"), rows(list(downloads), R.id.tv_name))
    }

    @Test
    fun aMembersFavouritesAndDownloadsHoldNoFeedAd() {
        // apply edits the returned data before it is saved, so only the local session marks the
        // tourist as VIP.
        runBlocking { UserSessionManager.saveLoginInfo((NetRepository().doRegisterTourist() as Result.Success).data.apply { isVip = "1" }) } // a member logs in: feed ads leave the lists
        collect(1, "1002")
        collect(2, "2002")
        main.findViewById<View>(R.id.ll_favorite_audio).performClick()
        val rings = startedFrom(main, FavoriteActivity::class.java)
        runUntil { rows(list(rings), R.id.tv_name) == listOf("稻香") }
        // Exactly one item: any extra row, such as a feed ad, would raise the count above the one
        // ring.
        assertEquals(1, list(rings).adapter!!.itemCount)
        list(rings).getChildAt(0).findViewById<View>(R.id.rl_download).performClick()
        runUntil { runBlocking { RingDownloadDao.queryAll().orEmpty().isNotEmpty() } }

        main.findViewById<View>(R.id.ll_download_ring).performClick()
        val downloads = startedFrom(main, DownloadRingActivity::class.java)
        runUntil { rows(list(downloads), R.id.tv_name) == listOf("稻香") }
        assertEquals(1, list(downloads).adapter!!.itemCount)

        main.findViewById<View>(R.id.ll_favorite_video).performClick()
        val videos = startedFrom(main, FavoriteActivity::class.java)
        runUntil { rows(list(videos, R.id.video_list), R.id.tv_title) == listOf("海边日落") }
        assertEquals(1, list(videos, R.id.video_list).adapter!!.itemCount)
    }

    /**
     * The musicId of the last history entry, or null when the history is empty.
     */
    private fun newestHistory() = runBlocking { unnamed.RingHistoryRepository.getHistory().orEmpty().lastOrNull()?.musicId }

    @Test
    fun ringPlayedLastHeadsRecentlyListenedOpenedFromTheRecentCount() {
        // Next moves playback from 1001 to 1002, which puts 1002 in the history.
        openPlayScreen(0).findViewById<View>(R.id.btNext).performClick()
        runUntil { newestHistory() == "1002" }
        // main is paused and resumed before the recent count is awaited.
        mainController.pause().resume()
        // The expected label is built from the count the repository reports, not from a fixed
        // number.
        val count = runBlocking { unnamed.RingHistoryRepository.fetchCount() }
        runUntil { main.findViewById<TextView>(R.id.tv_recent).text.toString() == "最近收听 $count" }
        assertEquals("最近收听 $count", main.findViewById<TextView>(R.id.tv_recent).text.toString())
        main.findViewById<View>(R.id.tv_recent).performClick()
        val recent = startedFrom(main, RecentlyListenedActivity::class.java)
        // The ring played last must head the list.
        runUntil { rows(list(recent, R.id.recycle_view), R.id.tv_title).firstOrNull() == "稻香" }

        list(recent, R.id.recycle_view).getChildAt(0).performClick()
        // Clicking the row opens playback of ring 1002 through the "ID" extra.
        assertEquals("1002", shadowOf(recent).nextStartedActivity.getStringExtra("ID"))
    }

    @Test
    fun historyHeadsWithThePlayedRingAndPlaysA彩铃FromItsTab() {
        // A play screen of ring type 1 comes before the type 0 one; the 彩铃 tab below expects a
        // row.
        openPlayScreen(1)
        openPlayScreen(0).findViewById<View>(R.id.btNext).performClick()
        runUntil { newestHistory() == "1002" }
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get() // nothing in the app opens it
        runUntil { rows(list(history), R.id.tv_title).isNotEmpty() }
        assertEquals("稻香", rows(list(history), R.id.tv_title).first())

        history.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        // The tab pages are children of the activity's first fragment, not of the activity's own
        // manager.
        val pages = history.supportFragmentManager.fragments[0].childFragmentManager
        // Null until the 彩铃 page exists and has laid out a row at position 0 that holds tv_name.
        fun crbtRow() = pages.fragments.firstOrNull { it is CrbtHistoryFragment }?.view?.findViewById<RecyclerView>(R.id.recycler_view)
            ?.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it.findViewById<View?>(R.id.tv_name) != null }
        runUntil { crbtRow() != null }
        crbtRow()!!.performClick() // the newest 彩铃 plays as a 彩铃
        runUntil { shadowOf(history).peekNextStartedActivity() != null }
        val played = shadowOf(history).nextStartedActivity
        val newest = runBlocking { unnamed.CrbtHistoryRepository.getHistory()!!.last().musicId }
        // The row has to open the newest 彩铃 history entry with RING_TYPE 1; getIntExtra falls back
        // to 0 when the extra is missing.
        assertEquals(listOf(newest, 1), listOf(played.getStringExtra("ID"), played.getIntExtra("RING_TYPE", 0)))
    }

    @Test
    fun aMembersHistoryPagesHoldNoFeedAd() {
        openPlayScreen(1)
        openPlayScreen(0).findViewById<View>(R.id.btNext).performClick()
        runUntil { newestHistory() == "1002" }
        collect(2, "2002")
        main.findViewById<View>(R.id.ll_favorite_video).performClick()
        val favourites = startedFrom(main, FavoriteActivity::class.java)
        runUntil { list(favourites, R.id.video_list).childCount == 1 }
        list(favourites, R.id.video_list).getChildAt(0).performClick()
        startedFrom(favourites, CallPreviewActivity::class.java) // playing the video keeps it in the history
        // The video history needs an entry so the third page has rows to check.
        runUntil { runBlocking { unnamed.VideoHistoryDao.getHistory().orEmpty().isNotEmpty() } }

        // isMember is shared configuration, so the finally block resets it even when an assertion
        // fails and later tests see the usual value.
        ProjectConfig.config.isMember = true
        try {
            val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
            val pages = history.supportFragmentManager.fragments[0].childFragmentManager
            @Suppress("UNCHECKED_CAST")
            fun itemTypes(page: Class<out Fragment>) = pages.fragments.firstOrNull { page.isInstance(it) }?.view?.findViewById<RecyclerView>(R.id.recycler_view)
                ?.let { (it.adapter as BaseQuickAdapter<MultiItemBean, *>).data.map { item -> item.itemType }.toSet() }.orEmpty()
            // Each of the three pages is selected in turn by index 0 to 2, and the test waits
            // until it holds items before reading their types.
            val types = listOf(RingHistoryFragment::class.java, CrbtHistoryFragment::class.java, VideoHistoryFragment::class.java).mapIndexed { page, type ->
                history.findViewById<ViewPager>(R.id.view_pager).currentItem = page
                runUntil { itemTypes(type).isNotEmpty() }
                itemTypes(type)
            }
            assertEquals(listOf(setOf(1), setOf(1), setOf(1)), types) // rows only, no feed-ad row (type 2)
        } finally {
            ProjectConfig.config.isMember = false
        }
    }

    @Test
    fun createdSongSheetHoldsTheRingAddedToItAndLosesItOnRemoval() {
        loginByPhone("13800138010")
        // Hosted in a MineActivity, since the fragment has no activity of its own.
        val bills = host(MyRingBillFragment())
        val grid = bills.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // A phone account without sheets sees only the create tile.
        runUntil { rows(grid, R.id.tv_ring_bill_name) == listOf("创建铃单") }
        grid.getChildAt(0).performClick()
        // The name is typed into the dialog that the create tile opened.
        dialogInput("通勤")
        // The new sheet is listed before the create tile.
        runUntil { rows(grid, R.id.tv_ring_bill_name) == listOf("通勤", "创建铃单") }
        // Ring 1003 is added to the first sheet through the API directly, bypassing the screens.
        runBlocking { RetrofitClient.request { RetrofitClient.getApiService().addRing(hashMapOf("sheetId" to sheets()[0].id, "id" to "1003")) } }

        grid.getChildAt(0).performClick()
        val sheet = startedFrom(bills.requireActivity(), SongSheetActivity::class.java)
        runUntil { rows(list(sheet, R.id.recycle_view), R.id.tv_title) == listOf("夜曲") }
        list(sheet, R.id.recycle_view).getChildAt(0).findViewById<View>(R.id.iv_more).performClick()
        val actions = find(ShadowDialog.getLatestDialog().window!!.decorView, RecyclerView::class.java)!!
        // The action list fills in after the dialog shows, so the test waits for its four entries.
        runUntil { actions.childCount == 4 }
        actions.getChildAt(3).performClick() // 移除
        runUntil { rows(list(sheet, R.id.recycle_view), R.id.tv_title).isEmpty() }
        assertEquals(emptyList<String>(), rows(list(sheet, R.id.recycle_view), R.id.tv_title))
        // Removing the ring has to be stored on the server as well, where the sheet's count reads
        // "0".
        assertEquals("0", sheets()[0].ring_sheet_items_count)
    }

    @Test
    fun aTouristCreatingASongSheetIsSentToTheSmsLogIn() {
        // A tourist session, as set in start.
        val bills = host(MyRingBillFragment())
        val grid = bills.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        runUntil { rows(grid, R.id.tv_ring_bill_name) == listOf("创建铃单") }
        grid.getChildAt(0).performClick()
        // Tapping the create tile as a tourist starts the SMS log-in screen and no name dialog.
        startedFrom(bills.requireActivity(), com.evnelia.dudu.ui.login.activity.SmsLoginActivity::class.java)
        // No sheet was created on the server.
        assertEquals(emptyList<Any>(), sheets())
    }

    @Test
    fun songSheetEditorRenamesAndDeletesTheSheet() {
        loginByPhone("13800138011")
        // The sheet is created through the API, so the editor is opened on an existing id.
        runBlocking { RetrofitClient.request { RetrofitClient.getApiService().createRing(hashMapOf("name" to "通勤")) } }
        // The editor gets the sheet through the "key_id" and "key_name" extras.
        val intent = Intent(main, EditorSongSheetActivity::class.java).putExtra("key_id", sheets()[0].id).putExtra("key_name", "通勤")
        val editor = Robolectric.buildActivity(EditorSongSheetActivity::class.java, intent).setup().get()
        editor.findViewById<View>(R.id.third_layout).performClick()
        dialogInput("睡前")
        // The editor shows the new name, and the server has stored it.
        runUntil { editor.findViewById<TextView>(R.id.second_text).text.toString() == "睡前" }
        assertEquals("睡前", sheets()[0].sheet_name)

        // Deleting asks for confirmation, and afterwards the editor returns to MainActivity with
        // no sheets left on the server.
        editor.findViewById<View>(R.id.shape_text).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        runUntil { shadowOf(editor).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(editor).nextStartedActivity.component?.className)
        assertEquals(emptyList<Any>(), sheets())
    }

    @Test
    fun localRingsListTheDevicesAudioAndPlayInTheLocalPlayer() {
        // Robolectric has no MediaStore provider: AudioRows stands in for it, and the rows go in through the ContentResolver.
        Robolectric.setupContentProvider(AudioRows::class.java, MediaStore.AUTHORITY)
        // The row goes in through the ContentResolver at the audio URI and reaches AudioRows,
        // registered under that authority.
        Utils.getApp().contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, android.content.ContentValues().apply {
            put("title", "闹钟"); put("artist", "本机"); put("_size", 1000L); put("duration", 3000); put("_data", "/sdcard/Ringtones/alarm.mp3")
        })
        val local = host(LocalRingFragment())
        val list = local.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        runUntil { rows(list, R.id.title_text) == listOf("闹钟") }
        // The duration was inserted as 3000 ms, which is shown as "3秒", whole seconds.
        assertEquals(listOf("3秒"), rows(list, R.id.duration_text))
        // Clicking the row has to open the local player.
        list.getChildAt(0).performClick()
        startedFrom(local.requireActivity(), PlayLocalMusicActivity::class.java)
    }
}

/** The device's audio table, as MediaStore would keep it (title, artist, _size, duration, _data). */
class AudioRows : android.content.ContentProvider() {
    /**
     * One array per inserted row, with its values in COLUMNS order.
     */
    private val rows = mutableListOf<Array<Any?>>()
    override fun onCreate() = true
    override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri {
        // A column missing from values, or a null values, leaves null in that position.
        rows += COLUMNS.map { values?.get(it) }.toTypedArray()
        return uri
    }
    /**
     * Ignores projection, selection, arguments and order, and returns every stored row with all
     * columns in insertion order.
     */
    override fun query(uri: android.net.Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
        MatrixCursor(COLUMNS).apply { rows.forEach { addRow(it) } }
    override fun getType(uri: android.net.Uri): String? = null
    /**
     * Update and delete change nothing and always report zero rows.
     */
    override fun update(uri: android.net.Uri, values: android.content.ContentValues?, selection: String?, args: Array<out String>?) = 0
    override fun delete(uri: android.net.Uri, selection: String?, args: Array<out String>?) = 0

    companion object {
        /**
         * Shared by insert and query, so the stored values and the cursor's columns line up.
         */
        val COLUMNS = arrayOf("title", "artist", "_size", "duration", "_data")
    }
}
