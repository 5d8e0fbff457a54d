package unnamed

import android.content.res.Resources
import android.graphics.Color
import android.view.View
import com.cssq.base.config.ProjectConfig

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** "#RRGGBB" 转颜色值 */
fun String.toColor(): Int = Color.parseColor(this)

/** dp 转 px */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** 广告角标：有广告时显示 */
fun initAdIcon(view: View) {
    if (ProjectConfig.config.isShowAdIcon) view.show() else view.hide()
}
