/*
 * A control component that lays a thumbnail and a play icon over the video and toggles playback on
 * click. The player first calls attach to hand over its ControlWrapper, which the click listener
 * needs, and then calls onPlayStateChanged on each state change. That method looks up or creates
 * the thumbnail, then sets the visibility of both views. The thumbnail shows only when idle or
 * after an error, and the icon shows only while paused. Children inflated from the layout are
 * placed under the icon, so the icon draws on top.
 */
package com.evnelia.dudu.ui.video

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import com.callshowhkfy.ddcol.R
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoView

/**
 * 全屏视频条目的覆盖层, 以独立组件挂到播放器控制器上:
 * videoController.addControlComponent(tikTokView, true)
 *
 * 封面图 (R.id.iv_thumbnail, Glide 加载) 在开始播放前盖住视频, 播放后隐藏;
 * 暂停时中间显示播放图标. 点击切换播放/暂停 (调用方 setOnClickListener 会替换它).
 * 布局里可以把 id 为 iv_thumbnail 的 ImageView 放在本视图里面, 没有时自动补一个.
 */
class TikTokView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IControlComponent {

    /**
     * Null until attach runs; a click before that does nothing because of the ?. call.
     */
    private var controlWrapper: ControlWrapper? = null
    private val playIcon = ImageView(context).apply {
        setImageResource(android.R.drawable.ic_media_play)
        visibility = GONE
    }

    init {
        // 64 dp in pixels; at a density of 3.0 the icon is 192 × 192 px.
        val iconSize = (PLAY_ICON_SIZE_DP * resources.displayMetrics.density).toInt()
        addView(playIcon, LayoutParams(iconSize, iconSize, Gravity.CENTER))
        setOnClickListener { controlWrapper?.togglePlay() }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This runs after the inflated children are added, so a thumbnail declared in the layout
        // is found here and no second one is created.
        ensureThumbnail()
        // 布局里的子视图加在后面, 播放图标要保持在最上层
        playIcon.bringToFront()
    }

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun getView(): View = this

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}

    override fun onPlayStateChanged(playState: Int) {
        // Called on every state change, so a view built in code, which never gets onFinishInflate,
        // still gets its thumbnail on the first call.
        val thumbnail = ensureThumbnail()
        // Any state not listed leaves both views as they were.
        when (playState) {
            VideoView.STATE_IDLE, VideoView.STATE_ERROR -> {
                thumbnail.visibility = VISIBLE
                playIcon.visibility = GONE
            }
            VideoView.STATE_PLAYING -> {
                thumbnail.visibility = GONE
                playIcon.visibility = GONE
            }
            VideoView.STATE_PAUSED -> {
                thumbnail.visibility = GONE
                playIcon.visibility = VISIBLE
            }
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {}

    override fun setProgress(duration: Int, position: Int) {}

    override fun onLockStateChanged(isLocked: Boolean) {}

    private fun ensureThumbnail(): ImageView {
        // findViewById searches this view and all its descendants, so a thumbnail nested deeper in
        // the layout also counts.
        findViewById<ImageView>(R.id.iv_thumbnail)?.let { return it }
        val thumbnail = ImageView(context).apply {
            id = R.id.iv_thumbnail
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        // Index 0 keeps a created thumbnail beneath the play icon and every other child.
        addView(thumbnail, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        return thumbnail
    }

    private companion object {
        const val PLAY_ICON_SIZE_DP = 64
    }
}
