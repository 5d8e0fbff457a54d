package com.evnelia.dudu.ui.mine

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import android.view.ViewGroup
import android.widget.CompoundButton
import com.callshowhkfy.ddcol.R
import com.cssq.base.net.Result
import com.cssq.base.util.Utils
import com.evnelia.dudu.runUntil
import com.evnelia.dudu.ui.login.activity.SmsLoginActivity
import com.evnelia.dudu.ui.main.MainActivity
import com.evnelia.dudu.ui.mine.activity.BindMobileActivity
import com.evnelia.dudu.ui.mine.activity.FeedbackActivity
import com.evnelia.dudu.ui.mine.activity.PersonActivity
import java.net.URI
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

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h4000dp")
class AccountScreensTest {

    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.load().start(URI(Utils.getApp().getString(R.string.api_base_url)).port)
        runBlocking { UserSessionManager.saveLoginInfo((NetRepository().doRegisterTourist() as Result.Success).data) }
    }

    @After
    fun stop() = server.stop()

    /** The code the stub server "texted" to [mobile] (its SMS log). */
    private fun smsCode(mobile: String): String? = server.smsLog.lastOrNull { it.startsWith("$mobile ") }?.substringAfter(" ")

    private fun loginByPhone(mobile: String) = runBlocking {
        NetRepository().sendMobileCode(hashMapOf("mobile" to mobile))
        UserSessionManager.saveLoginInfo((NetRepository().doRegisterByMobile(hashMapOf("mobile" to mobile, "verifyCode" to smsCode(mobile)!!)) as Result.Success).data)
    }

    private fun openMine(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.selectTab(7)
        runUntil { main.findViewById<View?>(R.id.ll_nick_name) != null }
        return main
    }

    private fun <T : android.app.Activity> startedFrom(activity: android.app.Activity, type: Class<T>): T {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun smsLoginFromMineLogsThePhoneUserIn() {
        val main = openMine()
        main.findViewById<View>(R.id.ll_nick_name).performClick() // one-click login is unavailable: SMS log-in
        val sms = startedFrom(main, SmsLoginActivity::class.java)
        sms.findViewById<EditText>(R.id.et_phone).setText("13800138000")
        sms.findViewById<View>(R.id.tv_send_sms).performClick()
        runUntil { smsCode("13800138000") != null }
        sms.findViewById<EditText>(R.id.et_code).setText(smsCode("13800138000"))
        sms.findViewById<View>(R.id.tv_agreement).performClick()
        sms.findViewById<View>(R.id.bt_login).performClick()
        runUntil { sms.isFinishing }
        assertEquals("13800138000", UserSessionManager.getMobile())
        val mine = openMine()
        assertEquals("铃铃小友", mine.findViewById<TextView>(R.id.tv_nick_name).text.toString())
    }

    @Test
    fun smsLoginRefusesABadNumberAndAWrongCode() {
        val sms = Robolectric.buildActivity(SmsLoginActivity::class.java).setup().get()
        sms.findViewById<View>(R.id.tv_agreement).performClick()
        sms.findViewById<EditText>(R.id.et_phone).setText("12800138000")
        sms.findViewById<EditText>(R.id.et_code).setText("123456")
        sms.findViewById<View>(R.id.bt_login).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        sms.findViewById<EditText>(R.id.et_phone).setText("13800138001")
        sms.findViewById<View>(R.id.tv_send_sms).performClick()
        runUntil { smsCode("13800138001") != null }
        sms.findViewById<EditText>(R.id.et_code).setText(if (smsCode("13800138001") == "123456") "654321" else "123456")
        sms.findViewById<View>(R.id.bt_login).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(UserSessionManager.isAccountBound())
    }

    @Test
    fun genderChosenInTheProfileIsStoredAndShownAfterReload() {
        loginByPhone("13800138002")
        val person = Robolectric.buildActivity(PersonActivity::class.java).setup().get()
        runUntil { person.findViewById<TextView>(R.id.tv_mobile).text.toString() == "13800138002" }
        person.findViewById<View>(R.id.rl_sex).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(dialog.listView).performItemClick(1) // 女
        runUntil { person.findViewById<TextView>(R.id.tv_sex).text.toString() == "女" }
        val reloaded = Robolectric.buildActivity(PersonActivity::class.java).setup().get()
        runUntil { reloaded.findViewById<TextView>(R.id.tv_sex).text.toString() == "女" }
        assertEquals("女", reloaded.findViewById<TextView>(R.id.tv_sex).text.toString())
    }

    @Test
    fun unregisterReturnsToATourist() {
        loginByPhone("13800138003")
        val phoneUser = UserSessionManager.getUserId()
        val person = Robolectric.buildActivity(PersonActivity::class.java).setup().get()
        person.findViewById<View>(R.id.tv_unregister).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        runUntil { shadowOf(person).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(person).nextStartedActivity.component?.className)
        assertFalse(UserSessionManager.isAccountBound())
        loginByPhone("13800138003") // the account is gone: the number registers anew
        assertNotEquals(phoneUser, UserSessionManager.getUserId())
    }

    @Test
    fun aTouristBindsAMobileWithTheTextedCode() {
        val bind = Robolectric.buildActivity(BindMobileActivity::class.java, Intent().putExtra("Type", 1)).setup().get()
        bind.findViewById<EditText>(R.id.phone_edit_text).setText("13800138004")
        bind.findViewById<View>(R.id.send_code_text).performClick()
        runUntil { smsCode("13800138004") != null }
        bind.findViewById<EditText>(R.id.code_edit_text).setText(smsCode("13800138004"))
        runUntil { !bind.findViewById<View>(R.id.send_code_text).isClickable } // the countdown runs
        bind.findViewById<View>(R.id.submit_button).performClick()
        runUntil { bind.isFinishing }
        assertEquals("13800138004", UserSessionManager.getMobile())
        val info = runBlocking { (NetRepository().doCenterCenterInfo(hashMapOf()) as Result.Success).data }
        assertEquals("13800138004", info.userInfo?.mobile)
    }

    @Test
    fun adolescentModeNeedsItsPasswordToSwitch() {
        val main = openMine()
        val row = main.findViewById<View>(R.id.ll_adolescent_mode)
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
        answer("0000")
        runUntil { ShadowToast.getTextOfLatestToast() == "密码错误" }
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        row.performClick()
        answer("1234")
        assertEquals(true, main.findViewById<CompoundButton>(R.id.switch_adolescent_mode).isChecked)
    }

    @Test
    fun feedbackCountsItsCharacters() {
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        feedback.findViewById<EditText>(R.id.et_content).setText("铃声太少了")
        assertEquals("5/500", feedback.findViewById<TextView>(R.id.tv_limit).text.toString())
    }
}
