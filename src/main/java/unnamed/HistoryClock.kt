/*
 * Gives history timestamps from the device clock: epoch seconds as an Int, and today's date as
 * yyyy-MM-dd for grouping.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** 播放/浏览历史记下的时间（秒）和日期，历史列表按日期分组 */
object HistoryClock {

    fun getUpdateTime(): Int = (System.currentTimeMillis() / 1000).toInt()

    fun getUpdateDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
}
