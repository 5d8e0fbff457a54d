/*
 * Opens a full preview screen for a list of videos. The start method packs the start index, the
 * video list and a label flag into intent extras, and initView reads them back with matching keys
 * and defaults. It then places a CallPreviewFragment in fl_container only when no fragment is
 * there yet. It supplies its own status bar view, and the back button acts like system back.
 */
package com.evnelia.dudu.ui.callvideo

import android.content.Context
import android.content.Intent
import android.view.View
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.evnelia.dudu.databinding.ActivityCallPreviewBinding
import com.evnelia.dudu.repository.bean.VideoBean

/**
 * 视频展示页
 *
 */
class CallPreviewActivity :
    AdBaseActivity<BaseViewModel<*>, ActivityCallPreviewBinding>() {

    companion object {
        /**
         * 跳转视频预览页
         *
         * @param context 传入上下文对象，用于启动Activity
         * @param index 指定要预览的视频索引，默认为0
         * @param videoList 视频列表，包含一个或多个视频信息，默认为空集合
         * @param showVideoLabel 是否显示视频标签，默认为true
         */
        fun start(
            context: Context,
            index: Int = 0,
            videoList: ArrayList<VideoBean> = arrayListOf(),
            showVideoLabel: Boolean = true
        ) {
            // The extra keys here must match the ones initView reads, or it silently falls back to
            // its defaults.
            context.startActivity(
                Intent(context, CallPreviewActivity::class.java).apply {
                    putExtra("index", index)
                    // The list travels as Parcelable extras, so every VideoBean is sent through a
                    // Parcel.
                    putParcelableArrayListExtra("data", videoList)
                    putExtra("show_video_label", showVideoLabel)
                }
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_call_preview
    }

    override fun statusBarView(): View {
        return mDataBinding.vStatusBar
    }

    override fun initDataObserver() {

    }

    override fun initView() {
        val index = intent.getIntExtra("index", 0)
        // A missing list becomes an empty one, so the fragment always receives a non-null list.
        val videoList = intent.getParcelableArrayListExtra<VideoBean>("data") ?: arrayListOf()
        val showVideoLabel = intent.getBooleanExtra("show_video_label", true)

        // 使用 Fragment 工厂创建 Fragment
        val fragment = CallPreviewFragment.newInstance(
            startIndex = index,
            videoList = videoList,
            showVideoLabel = showVideoLabel
        )

        // 重建时已恢复的 Fragment 继续使用
        if (supportFragmentManager.findFragmentById(R.id.fl_container) == null)
            // After recreation the restored fragment is kept and the newly built one is discarded.
            // The commit runs at once, and it is allowed even after the state has been saved.
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_container, fragment)
                .commitNowAllowingStateLoss()

        // Back is routed through onBackPressed, so it behaves exactly like the system back action.
        mDataBinding.backButton.setOnClickListener {
            onBackPressed()
        }
    }

}
