/*
 * Shows the user's listening history as a list and plays from it. The view model's `list` LiveData
 * fills `RecentlyListenedAdapter`, and an empty list shows a shared empty layout. A tap on a row,
 * or the play action in the row's action sheet, goes through `playFromHistory`. That method skips
 * entries with itemType 2, builds a `Playlist` from every other entry, hands it to
 * `PlayerViewModel` at the tapped entry's index and opens `PlayMusicActivity`.
 */
package com.evnelia.dudu.ui.mine.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cssq.base.base.AdBaseActivity
import com.evnelia.dudu.databinding.ActivityRecentlyListenedBinding
import com.evnelia.dudu.db.table.RingHistoryEntity
import com.evnelia.dudu.ui.mine.adapter.RecentlyListenedAdapter
import com.evnelia.dudu.ui.mine.viewmodel.RecentlyRingActivityViewModel
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.PlayerUtil
import unnamed.RingtoneActionHelper
import unnamed.dpToPx

class RecentlyListenedActivity : AdBaseActivity<RecentlyRingActivityViewModel, ActivityRecentlyListenedBinding>() {
    /**
     * Assigned only in `initView`, so a playback call before that throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var playerViewModel: PlayerViewModel
    private var adapter: RecentlyListenedAdapter? = null
    private val binding: ActivityRecentlyListenedBinding
        get() = mDataBinding

    private fun initListener() {
        // Uses the safe call on `adapter`, so this must run after `initView` creates the adapter,
        // or no click listener is ever set.
        adapter?.setOnItemClickListener { quickAdapter, view, i -> onItemClick(quickAdapter, view, i) }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        playFromHistory(position)
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    fun getAdapter(): RecentlyListenedAdapter? = adapter

    private fun playPlaylist(entity: RingHistoryEntity, index: Int, historyList: List<RingHistoryEntity>) {
        // Appends one `MusicItem` per history entry in list order, so `index` must be a position
        // in `historyList` for the right track to start.
        val playlist = Playlist.Builder()
        historyList.forEach { item ->
            val musicItem = MusicItem.Builder()
                .setMusicId(item.musicId)
                .setTitle(item.title)
                .setArtist(item.artist)
                .setAlbum(item.album)
                .setDuration(item.duration)
                .autoDuration()
                .setPlayCount(item.playCount)
                .setUri(item.uri)
                .setIconUri(item.iconUri)
                .build()
            playlist.append(musicItem)
        }
        val finalPlaylist = playlist.build()

        // The playlist replaces the current one, starting at `index`, with `true` passed as the
        // third argument.
        playerViewModel.setPlaylist(finalPlaylist, index, true)

        // `PlayMusicActivity` receives the entity's `musicId` under "ID" and a fixed `RING_TYPE`
        // of 0.
        val intent = Intent(requireContext(), PlayMusicActivity::class.java)
        intent.putExtra("ID", entity.musicId)
        intent.putExtra("RING_TYPE", 0)
        startActivity(intent)
    }

    /**
     * 从历史记录中查找实体，并构建播放队列播放
     */
    private fun playFromHistory(position: Int) {
        val historyList = ArrayList<RingHistoryEntity>()
        val currentList = adapter?.data
        if (currentList != null) {
            val item = currentList[position]
            // Rows with itemType 2 are not playable, so a tap on one does nothing.
            if (item.itemType == 2) return

            val entity = item.data as RingHistoryEntity
            
            // 构建当前显示的列表（过滤掉类型为 2 的项）
            val visibleItems = currentList.filter { it.itemType != 2 }
            
            // 找到该项在当前可见列表中的索引
            val playIndex = visibleItems.indexOf(item)
            
            // 构建播放队列：基于当前可见列表
            visibleItems.forEach { historyItem ->
                historyItem.data?.let { historyList.add(it as RingHistoryEntity) }
            }
            // Example: for rows typed [1, 2, 1, 1], tapping position 3 leaves three visible rows,
            // so `playIndex` is 2 and the third track of the built queue starts.
            playPlaylist(entity, playIndex, historyList)
        }
    }


    override fun initDataObserver() {
        mViewModel.list.observe(this) { list ->
            if (list.isEmpty()) {
                // Both branches still call `setList`, so an empty result also clears rows shown
                // earlier.
                adapter?.setEmptyView(R.layout.common_empty_layout)
            } else {
                adapter?.removeEmptyView()
            }
            adapter?.setList(list)
        }
    }

    override fun initView() {
        playerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        PlayerUtil.bindPlayer(requireContext(), playerViewModel)


        binding.toolbar.tvTitle.text = "最近收听"
        binding.toolbar.ivBack.setOnClickListener {onBackClick(it) }
        val rv = binding.recycleView
        rv.layoutManager = LinearLayoutManager(requireContext())
        // Color 0 is a fully transparent ARGB value, so each divider adds 1dp of spacing without a
        // visible line.
        rv.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(requireContext()).size(dpToPx(1)).color(0).build(),
        )
        
        // The callback converts the history entity into a `RingtoneBean`, turning duration and
        // play count into strings, and keeps the entity itself as the last argument.
        adapter = RecentlyListenedAdapter(mViewModel) { ringHistoryEntity, position ->
            val bean = com.evnelia.dudu.ui.home.viewmodel.RingtoneBean(
                ringHistoryEntity.musicId,
                ringHistoryEntity.uri,
                ringHistoryEntity.iconUri,
                ringHistoryEntity.title,
                ringHistoryEntity.artist,
                ringHistoryEntity.duration.toString(),
                ringHistoryEntity.playCount.toString(),
                ringHistoryEntity.album,
                false,
                ringHistoryEntity
            )
            
            // The sheet's play action reuses `playFromHistory` with the row's position, so it
            // follows the same itemType 2 check and queue building as a direct tap.
            RingtoneActionHelper.showActions(
                true,
                this,
                binding.recycleView,
                supportFragmentManager,
                bean,
                false,
                { playFromHistory(position) }
            )
        }
        rv.adapter = adapter

        // Results do not come back here: they arrive through the `list` observer set in
        // `initDataObserver`.
        mViewModel.loadList()
        initListener()
    }

    override fun getLayoutId(): Int = R.layout.activity_recently_listened

    override fun statusBarIsDark(): Boolean = true


    override fun statusBarView(): View? {
        return binding.toolbar.vStatusBar
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
