package com.evnelia.dudu.ui.callshow

import android.Manifest.permission.ANSWER_PHONE_CALLS
import android.Manifest.permission.CALL_PHONE
import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.AppOpsManager
import android.app.Notification
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper.getMainLooper
import android.os.Process
import android.provider.ContactsContract
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.callshowhkfy.ddcol.R
import com.cssq.base.net.Result
import com.cssq.base.util.MMKVUtil
import com.cssq.base.util.Utils
import com.evnelia.dudu.repository.bean.CallShowBean
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.runUntil
import com.evnelia.dudu.service.IncomingPhoneService
import com.evnelia.dudu.ui.callvideo.CallPreviewActivity
import com.evnelia.dudu.ui.callvideo.CallPreviewFragment
import com.evnelia.dudu.ui.main.MainActivity
import com.evnelia.dudu.ui.play.activity.SetCallShowActivity
import com.evnelia.dudu.ui.video.CheckPermissionActivity
import com.evnelia.dudu.ui.video.PermissionGuideActivity
import com.google.gson.Gson
import java.io.File
import java.net.URI
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadows.util.DataSource
import stubserver.StubServer
import unnamed.AudioCache
import unnamed.NetRepository
import unnamed.UserSessionManager
import xyz.doikki.videoplayer.player.VideoView

