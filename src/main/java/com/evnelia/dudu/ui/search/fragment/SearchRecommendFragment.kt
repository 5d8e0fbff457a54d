/*
 * Shows the search landing page: search history, hot tags and a list of recommended ringtones,
 * each in its own grid. lazyLoadData asks the view model to load all three, and an observer per
 * LiveData replaces the matching adapter's list. Tapping a tag or history entry hands its text to
 * the host SearchActivity, which must be the activity this fragment is in. Tapping a recommended
 * ringtone turns the whole recommended list into a playlist for the shared PlayerViewModel and
 * opens PlayMusicActivity.
 */
package com.evnelia.dudu.ui.search.fragment

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cssq.base.base.AdBaseLazyFragment
import com.evnelia.dudu.databinding.FragmentSearchRecommendBinding
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import com.evnelia.dudu.ui.search.SearchActivity
import com.evnelia.dudu.ui.search.adapter.SearchDiscoveredAdapter
import com.evnelia.dudu.ui.search.adapter.SearchHistoryAdapter
import com.evnelia.dudu.ui.search.adapter.TagsAdapter
import com.evnelia.dudu.ui.search.viewmodel.SearchRecommendFragmentViewModel
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.PlayerUtil

class SearchRecommendFragment :
    AdBaseLazyFragment<SearchRecommendFragmentViewModel, FragmentSearchRecommendBinding>() {
    companion object {
        fun newInstance(): SearchRecommendFragment {
            return SearchRecommendFragment()
        }
    }

    /**
     * Bound through PlayerUtil.bindPlayer in initView before playRingtone uses it.
     */
    private val playerViewModel by lazy { ViewModelProvider(this).get(PlayerViewModel::class.java) }

    private var tagsAdapter: TagsAdapter? = null
    private var discoveredAdapter: SearchDiscoveredAdapter? = null
    private var historyAdapter: SearchHistoryAdapter? = null


    /**
     * 清空搜索历史记录
     */
    private fun onClearHistoryClick(view: View) {
        // Only the view model is told; the history list changes when searchHistory emits again.
        mViewModel.clearSearchHistory()
    }

    /**
     * tag点击
     */
    private fun onTagClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        //关键字
        var keyword = adapter.data[i] as String
        // Strips every '#' in the same way TagsAdapter does for display, so "#rain" searches for
        // "rain"; a tag without '#' is used unchanged.
        keyword =
            if (keyword.contains("#")) keyword.replace(
                "#",
                ""
            ) else keyword
        (requireActivity() as SearchActivity).searchFor(keyword)
    }

    /**
     * 发现点击
     */
    private fun onDiscoveredClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val cardRingtone = adapter.data[i] as RingtoneBean
        // The adapter index doubles as the playlist position, because playRingtone builds the
        // playlist from this same adapter's data in the same order.
        playRingtone(cardRingtone.id, i)
    }

    /**
     * 历史记录点击
     */
    private fun onHistoryClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        //关键字
        val keyword = adapter.data[i] as String
        (requireActivity() as SearchActivity).searchFor(keyword)
    }


    /** 播放指定铃声（从探索卡片列表中构建播放列表） */
    private fun playRingtone(ringtoneId: String?, position: Int) {
        val playlistBuilder = Playlist.Builder()
        // With no adapter the playlist is built from an empty list.
        val ringtones = discoveredAdapter?.data ?: emptyList<RingtoneBean>()
        ringtones.forEach { ringtone ->
            playlistBuilder.append(
                MusicItem.Builder()
                    .setMusicId(ringtone.id)
                    .setTitle(ringtone.musicName)
                    .setArtist(ringtone.singer)
                    .setAlbum(ringtone.desc)
                    .setDuration(ringtone.duration.toIntOrNull() ?: 0)
                    .autoDuration()
                    .setPlayCount(ringtone.playCount.toIntOrNull() ?: 0)
                    .setUri(ringtone.url)
                    .setIconUri(ringtone.iconUrl)
                    .build()
            )
        }
        val playlist = playlistBuilder.build()
        // Playback starts at once at position.
        playerViewModel.setPlaylist(playlist, position, true)
        val intent = Intent(requireContext(), PlayMusicActivity::class.java)
        intent.putExtra("ID", ringtoneId ?: "")
        // Unlike the search-result screen, no RING_TYPE extra is added.
        startActivity(intent)
    }

    override fun initDataObserver() {
        // Each observer replaces the whole list of its adapter, and does nothing if initView has
        // not yet created it.
        mViewModel.searchHistory.observe(this) {
            historyAdapter?.setList(it)
        }
        mViewModel.tags.observe(this) {
            tagsAdapter?.setList(it)
        }
        mViewModel.recommendRingtones.observe(this) {
            discoveredAdapter?.setList(it)
        }
    }

    override fun initView() {
        PlayerUtil.bindPlayer(requireContext(), playerViewModel)
        mDataBinding.run {
            // The refreshButton view clears the search history, not the lists.
            refreshButton.setOnClickListener {
                onClearHistoryClick(it)
            }
            //热搜标签
            tagsRecyclerView.run {
                tagsAdapter = TagsAdapter()
                // Tags are laid out four to a row.
                layoutManager = GridLayoutManager(requireContext(), 4)
                tagsAdapter?.run {
                    setOnItemClickListener { adapter, view, position ->
                        onTagClick(adapter, view, position)
                    }
                }
                adapter = tagsAdapter
            }
            //发现
            discoveredRecyclerView.run {
                discoveredAdapter = SearchDiscoveredAdapter()
                // A one-column grid lists recommendations one per row.
                layoutManager = GridLayoutManager(requireContext(), 1)
                discoveredAdapter?.run {
                    setOnItemClickListener { adapter, view, position ->
                        onDiscoveredClick(adapter, view, position)
                    }
                }
                adapter = discoveredAdapter
            }
            //历史记录
            historyRecyclerView.run {
                layoutManager = GridLayoutManager(requireContext(), 4)
                // The adapter's callback passes an entry to the view model for deletion; the shown
                // list updates only when searchHistory emits again.
                historyAdapter = SearchHistoryAdapter {
                    mViewModel.deleteSearchHistory(it)
                }
                adapter = historyAdapter
                historyAdapter?.run {
                    setOnItemClickListener { adapter, view, position ->
                        onHistoryClick(adapter, view, position)
                    }
                }
            }
        }
    }

    override fun lazyLoadData() {
        // The three loads are requested one after another, and each list fills when its LiveData
        // emits.
        mViewModel.loadSearchHistory()
        mViewModel.loadTags()
        mViewModel.loadRecommendRingtones()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_recommend
    }

}
