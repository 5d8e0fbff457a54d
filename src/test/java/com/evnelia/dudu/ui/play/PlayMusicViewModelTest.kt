/*
 * Tests PlayMusicViewModel on its own, scoped to a MainActivity, against the stub server with a
 * logged-in tourist and ring 1001 set as the current id. The test instance subscribes to the
 * default EventBus and records the type of each FavoriteEvent, so the favourite test can check
 * what the view model posts. Registering in setup pairs with unregistering in stop, before the
 * server shuts down. Results reach the view model's LiveData asynchronously, so each check first
 * waits for a value.
 */
package com.evnelia.dudu.ui.play

import androidx.lifecycle.ViewModelProvider
import com.callshowhkfy.ddcol.R
import com.cssq.base.net.Result
import com.cssq.base.util.Utils
import com.evnelia.dudu.event.FavoriteEvent
import com.evnelia.dudu.runUntil
import com.evnelia.dudu.ui.main.MainActivity
import com.evnelia.dudu.ui.play.viewmodel.PlayMusicViewModel
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import snow.player.audio.MusicItem
import stubserver.StubServer
import unnamed.NetRepository
import unnamed.UserSessionManager

@RunWith(RobolectricTestRunner::class)
class PlayMusicViewModelTest {

    private lateinit var server: StubServer
    private lateinit var activity: MainActivity
    private lateinit var viewModel: PlayMusicViewModel
    /**
     * Fills only between register in setup and unregister in stop; each test instance starts with
     * an empty list.
     */
    private val events = mutableListOf<Int>()

    @Subscribe
    fun onFavoriteEvent(event: FavoriteEvent) {
        events.add(event.type)
    }

    @Before
    fun logInATourist() {
        server = StubServer.load().start(URI(Utils.getApp().getString(R.string.api_base_url)).port)
        runBlocking { UserSessionManager.saveLoginInfo((NetRepository().doRegisterTourist() as Result.Success).data) }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        viewModel = ViewModelProvider(activity).get(PlayMusicViewModel::class.java)
        viewModel.setCurrentId("1001")
        EventBus.getDefault().register(this)
    }

    @After
    fun stop() {
        EventBus.getDefault().unregister(this)
        server.stop()
    }

    /**
     * Reads the collect flag straight from the server, "1" or "0", apart from the view model's own
     * state.
     */
    private fun serverSaysCollected() = runBlocking {
        (NetRepository().doRingGetRingInfo(hashMapOf("id" to "1001")) as Result.Success).data.data?.isCollect
    }

    @Test
    fun favouriteToggleChangesTheServersRecord() {
        viewModel.loadRingInfo()
        runUntil { viewModel.getCollectState().value != null }
        // Ring 1001 starts out uncollected.
        assertEquals(false, viewModel.getCollectState().value)

        // The first toggle collects the ring and posts exactly one FavoriteEvent, of type 1; the
        // second toggle undoes the collection on the server.
        viewModel.collectRing(activity)
        runUntil { viewModel.getCollectState().value == true }
        assertEquals("1", serverSaysCollected())
        assertEquals(listOf(1), events)

        viewModel.collectRing(activity)
        runUntil { viewModel.getCollectState().value == false }
        assertEquals("0", serverSaysCollected())
    }

    @Test
    fun relatedVideosComeFromTheRingsTag() {
        // Setting the music item loads the videos for the ring's tag and copies the album into
        // titleData.
        viewModel.setMusicItem(MusicItem.Builder().setMusicId("1001").setTitle("晴天").setAlbum("故事的小黄花").build())
        runUntil { viewModel.videoList.value != null }

        assertEquals(listOf("星空来电", "海边日落"), viewModel.videoList.value!!.map { it.title })
        assertEquals("故事的小黄花", viewModel.titleData.value)
    }
}
