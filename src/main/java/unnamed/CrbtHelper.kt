/*
 * Opens the ring-tone order page in WebViewActivity, with the music id and a video flag of 1 or 0
 * formatted into R.string.crbt_url. In an AdBaseActivity, the page opens only from the
 * rewarded-video callback, and the project config decides whether that ad counts as free for this
 * id.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.ui.web.WebViewActivity

/** 设彩铃：看完激励视频后打开运营商的彩铃订购页（地址见 R.string.crbt_url） */
object CrbtHelper {

    fun setCrbt(activity: FragmentActivity, musicId: String, isVideo: Boolean = false) {
        val open = { WebViewActivity.start(activity, activity.getString(R.string.crbt_url, musicId, if (isVideo) 1 else 0)) }
        // Any other FragmentActivity opens the page directly, with no ad.
        if (activity is AdBaseActivity<*, *>) {
            activity.startRewardVideoAD(onReward = open, isFree = ProjectConfig.config.isADRewordFree(musicId, false))
        } else {
            open()
        }
    }

    fun openCrbt(activity: FragmentActivity, musicId: String) {
        // Always uses the non-video flag, 0.
        setCrbt(activity, musicId)
    }
}
