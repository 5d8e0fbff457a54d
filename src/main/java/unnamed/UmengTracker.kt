package unnamed

import com.cssq.base.util.LogUtil

/**
 * 友盟事件统计。友盟 SDK（com.umeng.umsdk:common）的类在这里的 JVM 上通不过字节码校验，加载不了，
 * 所以事件只记到日志里。
 */
object UmengTracker {

    fun trackEvent(eventId: String) {
        LogUtil.d("UmengTracker", eventId)
    }
}
