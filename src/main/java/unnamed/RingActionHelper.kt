package unnamed

import android.view.View
import androidx.fragment.app.FragmentManager
import com.cssq.base.base.AdBaseActivity
import com.evnelia.dudu.ui.play.dialog.SetRingDialog
import com.evnelia.dudu.util.SetRingtoneUtil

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
}
