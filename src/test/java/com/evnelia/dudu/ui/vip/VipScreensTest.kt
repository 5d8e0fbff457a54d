/*
 * Robolectric tests of the VIP screen against a stub server that registers users, sends login
 * codes, lists three combos and records every order. Before each test a tourist session is saved;
 * loginByPhone can replace it with a phone login using the code the server logged. openVip goes
 * from the main screen's tab to the VIP screen and waits until the combos are listed, and every
 * controller it builds is torn down in @After. Tests check what the screen shows, what orders
 * reach the server and whether the session or server turns the user into a member.
 */
package com.evnelia.dudu.ui.vip

import android.content.Intent
import android.graphics.Paint
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.callshowhkfy.ddcol.R
import com.cssq.ad.util.ProjectJsonConfig
import com.cssq.base.config.AppInfo
import com.cssq.base.net.Result
import com.cssq.base.util.Utils
import com.evnelia.dudu.repository.bean.MemberInfo
import com.evnelia.dudu.runUntil
import com.evnelia.dudu.ui.main.MainActivity
import com.evnelia.dudu.ui.web.WebViewActivity
import java.net.URI
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import unnamed.DialogHelper
import unnamed.NetRepository
import unnamed.UserSessionManager

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h4000dp")
class VipScreensTest {

    private lateinit var server: StubServer
    private val started = mutableListOf<ActivityController<*>>()

    @Before
    fun start() {
        server = StubServer.load().start(URI(Utils.getApp().getString(R.string.api_base_url)).port)
        runBlocking { UserSessionManager.saveLoginInfo((NetRepository().doRegisterTourist() as Result.Success).data) }
    }

    @After
    fun stop() {
        started.forEach { it.pause().stop().destroy() } // a live VIP screen would buy on the next test's log-in
        // The channel is a global that one test changes, so it is put back after each test.
        AppInfo.channel = "001"
        server.stop()
    }

    private fun loginByPhone(mobile: String) = runBlocking {
        NetRepository().sendMobileCode(hashMapOf("mobile" to mobile))
        // The server logs each code as the mobile, a space and the code; the newest line for this
        // mobile gives the code after its first space.
        val code = server.smsLog.last { it.startsWith("$mobile ") }.substringAfter(" ")
        UserSessionManager.saveLoginInfo((NetRepository().doRegisterByMobile(hashMapOf("mobile" to mobile, "verifyCode" to code)) as Result.Success).data)
    }

