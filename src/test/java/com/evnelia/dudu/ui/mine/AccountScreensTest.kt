/*
 * Exercises the account screens reached from the Mine tab under Robolectric, against a StubServer
 * listening on the port of the app's api_base_url: SMS log-in, profile edits, unregistering,
 * logging out, mobile binding, adolescent mode, feedback, settings, licences, password and avatar.
 * Before each test a freshly registered tourist is saved as the session, and loginByPhone can
 * replace it with a phone account by reading the texted code back from the server's SMS log.
 * Screens are opened either by building an activity directly or by clicking in one activity and
 * then building whatever it started through startedFrom. Results are read from views, toasts,
 * UserSessionManager, or the server through NetRepository.
 */
package com.evnelia.dudu.ui.mine

import android.content.Intent
import android.content.res.Resources
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import android.view.ViewGroup
import android.widget.CompoundButton
import android.webkit.WebSettings
import android.webkit.WebView
import com.callshowhkfy.ddcol.R
import com.cssq.base.net.Result
import com.cssq.base.util.Utils
import com.evnelia.dudu.runUntil
import com.evnelia.dudu.tap
import com.evnelia.dudu.ui.login.activity.SmsLoginActivity
import com.evnelia.dudu.ui.main.MainActivity
import com.evnelia.dudu.ui.mine.activity.BindMobileActivity
import com.evnelia.dudu.ui.mine.activity.FeedbackActivity
import com.evnelia.dudu.ui.mine.activity.PersonActivity
import java.net.URI
import android.net.Uri
import android.text.method.HideReturnsTransformationMethod
import androidx.recyclerview.widget.RecyclerView
import com.cssq.ad.util.ProjectJsonConfig
import com.evnelia.dudu.ui.mine.activity.AboutActivity
import com.evnelia.dudu.ui.mine.activity.CheckMobileActivity
import com.evnelia.dudu.ui.mine.activity.LicenseActivity
import com.evnelia.dudu.ui.mine.activity.SetActivity
import com.evnelia.dudu.ui.mine.activity.SetPasswordActivity
import com.evnelia.dudu.ui.play.dialog.SetTimerDialog
import com.evnelia.dudu.ui.web.WebViewActivity
import java.io.File
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import unnamed.NetRepository
import unnamed.UserSessionManager

