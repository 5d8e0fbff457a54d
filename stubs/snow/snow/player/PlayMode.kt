// Replacement for the snow player library (snow.player, not served), with the members the app calls; it plays through android.media.MediaPlayer.
package snow.player

enum class PlayMode {
    /** 列表循环 */
    PLAYLIST_LOOP,

    /** 单曲循环 */
    LOOP,

    /** 随机播放 */
    SHUFFLE
}
