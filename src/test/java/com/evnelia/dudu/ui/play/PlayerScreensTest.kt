/*
 * Checks the local-music player screen and two of its dialogs without a server. Setup builds
 * PlayLocalMusicActivity, binds a PlayerViewModel scoped to it through PlayerUtil, and starts a
 * two-ring playlist at the first ring. Tests click the screen's buttons or rows of RingListDialog
 * and SetTimerDialog, then read the player's LiveData and Robolectric's latest toast. The main
 * looper is idled after each step whose effect is posted, and the sleep timer is driven by
 * advancing the looper's clock with idleFor instead of waiting in real time.
 */
package com.evnelia.dudu.ui.play

import android.os.Looper.getMainLooper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.callshowhkfy.ddcol.R
import com.evnelia.dudu.ui.play.activity.PlayLocalMusicActivity
import com.evnelia.dudu.ui.play.dialog.RingListDialog
import com.evnelia.dudu.ui.play.dialog.SetTimerDialog
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import snow.player.PlayMode
import snow.player.PlaybackState
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.PlayerUtil

@RunWith(RobolectricTestRunner::class)
class PlayerScreensTest {

    private lateinit var activity: PlayLocalMusicActivity
    private lateinit var player: PlayerViewModel

    @Before
    fun playTwoRings() {
        // Robolectric's MediaPlayer plays any address as a ten-minute track.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(600_000, 0) }
        activity = Robolectric.buildActivity(PlayLocalMusicActivity::class.java).setup().get()
        // As a list screen does: bind a player and hand it the list.
        player = ViewModelProvider(activity).get(PlayerViewModel::class.java)
        PlayerUtil.bindPlayer(activity, player)
        val playlist = Playlist.Builder()
            .append(MusicItem.Builder().setMusicId("1").setTitle("晴天").setArtist("周杰伦").setUri("http://127.0.0.1/1.mp3").build())
            .append(MusicItem.Builder().setMusicId("2").setTitle("稻香").setArtist("周杰伦").setUri("http://127.0.0.1/2.mp3").build())
            .build()
        // Index 0 with the true flag starts the first ring playing, which is the first thing the
        // skip test checks.
        player.setPlaylist(playlist, 0, true)
        shadowOf(getMainLooper()).idle()
    }

    private fun text(id: Int) = activity.findViewById<android.widget.TextView>(id).text.toString()

    @Test
    fun localPlayerSkipsAndCyclesThePlayMode() {
        assertEquals("晴天", text(R.id.tvTitle))
        assertEquals(PlaybackState.PLAYING, player.getPlaybackState().value)

        activity.findViewById<View>(R.id.btNext).performClick()
        shadowOf(getMainLooper()).idle()
        assertEquals("稻香", text(R.id.tvTitle))

        // The first mode click switches to LOOP and posts a toast naming that mode; the second
        // click moves on to SHUFFLE.
        activity.findViewById<View>(R.id.btModel).performClick()
        shadowOf(getMainLooper()).idle()
        assertEquals(PlayMode.LOOP, player.getPlayMode().value)
        assertEquals("单曲循环", ShadowToast.getTextOfLatestToast())
        activity.findViewById<View>(R.id.btModel).performClick()
        assertEquals(PlayMode.SHUFFLE, player.getPlayMode().value)
    }

    /**
     * The row must already be laid out, because findViewHolderForAdapterPosition returns null
     * otherwise and !! throws.
     */
    private fun tapRow(list: RecyclerView, position: Int) {
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(getMainLooper()).idle()
    }

    @Test
    fun queueTapPlaysThatRing() {
        // The dialog is shown on the activity's fragment manager under a known tag, then looked up
        // by that tag once the looper has run the transaction.
        RingListDialog().show(activity.supportFragmentManager, "queue")
        shadowOf(getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("queue") as RingListDialog

        // Row 1 is the playlist's second ring; tapping it makes that ring the one playing.
        tapRow(dialog.requireView().findViewById(R.id.recycler_view), 1)
        assertEquals("稻香", player.getPlayingMusicItem().value?.title)
        assertEquals(PlaybackState.PLAYING, player.getPlaybackState().value)
    }

    @Test
    fun sleepTimerPausesPlaybackWhenItRunsOut() {
        SetTimerDialog().show(activity.supportFragmentManager, "timer")
        shadowOf(getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("timer") as SetTimerDialog
        // Row 1 of the timer options is the 15-minute choice, as the toast confirms.
        tapRow(dialog.requireView().findViewById(R.id.recycler_view), 1)
        dialog.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        shadowOf(getMainLooper()).idle()
        assertEquals("设置成功，将于15分钟后自动关闭", ShadowToast.getTextOfLatestToast())

        // After 14 of the 15 minutes, playback goes on. One more minute plus a second passes the
        // deadline, and the timer pauses playback.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(14))
        assertEquals(PlaybackState.PLAYING, player.getPlaybackState().value)
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1).plusSeconds(1))
        assertEquals(PlaybackState.PAUSED, player.getPlaybackState().value)
    }
}