/** Setting a call-show video from the video preview, the permission wizard it leads to, and the call show on a call. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h4000dp")
class CallShowScreensTest {

    /**
     * Each test starts its own server, and stop() shuts it down.
     */
    private lateinit var server: StubServer

    @Before
    fun start() {
        // Every media source reports 600 000 ms and is ready without delay, so playback does not
        // end during a test.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(600_000, 0) }
        server = StubServer.load().start(URI(Utils.getApp().getString(R.string.api_base_url)).port)
        // Logs in as a tourist through the stub. The cast fails setup if registration did not
        // succeed.
        runBlocking { UserSessionManager.saveLoginInfo((NetRepository().doRegisterTourist() as Result.Success).data) }
        // Runtime permissions only. Drawing over other apps and writing settings are set per test.
        shadowOf(Utils.getApp()).grantPermissions(CALL_PHONE, READ_PHONE_STATE, READ_CONTACTS, WRITE_EXTERNAL_STORAGE, ANSWER_PHONE_CALLS)
    }

    @After
    fun stop() = server.stop()

    /**
     * Clicks, waits for the activity to start, checks its class, and builds it from that intent so
     * its extras arrive.
     */
    private fun <T : Activity> open(from: Activity, view: View, type: Class<T>): ActivityController<T> {
        view.performClick()
        runUntil { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** From the call-show tab, opens the first hot video's preview. */
    private fun previewFirstHotVideo(): ActivityController<CallPreviewActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(getMainLooper()).idle()
        // Index 3 is the call-show tab, whose fragment carries the tag "tab3".
        main.selectTab(3)
        shadowOf(getMainLooper()).idle()
        val videos = main.supportFragmentManager.findFragmentByTag("tab3")!!.requireView().findViewById<RecyclerView>(R.id.rv_video)
        // The list fills only after the stub's reply, so this waits for its first item.
        runUntil { videos.findViewHolderForAdapterPosition(0) != null }
        return open(main, videos.findViewHolderForAdapterPosition(0)!!.itemView, CallPreviewActivity::class.java)
    }

    /** Opens the first hot video's preview, its set-call-show screen, and taps 设置 in the sheet. */
    private fun setFirstHotVideo(): Pair<SetCallShowActivity, VideoBean> {
        val preview = previewFirstHotVideo().get()
        // ViewPager2's first child is the RecyclerView that holds its pages.
        val pages = preview.findViewById<ViewPager2>(R.id.view_pager).getChildAt(0) as RecyclerView
        runUntil { pages.findViewHolderForAdapterPosition(0) != null }
        val setter = open(preview, pages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.ll_call_show), SetCallShowActivity::class.java).get()
        setter.findViewById<View>(R.id.ll_set_call_show).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.text_set).performClick()
        // single() fails unless the screen received exactly one video.
        return setter to setter.intent.getParcelableArrayListExtra<VideoBean>("data")!!.single()
    }

    @Test
    fun aPreviewRecreatedAsOnRotationHoldsOnePreviewPlayer() {
        val preview = previewFirstHotVideo()
        // Recreates the activity as a rotation does. A preview fragment added again on recreation
        // would make two.
        preview.recreate()
        assertEquals(1, preview.get().supportFragmentManager.fragments.count { it is CallPreviewFragment })
    }

    /**
     * Writing settings is an app-op, not a runtime permission; MODE_ERRORED denies it.
     */
    private fun allowWriteSettings(allowed: Boolean) = shadowOf(Utils.getApp().getSystemService(AppOpsManager::class.java)).setMode(
        AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), Utils.getApp().packageName, if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED)

    @Test
    fun settingAVideoKeepsItInTheVideoFolderRecordsItAndStartsTheCallShowService() {
        ShadowSettings.setCanDrawOverlays(true)
        val (setter, video) = setFirstHotVideo()
        // The record under "call_show" is what marks the setting as done.
        runUntil { MMKVUtil.get("call_show", "").isNotEmpty() }

        val file = File(AudioCache.videoDir(), video.id + ".mp4")
        // The saved file must match, byte for byte, what the stub serves at the video's url.
        assertArrayEquals(URL(video.videoUrl).readBytes(), file.readBytes())
        val record = Gson().fromJson(MMKVUtil.get("call_show", ""), CallShowBean::class.java)
        assertEquals(file.absolutePath, record.absolutePath)
        assertEquals(video.id, record.videoBean!!.id)
        assertFalse(record.isMute)
        assertEquals(IncomingPhoneService::class.java.name, shadowOf(setter).nextStartedService.component!!.className)
        assertEquals("来电秀设置成功", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
    }

    private fun phoneState(state: Int, number: String?) {
        // Sets the call state and sends the broadcast a device sends. On idle the number is null.
        shadowOf(Utils.getApp().getSystemService(TelephonyManager::class.java)).setCallState(state, number)
        Utils.getApp().sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number))
    }

    /**
     * The call-show overlay is the window that contains tv_phone_numer. Pass the original window
     * manager after the service is replaced.
     */
    private fun overlay(windows: WindowManager = Utils.getApp().getSystemService(WindowManager::class.java)): View? = Shadow.extract<ShadowWindowManagerImpl>(windows)
        .views.firstOrNull { it.findViewById<View>(R.id.tv_phone_numer) != null }

    @Test
    fun aRingingCallShowsTheSavedVideoWithNumberAndContactNameUntilTheLineIsIdle() {
        // Registered under the contacts authority, so the name lookup for the caller finds 张三.
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        ShadowSettings.setCanDrawOverlays(true)
        val (setter, _) = setFirstHotVideo()
        runUntil { shadowOf(setter).peekNextStartedService() != null }
        // The service is started by hand from the intent the setter sent: flags 0, start id 1.
        val service = Robolectric.buildService(IncomingPhoneService::class.java, shadowOf(setter).nextStartedService).create().startCommand(0, 1).get()
        assertEquals("正在强力守护你的来电秀", shadowOf(service).lastForegroundNotification.extras.getString(Notification.EXTRA_TEXT))

        phoneState(TelephonyManager.CALL_STATE_RINGING, "13800138000")
        // Waits until the overlay exists and its video is playing.
        runUntil { overlay()?.findViewById<VideoView>(R.id.video_view)?.isPlaying == true }
        assertEquals("13800138000", overlay()!!.findViewById<TextView>(R.id.tv_phone_numer).text.toString())
        assertEquals("张三", overlay()!!.findViewById<TextView>(R.id.tv_name).text.toString())

        phoneState(TelephonyManager.CALL_STATE_IDLE, null)
        // The overlay must go once the line is idle.
        runUntil { overlay() == null }
        assertNull(overlay())
    }

    @Test
    fun aCallShowTheSystemRefusedWithoutTheOverlayPermissionShowsOnTheNextCallOnceItIsGranted() {
        ShadowSettings.setCanDrawOverlays(true)
        val (setter, _) = setFirstHotVideo()
        runUntil { shadowOf(setter).peekNextStartedService() != null }
        Robolectric.buildService(IncomingPhoneService::class.java, shadowOf(setter).nextStartedService).create().startCommand(0, 1)
        // As a device's system does, the window manager refuses an overlay while the app may not draw over others.
        val windows = Utils.getApp().getSystemService(WindowManager::class.java)
        // Later lookups of the window service get this wrapper. The variable windows keeps the
        // original, whose added views overlay(windows) inspects.
        shadowOf(Utils.getApp()).setSystemService(Context.WINDOW_SERVICE, object : WindowManager by windows {
            override fun addView(view: View, params: ViewGroup.LayoutParams) =
                if (Settings.canDrawOverlays(Utils.getApp())) windows.addView(view, params)
                else throw WindowManager.BadTokenException("permission denied for window type 2038")
        })
        // Withdrawn only after the service is running, so the refusal happens at ringing.
        ShadowSettings.setCanDrawOverlays(false)
        phoneState(TelephonyManager.CALL_STATE_RINGING, "13800138000")
        shadowOf(getMainLooper()).idle()
        assertNull(overlay(windows))
        // Ending the call resets the state, so the next ring counts as a new call.
        phoneState(TelephonyManager.CALL_STATE_IDLE, null)
        shadowOf(getMainLooper()).idle()

        ShadowSettings.setCanDrawOverlays(true)
        // A different number tells this call's overlay apart from any stale one.
        phoneState(TelephonyManager.CALL_STATE_RINGING, "13800138001")
        runUntil { overlay(windows) != null }
        // If the view is missing, the text reads "null" and the assertion fails.
        assertEquals("13800138001", overlay(windows)?.findViewById<TextView>(R.id.tv_phone_numer)?.text.toString())
    }

    /**
     * Sets the first hot video, which opens the permission wizard, and walks it: at each step (a settings screen and,
     * over it, the guide) the user grants as [grants] say and comes back. The activities the wizard started.
     */
    private fun walkPermissionWizard(vararg grants: () -> Unit): List<Intent> {
        val (setter, _) = setFirstHotVideo()
        val wizardIntent = shadowOf(setter).nextStartedActivity
        assertEquals(CheckPermissionActivity::class.java.name, wizardIntent.component!!.className)
        val controller = Robolectric.buildActivity(CheckPermissionActivity::class.java, wizardIntent).setup()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val started = mutableListOf<Intent>()
        // At each step this waits until one more guide intent (with "tip") has started, applies
        // the grant, then pauses and resumes as returning from settings does.
        grants.forEachIndexed { step, grant ->
            runUntil { generateSequence { shadowOf(controller.get()).nextStartedActivity }.toCollection(started); started.count { it.hasExtra("tip") } > step }
            grant()
            controller.pause().resume()
        }
        // The wizard finishes after its last step.
        runUntil { controller.get().isFinishing }
        return started
    }

    @Test
    fun withoutTheSettingsPermissionsThePermissionWizardWalksItsStepsToTheEnd() {
        allowWriteSettings(false)
        // Four steps: overlay, then write settings, then two where nothing is granted.
        val started = walkPermissionWizard({ ShadowSettings.setCanDrawOverlays(true) }, { allowWriteSettings(true) }, {}, {})
        val tips = { started.mapNotNull { it.getStringExtra("tip") } }

        assertEquals(listOf("找到【悬浮窗】并打开权限", "找到【允许修改系统设置】并打开权限", "找到【锁屏显示】并打开权限", "找到【自启动】并打开权限"), tips())
        // Intents with no component are the settings screens; the last two steps both open the
        // app's details page.
        assertEquals(listOf(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Settings.ACTION_MANAGE_WRITE_SETTINGS,
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Settings.ACTION_APPLICATION_DETAILS_SETTINGS), started.filter { it.component == null }.map { it.action })
        assertEquals("权限配置完成", ShadowToast.getTextOfLatestToast())
        // A guide built from the first guide intent shows that step's tip.
        val guide = Robolectric.buildActivity(PermissionGuideActivity::class.java, started.first { it.hasExtra("tip") }).setup().get()
        assertEquals("找到【悬浮窗】并打开权限", guide.findViewById<TextView>(R.id.tip_text).text.toString())
    }

    @Test
    fun withTheWriteSettingsPermissionAlreadyGrantedTheWizardGoesOnPastItsStep() {
        allowWriteSettings(true)
        // With write settings already allowed, its step is skipped, leaving three.
        val started = walkPermissionWizard({ ShadowSettings.setCanDrawOverlays(true) }, {}, {})

        assertEquals(listOf("找到【悬浮窗】并打开权限", "找到【锁屏显示】并打开权限", "找到【自启动】并打开权限"), started.mapNotNull { it.getStringExtra("tip") })
        assertEquals("权限配置完成", ShadowToast.getTextOfLatestToast())
    }
}

/** The contacts provider, knowing one contact: 张三 at 13800138000. */
class Contacts : ContentProvider() {
    override fun onCreate() = true
    /**
     * The phone lookup url ends with the number. Only 13800138000 gets a row; any other number
     * gets an empty cursor.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        MatrixCursor(arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME)).apply { if (uri.lastPathSegment == "13800138000") addRow(arrayOf("张三")) }
    /**
     * Writes are ignored, so lookups always see the one fixed contact.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
