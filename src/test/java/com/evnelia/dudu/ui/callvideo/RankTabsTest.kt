/*
 * Robolectric tests for the ring rank screen (CallVideoFragment), run against a stub server. Setup
 * starts the server, saves a tourist login, builds MainActivity and adds the fragment by hand into
 * its content area, then waits for five rank tabs. Each rank page is found in the fragment's child
 * manager by its ViewPager2 tag "f<n>". Rows are taken by adapter position without scrolling. The
 * tests cover the served tabs and titles, playback through the page's PlayerViewModel, like
 * toggles read back from the server, and charge sounds chosen in SetChargeDialog. Those sounds are
 * stored in MMKV and played through ShadowMediaPlayer on battery broadcasts. A last test recreates
 * the activity.
 */
package com.evnelia.dudu.ui.callvideo

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.BatteryManager
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.callshowhkfy.ddcol.R
import com.cssq.base.net.Result
import com.cssq.base.util.MMKVUtil
import com.cssq.base.util.Utils
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.runUntil
import com.evnelia.dudu.tap
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.main.MainActivity
import com.evnelia.dudu.ui.play.dialog.SetChargeDialog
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import snow.player.PlaybackState
import snow.player.lifecycle.PlayerViewModel
import stubserver.StubServer
import unnamed.NetRepository
import unnamed.UserSessionManager

