/*
 * Drives the online play screen and the main screen's mini bar under Robolectric against a stub
 * server. Setup registers a tourist, loads rings 1001 and 1002 from the server into a playlist for
 * the PlayerViewModel scoped to the main activity, and starts playback before any test runs. Each
 * test then opens PlayMusicActivity with the extras ID and RING_TYPE, clicks its views, and checks
 * the views, the player's LiveData, the server's records, the local history repositories or the
 * next started activity. The main looper is idled when a click's effect is posted, and runUntil is
 * used where the result comes back from the server.
 */
package com.evnelia.dudu.ui.play

import android.Manifest
import android.content.Intent
import android.media.RingtoneManager
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.callshowhkfy.ddcol.R
import com.cssq.base.net.Result
import com.cssq.base.util.Utils
import com.evnelia.dudu.runUntil
import com.evnelia.dudu.tap
import com.evnelia.dudu.ui.login.activity.LoginActivity
import com.evnelia.dudu.ui.main.MainActivity
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import com.evnelia.dudu.ui.play.dialog.RingBillDialog
import com.evnelia.dudu.ui.play.dialog.SetRingDialog
import com.evnelia.dudu.ui.play.fragment.VideoFragment
import com.evnelia.dudu.ui.web.WebViewActivity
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import snow.player.PlayMode
import snow.player.PlaybackState
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import stubserver.StubServer
import unnamed.CrbtHistoryRepository
import unnamed.NetRepository
import unnamed.PlayerUtil
import unnamed.RetrofitClient
import unnamed.RingHistoryRepository
import unnamed.UserSessionManager

@RunWith(RobolectricTestRunner::class)
class PlayMusicScreensTest {

    private lateinit var server: StubServer
    private lateinit var main: MainActivity
    /**
     * Scoped to main through ViewModelProvider; tests read the playback state, the play mode and
     * the playing item from it.
     */
    private lateinit var player: PlayerViewModel

    /** As a ring list does: the server's rings 1001 and 1002 become the playlist, then the play screen opens. */
    @Before
    fun playTwoRingsFromTheServer() {
        // Every source that Robolectric's MediaPlayer opens reports a 600,000 ms (ten-minute)
        // duration and no preparation delay, so the server's song URLs play without real audio.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(600_000, 0) }
        // The stub server listens on the port of the app's api_base_url resource and is stopped in
        // stop after each test.
        server = StubServer.load().start(URI(Utils.getApp().getString(R.string.api_base_url)).port)
        // The tourist login is saved before any screen is built. If registration returns anything
        // but Result.Success, the cast throws and setup fails.
        runBlocking { UserSessionManager.saveLoginInfo((NetRepository().doRegisterTourist() as Result.Success).data) }
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        player = ViewModelProvider(main).get(PlayerViewModel::class.java)
        PlayerUtil.bindPlayer(main, player)
        val playlist = Playlist.Builder()
        for (id in listOf("1001", "1002")) {
            // Each ring's title, singer and song_url come from the server's ring info; a null
            // field fails setup through !!.
            val ring = runBlocking { (NetRepository().doRingGetRingInfo(hashMapOf("id" to id)) as Result.Success).data.data!! }
            playlist.append(MusicItem.Builder().setMusicId(id).setTitle(ring.title!!).setArtist(ring.singer!!)
                .setUri(ring.song_url!!).build())
        }
        // Index 0 makes ring 1001 the current item, and the true flag starts it playing, which the
        // pause check later relies on.
        player.setPlaylist(playlist.build(), 0, true)
        // Drains posted work so that the player's state reaches the views before a test starts.
        idle()
    }

    @After
    fun stop() = server.stop()

    /**
     * Runs only the tasks already due on the main looper; delayed work needs idleFor instead.
     */
    private fun idle() = shadowOf(getMainLooper()).idle()

