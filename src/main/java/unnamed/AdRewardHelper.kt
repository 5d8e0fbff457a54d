package unnamed

import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.ProjectConfig

/** 激励视频：看完后该铃声的下载（isDown）或设置不再需要广告，角标随 AdFreeReword 刷新 */
object AdRewardHelper {

    fun showRewardAd(activity: AdBaseActivity<*, *>, musicId: String, isDown: Boolean) {
        activity.startRewardVideoAD(
            onReward = { UserSessionManager.saveFreeRewordState(musicId, true, isDown) },
            isFree = ProjectConfig.config.isADRewordFree(musicId, isDown)
        )
    }
}
