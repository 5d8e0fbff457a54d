package unnamed

import android.view.View

/** 点击反馈动画 */
object AnimUtils {

    /** 缩小到 to 倍再恢复，每段 duration 毫秒 */
    fun scale(view: View, to: Float, duration: Long) {
        view.animate().scaleX(to).scaleY(to).setDuration(duration)
            .withEndAction { view.animate().scaleX(1f).scaleY(1f).setDuration(duration) }
    }
}