    /**
     * Always opens ring 1001. A ringType of 0 opens the plain ring screen with the favourite
     * control hidden; 1 opens the CRBT screen, which shows it.
     */
    private fun openPlayScreen(ringType: Int): PlayMusicActivity {
        val intent = Intent(main, PlayMusicActivity::class.java).putExtra("ID", "1001").putExtra("RING_TYPE", ringType)
        return Robolectric.buildActivity(PlayMusicActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun text(view: View) = (view as TextView).text.toString()

    @Test
    fun playScreenShowsTheRingSkipsCyclesThePlayModeAndHoldsTheRelatedVideos() {
        val screen = openPlayScreen(0)
        assertEquals("晴天", text(screen.findViewById(R.id.tv_title)))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ll_favorite).visibility)

        // Next moves the shared playlist to index 1, ring 1002.
        screen.findViewById<View>(R.id.btNext).performClick()
        idle()
        assertEquals("稻香", text(screen.findViewById(R.id.tv_title)))

        val mode = screen.findViewById<View>(R.id.bt_model)
        // Three clicks, each read right after the click, step to LOOP, then SHUFFLE, then back to
        // PLAYLIST_LOOP, so the cycle holds three modes.
        val modes = (1..3).map { mode.performClick(); player.getPlayMode().value }
        assertEquals(listOf(PlayMode.LOOP, PlayMode.SHUFFLE, PlayMode.PLAYLIST_LOOP), modes)

        // Playback was started in setup, so this click pauses it.
        screen.findViewById<View>(R.id.btPlay).performClick()
        assertEquals(PlaybackState.PAUSED, player.getPlaybackState().value)

        // The second page holds the videos that share the ring's tag.
        screen.findViewById<View>(R.id.tv_video).performClick()
        // The tab click moves viewPager2 to page 1. Its VideoFragment gets a view only after that,
        // so the test waits for it.
        runUntil { screen.supportFragmentManager.fragments.any { it is VideoFragment && it.view != null } }
        val videos = screen.supportFragmentManager.fragments.filterIsInstance<VideoFragment>().single()
            .requireView().findViewById<ViewPager2>(R.id.view_pager)
        // The fragment's pager fills after its load, hence the wait for two items.
        runUntil { videos.adapter!!.itemCount == 2 }
        assertEquals(1, screen.findViewById<ViewPager2>(R.id.viewPager2).currentItem)
        assertEquals(2, videos.adapter!!.itemCount)
        // Both rings played during this test. distinct and sorted make the check hold however
        // often, and in whatever order, each play was recorded.
        runBlocking { assertEquals(listOf("1001", "1002"), RingHistoryRepository.getHistory()!!.map { it.musicId }.distinct().sorted()) }
    }

