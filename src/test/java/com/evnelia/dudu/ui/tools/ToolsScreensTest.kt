/*
 * Robolectric tests of the tool screens reached through MainActivity's bottom tabs: the
 * notification flash, the fake incoming call and the text cards. Before each test a stub server is
 * started, a tourist session is registered through NetRepository, a back camera with a flash is
 * added to the shadow camera service, and the main screen is built. openTab and openFlash walk the
 * same taps a user would, and post hands a notification straight to the listener service. Results
 * are read from the camera's torch mode, dialogs, toasts, started intents and the bindings of the
 * opened screens.
 */
package com.evnelia.dudu.ui.tools

import android.Manifest
import android.app.Notification
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Looper.getMainLooper
import android.os.Process
import android.provider.Settings
import android.service.notification.StatusBarNotification
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.callshowhkfy.ddcol.R
import com.cssq.base.net.Result
import com.cssq.base.util.Utils
import com.evnelia.dudu.databinding.ActivityCallingSimulationBinding
import com.evnelia.dudu.databinding.ActivitySimulationBinding
import com.evnelia.dudu.databinding.FragmentHomeRingBinding
import com.evnelia.dudu.databinding.FragmentSimulationBinding
import com.evnelia.dudu.repository.bean.FlashEnum
import com.evnelia.dudu.runUntil
import com.evnelia.dudu.service.MyNotificationListenerService
import com.evnelia.dudu.ui.home.HomeRingFragment
import com.evnelia.dudu.ui.main.MainActivity
import com.evnelia.dudu.ui.mine.CardActivity
import com.evnelia.dudu.ui.simulation.activity.CallingSimulationActivity
import com.evnelia.dudu.ui.simulation.activity.SimulationActivity
import com.evnelia.dudu.ui.simulation.fragment.SimulationFragment
import java.io.File
import java.net.URI
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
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
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import unnamed.CardStore
import unnamed.NetRepository
import unnamed.UserSessionManager

@RunWith(RobolectricTestRunner::class)
class ToolsScreensTest {

    private lateinit var server: StubServer
    private lateinit var main: MainActivity
    private val app = Utils.getApp()
    /**
     * Fetched once per test instance; its shadow records the torch mode of each camera id that the
     * tests read back.
     */
    private val camera = app.getSystemService(Context.CAMERA_SERVICE) as CameraManager

    @Before
    fun start() {
        server = StubServer.load().start(URI(app.getString(R.string.api_base_url)).port)
        // The cast throws if registration failed, so a broken stub fails every test here rather
        // than later.
        runBlocking { UserSessionManager.saveLoginInfo((NetRepository().doRegisterTourist() as Result.Success).data) }
        val back = ShadowCameraCharacteristics.newCameraCharacteristics()
        // Marks the camera as having a flash, so the app can find a torch-capable camera under id
        // "0".
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        shadowOf(camera).addCamera("0", back)
        // Starts the torch off, so a later true reading can only come from the app.
        camera.setTorchMode("0", false)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    @After
    fun stop() = server.stop()

    /**
     * Runs only tasks that are due now; work delayed by a timeout needs idleFor instead.
     */
    private fun idle() = shadowOf(getMainLooper()).idle()

    /** Opens the bottom tab titled [title] and returns its fragment. */
    private fun openTab(title: String): Fragment {
        val tabs = main.getMDataBinding().tabLayout
        // first throws when no tab has this title, so a renamed tab fails here.
        val index = (0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == title }
        main.selectTab(index)
        idle()
        // Relies on the main screen tagging each tab's fragment as "tab" plus its index; the !!
        // fails if it does not.
        return main.supportFragmentManager.findFragmentByTag("tab$index")!!
    }

    private fun openFlash(button: Int): FlashPreviewActivity {
        openTab("工具").requireView().findViewById<View>(button).performClick()
        val intent = shadowOf(main).nextStartedActivity
        // The preview screen is built from the very intent the tools tab started, so it sees the
        // same extras.
        return Robolectric.buildActivity(FlashPreviewActivity::class.java, intent).setup().get()
    }

    private fun post(pkg: String) {
        // A fresh service instance is created for each post; create() runs its onCreate first.
        val service = Robolectric.buildService(MyNotificationListenerService::class.java).create().get()
        service.onNotificationPosted(
            StatusBarNotification(pkg, pkg, 1, null, 0, 0, Notification(), Process.myUserHandle(), null, 0)
        )
    }

    private fun grantNotificationAccess() =
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            "${app.packageName}/${MyNotificationListenerService::class.java.name}")

    @Test
    fun wechatFlashSwitchedOnFlashesTheTorchOnAWechatNotification() {
        grantNotificationAccess()
        val flash = openFlash(R.id.btn_flash_wechat)
        assertEquals("微信闪光", flash.getMDataBinding().toolbar.tvTitle.text.toString())
        // With access granted, the switch turns on and the choice is stored for the WeChat flash
        // kind.
        flash.getMDataBinding().switchBtn.performClick()
        assertTrue(UserSessionManager.isFlashEnabled(FlashEnum.FLASH_WECHAT))

        post("com.tencent.mm")
        // The torch is switched on off the main thread, so the test waits for it.
        runUntil { shadowOf(camera).getTorchMode("0") }
        assertTrue(shadowOf(camera).getTorchMode("0"))
        // Two seconds of looper time are enough for the flash to end and the torch to be off
        // again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(shadowOf(camera).getTorchMode("0"))
    }

