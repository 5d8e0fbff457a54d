/*
 * Robolectric tests of ring downloads through RingDownLoadUtil against a stub server that serves
 * the ring audio under /media. Each test starts a download from the main screen, waits until
 * RingDownloadDao lists a row per ring, then checks the saved file. The file is named title,
 * underscore, music id, with an .aac ending, inside AudioCache's directory.
 */
package com.evnelia.dudu.util

import android.Manifest
import android.os.Looper.getMainLooper
import com.callshowhkfy.ddcol.R
import com.cssq.base.util.Utils
import com.evnelia.dudu.runUntil
import com.evnelia.dudu.ui.main.MainActivity
import java.io.File
import java.net.URI
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import snow.player.audio.MusicItem
import stubserver.StubServer
import unnamed.AudioCache
import unnamed.RingDownloadDao

@RunWith(RobolectricTestRunner::class)
class RingDownLoadUtilTest {

    private val port = URI(Utils.getApp().getString(R.string.api_base_url)).port
    private val server = StubServer.load().start(port)

    @After
    fun stop() = server.stop()

    @Test
    fun downloadLeavesTheFileAndARow() {
        // The download writes to shared storage, so write permission is granted first.
        shadowOf(Utils.getApp()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val ring = MusicItem.Builder().setMusicId("1001").setTitle("晴天").setArtist("周杰伦")
            .setUri("http://127.0.0.1:$port/media/ring_1001.wav").setDuration(30).setPlayCount(12034).build()

        RingDownLoadUtil.showRewardVideoThenDownload(activity, ring)
        val file = File(AudioCache.dir(), "晴天_1001.aac")
        var rows = emptyList<String>()
        // Each of up to 100 rounds moves the looper on 100 ms and sleeps 20 ms for background
        // threads before querying; once a row exists the rest of the rounds do nothing.
        repeat(100) {
            if (rows.isNotEmpty()) return@repeat
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            rows = runBlocking { RingDownloadDao.queryAll().orEmpty().map { it.musicId } }
        }

        assertEquals(listOf("1001"), rows)
        // A file longer than 44 bytes shows that audio was written, not just an empty file.
        assertTrue(file.length() > 44)
    }

    @Test
    fun twoDownloadsStartedTogetherEachLeaveTheirFileAndRow() {
        shadowOf(Utils.getApp()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val rings = listOf("1001" to "晴天", "1002" to "稻香").map { (id, title) ->
            MusicItem.Builder().setMusicId(id).setTitle(title).setArtist("周杰伦")
                .setUri("http://127.0.0.1:$port/media/ring_$id.wav").setDuration(30).build()
        }

        // Both downloads start back to back, with no wait between them.
        rings.forEach { RingDownLoadUtil.showRewardVideoThenDownload(activity, it) }
        var rows = emptyList<String>()
        runUntil { rows = runBlocking { RingDownloadDao.queryAll().orEmpty().map { it.musicId } }; rows.size == 2 }

        // Sorted, since the two downloads may finish in either order.
        assertEquals(listOf("1001", "1002"), rows.sorted())
        assertTrue(File(AudioCache.dir(), "晴天_1001.aac").length() > 44 && File(AudioCache.dir(), "稻香_1002.aac").length() > 44)
    }
}
