/*
 * Bottom sheet that shows the player's playlist and marks the row whose title equals the playing
 * item's title. onCreateView calls PlayerUtil.bindPlayer with the view model first. It then
 * attaches the adapter and a footer and observes the playing item so the mark follows playback. It
 * also asks the player client for the playlist through a callback that fills the rows. Tapping a
 * row passes its adapter position to playPause.
 */
package com.evnelia.dudu.ui.play.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evnelia.dudu.databinding.FragmentDialogRingListBinding
import com.evnelia.dudu.ui.play.adapter.RingListModel
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.PlayerUtil

class RingListDialog : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentDialogRingListBinding

    private val playerViewModel by lazy { ViewModelProvider(this).get(PlayerViewModel::class.java) }
    /**
     * Created by the factory on first access, which happens in onCreateView when it is attached to
     * the RecyclerView.
     */
    private val adapter by lazy(RingListAdapterFactory)

    override fun getTheme() = R.style.DialogFragmentStyle

    private fun dismissFrom(v: View) {
        dismiss()
    }

    /**
     * Re-marks the existing rows in place. Matching is by title only, so rows with equal titles
     * are all marked. A null item is compared as an empty title, so only rows with an empty title
     * would stay marked.
     */
    private fun setSelectedState(mediaItem: MusicItem?) {
        val localList = adapter.data
        localList.forEach {
            it.select = it.musicItem.title == (mediaItem?.title ?: "")
        }
        adapter.setList(localList)
    }

    private fun setAdapter(myListsData: Playlist) {
        val localList = mutableListOf<RingListModel>()
        // Builds rows in playlist order with the same title rule, reading the current playing item
        // at the moment the callback runs.
        myListsData.allMusicItem.forEach {
            localList.add(RingListModel(it, it.title == (playerViewModel.getPlayingMusicItem().value?.title ?: "")))
        }
        adapter.setList(localList)
    }

    private fun clickItem(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // There is no header and the footer comes after the data, so the position equals the row's
        // index in the playlist order built by setAdapter.
        playerViewModel.playPause(position)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        PlayerUtil.bindPlayer(requireContext(), playerViewModel)

        binding = FragmentDialogRingListBinding.inflate(LayoutInflater.from(requireContext()))

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        // Inflated with a null parent, so the layout params of the XML root are not applied to the
        // footer.
        val footerView = LayoutInflater.from(requireContext()).inflate(R.layout.foot_recently_layout, null)
        adapter.addFooterView(footerView)

        binding.imageView.setOnClickListener(::dismissFrom)

        // Fires on every change of the playing item, null included; the fragment itself is the
        // lifecycle owner.
        playerViewModel.getPlayingMusicItem().observe(this, ::setSelectedState)
        playerViewModel.getPlayerClient().getPlaylist(::setAdapter)
        adapter.setOnItemClickListener(::clickItem)
        return binding.root
    }
}
