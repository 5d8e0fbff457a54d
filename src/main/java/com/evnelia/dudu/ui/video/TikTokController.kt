package com.evnelia.dudu.ui.video

import android.content.Context
import xyz.doikki.videoplayer.controller.BaseVideoController

/**
 * 全屏视频列表的播放控制器, 本身没有界面, 由 TikTokView 等组件负责显示:
 * videoController.addControlComponent(tikTokView, true)
 */
class TikTokController(context: Context) : BaseVideoController(context) {

    override fun getLayoutId() = 0
}
