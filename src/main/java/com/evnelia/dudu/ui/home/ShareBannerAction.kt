/*
 * Reward callback that builds a share card for the banner at index. It passes TextCardHelper the
 * banner's image resource decoded to a bitmap, the caption typed in the fragment's etStr, today's
 * date formatted by toFormatStringDay, and the bean's text and date colors.
 */
package com.evnelia.dudu.ui.home

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.widget.ImageView
import com.cssq.base.extension.toFormatStringDay
import com.didichuxing.doraemonkit.util.TimeUtils
import unnamed.BackgroundBean
import unnamed.TextCardHelper

class ShareBannerAction(
    private val view: ImageView,
    private val fragment: HomeRingFragment,
    private val list: List<BackgroundBean>,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        val save = Bitmap.createBitmap(
            view.width,
            view.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(save)
        view.draw(canvas)
        val activity = fragment.requireActivity()
        // index must fall within list or list[index] throws; an empty etStr gives an empty
        // caption.
        TextCardHelper.showTextCard(
            activity,
            BitmapFactory.decodeResource(
                fragment.requireActivity().resources,
                list[index].imageRes()
            ),
            fragment.binding.etStr.text.toString(),
            TimeUtils.getNowDate().toFormatStringDay(),
            list[index].textColor(),
            list[index].dateColor()
        )
    }
}