    @Test
    fun withoutNotificationAccessTheSwitchStaysOffAndTheGuideOpensTheSettings() {
        val flash = openFlash(R.id.btn_flash_qq)
        flash.getMDataBinding().switchBtn.performClick()
        // Without access the switch is turned back off and nothing is saved.
        assertFalse(flash.getMDataBinding().switchBtn.isChecked)
        assertFalse(UserSessionManager.isFlashEnabled(FlashEnum.FLASH_QQ))

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog's click is delivered through the main looper before the settings intent is
        // started.
        idle()
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(flash).nextStartedActivity.action)
    }

    @Test
    fun aNotificationOfAKindWhoseFlashIsOffLeavesTheTorchOff() {
        // Only the QQ flash is on, so a notification from the WeChat package must not light the
        // torch.
        UserSessionManager.saveFlashState(FlashEnum.FLASH_QQ, true)
        post("com.tencent.mm")
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(shadowOf(camera).getTorchMode("0"))
    }

    private fun fillFakeCall(): FragmentSimulationBinding {
        // The fake-call tab is found by its title and its binding filled with a contact, number
        // and location.
        val page = openTab("模拟来电") as SimulationFragment
        return (page.mDataBinding as FragmentSimulationBinding).apply {
            etContact.setText("张三")
            etNumber.setText("13800138000")
            etLocation.setText("北京")
        }
    }

    @Test
    fun fakeCallRingsTenSecondsAfterTheTipAndAnsweringStartsTheTimer() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Every media source reports 30,000 ms of length and no preparation delay, so the one-byte
        // file below can play.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(30_000, 0) }
        val tone = File(app.filesDir, "ring.mp3").apply { writeBytes(ByteArray(1)) }
        // Makes that file the default ringtone, which the ringing screen plays.
        RingtoneManager.setActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE, Uri.fromFile(tone))
        (app.getSystemService(Context.AUDIO_SERVICE) as AudioManager).setStreamVolume(AudioManager.STREAM_RING, 5, 0)
        // Tapping start shows a tip dialog; confirming it arms the delayed call.
        fillFakeCall().startLayout.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After nine seconds of looper time no call may have started yet; the next wait lets time
        // run on until it does.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(9))
        assertNull(shadowOf(main).peekNextStartedActivity())
        runUntil { shadowOf(main).peekNextStartedActivity() != null }
        // The ringing screen is built from the started intent and shows the contact and location
        // typed earlier.
        val ringing = Robolectric.buildActivity(CallingSimulationActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val calling = ringing.getMDataBinding() as ActivityCallingSimulationBinding
        assertEquals("张三", calling.tvName.text.toString())
        assertEquals("北京", calling.tvLocation.text.toString())
        // Reads the private ringtone field through reflection, since nothing public tells whether
        // it plays.
        val ringtone = CallingSimulationActivity::class.java.getDeclaredField("ringtone").apply { isAccessible = true }.get(ringing) as Ringtone
        assertTrue(ringtone.isPlaying)

        // Picking up finishes the ringing screen and starts the in-call screen with the typed
        // number.
        calling.ivPickUp.performClick()
        assertTrue(ringing.isFinishing)
        val inCall = Robolectric.buildActivity(SimulationActivity::class.java, shadowOf(ringing).nextStartedActivity).setup().get()
        val talk = inCall.getMDataBinding() as ActivitySimulationBinding
        assertEquals("13800138000", talk.tvNumber.text.toString())
        // The timer shows hours, minutes and seconds, so two elapsed seconds read 00:00:02.
        runUntil { talk.tvTime.text.toString() == "00:00:02" }
        assertEquals("00:00:02", talk.tvTime.text.toString())
        talk.ivHangUp.performClick()
        assertTrue(inCall.isFinishing)
    }

    @Test
    fun fakeCallNeedsAContact() {
        // Clearing only the contact is enough to block the start with a toast.
        fillFakeCall().apply { etContact.setText("") }.startLayout.performClick()
        idle()
        assertEquals("联系人不能为空", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(main).peekNextStartedActivity())
    }

    @Test
    fun aTextCardIsMadeAfterTheRewardAndListedInMyCards() {
        val page = openTab("文字卡片") as HomeRingFragment
        val binding = page.mDataBinding as FragmentHomeRingBinding
        binding.etStr.setText("今天也要开心")
        // The counter shows typed characters over the limit: six characters give 6/30.
        assertEquals("6/30", binding.tvTextSize.text.toString())
        val pager = binding.viewpager
        // Waits for six pages and a laid-out pager, since the click below picks a page by its left
        // edge.
        runUntil { pager.adapter?.count == 6 && pager.width > 0 }
        pager.getChildAt(0).findViewById<View>(R.id.iv_next).performClick()
        idle()
        // iv_next on the first page moves the pager to page 1.
        assertEquals(1, pager.currentItem)
        (0 until pager.childCount).map { pager.getChildAt(it) }.single { it.left == pager.width }.performClick()
        // The view clicked above starts one pager width to the right, which is page 1 once laid
        // out; clicking it makes the card after the reward.
        idle()

        // The new card is stored with the typed text as its content, and My Cards lists it first.
        assertEquals(listOf("今天也要开心"), CardStore.getCards().map { it.content })
        val cards = Robolectric.buildActivity(CardActivity::class.java).setup().get()
        val list = cards.findViewById<RecyclerView>(R.id.recycler_view)
        runUntil { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals("今天也要开心", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
