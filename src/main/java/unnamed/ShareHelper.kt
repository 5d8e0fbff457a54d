/*
 * Opens the system share chooser with plain text. The instance method sends a video's title and
 * URL; the companion shares a ring page built from the crbt_url resource. NEW_TASK is added so a
 * non-Activity context can start the chooser.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.callshowhkfy.ddcol.R
import com.evnelia.dudu.repository.bean.VideoBean

/** 用系统分享面板分享视频的标题和地址 */
class ShareHelper(private val context: Context) {

    fun share(bean: VideoBean, context: Context) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, bean.title)
            .putExtra(Intent.EXTRA_TEXT, "${bean.title} ${bean.videoUrl}")
        context.startActivity(Intent.createChooser(intent, "分享到").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        /** 分享铃声：铃声的彩铃页地址（R.string.crbt_url） */
        fun share(context: Context, musicId: String) {
            val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.crbt_url, musicId, 0))
            context.startActivity(Intent.createChooser(intent, "分享到").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