    @Test
    fun crbtScreenTogglesTheFavouriteKeepsCrbtHistoryAndOpensTheOrderPage() {
        val screen = openPlayScreen(1)
        val favourite = screen.findViewById<ImageView>(R.id.ivFavorite)
        // The server first reports 1001 as not collected, shown by the icon_favorite_default
        // resource. The drawable may be null until that answer is bound, hence the safe call.
        runUntil { favourite.drawable?.let { shadowOf(it).createdFromResId } == R.drawable.icon_favorite_default }

        // A tap flips the collect state on the server and switches the icon to icon_favorite;
        // isCollect is then read back from the server as "1".
        screen.findViewById<View>(R.id.ll_favorite).performClick()
        runUntil { shadowOf(favourite.drawable).createdFromResId == R.drawable.icon_favorite }
        val info = runBlocking { (NetRepository().doRingGetRingInfo(hashMapOf("id" to "1001")) as Result.Success).data.data!! }
        assertEquals("1", info.isCollect)
        // Opening with RING_TYPE 1 records ring 1001 exactly once in the CRBT history.
        runBlocking { assertEquals(listOf("1001"), CrbtHistoryRepository.getHistory()!!.map { it.musicId }) }

        // The order button starts WebViewActivity with a url extra that ends in the ring's id and
        // video=0.
        screen.findViewById<View>(R.id.ll_crbt).performClick()
        val orderPage = shadowOf(screen).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, orderPage.component!!.className)
        assertTrue(orderPage.getStringExtra("url")!!.endsWith("/crbt?id=1001&video=0"))
    }

    @Test
    fun miniBarShowsTheRingAndOpensThePlayScreen() {
        // The mini bar's label shows the title of the ring started in setup, and second_icon skips
        // to the next ring.
        assertEquals("晴天", text(main.findViewById(R.id.label)))
        main.findViewById<View>(R.id.second_icon).performClick()
        idle()
        assertEquals("稻香", text(main.findViewById(R.id.label)))

        // The first child of fl_play_bar is the clickable bar. It opens the play screen for the
        // ring now playing, which is 1002 after the skip.
        main.findViewById<View>(R.id.label).rootView.findViewById<View>(R.id.fl_play_bar).let { (it as android.view.ViewGroup).getChildAt(0).performClick() }
        val started = shadowOf(main).nextStartedActivity
        assertEquals(PlayMusicActivity::class.java.name, started.component!!.className)
        assertEquals("1002", started.getStringExtra("ID"))
    }

    @Test
    fun songSheetMenuAddsTheRingOrAsksATouristToLogIn() {
        // One song sheet is created on the server first, so the dialog's list holds exactly one
        // row.
        runBlocking { RetrofitClient.request { RetrofitClient.getApiService().createRing(hashMapOf("name" to "我的最爱")) } }
        val screen = openPlayScreen(0)
        // A long click on the menu button opens RingBillDialog, tagged with its class's simple
        // name.
        screen.findViewById<View>(R.id.btMenu).performLongClick()
        idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag(RingBillDialog::class.java.simpleName) as RingBillDialog
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        runUntil { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }

        // Tapping the sheet adds ring 1001 to it, and the row's count text changes to 1首.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        runUntil { text(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.bottom_text)) == "1首" }
        assertEquals("1首", text(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.bottom_text)))

        // Adding a new sheet as the tourist from setup starts LoginActivity instead.
        dialog.requireView().findViewById<View>(R.id.add_ring_bill_text).performClick()
        assertTrue(shadowOf(screen).nextStartedActivity.component!!.className == LoginActivity::class.java.name)
    }

    @Test
    fun setRingFromThePlayScreenMakesItTheDefaultRingtone() {
        // Write and settings permissions are granted beforehand so that the set-ring flow can
        // reach the ringtone write.
        shadowOf(main.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS)
        val screen = openPlayScreen(0)
        screen.findViewById<View>(R.id.ll_ring).performClick()
        idle()
        // SetRingDialog sits in a child fragment manager of one of the screen's fragments, so the
        // search goes one level down.
        val dialog = screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<SetRingDialog>().single().requireView()
        // option_one_layout followed by confirm_button sets only the phone ringtone; the alarm
        // tone is checked afterwards to stay unset.
        dialog.findViewById<View>(R.id.option_one_layout).performClick()
        dialog.findViewById<View>(R.id.confirm_button).performClick()

        runUntil { RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE) != null }
        val ringtone = File(RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE)!!.path!!)
        // The written ringtone file is named after the ring id 1001 and must hold more than 44
        // bytes.
        assertTrue(ringtone.name.startsWith("1001") && ringtone.length() > 44)
        assertEquals(null, RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_ALARM))
    }

    @Test
    fun setRingDialogComesBackWhenThePlayScreenIsRecreated() {
        val intent = Intent(main, PlayMusicActivity::class.java).putExtra("ID", "1001").putExtra("RING_TYPE", 0)
        // The controller is kept so that the same activity can be recreated below.
        val controller = Robolectric.buildActivity(PlayMusicActivity::class.java, intent).setup()
        idle()
        tap(controller.get(), controller.get().findViewById(R.id.ll_ring))

        // recreate destroys and rebuilds the activity. The restored fragments must bring the
        // dialog back, still showing.
        controller.recreate()
        idle()
        val screen = controller.get()
        val dialog = screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<SetRingDialog>().single()
        assertTrue(dialog.requireDialog().isShowing)
        // Cancel dismisses it, leaving no SetRingDialog in any child fragment manager.
        dialog.requireView().findViewById<View>(R.id.cancel_button).performClick()
        idle()
        assertEquals(emptyList<SetRingDialog>(), screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<SetRingDialog>())
    }
}
