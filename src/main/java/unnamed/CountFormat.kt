package unnamed

/** 播放次数: 过万显示 "1.2万" */
fun Int.format(): String = if (this >= 10000) "%.1f万".format(this / 10000f) else toString()
