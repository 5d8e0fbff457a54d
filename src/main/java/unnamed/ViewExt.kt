/*
 * Small view helpers: switching visibility, turning hex strings and dp or sp values into colours
 * and pixels, striking through text, showing the ad badge according to the project config, and
 * setting or clearing a TextView's left compound drawable.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.Utils

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    // GONE also frees the view's space in layout, while invisible() below keeps that space and
    // only hides the content.
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** "#RRGGBB" 转颜色值 */
fun String.toColor(): Int = Color.parseColor(this)

/** dp 转 px */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** sp 转 px */
fun spToPx(sp: Int): Int = (sp * Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()

/** 文字加删除线（原价） */
fun addStrikeThrough(textView: TextView) {
    // OR keeps the paint flags already set, such as anti-aliasing, and adds the strike-through
    // flag to them.
    textView.paintFlags = textView.paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
}

/** 广告角标：有广告时显示 */
fun initAdIcon(view: View) {
    if (ProjectConfig.config.isShowAdIcon) view.show() else view.hide()
}

/** 资源里的颜色值 */
fun resColor(@ColorRes id: Int): Int = ContextCompat.getColor(Utils.getApp(), id)

/** 在文字左边放一个图标 */
fun TextView.setDrawable(@DrawableRes id: Int) {
    // The four ids are for left, top, right and bottom, and 0 means no drawable on that side;
    // intrinsic bounds let the drawable set its own size.
    setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0)
}

/** 去掉文字四周的图标 */
fun TextView.clearDrawables() {
    setCompoundDrawables(null, null, null, null)
}
