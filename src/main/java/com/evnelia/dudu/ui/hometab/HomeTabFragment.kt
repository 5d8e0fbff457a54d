/*
 * Hosts the home tab, with two horizontal lists, avatars and call videos, each filled from
 * LiveData in the shared view model. lazyLoadData starts the first loads and onResume asks for a
 * refresh each time. Taps open an image browser, a call preview, search, category or list screens,
 * or switch tabs on the host. A feed ad in flAd is loaded on first load and hidden or reloaded by
 * two EventBus events, which also set the global ProjectConfig.removeAdFeed flag.
 */
package com.evnelia.dudu.ui.hometab

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.LogUtil
import com.cssq.base.util.MMKVUtil
import com.gyf.immersionbar.ImmersionBar
import com.evnelia.dudu.databinding.FragmentHomeTabCallBinding
import com.evnelia.dudu.event.AddAdStartFeed
import com.evnelia.dudu.event.RemoveAdStartFeed
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.repository.bean.VideoMultiItem
import com.evnelia.dudu.ui.callvideo.CallPreviewActivity
import com.evnelia.dudu.ui.callvideo.viewmodel.CallVideoFragmentViewModel
import com.evnelia.dudu.ui.hometab.adapter.HomeTabAvatarAdapter
import com.evnelia.dudu.ui.hometab.adapter.HomeTabCallAdapter
import com.evnelia.dudu.ui.main.MainActivity
import com.evnelia.dudu.ui.mine.activity.AvatarClassifyListActivity
import com.evnelia.dudu.ui.mine.activity.AvatarListActivity
import com.evnelia.dudu.ui.mine.activity.ClassifyListActivity
import com.evnelia.dudu.ui.mine.activity.VideoListActivity
import com.evnelia.dudu.ui.search.SearchActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import snow.player.lifecycle.PlayerViewModel
import unnamed.PlayerUtil
import unnamed.hide
import unnamed.show

class HomeTabFragment : AdBaseLazyFragment<CallVideoFragmentViewModel, FragmentHomeTabCallBinding>() {

    /**
     * Both adapters are null until initAdapters runs, and every use goes through ?., so a list
     * update that arrives before then is dropped.
     */
    private var homeCallAdapter: HomeTabCallAdapter? = null
    private var homeAvatarAdapter: HomeTabAvatarAdapter? = null

    /**
     * Created lazily on first access, scoped to this fragment, then bound once to the player in
     * initVar.
     */
    private val playerViewModel: PlayerViewModel by lazy {
        ViewModelProvider(this).get(PlayerViewModel::class.java)
    }

