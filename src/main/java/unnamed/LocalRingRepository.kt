/*
 * Queries every audio row in external MediaStore on the IO dispatcher and maps each row to a Song,
 * sorted by title. A null cursor gives an empty list.
 */
package unnamed

import android.content.Context
import android.provider.MediaStore
import com.evnelia.dudu.repository.bean.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 本机铃声：MediaStore 里的音频，按标题排序 */
object LocalRingRepository {

    suspend fun queryLocalSongs(context: Context): List<Song> = withContext(Dispatchers.IO) {
        val songs = mutableListOf<Song>()
        val columns = arrayOf(MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA)
        context.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, null, null, MediaStore.Audio.Media.TITLE)?.use {
            // Column indexes follow the columns array: 0 title, 1 artist, 2 size, 3 duration, 4
            // file path. Null strings become empty.
            while (it.moveToNext()) songs.add(Song(it.getString(0).orEmpty(), it.getString(1).orEmpty(), it.getLong(2), it.getInt(3), it.getString(4).orEmpty()))
        }
        songs
    }
}
