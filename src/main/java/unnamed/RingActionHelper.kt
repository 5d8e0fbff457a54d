/*
 * Runs ring actions picked in dialogs. showSetRing passes the chosen mode to SetRingtoneUtil.
 * showRingSettingDialog takes a charge type and, optionally after a rewarded video, downloads the
 * file into AudioCache and stores the type and path in MMKV. toggleCollect sends the flipped
 * favorite state to the server; on success it shows a result dialog and posts a FavoriteEvent.
 * Every download outcome closes the loading dialog opened before the download.
 */
package unnamed

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.LoadingUtils
import com.cssq.base.util.MMKVUtil
import com.cssq.base.util.ToastUtil
import com.evnelia.dudu.event.FavoriteEvent
import com.evnelia.dudu.repository.bean.ChargeTypeEnum
import com.evnelia.dudu.ui.play.dialog.SetChargeDialog
import com.evnelia.dudu.ui.play.dialog.SetRingDialog
import com.evnelia.dudu.util.DownLoadManager
import com.evnelia.dudu.util.SetRingtoneUtil
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/** 铃声操作 */
object RingActionHelper {

    /** 设铃声：选来电 / 通知 / 闹铃后设置 */
    fun showSetRing(activity: AdBaseActivity<*, *>, anchor: View, url: String, name: String, id: String, fm: FragmentManager) {
        SetRingDialog(object : SetRingDialog.OnRingSelectedListener {
            override fun onSelected(mode: Int) {
                SetRingtoneUtil.setRingtoneWithAd(mode, name, id, url, activity)
            }

            override fun onReset() {
            }

            override fun dismiss() {
            }
        }).show(fm, SetRingDialog::class.java.simpleName)
    }

    /** 设充电提示音：选接入 / 拔出 / 充满 / 缺电，下载后记下类型和文件，由 ChargeSoundReceiver 播放 */
    fun showRingSettingDialog(url: String, title: String, musicId: String, activity: AdBaseActivity<*, *>, fm: FragmentManager, showAd: Boolean) {
        SetChargeDialog(object : SetChargeDialog.OnChargeSelectedListener {
            override fun onChargeSelected(chargeType: ChargeTypeEnum) {
                val save = { saveChargeSound(url, title, musicId, activity, chargeType) }
                // With showAd, the save is handed to the reward video as its onReward callback;
                // without it, the save runs at once.
                if (showAd) activity.startRewardVideoAD(onReward = save) else save()
            }

            override fun dismiss() {
            }
        }).show(fm, SetChargeDialog::class.java.simpleName)
    }

    private fun saveChargeSound(url: String, title: String, musicId: String, activity: AdBaseActivity<*, *>, chargeType: ChargeTypeEnum) {
        LoadingUtils.showLoadingDialog(activity, "设置中")
        // The file name joins title and id, so "Rain" and "42" give Rain_42.aac, and setting the
        // same ring again targets the same path.
        DownLoadManager.download(activity, url, "${title}_${musicId}.aac", AudioCache.dir().absolutePath, object : DownLoadManager.DownloadCallback {
            // A fresh download and an existing file finish the same way.
            override fun onSuccess(path: String, key: String) = onFileExists(path, key)

            override fun onFileExists(path: String, key: String) {
                LoadingUtils.closeDialog()
                // Type and path are saved only once the file is in place. The success dialog
                // reuses kind 7.
                MMKVUtil.save("CHARGE_SOURCE_TYPE", chargeType.name)
                MMKVUtil.save("CHARGE_SOURCE_PATH", path)
                DialogHelper.showSuccessDialog(activity, 7)
            }

            override fun onFailure(path: String, key: String) {
                LoadingUtils.closeDialog()
                ToastUtil.showShort("下载失败，请重试")
            }

            override fun cancel() {
                LoadingUtils.closeDialog()
            }
        })
    }

    /** 收藏 / 取消收藏铃声 */
    fun toggleCollect(activity: AdBaseActivity<*, *>, musicId: String, currentCollectState: Boolean) {
        activity.lifecycleScope.launch {
            val map = HashMap<String, Any>()
            map["id"] = musicId
            map["type"] = 1
            // Sends the state to move to: currently collected sends 2 and later shows kind 11;
            // otherwise it sends 1 and shows kind 4.
            map["isCollect"] = if (currentCollectState) 2 else 1
            NetRepository().doRingCollectRing(map).onSuccess {
                DialogHelper.showSuccessDialog(activity, if (currentCollectState) 11 else 4)
                EventBus.getDefault().post(FavoriteEvent(1))
            }.onFailure()
        }
    }
}