/**
 * Unless a test overrides it, every test runs on a 360dp-wide, 4000dp-tall screen, so long layouts
 * get their full height.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h4000dp")
class AccountScreensTest {

    /**
     * Set in start and stopped in stop, so each test gets its own server and SMS log.
     */
    private lateinit var server: StubServer

    @Before
    fun start() {
        // The server takes only the port of the base URL; java.net.URI.port is -1 when the URL
        // names no port.
        server = StubServer.load().start(URI(Utils.getApp().getString(R.string.api_base_url)).port)
        // Each test therefore begins as a tourist; the cast throws if registration returns
        // anything but Result.Success, which fails the test before it runs.
        runBlocking { UserSessionManager.saveLoginInfo((NetRepository().doRegisterTourist() as Result.Success).data) }
    }

    /**
     * JUnit runs this after every test, whether it passed or failed.
     */
    @After
    fun stop() = server.stop()

    /** The code the stub server "texted" to [mobile] (its SMS log). */
    private fun smsCode(mobile: String): String? = server.smsLog.lastOrNull { it.startsWith("$mobile ") }?.substringAfter(" ")

    /**
     * Needs the session that start created, because sendMobileCode is called first and smsCode
     * then reads that number's newest code, and !! fails if none was logged.
     */
    private fun loginByPhone(mobile: String) = runBlocking {
        NetRepository().sendMobileCode(hashMapOf("mobile" to mobile))
        // Saving the mobile registration's data replaces the tourist session, so later reads of
        // the mobile or user id come from the phone account.
        UserSessionManager.saveLoginInfo((NetRepository().doRegisterByMobile(hashMapOf("mobile" to mobile, "verifyCode" to smsCode(mobile)!!)) as Result.Success).data)
    }

    /**
     * Builds a new MainActivity on each call, so the Mine screen reads whatever session is
     * current.
     */
    private fun openMine(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.selectTab(7)
        // The tab's views are added after selectTab returns, so this waits until ll_nick_name can
        // be found.
        runUntil { main.findViewById<View?>(R.id.ll_nick_name) != null }
        return main
    }

    /**
     * nextStartedActivity removes the intent from the shadow's queue, so two calls in a row return
     * two different starts in the order they were made.
     */
    private fun <T : android.app.Activity> startedFrom(activity: android.app.Activity, type: Class<T>): T {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        // The target is built with the very intent that was started, so its extras reach the new
        // activity.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** At the default size, by touch: each tap goes to the view that touch dispatch finds at the button's centre. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun smsLoginFromMineLogsThePhoneUserIn() {
        val main = openMine()
        tap(main, main.findViewById(R.id.ll_nick_name)) // one-click login is unavailable: SMS log-in
        // The Mine screen has to have started the SMS log-in screen, not any other activity.
        val sms = startedFrom(main, SmsLoginActivity::class.java)
        sms.findViewById<EditText>(R.id.et_phone).setText("13800138000")
        tap(sms, sms.findViewById(R.id.tv_send_sms))
        // The send button's request runs asynchronously, so the code can only be typed once the
        // server has logged it.
        runUntil { smsCode("13800138000") != null }
        sms.findViewById<EditText>(R.id.et_code).setText(smsCode("13800138000"))
        // The agreement view is tapped before bt_login.
        tap(sms, sms.findViewById(R.id.tv_agreement))
        tap(sms, sms.findViewById(R.id.bt_login))
        // The log-in screen finishing is taken as the sign of success, after which the stored
        // mobile has to be the typed one.
        runUntil { sms.isFinishing }
        assertEquals("13800138000", UserSessionManager.getMobile())
        // A second MainActivity is opened so the nickname is drawn from the phone account rather
        // than the tourist.
        val mine = openMine()
        assertEquals("铃铃小友", mine.findViewById<TextView>(R.id.tv_nick_name).text.toString())
    }

    @Test
    fun smsLoginRefusesABadNumberAndAWrongCode() {
        val sms = Robolectric.buildActivity(SmsLoginActivity::class.java).setup().get()
        // The agreement is clicked first so that the number itself is what gets refused.
        sms.findViewById<View>(R.id.tv_agreement).performClick()
        // "12800138000" differs from the valid numbers later in this file only in its second
        // digit.
        sms.findViewById<EditText>(R.id.et_phone).setText("12800138000")
        sms.findViewById<EditText>(R.id.et_code).setText("123456")
        sms.findViewById<View>(R.id.bt_login).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        sms.findViewById<EditText>(R.id.et_phone).setText("13800138001")
        sms.findViewById<View>(R.id.tv_send_sms).performClick()
        runUntil { smsCode("13800138001") != null }
        // Whatever the server texted, the typed code differs from it: if the texted code is
        // "123456", "654321" is typed, and otherwise "123456".
        sms.findViewById<EditText>(R.id.et_code).setText(if (smsCode("13800138001") == "123456") "654321" else "123456")
        sms.findViewById<View>(R.id.bt_login).performClick()
        // The number toast is still the latest one, so the wait is for this exact text rather than
        // for any toast.
        runUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        // A refused code leaves the tourist session in place.
        assertFalse(UserSessionManager.isAccountBound())
    }

    @Test
    fun genderAndBirthdayChosenInTheProfileAreStoredAndShownAfterReload() {
        loginByPhone("13800138002")
        val person = Robolectric.buildActivity(PersonActivity::class.java).setup().get()
        // The profile loads asynchronously, so the test waits until the logged-in mobile is shown.
        runUntil { person.findViewById<TextView>(R.id.tv_mobile).text.toString() == "13800138002" }
        person.findViewById<View>(R.id.rl_sex).performClick()
        // The sex chooser is an AlertDialog list, and position 1 is picked.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(dialog.listView).performItemClick(1) // 女
        runUntil { person.findViewById<TextView>(R.id.tv_sex).text.toString() == "女" }
        tap(person, person.findViewById(R.id.rl_birthday))
        // Searches depth-first in child order and returns the first view of the given type that
        // passes the test, or null.
        fun <T : View> find(v: View, type: Class<T>, test: (T) -> Boolean = { true }): T? = if (type.isInstance(v) && test(type.cast(v))) type.cast(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type, test) } }
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        // The header's year view is looked up by its framework resource name, because no public
        // constant exists for it.
        val headerYear = Resources.getSystem().getIdentifier("date_picker_header_year", "id", "android")
        find(picker, TextView::class.java) { it.id == headerYear }!!.performClick() // the date picker's year list opens
        val years = find(picker, ListView::class.java)!!
        // Finds the list position whose item equals 1990; first throws if the year list holds no
        // such entry.
        shadowOf(years).performItemClick((0 until years.adapter.count).first { years.adapter.getItem(it) == 1990 })
        val date = find(picker, DatePicker::class.java)!!
        // DatePicker months count from 0, so month 4 and day 7 give "1990-05-07".
        val birthday = "1990-%02d-%02d".format(date.month + 1, date.dayOfMonth)
        // The confirm button is found by its text, not by its id.
        find(picker, TextView::class.java) { it.text.toString() == "确定" }!!.performClick()
        runUntil { person.findViewById<TextView>(R.id.tv_birthday).text.toString() == birthday }
        // A second PersonActivity has to show both choices again, so they were stored and not just
        // drawn on the first screen.
        val reloaded = Robolectric.buildActivity(PersonActivity::class.java).setup().get()
        runUntil { reloaded.findViewById<TextView>(R.id.tv_sex).text.toString() == "女" }
        assertEquals(listOf("女", birthday), listOf(R.id.tv_sex, R.id.tv_birthday).map { reloaded.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun unregisterReturnsToATourist() {
        loginByPhone("13800138003")
        // Remembered so the user id after registering the same number again can be compared with
        // it.
        val phoneUser = UserSessionManager.getUserId()
        val person = Robolectric.buildActivity(PersonActivity::class.java).setup().get()
        person.findViewById<View>(R.id.tv_unregister).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it.
        runUntil { shadowOf(person).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(person).nextStartedActivity.component?.className)
        assertFalse(UserSessionManager.isAccountBound())
        loginByPhone("13800138003") // the account is gone: the number registers anew
        // A different user id shows that the number made a new account rather than reopening the
        // old one.
        assertNotEquals(phoneUser, UserSessionManager.getUserId())
    }

    @Test
    fun aTouristBindsAMobileWithTheTextedCode() {
        // The activity is given the extra "Type" with the value 1.
        val bind = Robolectric.buildActivity(BindMobileActivity::class.java, Intent().putExtra("Type", 1)).setup().get()
        bind.findViewById<EditText>(R.id.phone_edit_text).setText("13800138004")
        bind.findViewById<View>(R.id.send_code_text).performClick()
        runUntil { smsCode("13800138004") != null }
        bind.findViewById<EditText>(R.id.code_edit_text).setText(smsCode("13800138004"))
        // Submitting waits until the send button has turned unclickable.
        runUntil { !bind.findViewById<View>(R.id.send_code_text).isClickable } // the countdown runs
        bind.findViewById<View>(R.id.submit_button).performClick()
        runUntil { bind.isFinishing }
        assertEquals("13800138004", UserSessionManager.getMobile())
        // The binding is also checked on the server, not only in the local session.
        val info = runBlocking { (NetRepository().doCenterCenterInfo(hashMapOf()) as Result.Success).data }
        assertEquals("13800138004", info.userInfo?.mobile)
    }

    @Test
    fun adolescentModeNeedsItsPasswordToSwitch() {
        val main = openMine()
        val row = main.findViewById<View>(R.id.ll_adolescent_mode)
        // Types into the first EditText found depth-first in the newest dialog and then presses
        // its positive button.
        fun answer(text: String) {
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            fun edit(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
            edit(dialog.window!!.decorView)!!.setText(text)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            shadowOf(getMainLooper()).idle() // the dialog hands the click on through its handler
        }
        row.performClick()
        answer("1234") // first the password is set
        row.performClick()
        // A wrong password comes after the one set just before.
        answer("0000")
        runUntil { ShadowToast.getTextOfLatestToast() == "密码错误" }
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        row.performClick()
        answer("1234")
        // The main looper was idled inside answer, so the switch can be read at once, without
        // waiting.
        assertEquals(true, main.findViewById<CompoundButton>(R.id.switch_adolescent_mode).isChecked)
    }

    @Test
    fun feedbackCountsItsCharacters() {
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        feedback.findViewById<EditText>(R.id.et_content).setText("铃声太少了")
        // The counter shows the input's length against 500: the typed text has five characters,
        // which gives "5/500".
        assertEquals("5/500", feedback.findViewById<TextView>(R.id.tv_limit).text.toString())
    }

    /**
     * Settings are always reached from the Mine tab, so each settings test also checks that ll_set
     * starts SetActivity.
     */
    private fun openSet(): SetActivity {
        val main = openMine()
        main.findViewById<View>(R.id.ll_set).performClick()
        return startedFrom(main, SetActivity::class.java)
    }

    @Test
    fun setClearsTheCache() {
        val set = openSet()
        set.findViewById<View>(R.id.rl_clear_cache).performClick()
        // The clear may finish asynchronously, so the test waits for the success toast.
        runUntil { ShadowToast.getTextOfLatestToast() == "清除成功" }
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun setSwitchesTheChargeSound() {
        val set = openSet()
        assertTrue(set.findViewById<CompoundButton>(R.id.sw_cd_sound).isChecked) // on until switched off
        // Clicking the row, not the switch itself, has to change both the stored flag and the
        // switch.
        set.findViewById<View>(R.id.rl_cd_sound).performClick()
        assertFalse(UserSessionManager.isChargeSourceSwitchOn())
        assertFalse(set.findViewById<CompoundButton>(R.id.sw_cd_sound).isChecked)
    }

    @Test
    fun setSwitchesContinuousPlay() {
        val set = openSet()
        val switch = set.findViewById<CompoundButton>(R.id.sw_play_continuously)
        // The starting state is taken as found, so the test needs only a change, in whichever
        // direction.
        val before = switch.isChecked
        set.findViewById<View>(R.id.rl_play_continuously).performClick()
        runUntil { switch.isChecked != before }
        assertNotEquals(before, switch.isChecked)
    }

    @Test
    fun setStartsTheSleepTimer() {
        val set = openSet()
        set.findViewById<View>(R.id.rl_timed_stop).performClick()
        // Idling lets the dialog fragment be added before the fragment manager is searched.
        shadowOf(getMainLooper()).idle()
        val dialog = set.supportFragmentManager.fragments.first { it is SetTimerDialog } as SetTimerDialog
        val rows = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Measuring and laying out by hand makes the RecyclerView create its rows; without that,
        // the holder lookup below returns null.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 1000)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // 15分钟
        dialog.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        runUntil { set.findViewById<CompoundButton>(R.id.sw_timed_stop).isChecked }
        assertTrue(set.findViewById<CompoundButton>(R.id.sw_timed_stop).isChecked)
    }

    @Test
    fun setOpensTheProfileAndAbout() {
        // The settings screen is opened with a phone account logged in.
        loginByPhone("13800138005")
        val set = openSet()
        set.findViewById<View>(R.id.ll_person).performClick()
        // startedFrom consumed the profile start, so the next startedFrom sees the About start.
        startedFrom(set, PersonActivity::class.java)
        set.findViewById<View>(R.id.rl_about).performClick()
        val about = startedFrom(set, AboutActivity::class.java)
        assertTrue(about.findViewById<TextView>(R.id.tv_version).text.startsWith("当前版本： v"))
    }

    @Test
    fun setLogsOutToATourist() {
        loginByPhone("13800138006")
        val set = openSet()
        set.findViewById<View>(R.id.tv_logout).performClick()
        runUntil { set.isFinishing }
        assertFalse(UserSessionManager.isAccountBound())
        // orEmpty treats a null mobile the same as an empty one.
        assertEquals("", UserSessionManager.getMobile().orEmpty())
    }

    @Test
    fun setUnregistersTheAccount() {
        loginByPhone("13800138007")
        val set = openSet()
        set.findViewById<View>(R.id.tv_unregister).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Unregistering is confirmed in the dialog and then waits for the success toast.
        runUntil { ShadowToast.getTextOfLatestToast() == "注销成功" }
        assertFalse(UserSessionManager.isAccountBound())
    }

    @Test
    fun licenceCentreOpensTheAgreementsAndAbout() {
        val main = openMine()
        main.findViewById<View>(R.id.ll_license).performClick()
        val license = startedFrom(main, LicenseActivity::class.java)
        license.findViewById<View>(R.id.first_layout).performClick()
        // The policy page is checked through the started intent's "url" extra alone, without
        // building the web screen.
        assertEquals(ProjectJsonConfig.policyLink, shadowOf(license).nextStartedActivity.getStringExtra("url"))
        license.findViewById<View>(R.id.third_layout).performClick()
        val about = startedFrom(license, AboutActivity::class.java)
        about.findViewById<View>(R.id.ll_policy).performClick()
        val web = startedFrom(about, WebViewActivity::class.java)
        // The About screen's policy entry has to open a web screen on the policy address.
        assertTrue(web.intent.getStringExtra("url")!!.startsWith("http://agreement.example/policy"))
        // The WebView is taken as the first child of ll_adpage, and its settings must never allow
        // mixed content.
        val page = web.findViewById<ViewGroup>(R.id.ll_adpage).getChildAt(0) as WebView
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.settings.mixedContentMode)
    }

    @Test
    fun passwordIsSetOnTheServer() { // SetPasswordActivity: nothing in the code opens it
        loginByPhone("13800138008")
        val screen = Robolectric.buildActivity(SetPasswordActivity::class.java).setup().get()
        val first = screen.findViewById<EditText>(R.id.et_password1)
        // After the eye icon is clicked, the first field shows its text.
        screen.findViewById<View>(R.id.iv_show_pwd1).performClick()
        assertTrue(first.transformationMethod is HideReturnsTransformationMethod)
        first.setText("abc123")
        screen.findViewById<EditText>(R.id.et_password2).setText("abc124")
        screen.findViewById<View>(R.id.bt_commit).performClick()
        // Idling delivers the mismatch toast, which is then read synchronously.
        shadowOf(getMainLooper()).idle()
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast())
        screen.findViewById<EditText>(R.id.et_password2).setText("abc123")
        screen.findViewById<View>(R.id.bt_commit).performClick()
        runUntil { screen.isFinishing }
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast())
        // A direct server call with an empty old password checks what the server kept, not what
        // the screen showed.
        val again = runBlocking { NetRepository().doCenterUpdatePassword(hashMapOf("oldPassword" to "", "newPassword" to "x", "confirmPassword" to "x")) }
        assertTrue(again is Result.Error) // the old password is no longer empty
    }

    @Test
    fun checkMobileVerifiesTheCurrentNumberThenBinds() { // CheckMobileActivity: nothing in the code opens it
        loginByPhone("13800138009")
        // The number to verify comes through the "Mobile" extra and is the logged-in one.
        val check = Robolectric.buildActivity(CheckMobileActivity::class.java, Intent().putExtra("Mobile", "13800138009")).setup().get()
        check.findViewById<View>(R.id.send_code_text).performClick()
        // Typing waits for both the logged code and the countdown, which disables the send button.
        runUntil { smsCode("13800138009") != null && !check.findViewById<View>(R.id.send_code_text).isClickable }
        check.findViewById<EditText>(R.id.code_edit_text).setText(smsCode("13800138009"))
        check.findViewById<View>(R.id.submit_button).performClick()
        runUntil { check.isFinishing }
        // Finishing after verification has to lead on to the bind screen.
        assertEquals(BindMobileActivity::class.java.name, shadowOf(check).nextStartedActivity.component?.className)
    }

    @Test
    fun avatarFromTheAlbumIsUploadedAndSaved() {
        val main = openMine()
        main.findViewById<View>(R.id.tv_edit_avatar).performClick()
        shadowOf((ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(1) // 从相册选择
        // The album choice has to start a GET_CONTENT pick for a result.
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // 3000 bytes whose values follow index times 7, wrapped to a byte (index 37 gives 259,
        // stored as 3), so the byte comparison at the end is not trivial.
        val image = File(main.cacheDir, "picked.jpg").apply { writeBytes(ByteArray(3000) { (it * 7).toByte() }) }
        // The pick result is delivered as if the album returned this file's Uri.
        shadowOf(main).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        runUntil { UserSessionManager.getHeadImgUrl().isNotEmpty() }
        val url = UserSessionManager.getHeadImgUrl()
        val info = runBlocking { (NetRepository().doCenterCenterInfo(hashMapOf()) as Result.Success).data }
        // The head image URL saved locally has to match the one in the server's profile.
        assertEquals(url, info.userInfo?.head_img_url)
        // Downloading the saved URL has to return exactly the picked file's bytes, so the upload
        // kept them unchanged.
        assertArrayEquals(image.readBytes(), URL(url).readBytes())
    }
}