    /** 我的 → VIP特权, once the server's combos are listed. */
    private fun openVip(): VipActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it }.get()
        // Tab 7 holds the entry to the VIP screen; ll_vip appears only once that page has been
        // laid out.
        main.selectTab(7)
        runUntil { main.findViewById<View?>(R.id.ll_vip) != null }
        main.findViewById<View>(R.id.ll_vip).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(VipActivity::class.java.name, intent.component?.className)
        val vip = Robolectric.buildActivity(VipActivity::class.java, intent).setup().also { started += it }.get()
        // The stub lists three combos; waiting for all of them keeps later index lookups stable.
        runUntil { vip.vipAdapter?.itemCount == 3 }
        return vip
    }

    /**
     * The server reports membership as a string; "0" is what a non-member gets in these tests.
     */
    private fun serverSaysVip() = runBlocking { (NetRepository().vipInfo(hashMapOf()) as Result.Success).data.isVip }

    @Test
    fun vipScreenListsTheServersCombosForANonMember() {
        val vip = openVip()
        val list = vip.findViewById<RecyclerView>(R.id.recycler_view)
        runUntil { list.findViewHolderForAdapterPosition(0) != null }
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("月度会员", first.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("18.00", first.findViewById<TextView>(R.id.tv_price).text.toString())
        val original = first.findViewById<TextView>(R.id.tv_original_price)
        assertEquals("30", original.text.toString())
        // The original price is shown struck through.
        assertTrue(original.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertEquals("未开通", vip.findViewById<TextView>(R.id.tv_vip_status).text.toString())
        assertEquals("¥18.00", vip.getMDataBinding().tvPrice.text.toString())
        // A tourist is asked to log in with WeChat; the trailing space is part of the label.
        assertEquals("微信登录并开通 ", vip.findViewById<TextView>(R.id.tv_buy).text.toString())
    }

    @Test
    fun aTouristMustLogInWithWechatBeforeBuying() {
        val vip = openVip()
        vip.findViewById<View>(R.id.ll_buy).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // No WeChat client is installed under Robolectric, so the login cannot start and the toast
        // says so.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast())
        assertTrue(server.orders.isEmpty())
        loginByPhone("13900139000") // logging in another way while the screen is open buys the chosen combo
        runUntil { server.orders.isNotEmpty() }
        // The order is for the first combo's price, the one chosen when the screen opened.
        assertEquals("18.00", server.orders.single().amount)
    }

    @Test
    fun wechatPurchaseCreatesAnUnpaidOrderAndTheUserStaysANonMember() {
        loginByPhone("13900139001")
        val vip = openVip()
        // A logged-in user sees the plain buy label in place of the WeChat log-in one.
        assertEquals("立即开通 ", vip.findViewById<TextView>(R.id.tv_buy).text.toString())
        vip.findViewById<View>(R.id.ll_wechat_pay).performClick()
        vip.findViewById<View>(R.id.ll_buy).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == "您还未安装微信客户端" }
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast())
        // One order with WeChat pay reaches the server unpaid, because payment cannot finish
        // without the client.
        assertEquals(listOf("wechat" to false), server.orders.map { it.payWay to it.paid })
        assertEquals("0", serverSaysVip())
        assertFalse(UserSessionManager.isVip())
        assertFalse(vip.isFinishing)
    }

    @Test
    fun alipayPurchaseCreatesAnUnpaidOrderAndTheUserStaysANonMember() {
        loginByPhone("13900139002")
        val vip = openVip()
        vip.findViewById<View>(R.id.ll_alipay_pay).performClick()
        vip.findViewById<View>(R.id.ll_buy).performClick()
        // The alipay SDK cannot pay here and reports through a toast; the test waits for both the
        // order and that toast.
        runUntil { server.orders.isNotEmpty() && ShadowToast.shownToastCount() > 0 } // the SDK's memo: it cannot pay here
        assertEquals(listOf("alipay" to false), server.orders.map { it.payWay to it.paid })
        assertEquals("0", serverSaysVip())
        assertFalse(UserSessionManager.isVip())
        assertFalse(vip.isFinishing)
    }

    @Test
    fun backShowsTheRetentionOfferAtTheLimitedTimePrice() {
        loginByPhone("13900139003")
        val vip = openVip()
        // Leaving the screen shows the retention offer in place of closing it.
        vip.onBackPressed()
        val offer = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(offer.findViewById<TextView>(android.R.id.message)!!.text.contains("限时价¥9.90"))
        offer.getButton(AlertDialog.BUTTON_NEUTRAL).performClick() // 支付宝支付
        runUntil { server.orders.isNotEmpty() }
        // The order uses the offer's limited-time price, not the combo's.
        assertEquals("9.90", server.orders.single().amount)
        assertFalse(server.orders.single().paid)
    }

    @Test
    fun anExpiredOfferShowsItsTipAndLeaves() {
        val vip = openVip()
        vip.onBackPressed()
        // Letting the offer's whole countdown pass replaces it with the expiry tip.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(DialogHelper.RETAIN_OFFER_SECONDS.toLong()))
        val tip = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("优惠时间已截止", tip.findViewById<TextView>(android.R.id.message)!!.text.toString())
        tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle() // the dialog hands the click on through its handler
        assertTrue(vip.isFinishing)
    }

    @Test
    fun channel004NeedsTheAgreementBeforeBuying() {
        // Under channel 004 the agreement must be ticked first; a buy tap without it only toasts.
        AppInfo.channel = "004"
        loginByPhone("13900139004")
        val vip = openVip()
        vip.findViewById<View>(R.id.ll_buy).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("请阅读并同意会员服务协议", ShadowToast.getTextOfLatestToast())
        assertTrue(server.orders.isEmpty())
    }

    @Test
    fun memberAgreementLinkAndCancelAutoRenewalOpenTheirPages() {
        val vip = openVip()
        val agreement = vip.findViewById<TextView>(R.id.tv_agreement)
        val spans = (agreement.text as Spanned).getSpans(0, agreement.text.length, ClickableSpan::class.java)
        // The last clickable span in the agreement text opens the member agreement page.
        spans.last().onClick(agreement)
        // The web screen gets its address through the url extra.
        assertEquals(ProjectJsonConfig.getMemberLink(), shadowOf(vip).nextStartedActivity.getStringExtra("url"))
        vip.findViewById<View>(R.id.tv_cancel_auto_renewal).performClick()
        val intent = shadowOf(vip).nextStartedActivity
        val cancel = Robolectric.buildActivity(CancelAutoRenewalActivity::class.java, intent).setup().get()
        assertEquals("取消自动续费", cancel.findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun mainScreenRefreshesTheSessionsMemberInfo() {
        // The saved info claims membership; starting the main screen refreshes it from the server,
        // which says "0".
        UserSessionManager.saveMemberInfo(MemberInfo("2099-01-01", "1"))
        Robolectric.buildActivity(MainActivity::class.java).setup()
        runUntil { UserSessionManager.loadMemberInfo()?.isVip == "0" }
        assertFalse(UserSessionManager.isVip())
    }
}
