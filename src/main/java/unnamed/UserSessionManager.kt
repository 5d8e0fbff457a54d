/*
 * Keeps the signed-in user's profile and membership state in MMKV as Gson JSON, and reads it back
 * on every query, so each getter reflects the latest save. saveLoginInfo writes the login and
 * member records, then sets the ad-feed flag and posts the matching events. A server clock is held
 * in serviceTimeOffset. fetchServiceTime seeds it from a network time, and tickServiceTime then
 * advances it by one second per main-looper message. scheduleTemporaryMemberExpiry compares that
 * clock with the stored trial expiry and queues a message that ends the trial and restores ads.
 * The remaining methods store the device id, feature flags and reward states under fixed or
 * derived keys.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.cssq.base.config.ProjectConfig
import com.cssq.base.extension.toFormatStringYearMonthDay
import com.cssq.base.util.LogUtil
import com.cssq.base.util.MMKVUtil
import com.cssq.base.util.ToastUtil
import com.google.gson.Gson
import com.evnelia.dudu.event.AdFreeReword
import com.evnelia.dudu.event.AddAdStartFeed
import com.evnelia.dudu.event.LoginSuccessEvent
import com.evnelia.dudu.event.RemoveAdStartFeed
import com.evnelia.dudu.repository.bean.FlashEnum
import com.evnelia.dudu.repository.bean.LoginInfoModel
import com.evnelia.dudu.repository.bean.MemberInfo
import com.evnelia.dudu.repository.bean.SaveRingBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus as EventDispatcher

object UserSessionManager {
    /**
     * Server time in epoch milliseconds. It stays zero until fetchServiceTime succeeds, and
     * scheduleTemporaryMemberExpiry treats zero as not yet known.
     */
    private var serviceTimeOffset = 0L
    /**
     * Bound to the main looper, so handleMessage, and with it the toast and the flag change, runs
     * on the UI thread.
     */
    private val timerHandler = TimerHandler(Looper.getMainLooper())

    private class TimerHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // What 1 ends a temporary membership. What 2 advances the clock and reposts itself,
            // which forms a one-second loop.
            when (msg.what) {
                1 -> {
                    ToastUtil.showLong("您的会员体验已经到期")
                    ProjectConfig.removeAdFeed = false
                    EventDispatcher.getDefault().post(AddAdStartFeed())
                }

                2 -> {
                    tickServiceTime()
                }
            }
        }
    }

    // —— 账号 / 登录 ——————————————————————————————————————————————

    fun isLoggedIn(): Boolean {
        // Parses storage twice. The result is true only when a record parses and its token is
        // non-empty; the "{}" default yields a model whose token is null, so it gives false.
        return loadLoginInfo() != null && (loadLoginInfo()?.token ?: "").isNotEmpty()
    }

    fun getUserId(): String {
        // "0" is returned when no record parses or the id field is absent.
        return loadLoginInfo()?.id ?: "0"
    }

    fun getToken(): String {
        return loadLoginInfo()?.token ?: ""
    }

    fun getHeadImgUrl(): String {
        return loadLoginInfo()?.headImgUrl ?: ""
    }

    fun getMobile(): String? {
        return loadLoginInfo()?.mobile
    }

    fun getVipExpireTime(): String {
        return loadLoginInfo()?.vipExpireTime ?: ""
    }

    fun isAccountBound(): Boolean {
        return isOpenidBound() || isMobileBound()
    }

    fun isOpenidBound(): Boolean {
        // Null and "" both count as unbound; only a non-empty openid counts as bound.
        return (loadLoginInfo()?.openid?.length ?: 0) > 0
    }

    fun isMobileBound(): Boolean {
        return (loadLoginInfo()?.mobile?.length ?: 0) > 0
    }

    fun getDisplayName(): String {
        val nickname = loadLoginInfo()?.nickname.orEmpty()
        if (nickname.isEmpty()) {
            // A bound account gets a fixed label, while a guest gets a label ending in the user
            // id; for example, id "42" produces the guest prefix followed by 42.
            return if (isAccountBound()) "铃铃小友" else "游客登录_${getUserId()}"
        }
        return loadLoginInfo()?.nickname ?: ""
    }

    fun updateNickname(nickName: String) {
        val model = loadLoginInfo()
        // Reads the whole record, changes one field and writes it all back, so the other stored
        // fields keep their values.
        model?.nickname = nickName
        MMKVUtil.save("LoginInfo", Gson().toJson(model))
    }

    fun updateHeadImage(headUrl: String) {
        val model = loadLoginInfo()
        model?.headImgUrl = headUrl
        MMKVUtil.save("LoginInfo", Gson().toJson(model))
    }

    fun updateMobile(mobile: String) {
        val model = loadLoginInfo()
        model?.mobile = mobile
        MMKVUtil.save("LoginInfo", Gson().toJson(model))
    }

    // —— 会员 / 渠道 ——————————————————————————————————————————————

    fun isPaidMember(): Boolean {
        if (isTemporaryMember()) return true
        // isVip is stored as a string, and only text that parses to 1 counts; "0", non-numeric
        // text and null all give false.
        return loadMemberInfo()?.isVip?.toIntOrNull() == 1
    }

    fun isVip(): Boolean {
        return loadMemberInfo()?.isVip?.toIntOrNull() == 1
    }

    fun isChargeSourceSwitchOn(): Boolean {
        return MMKVUtil.get("CHARGE_SOURCE_SWITCH", true)
    }

    fun setChargeSourceSwitch(enabled: Boolean) {
        MMKVUtil.save("CHARGE_SOURCE_SWITCH", enabled)
    }

    fun isTemporaryMember(): Boolean {
        return MMKVUtil.get("is_temporary_member", false)
    }

    fun getTemporaryMemberTime(): Long {
        // The as? cast falls back to 0 if the stored value is not a Long.
        return MMKVUtil.get("TemporaryMemberTime", 0L) as? Long ?: 0L
    }

    fun grantTemporaryMember() {
        // Expiry is the current server time plus 600,000 ms (10 minutes). For example, an offset
        // of 5,000,000 stores 5,600,000.
        MMKVUtil.save("TemporaryMemberTime", serviceTimeOffset + 10 * 60 * 1000)
    }

    fun getServiceTimeOffset(): Long = serviceTimeOffset

    /**
     * 每秒将服务时间推进一秒，用于判断会员体验到期
     */
    fun tickServiceTime() {
        serviceTimeOffset += 1000L
        // Clearing pending what-2 messages before posting keeps a single tick in flight, so a
        // second call does not double the clock rate.
        timerHandler.removeMessages(2)
        val message = timerHandler.obtainMessage()
        message.what = 2
        timerHandler.sendMessageDelayed(message, 1000L)
    }

    /**
     * 管理临时会员的有效期
     * 逻辑：计算当前距离过期的剩余时间，并决定是否重新开启定时器
     */
    fun scheduleTemporaryMemberExpiry() {
        // Configured members never get an expiry timer.
        if (ProjectConfig.config.isMember) return

        val expireTime = getTemporaryMemberTime()
        val now = getServiceTimeOffset()
        val remaining = expireTime - now

        // This check comes after remaining is computed; with an unseeded clock the method returns
        // without logging or scheduling.
        if (getServiceTimeOffset() == 0L) return

        LogUtil.d("tracer", "临时会员还剩${remaining / 1000}s")

        // A remaining time of zero or less schedules nothing. For example, with expiry at
        // T+600,000 and a call at T+120,000, remaining is 480,000, so message 1 fires after 8
        // minutes.
        if (remaining > 0) {
            //先把之前的定时器清空
            timerHandler.removeMessages(1)
            val message = timerHandler.obtainMessage()
            message.what = 1
            // The delay is counted in device uptime while remaining is in server-clock
            // milliseconds; both advance at about one second per second.
            timerHandler.sendMessageDelayed(message, remaining)
        }
    }

    /**
     * 请求服务器时间并执行回调，失败时回调本地时间
     */
    fun fetchServiceTime(callBack: (Date) -> Unit) {
        LogUtil.d("tracer", "开始获取服务时间")
        // Runs the blocking execute() call off the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val client = OkHttpClient()
                val request = Request.Builder()
                    .url("https://worldtimeapi.org/api/ip")
                    .build()

                val response = client.newCall(request).execute()
                if (response.isSuccessful) {
                    val jsonObject = JSONObject(response.body?.string())
                    val dateTimeStr = jsonObject.getString("datetime")
                    // The string needs more than 19 characters so that the yyyy-MM-ddTHH:mm:ss
                    // prefix exists. Fractional seconds and the zone offset are cut off, and T
                    // becomes a space to match the pattern.
                    if (dateTimeStr.length > 19) {
                        val localDateStr = dateTimeStr.substring(0, 19)
                            .replace("T", " ")
                        // Without its offset, the time is parsed in the device's default time
                        // zone.
                        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        val serverDate = sdf.parse(localDateStr)
                        // Switches to the main thread, so the offset write and the tick messages
                        // run on the same thread as the handler.
                        withContext(Dispatchers.Main) {
                            LogUtil.d("tracer", "服务时间：${serverDate.time}")
                            serviceTimeOffset = serverDate.time
                            UserSessionManager.tickServiceTime()
                            callBack(serverDate)
                        }
                    } else {
                        // On every fallback path the callback runs on the IO thread with device
                        // time, and serviceTimeOffset is left unchanged.
                        callBack(Date())
                    }
                } else {
                    callBack(Date())
                }
            } catch (e: Exception) {
                // Any failure lands here, including network errors, bad JSON and a missing
                // "datetime" key.
                callBack(Date())
            }
        }
    }

    // —— 设备 / 标记 ——————————————————————————————————————————————

    fun getDeviceId(): String {
        var uuid = MMKVUtil.get("DEVICES_ID_UUID", "").toString()
        // The id is generated once and persisted, so it stays the same across calls until storage
        // is cleared.
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString()
            MMKVUtil.save("DEVICES_ID_UUID", uuid)
        }
        return uuid
    }

    fun setVoiceEnabled(enabled: Boolean) {
        MMKVUtil.save("VOICE", enabled)
    }

    fun isVoiceEnabled(): Boolean {
        return MMKVUtil.get("VOICE", false)
    }

    fun savePermissionRequested(permission: String) {
        // The permission string itself is the storage key.
        MMKVUtil.save(permission, true)
    }

    fun isPermissionRequested(permission: String): Boolean {
        return MMKVUtil.get(permission, false)
    }

    fun saveFlashState(flashEnum: FlashEnum, enabled: Boolean) {
        // The key is the enum constant's name, so each constant has its own flag.
        MMKVUtil.save(flashEnum.name, enabled)
    }

    fun isFlashEnabled(flashEnum: FlashEnum): Boolean {
        return MMKVUtil.get(flashEnum.name, false)
    }

    fun saveFreeRewordState(musicId: String, enabled: Boolean, isDown: Boolean) {
        if (isDown) {
            // Downloads and set-ring use separate key prefixes, each followed by musicId.
            MMKVUtil.save("FREE_REWORD_DOWN" + musicId, enabled)
        } else {
            MMKVUtil.save("FREE_REWORD_SET_RING" + musicId, enabled)
        }
        // The event is posted on every save, whether the state is enabled or disabled.
        EventDispatcher.getDefault().post(AdFreeReword())
    }

    fun isFreeRewordEnabled(musicId: String, isDown: Boolean): Boolean {
        return if (isDown) {
            MMKVUtil.get("FREE_REWORD_DOWN" + musicId, false)
        } else {
            MMKVUtil.get("FREE_REWORD_SET_RING" + musicId, false)
        }
    }

    fun saveRingInfo(saveRingBean: SaveRingBean) {
        // There is one record per type, so saving the same type again overwrites it.
        MMKVUtil.save("RING_INFO" + saveRingBean.type, Gson().toJson(saveRingBean))
    }

    fun isTodayFlagSet(): Boolean {
        return MMKVUtil.get(Date().toFormatStringYearMonthDay(), false)
    }

    // —— 登录流程 ——————————————————————————————————————————————

    fun saveLoginInfo(model: LoginInfoModel) {
        MMKVUtil.save("LoginInfo", Gson().toJson(model))
        // The member record is copied from the login fields so that isVip and isPaidMember can
        // read it; this must happen before the isPaidMember check below.
        saveMemberInfo(MemberInfo(model.vipExpireTime, model.isVip))
        if (UserSessionManager.isPaidMember()) {
            ProjectConfig.removeAdFeed = true
            EventDispatcher.getDefault().post(RemoveAdStartFeed())
        } else {
            ProjectConfig.removeAdFeed = false
            EventDispatcher.getDefault().post(AddAdStartFeed())
        }
        // Posted after the ad events, whatever the membership result.
        EventDispatcher.getDefault().post(LoginSuccessEvent(0))
    }

    fun saveMemberInfo(memberInfo: MemberInfo) {
        MMKVUtil.save("MemberInfo", Gson().toJson(memberInfo))
    }

    // —— 读取 ——————————————————————————————————————————————

    private fun loadLoginInfo(): LoginInfoModel? {
        return try {
            // The "{}" default parses to a model with all fields null. Any cast or parse exception
            // is logged and yields null.
            val raw = MMKVUtil.get("LoginInfo", "{}") as String
            Gson().fromJson(raw, LoginInfoModel::class.java)
        } catch (e: Exception) {
            LogUtil.d("获取用户信息", e.message.toString())
            null
        }
    }

    fun loadMemberInfo(): MemberInfo? {
        return try {
            // Follows the same fallback as loadLoginInfo, but this method is public and reads the
            // separate "MemberInfo" key.
            val raw = MMKVUtil.get("MemberInfo", "{}") as String
            Gson().fromJson(raw, MemberInfo::class.java)
        } catch (e: Exception) {
            LogUtil.d("获取会员信息", e.message.toString())
            null
        }
    }
}
