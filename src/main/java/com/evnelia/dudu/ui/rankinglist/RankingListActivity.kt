/*
 * Shows one ranking list chosen by a RankingTypeEnum passed in the launching intent, with
 * pull-to-refresh and load-more paging. Pages come from the view model through two LiveData
 * streams: the first page replaces the adapter contents and the next pages are appended. Tapping a
 * row, or the play action in its "more" sheet, builds a player playlist from all playable rows and
 * opens PlayMusicActivity. The RefreshLayout passed to the refresh callbacks is kept so the
 * observers can stop its animation when data arrives.
 */
package com.evnelia.dudu.ui.rankinglist

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.evnelia.dudu.databinding.ActivityRankingListBinding
import com.evnelia.dudu.repository.bean.RankingTypeEnum
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import com.evnelia.dudu.ui.rankinglist.adapter.RankListActivityAdapter
import com.evnelia.dudu.ui.rankinglist.viewmodel.RankingLisActivityViewModel
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.PlayerUtil
import unnamed.RingtoneActionHelper
import unnamed.dpToPx

class RankingListActivity : AdBaseActivity<RankingLisActivityViewModel, ActivityRankingListBinding>(),
    OnRefreshListener,
    OnLoadMoreListener {

    companion object {
        /**
         * Puts the type in under the "type" key, which initView reads back and casts, so other
         * ways of launching must supply it too.
         */
        fun startActivity(context: Context, type: RankingTypeEnum) {
            val intent = Intent(context, RankingListActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    private var adapter: RankListActivityAdapter? = null
    private val playerViewModel by lazy { ViewModelProvider(this).get(PlayerViewModel::class.java) }
    /**
     * Holds the layout from the latest refresh or load-more callback. It stays null until the
     * first swipe, so the observers' finish calls do nothing for the initial load.
     */
    var refreshLayout: RefreshLayout? = null
        private set
    override fun getLayoutId(): Int = R.layout.activity_ranking_list

    /**
     * 从指定位置开始播放此列表，并启动 PlayMusicActivity
     */
    private fun playMusic(songId: String?, position: Int, list:List<RingtoneBean>) {
        // Turns every song into a MusicItem in list order, so position must index this same list.
        // The whole playlist replaces the player's current one and playback starts at that
        // position.
        val playlistBuilder = Playlist.Builder()
        list.forEachIndexed { _, song ->
            //构建音频条目
           val itemBuilder = MusicItem.Builder()
                .setMusicId(song.id)
                .setTitle(song.musicName) // 音频名称
                .setArtist(song.singer)
                .setAlbum(song.desc)
                .setDuration(song.duration.toIntOrNull()?:0) //音频时长
                .autoDuration()

            // A play count that is not numeric becomes 0 instead of failing the build.
            val playCount = song.playCount.toIntOrNull()?:0

            //构建轨道
            val track = itemBuilder.setPlayCount(playCount).setUri(song.url).setIconUri(song.iconUrl).build() //音频播放地址、音频封面图片

            //添加到播放列表中
            playlistBuilder.append(track)
        }

        // 设置播放列表
        val playlist = playlistBuilder.build()

        // 将该列表传递给播放器
        playerViewModel.setPlaylist(playlist, position, true)

        //跳转到播放页面
        val intent = Intent(requireContext(), PlayMusicActivity::class.java)
        // A null id is sent as an empty string, so the extra is always present.
        intent.putExtra("ID", songId ?: "")
        startActivity(intent)
    }

    /**
     * 播放点击的音乐
     */
    private fun playFromPosition(position: Int) {
        // The adapter position counts items of type 2, which are never played. It is mapped to an
        // index in the filtered list, so for rows [song A, type 2, song B], tapping position 2
        // starts song B at playlist index 1.
        val list = arrayListOf<RingtoneBean>()
        val listData = adapter?.data
        if (listData != null){
            // Tapping a type 2 row does nothing.
            val bean =  listData[position]
            // 类型为 2 的条目不参与播放
            if (bean.itemType != 2){
                val songBean = bean.data as RingtoneBean
                val filterList = listData.filter {
                    it.itemType != 2
                }
                val indexItem = filterList.indexOf(bean)
                filterList.forEach {
                    if (it.data != null){
                        list.add(it.data as RingtoneBean)
                    }
                }
                playMusic(songBean.id, indexItem, list)
            }
        }
    }

    /**
     * Reloads from the first page, and the firstPageList observer then replaces the list.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {// 下拉刷新回调
       this.refreshLayout = refreshLayout
       getMViewModel().refresh()
    }

    /**
     * Asks for the next page, and the result is appended by the nextPageList observer.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {// 上拉加载回调
        this.refreshLayout = refreshLayout
        getMViewModel().loadCurrentPage()
    }

    override fun enterLoadInterstitialAd(): Boolean {
        return false
    }

    /**
     * The first-page stream toggles the empty view and resets the list, while the next-page stream
     * only appends. The matching refresh or load-more animation is finished in each.
     */
    override fun initDataObserver() {
        val firstLiveData = getMViewModel().firstPageList
        firstLiveData.observe(this)  {
            if (it.isEmpty()){
                adapter?.setEmptyView(R.layout.common_empty_layout)
            }else{
                adapter?.removeEmptyView()
            }
            // Cached ad views are dropped before a full list replacement.
            adapter?.clearAdViewCache()
            adapter?.setList(it)
            refreshLayout?.finishRefresh()
        }

        val nextLiveData = getMViewModel().nextPageList
        nextLiveData.observe(this)  {
            adapter?.addData(it)
            refreshLayout?.finishLoadMore()
        }
    }

    override fun initView() {

        PlayerUtil.bindPlayer(requireContext(), playerViewModel)

        // The cast fails if the intent has no "type" extra.
        val type = intent.getSerializableExtra("type") as RankingTypeEnum
        getMViewModel().setRankingType(type)
        getMDataBinding().tvTitle.setText(type.title)
        getMDataBinding().ivBack.setOnClickListener {
            onBackPressed()
        }
        // Types other than these three keep the layout's default header background.
        when(type) {
            RankingTypeEnum.RE_GE -> {
                getMDataBinding().ivTopBg.setBackgroundResource(R.drawable.icon_ranking_top_bg_1)
            }
            RankingTypeEnum.XIN_GE -> {
                getMDataBinding().ivTopBg.setBackgroundResource(R.drawable.icon_ranking_top_bg_2)
            }
            RankingTypeEnum.DOU_YIN -> {
                getMDataBinding().ivTopBg.setBackgroundResource(R.drawable.icon_ranking_top_bg_3)
            }
            else -> {}
        }

        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(getMDataBinding().vStatusBar).init()

        val recycleView = getMDataBinding().recycleView

        // 设置 LayoutManager
        recycleView.layoutManager = LinearLayoutManager(requireContext())
        // 添加分隔线
        recycleView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(requireContext())
                .size(dpToPx(10))
                .color(0)
                .build()
        )
        // The more button opens the ringtone action sheet for that item, and its play callback
        // plays from the same adapter position as a normal tap.
        adapter = RankListActivityAdapter(moreListener =  {
            item, position ->
            RingtoneActionHelper.showActions(true,
                this,
                recycleView,
                supportFragmentManager, item, false, {
                    playFromPosition(position)
                })
        })

        adapter?.setOnItemClickListener { adapter, view, position ->
            playFromPosition(position)
        }
        recycleView.adapter = adapter

        // 设置刷新与加载事件
       val smartRefresh = getMDataBinding().fragmentSmartRefresh
        // Both callbacks go to this activity, which saves the layout and then calls the view
        // model.
        smartRefresh.setEnableLoadMore(true)
        smartRefresh.setOnRefreshListener(this)
        smartRefresh.setOnLoadMoreListener(this)


        // The first page is requested once at startup. refreshLayout is still null, so no refresh
        // animation is finished when it arrives.
        getMViewModel().refresh()
    }
}
