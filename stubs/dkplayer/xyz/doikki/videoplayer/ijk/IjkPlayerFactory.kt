// Stand-in for DKPlayer's ijk module (xyz.doikki.videoplayer.ijk, not served): IjkPlayerFactory hands on to
// dkplayer-java's Android MediaPlayer factory.
package xyz.doikki.videoplayer.ijk

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory

object IjkPlayerFactory {

    fun create(): AndroidMediaPlayerFactory = AndroidMediaPlayerFactory.create()
}
