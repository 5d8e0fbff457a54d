/*
 * Renders the ranking overview, where each type 1 row is a card with a title, a background colour
 * and cover picked by ranking type, and a nested list of that ranking's ringtones. Type 2 rows
 * host feed ads. Tapping a nested ringtone turns the whole nested list into a player playlist,
 * gives it with the tapped index to the shared PlayerViewModel, and opens PlayMusicActivity with
 * the ringtone id. Ad rows are emptied and hidden when ProjectConfig's member ad-free or
 * feed-removal flag is set; otherwise they are loaded via SQAdManager into a position-keyed cache
 * that clearAdViewCache empties.
 */
package com.evnelia.dudu.ui.rankinglist.adapter

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allen.library.shape.ShapeConstraintLayout
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.repository.bean.MultiItemBean
import com.evnelia.dudu.repository.bean.RankingBean
import com.evnelia.dudu.repository.bean.RankingTypeEnum
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import com.cssq.ad.SQAdManager
import unnamed.dpToPx
import unnamed.hide
import unnamed.show
import unnamed.toColor

/**
 * 排行榜列表适配器
 */
class RankingListFragmentAdapter(private val playerViewModel: PlayerViewModel) :
    BaseMultiItemQuickAdapter<MultiItemBean, BaseViewHolder>() {

    /**
     * 缓存管理
     */
    private val adViewCache = mutableMapOf<String, View>()

    init {
        // 1: 排行列表 2：广告item
        addItemType(1, R.layout.item_ranking_list)
        addItemType(2, R.layout.item_common_ad_layout)
    }


    override fun convert(helper: BaseViewHolder, item: MultiItemBean) {
        when (helper.itemViewType) {
            1 -> {
                val tvTitle = helper.getView<TextView>(R.id.tv_title)
                val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
                val clBg = helper.getView<ShapeConstraintLayout>(R.id.cl_bg)
                val ivCover = helper.getView<ImageView>(R.id.iv_cover)

                val rankingBean = item.data as RankingBean
                tvTitle.text = rankingBean.title

                // A new layout manager is set on every bind, including binds of recycled holders.
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                // Recycled holders keep their decorations, so without this check each rebind would
                // stack another 8dp divider; colour 0 makes the divider a transparent gap.
                if (recyclerView.itemDecorationCount == 0) {
                    recyclerView.addItemDecoration(
                        HorizontalDividerItemDecoration
                            .Builder(recyclerView.context)
                            .size(dpToPx(8))
                            .color(0)
                            .build()
                    )
                }

                // A fresh nested adapter is created on each bind, so the click listener below
                // always reads this card's list.
                val adapter = RankingListItemAdapter()
                recyclerView.adapter = adapter

                adapter.setList(rankingBean.ringtoneBeanList)
                // getOrNull turns an out-of-range position into null, and the tap is then ignored.
                adapter.setOnItemClickListener { _, _, position ->
                    val data: RingtoneBean? =
                        adapter.data.getOrNull(position)
                    data?.let { clickedRingtone ->
                        playFromList(clickedRingtone, position, adapter.data, playerViewModel)
                    }
                }

                // Only these three types are styled; any other type leaves the view's current
                // background and cover unchanged.
                when (rankingBean.type) {
                    RankingTypeEnum.RE_GE -> {
                        // shapeBuilder may be null, in which case the safe calls skip recolouring.
                        clBg.shapeBuilder?.setShapeSolidColor("#FFF3F4".toColor())?.into(clBg)
                        ivCover.setImageResource(R.drawable.icon_ranking_1)
                    }

                    RankingTypeEnum.XIN_GE -> {
                        clBg.shapeBuilder?.setShapeSolidColor("#F8F3FF".toColor())?.into(clBg)
                        ivCover.setImageResource(R.drawable.icon_ranking_2)
                    }

                    RankingTypeEnum.DOU_YIN -> {
                        clBg.shapeBuilder?.setShapeSolidColor("#F3F6FF".toColor())?.into(clBg)
                        ivCover.setImageResource(R.drawable.icon_ranking_3)
                    }

                    else -> {}
                }
            }

            2 -> {
                val adContainerLayout = helper.getView<FrameLayout>(R.id.fl_ad)
                // Either flag hides the row: views are removed first so no old ad stays inside the
                // hidden container.
                if (ProjectConfig.config.isMemberADFree || ProjectConfig.removeAdFeed) {
                    adContainerLayout.removeAllViews()
                    //移除广告
                    adContainerLayout.hide()
                } else {
                    //广告展示
                    adContainerLayout.show()
                    // The container is shown again before loading, since a recycled holder may
                    // have been hidden earlier.
                    SQAdManager.loadAd(context, adContainerLayout, helper.layoutPosition.toString(), adViewCache)
                }
            }
        }
    }

    /**
     * Copies every ringtone in the tapped card into the player and then opens the playback screen
     * for the tapped one.
     */
    private fun playFromList(
        result: RingtoneBean,
        playIndex: Int,
        list: List<RingtoneBean>,
        playerViewModel: PlayerViewModel
    ) {
        // The playlist keeps the nested list's order, so playIndex, the tapped row's index in that
        // list, points at the tapped ringtone; duration and play count strings that are not
        // numbers become 0.
        val playlist = Playlist.Builder()
        list.forEach {
            playlist.append(
                MusicItem.Builder().setMusicId(it.id)
                    .setTitle(it.musicName)
                    .setArtist(it.singer)
                    .setAlbum(it.desc)
                    .setDuration(it.duration.toIntOrNull() ?: 0)
                    .autoDuration()
                    .setPlayCount(it.playCount.toIntOrNull() ?: 0)
                    .setUri(it.url)
                    .setIconUri(it.iconUrl)
                    .build()
            )
        }
        playerViewModel.setPlaylist(playlist.build(), playIndex, true)
        // The context is the adapter's context, and the activity receives the tapped ringtone's id
        // under the key "ID".
        val intent = Intent(context, PlayMusicActivity::class.java)
        intent.putExtra("ID", result.id)
        context.startActivity(intent)
    }

    fun clearAdViewCache() {
        adViewCache.clear()
    }
}
