/*
 * Robolectric tests of how the app starts, run against a stub server bound to the port in the
 * api_base_url string. Each test builds the splash or main screen and reads the result from shown
 * dialogs, toasts, started intents and the session held by UserSessionManager. The agreement is
 * asked for only while the has_show_agreement flag in MMKV is unset, so two tests save that flag
 * first to go straight to the network step.
 */
package com.evnelia.dudu.ui.splash

import android.view.View
import com.callshowhkfy.ddcol.R
import com.cssq.base.util.MMKVUtil
import com.cssq.base.util.Utils
import com.evnelia.dudu.runUntil
import com.evnelia.dudu.ui.main.MainActivity
import java.net.URI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import unnamed.UserSessionManager

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    /**
     * Stays null until startServer runs; the unreachable-server test starts it only partway
     * through.
     */
    private var server: StubServer? = null

    @After
    fun stopServer() {
        // The null check covers tests that never started a server.
        server?.stop()
    }

    private fun startServer() {
        // Binds the stub to the port of the app's own API base URL, so the app's requests reach it
        // with no further setup.
        server = StubServer.load().start(URI(Utils.getApp().getString(R.string.api_base_url)).port)
    }

    /** Lets the main looper run, as time passes, until [done] or about ten seconds. */
    private fun startSplash(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    @Test
    fun firstStartAsksForTheAgreementThenATouristReachesTheMainScreen() {
        startServer()
        val splash = startSplash()
        // With no agreement flag saved yet, setup leaves the agreement dialog as the latest dialog
        // shown.
        val agreement = ShadowDialog.getLatestDialog()
        assertTrue(agreement.isShowing)

        agreement.findViewById<View>(R.id.tv_agree).performClick()
        // Tourist registration answers asynchronously, so the test lets time pass until the splash
        // has started an activity.
        runUntil { shadowOf(splash).peekNextStartedActivity() != null }

        val main = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertTrue(UserSessionManager.isLoggedIn())
        Robolectric.buildActivity(MainActivity::class.java, main).setup()

        // A second start skips the agreement and the registration.
        val userId = UserSessionManager.getUserId()
        // Counted before the second start; an equal count afterwards shows that no agreement
        // dialog came up again.
        val dialogs = ShadowDialog.getShownDialogs().size
        val again = startSplash()
        runUntil { shadowOf(again).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        // An unchanged user id shows that the second start registered no new tourist.
        assertEquals(userId, UserSessionManager.getUserId())
    }

    @Test
    fun unreachableServerKeepsTheSplashWithTheBusyToastUntilItAnswers() {
        MMKVUtil.save("has_show_agreement", true)
        val splash = startSplash()
        // No server is bound to the port yet, so the start request fails and the busy message is
        // toasted.
        runUntil { ShadowToast.getTextOfLatestToast() == "服务器繁忙，请稍后再试" }

        assertEquals("服务器繁忙，请稍后再试", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(splash).nextStartedActivity)
        assertTrue(!UserSessionManager.isLoggedIn())

        // The server answers again: the start goes on to the main screen by itself.
        startServer()
        // The test calls nothing more on the splash; it gets past the failed request by itself
        // once the server answers.
        runUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(UserSessionManager.isLoggedIn())
    }

    @Test
    fun returningFromTheBackgroundShowsTheHotStartSplash() {
        MMKVUtil.save("has_show_agreement", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // A cold start of the main screen starts no other activity.
        assertNull(shadowOf(main.get()).nextStartedActivity)

        // Sends the main screen to the background and back; FrontActivity is the splash shown on
        // such a hot start.
        main.pause().stop().start().resume()
        assertEquals(FrontActivity::class.java.name, shadowOf(main.get()).nextStartedActivity.component?.className)
    }
}
