/*
 * An abstract Fragment that hosts a nested BaseQuickAdapter for wallpaper grids. The adapter
 * inflates the shared item layout and loads each model's coverUrl into its ImageView, showing the
 * placeholder while the image loads.
 */
package com.evnelia.dudu.ui.wallpaper.fragment

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evnelia.dudu.ui.wallpaper.model.BaseWallpaperModel

abstract class BaseWallpaperFragment : Fragment() {

    /** 壁纸网格（spanCount 列），显示每项的封面 */
    class BaseWallpaperAdapter(
        items: MutableList<BaseWallpaperModel>, spanCount: Int, showLike: Boolean, showAd: Boolean, private val activity: Activity
    ) : BaseQuickAdapter<BaseWallpaperModel, BaseViewHolder>(R.layout.item_hot_recommend_static_wallpaper_layout, items) {

        /**
         * Glide is bound to the passed activity, so each request follows the activity's lifecycle
         * rather than the fragment's.
         */
        override fun convert(holder: BaseViewHolder, item: BaseWallpaperModel) {
            Glide.with(activity).load(item.coverUrl).placeholder(R.drawable.ic_image_loding).into(holder.getView<ImageView>(R.id.iv))
        }
    }
}
