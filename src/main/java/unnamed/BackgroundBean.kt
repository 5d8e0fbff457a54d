/*
 * Holds one card background: a text colour string, a date colour string and a drawable resource,
 * each read through a getter function, plus a public index.
 */
package unnamed

import androidx.annotation.DrawableRes

/** 文字卡片的一张背景: 文字颜色, 日期颜色, 背景图 */
class BackgroundBean(
    private val textColor: String,
    private val dateColor: String,
    @DrawableRes private val imageRes: Int,
    val index: Int
) {
    fun imageRes(): Int = imageRes

    fun textColor(): String = textColor

    fun dateColor(): String = dateColor
}