/**
 * The 4000dp-tall screen keeps many rows inside the viewport, so row() can find their view holders
 * without scrolling the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h4000dp")
class RankTabsTest {

    private lateinit var server: StubServer
    /**
     * The controller is kept, not just the activity, because the recreation test needs
     * controller.recreate() and then controller.get() for the new instance.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    /**
     * Created and added by the test itself, not found through MainActivity's own tab switching.
     */
    private lateinit var ranks: CallVideoFragment

    /** A tourist opens the ring ranks, hosted in the main screen's content as its tabs are. */
    @Before
    fun openTheRanks() {
        // Every media source reports a duration of 600,000 ms, which is 10:00, with a preparation
        // delay of 0. The endTime assertion in the playback test depends on this duration.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(600_000, 0) }
        // The server listens on the port parsed from the app's api_base_url string resource, so
        // the app's requests reach it.
        server = StubServer.load().start(URI(Utils.getApp().getString(R.string.api_base_url)).port)
        // The cast fails setup with a ClassCastException if registration does not return
        // Result.Success. The login is saved before the activity is built.
        runBlocking { UserSessionManager.saveLoginInfo((NetRepository().doRegisterTourist() as Result.Success).data) }
        // setup() drives MainActivity through create, start and resume before the rank fragment is
        // added.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        ranks = CallVideoFragment()
        // commit() runs asynchronously, so the fragment's view does not exist yet; the next line
        // waits for it.
        main.supportFragmentManager.beginTransaction().add(R.id.fl_content, ranks, "tab0").commit()
        // Setup is done only once the tab list's adapter holds exactly the five ranks served by
        // the stub.
        runUntil { ranks.view?.findViewById<RecyclerView>(R.id.rv_tab)?.adapter?.itemCount == 5 }
    }

    @After
    fun stop() = server.stop()

    /**
     * requireView() throws if the fragment's view has been destroyed, for example after
     * recreation.
     */
    private fun tabs() = ranks.requireView().findViewById<RecyclerView>(R.id.rv_tab)

    /**
     * Throws ClassCastException if handed anything but a TextView.
     */
    private fun text(view: View) = (view as TextView).text.toString()

    /** The list of the rank page on show, once it holds [rings] rings. */
    private fun rankList(rings: Int): RecyclerView {
        // currentItem is the page index. With default item ids, ViewPager2's FragmentStateAdapter
        // tags that page's fragment "f" plus that index.
        val page = ranks.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager).currentItem
        // Only ring rows are counted, not ad rows, and the count must equal rings exactly. So
        // rankList(2) on a 20-ring page keeps waiting.
        runUntil { ranks.childFragmentManager.findFragmentByTag("f$page")?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.let { ringNames(it).size } == rings }
        // The lookup is repeated after the wait because the condition above only yields a Boolean.
        return ranks.childFragmentManager.findFragmentByTag("f$page")!!.requireView().findViewById(R.id.recycler_view)
    }

    /**
     * The unchecked cast assumes the page adapter is a BaseQuickAdapter over MultiItemBean.
     */
    @Suppress("UNCHECKED_CAST")
    private fun ringNames(list: RecyclerView) =
        (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<MultiItemBean, *>).data
            .filter { it.itemType == 1 }.map { (it.data as RingtoneBean).musicName }

    /**
     * No scrolling is done here; a position outside the laid-out rows never gets a holder.
     */
    private fun row(list: RecyclerView, position: Int): View {
        runUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun rankTabsComeFromTheServerAndEachRankListsItsRings() {
        // Tab order must match the server's category order, read from each of the five tab rows.
        assertEquals(listOf("最热", "搞笑铃声", "纯音乐", "电音DJ", "网络流行"), (0 until 5).map { text(row(tabs(), it)) })
        assertEquals("最热音乐", text(ranks.requireView().findViewById(R.id.tv_title)))
        // The first page: twenty rings, with a feed-ad row after the fourth.
        assertEquals(listOf("晴天", "稻香", "夜曲", "铃儿响叮当", "起床号", "野狼disco", "学猫叫"), ringNames(rankList(20)).take(7))

        // Tab 4 is the last rank, whose page lists only two rings.
        row(tabs(), 4).performClick()
        // The switch changes the ViewPager2 page, so rankList reads the page now on show.
        assertEquals(listOf("学猫叫", "晴天"), ringNames(rankList(2)))
        assertEquals("网络流行", text(ranks.requireView().findViewById(R.id.tv_title)))
    }

    @Test
    fun tappingARowPlaysThatRingWithItsProgressAndTappingAgainPauses() {
        val list = rankList(20)
        val ringPage = ranks.childFragmentManager.findFragmentByTag("f0")!!
        // The view model is obtained with page f0 as its owner.
        val player = ViewModelProvider(ringPage).get(PlayerViewModel::class.java)

        // Row 5 is the fifth ring: the row before it is the feed ad.
        row(list, 5).findViewById<View>(R.id.ll_top).performClick()
        runUntil { player.getPlaybackState().value == PlaybackState.PLAYING }
        // Row 5 holds ring 1005, one position later than its ring index because of the ad row
        // before it.
        assertEquals("1005", player.getPlayingMusicItem().value!!.musicId)

        // "00:02" means two seconds of the 600,000 ms source have been played and shown.
        runUntil { text(row(list, 5).findViewById(R.id.currentTime)) == "00:02" }
        assertEquals("00:02", text(row(list, 5).findViewById(R.id.currentTime)))
        // 10:00 is the 600,000 ms duration set in setup.
        assertEquals("10:00", text(row(list, 5).findViewById(R.id.endTime)))
        assertEquals(View.VISIBLE, row(list, 5).findViewById<View>(R.id.cl_play).visibility)

        row(list, 5).findViewById<View>(R.id.ll_top).performClick()
        // The pause is asserted straight after the second click, with no wait in between.
        assertEquals(PlaybackState.PAUSED, player.getPlaybackState().value)
    }

    @Test
    fun likeFlipsTheServersRecord() {
        val list = rankList(20)
        // Reads ring 1002's collect flag fresh from the server on each call. Row 1 holds ring
        // 1002, since the ad row comes later.
        fun collected() = runBlocking { (NetRepository().doRingGetRingInfo(hashMapOf("id" to "1002")) as Result.Success).data.data!!.isCollect }

        row(list, 1).findViewById<View>(R.id.iv_like_type).performClick()
        runUntil { collected() == "1" }
        assertEquals("1", collected())

        row(list, 1).findViewById<View>(R.id.iv_like_type).performClick()
        fun icon() = shadowOf(row(list, 1).findViewById<android.widget.ImageView>(R.id.iv_like_type).drawable).createdFromResId
        // Both the server flag returning to "0" and the row's icon switching to ic_in_1 are
        // awaited together.
        runUntil { collected() == "0" && icon() == R.drawable.ic_in_1 }
        assertEquals("0", collected())
        assertEquals(R.drawable.ic_in_1, icon())
    }

    /** Chooses the charge sound [option] for the first ring of the first rank, and records what plays from then on. */
    private fun chooseChargeSound(option: Int): List<DataSource> {
        // Granting the storage permission makes permission checks succeed, so no request
        // interrupts the choice.
        shadowOf(main.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val list = rankList(20)
        // The dialog opens inside a rank page fragment. That is why the search below goes one
        // level down, through the children of the fragment's child fragments.
        row(list, 0).findViewById<View>(R.id.t4).performClick()
        runUntil { ranks.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is SetChargeDialog } }
        val dialog = ranks.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<SetChargeDialog>().single().requireView()
        // option is the id of the choice view inside the dialog, e.g. R.id.tab_layout1.
        dialog.findViewById<View>(option).performClick()
        dialog.findViewById<View>(R.id.confirm_button).performClick()
        // A non-empty CHARGE_SOURCE_PATH in MMKV marks the choice as saved.
        runUntil { MMKVUtil.get("CHARGE_SOURCE_PATH", "").isNotEmpty() }

        val played = mutableListOf<DataSource>()
        // The provider is replaced only after the choice is saved, so played records just later
        // playback. Each source now reports 1,000 ms.
        ShadowMediaPlayer.setMediaInfoProvider { source: DataSource -> played.add(source); ShadowMediaPlayer.MediaInfo(1_000, 0) }
        // The returned list is live and fills as later broadcasts start playback.
        return played
    }

    @Test
    fun chargeSoundChosenOnARowPlaysWhenChargingStarts() {
        // Option tab_layout1 is stored as the type "JIE_RU".
        val played = chooseChargeSound(R.id.tab_layout1)
        assertEquals("JIE_RU", MMKVUtil.get("CHARGE_SOURCE_TYPE", ""))

        main.sendBroadcast(Intent(BatteryManager.ACTION_DISCHARGING))
        // Idling the main looper delivers the broadcast and runs what it posts before played is
        // checked.
        shadowOf(getMainLooper()).idle()
        assertEquals(emptyList<DataSource>(), played)
        main.sendBroadcast(Intent(BatteryManager.ACTION_CHARGING))
        shadowOf(getMainLooper()).idle()
        // distinct() lets the same source be set more than once. single() still requires that only
        // the saved path was played.
        assertEquals(DataSource.toDataSource(main, Uri.parse(MMKVUtil.get("CHARGE_SOURCE_PATH", ""))), played.distinct().single())
    }

    @Test
    fun chargeSoundForAFullBatteryPlaysWhenChargingReachesFullNotOnPlugIn() {
        // Option tab_layout3 is stored as the type "CHONG_MAN".
        val played = chooseChargeSound(R.id.tab_layout3)
        assertEquals("CHONG_MAN", MMKVUtil.get("CHARGE_SOURCE_TYPE", ""))
        // Sends a sticky-style battery-changed intent carrying only the status extra.
        fun battery(status: Int) = main.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, status))

        // Plugging in and a charging status must not play the full-battery sound.
        main.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        battery(BatteryManager.BATTERY_STATUS_CHARGING)
        shadowOf(getMainLooper()).idle()
        assertEquals(emptyList<DataSource>(), played)
        // Only BATTERY_STATUS_FULL starts it.
        battery(BatteryManager.BATTERY_STATUS_FULL)
        shadowOf(getMainLooper()).idle()
        assertEquals(DataSource.toDataSource(main, Uri.parse(MMKVUtil.get("CHARGE_SOURCE_PATH", ""))), played.distinct().single())
    }

    @Test
    fun theRanksComeBackWhenTheScreenIsRecreatedWithTheChargeDialogOpen() {
        // Collects every fragment depth-first, each parent before its children, across nested
        // child managers.
        fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        val list = rankList(20)
        tap(main, row(list, 0).findViewById(R.id.ll_top))
        // The charge button is tapped only after the row has expanded its play area.
        runUntil { row(list, 0).findViewById<View>(R.id.cl_play).visibility == View.VISIBLE }
        tap(main, row(list, 0).findViewById(R.id.t4))
        runUntil { fragments(main.supportFragmentManager).any { it is SetChargeDialog } }
        assertTrue(fragments(main.supportFragmentManager).any { it is SetChargeDialog })

        // The activity is rebuilt while the dialog is still open, restoring fragments from saved
        // state.
        controller.recreate()
        // The restored rank fragment comes from the new activity's manager; the old ranks field no
        // longer points at a live view.
        val restored = controller.get().supportFragmentManager.fragments.filterIsInstance<CallVideoFragment>().single()
        // The title returning to the first rank's title shows the restored fragment reloaded its
        // tabs.
        runUntil { restored.view?.findViewById<TextView>(R.id.tv_title)?.text?.toString() == "最热音乐" }
        assertEquals("最热音乐", text(restored.requireView().findViewById(R.id.tv_title)))
    }
}
