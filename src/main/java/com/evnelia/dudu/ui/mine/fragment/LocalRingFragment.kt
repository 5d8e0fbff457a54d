/*
 * Lists the audio files found on the device and plays them. When the fragment first loads, it asks
 * for write-storage permission, and only a grant triggers the scan through the view model. The
 * localRings LiveData feeds the adapter. A tap builds a playlist from that same LiveData value, so
 * adapter positions match playlist indices. It then hands the playlist to the bound player and
 * opens the local music player screen.
 */
package com.evnelia.dudu.ui.mine.fragment

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.BaseLazyFragment
import com.evnelia.dudu.databinding.FragmentLocalRingBinding
import com.evnelia.dudu.ui.mine.adapter.LocalRingAdapter
import com.evnelia.dudu.ui.mine.viewmodel.LocalRingFragmentViewModel
import com.evnelia.dudu.ui.play.activity.PlayLocalMusicActivity
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.PermissionHelper
import unnamed.PlayerUtil

class LocalRingFragment :
    BaseLazyFragment<LocalRingFragmentViewModel, FragmentLocalRingBinding>() {

    private val adapter by lazy { LocalRingAdapter() }

    private lateinit var playerViewModel: PlayerViewModel

    override fun getLayoutId(): Int {
        return R.layout.fragment_local_ring
    }

    override fun initDataObserver() {
        // The whole list is replaced each time and the empty layout is toggled to match.
        mViewModel.localRings.observe(this) { list ->
            if (list.isEmpty()) {
                adapter.setEmptyView(R.layout.common_empty_layout)
            } else {
                adapter.removeEmptyView()
            }
            adapter.setList(list)
        }
    }

    override fun initView() {
        playerViewModel = ViewModelProvider(this)[PlayerViewModel::class.java]
        PlayerUtil.bindPlayer(requireContext(), playerViewModel)

        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            val playlistBuilder = Playlist.Builder()
            // Each ring maps song to title, singer to artist and path to the media URI. ID, album
            // and icon are left empty.
            mViewModel.localRings.value?.forEach {
                val title = it.song
                val artist = it.singer
                val duration = it.duration
                val mediaUri = it.path
                playlistBuilder.append(
                    MusicItem.Builder().setMusicId("").setTitle(title).setArtist(artist).setAlbum("")
                        .setDuration(duration).autoDuration().setPlayCount(0).setUri(mediaUri).setIconUri("").build()
                )
            }
            // The tapped adapter position is the start index in the playlist.
            playerViewModel.setPlaylist(playlistBuilder.build(), position, true)
            startActivity(Intent(requireContext(), PlayLocalMusicActivity::class.java))
        }
    }

    override fun lazyLoadData() {
        // If permission is denied, nothing loads, and the list keeps whatever it had before.
        PermissionHelper.requestWriteStorageFromFragment(this) { granted, grantedList, deniedList ->
            if (granted) {
                // 权限已授予
                mViewModel.loadLocalRings(requireContext())
            }
        }
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    override fun onResume() {
        super.onResume()
    }

}
