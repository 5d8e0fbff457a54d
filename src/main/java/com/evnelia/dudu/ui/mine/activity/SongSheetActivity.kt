/*
 * Shows one of the user's song sheets: its id, name, description and cover URL arrive as intent
 * extras, the id goes to the view model, and the view model's ringList feeds a SongSheetAdapter.
 * Tapping a row, using a row's action menu or pressing Play All turns the adapter rows into a
 * Playlist for the PlayerViewModel and opens PlayMusicActivity. Edits from EditorSongSheetActivity
 * come back through an UpdateSongSheetEvent, and onResume copies the stored fields into the
 * header.
 */
package com.evnelia.dudu.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.evnelia.dudu.databinding.ActivitySongSheetBinding
import com.evnelia.dudu.event.UpdateSongSheetEvent
import com.evnelia.dudu.ui.home.viewmodel.RingtoneBean
import com.evnelia.dudu.ui.mine.adapter.SongSheetAdapter
import com.evnelia.dudu.ui.mine.viewmodel.SongSheetActivityViewModel
import com.evnelia.dudu.ui.play.activity.PlayMusicActivity
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import snow.player.audio.MusicItem
import snow.player.lifecycle.PlayerViewModel
import snow.player.playlist.Playlist
import unnamed.PlayerUtil
import unnamed.RingtoneActionHelper
import unnamed.UserSessionManager
import unnamed.dpToPx

/**
 *   歌单
 */
class SongSheetActivity : AdBaseActivity<SongSheetActivityViewModel, ActivitySongSheetBinding>() {

    /**
     * Created in initView and handed to PlayerUtil.bindPlayer; playSongs sets its playlist, so it
     * must be initialised before any play action runs.
     */
    private lateinit var playerViewModel: PlayerViewModel
    //  歌单id
    private var id: String = ""
    //   歌单名字
    private var name: String = ""

    //  歌单描述
    private var desc: String = ""

    // 歌单图片
    private var url: String = ""

    /**
     * Shows or removes the empty layout by list size, then sets the list in both cases, so an
     * empty result clears old rows as well as showing the placeholder; every call is skipped while
     * adapter is still null.
     */
    override fun initDataObserver() {
        mViewModel.ringList.observe(this, Observer {
            if (it.isEmpty()) {
                adapter?.setEmptyView(R.layout.common_empty_layout)
            } else {
                adapter?.removeEmptyView()
            }
            adapter?.setList(it)
        })
    }


    override fun initView() {
        playerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        // Missing extras fall back to empty strings; the keys must match those written by the
        // companion startActivity.
        id = intent.getStringExtra("key_id") ?: ""
        name = intent.getStringExtra("key_name") ?: ""
        url = intent.getStringExtra("key_url") ?: ""
        desc = intent.getStringExtra("key_desc") ?: ""
        mViewModel.setSheetId(id)
        mDataBinding.run {

            tvTitle.text = "我的铃单"

            // initView fills the cover with the user's head image, but onResume later loads url
            // into the same view and replaces it.
            var avatarUrl = UserSessionManager.getHeadImgUrl()

            Glide.with(ivCover)
                .load(avatarUrl)
                .centerCrop()
                .error(R.drawable.icon_app_logo)
                .placeholder(R.drawable.icon_app_logo)
                .into(ivCover)
            tvDesc.text = desc
            tvName.text = name

            PlayerUtil.bindPlayer(requireContext(), playerViewModel)

            ivBack.setOnClickListener {
                onBackPressed()
            }

        }

        mDataBinding.recycleView.run {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(requireContext())
                    .size(dpToPx(8))
                    .color(0)
                    .build()
            )

            // The row callback opens the action sheet for that bean; its play option reuses
            // playItem with the row position, and remove asks the view model to delete by the
            // bean's id.
            adapter = SongSheetAdapter(mViewModel) { ringtoneBean, pos ->
                RingtoneActionHelper.showActions(
                    isMySong = true, //是否是自己的歌
                    activity = this@SongSheetActivity,
                    contentView = mDataBinding.recycleView,
                    fragmentManager = supportFragmentManager,
                    ringtoneBean = ringtoneBean,
                    canEdit = false,
                    onPlayClick = { playItem(pos) },
                    isSelf = true,
                    onRemoveClick = {
                        mViewModel.delRingSheetItem(ringtoneBean.id)
                    }
                )
            }.also {
                // Inside recycleView.run a bare adapter refers to the RecyclerView's adapter, so
                // this line is what stores the same instance in the activity's own field, which
                // the observer, initListener and playItem read.
                this@SongSheetActivity.adapter = it
            }
        }
        // getList and initListener run after the adapter field is set, so the item click listener
        // attaches to a real adapter instead of being skipped by adapter?.
        mViewModel.getList()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Runs on every return to the screen, including after the editor closes, so values changed by
     * updateSongSheetEvent become visible here rather than when the event arrives.
     */
    override fun onResume() {
        super.onResume()
        mDataBinding.run {
            Glide.with(this.ivCover)
                .load(url)
                .centerCrop()
                .error(R.drawable.icon_app_logo)
                .placeholder(R.drawable.icon_app_logo)
                .into(ivCover)
            tvName.text = name
            tvDesc.text = desc
        }

    }