    companion object {
        fun newInstance(): HomeTabFragment {
            return HomeTabFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_tab_call
    }


    override fun initVar() {
        super.initVar()
        PlayerUtil.bindPlayer(requireContext(), playerViewModel)
        //沉浸式状态栏
        ImmersionBar.with(this)
            .titleBar(com.cssq.ad.R.id.top).init()

    }

    override fun initView() {
        initAdapters()
    }

    override fun initDataObserver() {

        // Each emission replaces the whole adapter list rather than appending to it.
        mViewModel.getAvatarLiveData().observe(this) { homeAvatarAdapter?.setList(it) }
        mViewModel.getVideoLiveData().observe(this) { homeCallAdapter?.setList(it) }

    }


    /**
     * The cast requires the host activity to be an AdBaseActivity, or it throws
     * ClassCastException.
     */
    override fun lazyLoadData() {
        mViewModel.loadAvatarData()
        mViewModel.loadVideoData("315893")
        ((requireActivity()) as AdBaseActivity<*,*>).adStartFeed( mDataBinding.flAd)

        LogUtil.d("lyl", "临时会员时间time：${600}")
        val allUserTime = MMKVUtil.get("all_user_time", 0)
    }

    private fun initAdapters() {
        homeAvatarAdapter = HomeTabAvatarAdapter()
        // The URL array follows adapter order, so the tapped position also indexes the same image
        // in the browser.
        homeAvatarAdapter?.setOnItemClickListener { _, _, position ->
            val imageUrls = arrayListOf<String>()
            homeAvatarAdapter?.data?.forEach {
                imageUrls.add(it.url)
            }
            HeadImageBrowseActivity.start(
                requireActivity(),
                imageUrls.toTypedArray(), position
            )
        }
        mDataBinding.rvAvatar.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        mDataBinding.rvAvatar.adapter = homeAvatarAdapter


        homeCallAdapter = HomeTabCallAdapter()
        // Example: items [A type 1, B type 2, C type 1] and a tap on C (position 2) give filtered
        // [A, C], so the preview opens at index 1 with A's and C's VideoBean.
        homeCallAdapter?.setOnItemClickListener { _, _, position ->
            val current = homeCallAdapter?.data?.get(position)
            // item type 2 entries are skipped for the preview list
            val filtered: List<VideoMultiItem> = homeCallAdapter?.data!!.filter {
                it.itemType != 2
            }.toList()
            // indexOf matches by equality, so it finds the tapped item's place in the filtered
            // list, not in the full data.
            val previewPosition = filtered.indexOf(current)
            val list = mutableListOf<VideoBean>()
            filtered.forEach {
                it.videoBean?.let { it1 -> list.add(it1) }
            }
            CallPreviewActivity.start(
                requireContext(), previewPosition, ArrayList(list)
            )
        }
        mDataBinding.rvVideo.adapter = homeCallAdapter
        mDataBinding.rvVideo.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        mDataBinding.searchBar.setOnClickListener {
            SearchActivity.startActivity(requireContext(), false)
        }
        // Both category buttons open their screens with no extras.
        mDataBinding.btnVideoClassify.setOnClickListener { startActivity(Intent(requireContext(), ClassifyListActivity::class.java)) }
        mDataBinding.btnAvatarClassify.setOnClickListener { startActivity(Intent(requireContext(), AvatarClassifyListActivity::class.java)) }
        mDataBinding.btnTabOne.setOnClickListener {
            // Tab switching needs the host to be MainActivity and throws otherwise.
            val mainActivity = requireActivity() as MainActivity
            mainActivity.selectTab(1)
        }
        mDataBinding.btnTabTwo.setOnClickListener {
            val mainActivity = requireActivity() as MainActivity
            mainActivity.selectTab(2)
        }
        mDataBinding.tvHotVideoMore.setOnClickListener {
            val intent = Intent(requireContext(), VideoListActivity::class.java)
            // Passes the same id that lazyLoadData uses for the home video list.
            intent.putExtra("id", "315893")
            intent.putExtra("title", "热门视频")
            startActivity(intent)
        }

        mDataBinding.tvHotAvatarMore.setOnClickListener {
            val intent = Intent(requireContext(), AvatarListActivity::class.java)
            // The avatar "more" screen gets a fixed id and title, the same way the video one does
            // above.
            intent.putExtra("id", "2")
            intent.putExtra("title", "热门头像")
            startActivity(intent)
        }

    }


    override fun regEvent(): Boolean = true

    private fun refreshData(){
        mViewModel.refreshData()
    }

    /**
     * Runs on every resume, including the first one, alongside the loads in lazyLoadData.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
    }


    /**
     * MAIN thread mode is needed because the handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        // Sets a process-wide flag, so code elsewhere that reads ProjectConfig.removeAdFeed sees
        // the change as well.
        ProjectConfig.removeAdFeed = true
        mDataBinding.flAd.hide()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddAdStartFeedEvent(event: AddAdStartFeed) {
        // Clears the flag before showing the container and asking the host to load the feed ad
        // again.
        ProjectConfig.removeAdFeed = false
        mDataBinding.flAd.show()
        ((requireActivity()) as AdBaseActivity<*,*>).adStartFeed(  mDataBinding.flAd)


    }

}
