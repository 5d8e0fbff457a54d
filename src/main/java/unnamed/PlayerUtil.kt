/*
 * Connects a PlayerViewModel to a new PlayerClient for MyPlayerService, so the view model's
 * playback controls act on that service.
 */
package unnamed

import android.content.Context
import com.evnelia.dudu.service.MyPlayerService
import snow.player.PlayerClient
import snow.player.lifecycle.PlayerViewModel

object PlayerUtil {

    /** 把播放器 ViewModel 连到应用的播放服务 */
    fun bindPlayer(context: Context, playerViewModel: PlayerViewModel) {
        playerViewModel.init(context, PlayerClient.newInstance(context, MyPlayerService::class.java))
    }
}
