package unnamed

import android.graphics.Color
import android.view.View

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
