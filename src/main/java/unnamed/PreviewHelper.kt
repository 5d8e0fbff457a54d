/*
 * Opens ImageViewPreviewActivity with the image list, start index, type and isAd flag as extras.
 * startPreview only reorders the arguments and always passes isAd as false.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.evnelia.dudu.ui.wallpaper.activity.ImageViewPreviewActivity
import com.evnelia.dudu.ui.wallpaper.model.PreviewImageModel

object PreviewHelper {

    /** 打开图片预览：list 为全部图片，从 position 开始；isLocal 的图片同样交给 Glide 加载 */
    fun startPreview(activity: Activity, list: ArrayList<PreviewImageModel>, position: Int, type: Int, isLocal: Boolean) =
        showPreview(activity, list, isLocal, position, type, false)

    /** 同 startPreview；isAd 为 true 时预览页不再放插屏 */
    fun showPreview(activity: Activity, list: List<PreviewImageModel>, isLocal: Boolean, position: Int, type: Int, isAd: Boolean) {
        // The list is copied into an ArrayList because the parcelable-list extra needs one.
        activity.startActivity(Intent(activity, ImageViewPreviewActivity::class.java).putParcelableArrayListExtra("list", ArrayList(list))
            .putExtra("position", position).putExtra("type", type).putExtra("isAd", isAd))
    }
}
