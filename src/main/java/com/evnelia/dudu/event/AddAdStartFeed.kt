package com.evnelia.dudu.event

import androidx.annotation.Keep

/**
 * Des: 添加广告ICON页
 */
@Keep
class AddAdStartFeed