    /**
     * Null until initView assigns it, so every use goes through a safe call.
     */
    var adapter: SongSheetAdapter? = null
        private set

    private fun initListener() {
        adapter?.setOnItemClickListener { _, _, position ->
            playItem(position)
        }

        mDataBinding.run {
            btnPlayAll.setOnClickListener {
                val data = adapter?.data
                // isNullOrEmpty covers both a missing adapter and an empty list; if the first row
                // has item type 2, playItem(0) returns without playing.
                if (data.isNullOrEmpty()) return@setOnClickListener

                playItem(0)
            }

            btnEdit.setOnClickListener {
                EditorSongSheetActivity.startActivity(this@SongSheetActivity, id, name, url, desc)
            }
        }
    }

    /**
     * Builds the queue from every row whose item type is not 2 and turns the clicked position in
     * the full list into its index in that filtered queue. Example: item types [1, 2, 1, 1] with
     * position 3 give the filtered rows 0, 2 and 3, so index is 2.
     */
    private fun playItem(position: Int) {
        val ringList = ArrayList<RingtoneBean>()
        val data = adapter?.data ?: return
        // item type 2 is not a playable ringtone
        if (data[position].itemType == 2) return

        val ringtoneBean = data[position].data as RingtoneBean

        val filter = data.filter { it.itemType != 2 }
        val index = filter.indexOf(data[position])
        for (item in filter) {
            // Rows with null data are skipped, so only non-null beans enter the queue.
            item.data?.let { ringList.add(it as RingtoneBean) }
        }
        playSongs(ringtoneBean, index, ringList)
    }

    /**
     * Each RingtoneBean becomes one MusicItem in list order; position selects the starting entry,
     * and the clicked bean's id is also passed to PlayMusicActivity under the key ID.
     */
    private fun playSongs(clickRingtoneBean: RingtoneBean, position: Int, ringtoneList: List<RingtoneBean>) {
        val playListBuilder = Playlist.Builder()
        for (ringtoneBean in ringtoneList) {
            val id = ringtoneBean.id
            val musicName = ringtoneBean.musicName
            val singer = ringtoneBean.singer
            val desc = ringtoneBean.desc
            // Duration and play count are held as strings on the bean; text that does not parse as
            // an Int, such as "abc", becomes 0 instead of throwing.
            val duration: Int = ringtoneBean.duration.toIntOrNull() ?: 0
            val url = ringtoneBean.url
            val iconUrl = ringtoneBean.iconUrl
            val mediaBuilder = MusicItem.Builder()
                .setMusicId(id)
                .setTitle(musicName)
                .setArtist(singer)
                .setAlbum(desc)
                .setDuration(duration)
                .autoDuration()
            playListBuilder.append(
                mediaBuilder.setPlayCount(ringtoneBean.playCount.toIntOrNull() ?: 0).setUri(url).setIconUri(iconUrl).build()
            )
        }
        val playlist = playListBuilder.build()
        playerViewModel.setPlaylist(playlist, position, true)
        startActivity(
            Intent(
                requireContext(),
                PlayMusicActivity::class.java
            ).putExtra("ID", clickRingtoneBean.id)
        )
    }

    override fun statusBarView(): View? = mDataBinding.vStatusBar

    /**
     * 歌单信息编辑成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateSongSheetEvent(event: UpdateSongSheetEvent) {
        // Only the stored fields change here; the header views are not touched until onResume.
        name = event.name
        desc = event.desc
        url = event.url
    }

    override fun getLayoutId(): Int = R.layout.activity_song_sheet

    override fun regEvent(): Boolean = true

    override fun statusBarIsDark(): Boolean = true

    companion object {
        /**
         * Writes the four values under the extra keys that initView reads back, so renaming a key
         * here requires the same change there.
         */
        fun startActivity(
            context: Context,
            id: String,
            name: String,
            url: String,
            desc: String
        ) {
            context.startActivity(Intent(context, SongSheetActivity::class.java).apply {
                putExtra("key_id", id)
                putExtra("key_name", name)
                putExtra("key_url", url)
                putExtra("key_desc", desc)
            })
        }
    }


}
