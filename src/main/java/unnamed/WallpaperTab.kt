/*
 * Data types for a wallpaper category and a wrapper for a list of them, plus the callback for
 * clicks on wallpaper list items.
 */
package unnamed

import android.view.View
import com.evnelia.dudu.ui.wallpaper.model.VideoAdModel

/** 壁纸分类（getTabs 的一项） */
data class WallpaperTab(val id: Int, val name: String, val icon: String, val cover: String, val sort: Int, val status: Int)

data class WallpaperTabList(val list: List<WallpaperTab>)

/** 壁纸列表的点击 */
interface ItemClickListener {
    fun onItemClick(view: View, data: VideoAdModel, position: Int)
}
