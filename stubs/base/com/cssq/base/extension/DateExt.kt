// Stand-in for the maker's base library (com.cssq.base, not served): date formatting.
package com.cssq.base.extension

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.toFormatStringYearMonthDay(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(this)

fun Date.toFormatStringDay(): String = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(this)
