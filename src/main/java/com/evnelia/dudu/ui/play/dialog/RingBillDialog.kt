/*
 * Shows a bottom sheet that lists the user's ring bills and lets the user create one or add the
 * currently playing item to one. Each time the sheet resumes, the list is fetched through
 * RetrofitClient and the response is handed to BillListMapper. The add text and any CREATE row
 * open the create dialog when the account is bound, and LoginActivity otherwise. Any other row
 * sends that bill's id together with the playing item's musicId. A successful create or add waits
 * 500 ms and then fetches the list again.
 */
package com.evnelia.dudu.ui.play.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.ToastUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evnelia.dudu.databinding.FragmentDialogRingBillBinding
import com.evnelia.dudu.repository.bean.RingBillBean
import com.evnelia.dudu.repository.bean.RingBillTypeEnum
import com.evnelia.dudu.ui.login.activity.LoginActivity
import com.evnelia.dudu.ui.play.adapter.RingBellAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import snow.player.lifecycle.PlayerViewModel
import unnamed.DialogHelper
import unnamed.RetrofitClient
import unnamed.onFailure
import unnamed.onSuccess
import unnamed.PlayerUtil
import unnamed.UserSessionManager

class RingBillDialog : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentDialogRingBillBinding
    private lateinit var playerViewModel: PlayerViewModel

    /**
     * Created once on first access and reused, so the same instance is attached to the
     * RecyclerView and receives the item click listener.
     */
    internal val adapter: RingBellAdapter by lazy {
        RingBellAdapter()
    }

    override fun getTheme(): Int {
        return R.style.DialogFragmentStyle
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDialogRingBillBinding.inflate(LayoutInflater.from(requireContext()))
        // Scoped to this fragment, so each dialog instance gets its own PlayerViewModel, which is
        // bound here before any click reads the playing item.
        playerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)
        PlayerUtil.bindPlayer(requireContext(), playerViewModel)

        binding.shapeLinearLayout.setOnClickListener {
            SetTimerDialog().show(requireActivity().supportFragmentManager, SetTimerDialog::class.java.simpleName)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter


        binding.addRingBillText.setOnClickListener {
            if (UserSessionManager.isAccountBound()){
                // Has the same login gate as the CREATE row, but passes a RingBillInputListener
                // instead of a RingBillTextListener.
                DialogHelper.showCreateRingBillDialog(requireActivity() as AdBaseActivity<*, *>, RingBillInputListener(this))
            }else{
                startActivity(Intent(requireContext(), LoginActivity::class.java))
            }


        }

        setItemClickListener()

        return binding.root
    }

    /**
     * 创建铃声单
     */
    internal fun createRingBell(name: String){
        val context = context
        // The coroutine runs in the host activity's lifecycleScope, so it is tied to the activity
        // rather than to this dialog. When the fragment is detached, context is null and nothing
        // is sent.
        if (context is FragmentActivity) {
            context.lifecycleScope.launch {
                val params = HashMap<String, Any>()
                params.put("name", name)
                val response = RetrofitClient.request {
                    RetrofitClient.getApiService().createRing(params)
                }
                response.onSuccess {
                    // getRingBill only launches a new coroutine, so the toast appears right after
                    // the 500 ms delay, without waiting for the refreshed list.
                    delay(500L)
                    // 刷新铃声单列表
                    getRingBill()
                    ToastUtil.showShort("创建成功")
                }.onFailure()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from LoginActivity, so the list is current
        // whenever the sheet becomes visible again.
        getRingBill()
    }

    /**
     * 获取铃声单列表
     */
    internal fun getRingBill() {
        val context = context
        if (context is FragmentActivity) {
            context.lifecycleScope.launch {
                val params = HashMap<String, Any>()
                val response = RetrofitClient.request {
                    RetrofitClient.getApiService().getRingBell(params)
                }
                // The list is passed to a BillListMapper built around this dialog. A failure goes
                // to the shared onFailure handler.
                response.onSuccess { BillListMapper(this@RingBillDialog)(it) }.onFailure()
            }
        }
    }


    private fun addRingToBell(sheetId: String, id: String) {
        val context = context
        if (context is FragmentActivity) {
            context.lifecycleScope.launch {
                val params = HashMap<String, Any>()
                params["sheetId"] = sheetId
                params["id"] = id
                val response = RetrofitClient.request {
                    RetrofitClient.getApiService().addRing(params)
                }
                response.onSuccess {
                    delay(500L)
                    // 刷新铃声单列表
                    getRingBill()

                    // 提示界面
                    ToastUtil.showShort("添加成功")

                }.onFailure()
            }
        }
    }

    private fun setItemClickListener() {
        adapter.setOnItemClickListener { adapter, _, position ->
            val currentItem = playerViewModel.getPlayingMusicItem().value
            // This cast throws if the adapter holds anything other than RingBillBean.
            val ringBillBean = adapter.data[position] as RingBillBean
            if (ringBillBean.type == RingBillTypeEnum.CREATE) {
                // 创建铃声单
                if (UserSessionManager.isAccountBound()){
                    DialogHelper.showCreateRingBillDialog(requireActivity() as AdBaseActivity<*, *>, RingBillTextListener(this))
                }else{
                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                }


            } else {
                val id = ringBillBean.id
                // With nothing playing, currentItem is null and an empty id is sent to
                // addRingToBell.
                val soundId = currentItem?.musicId ?: ""
                // The bill id goes in as sheetId and the sound id goes in as id, matching
                // addRingToBell's parameter order.
                addRingToBell(id, soundId)
            }
        }
    }
}
