/*
 * Below 10000 the count shows as plain digits; from 10000 up it shows in 万 with one decimal, so
 * 12345 gives 1.2万.
 */
package unnamed

object NumberFormatUtils {

    /** 播放次数：过万显示为"x.x万" */
    fun formatCount(count: Int): String =
        if (count < 10000) count.toString() else String.format("%.1f万", count / 10000f)
}
