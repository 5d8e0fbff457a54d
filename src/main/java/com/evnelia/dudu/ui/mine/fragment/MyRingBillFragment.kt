/*
 * Shows the user's ring bills in a three-column grid and sends each tap either to a creation flow
 * or to a sheet screen. The view model's ringBills LiveData feeds the adapter, and onResume asks
 * the view model to reload. As a result, the list is re-fetched every time the fragment comes back
 * to the foreground. lazyLoadData is empty, so onResume is what triggers loading.
 */
package com.evnelia.dudu.ui.mine.fragment

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseLazyFragment
import com.evnelia.dudu.databinding.FragmentRingBillBinding
import com.evnelia.dudu.repository.bean.RingBillBean
import com.evnelia.dudu.repository.bean.RingBillTypeEnum
import com.evnelia.dudu.ui.login.activity.SmsLoginActivity
import com.evnelia.dudu.ui.mine.activity.SongSheetActivity
import com.evnelia.dudu.ui.mine.adapter.BellListAdapter
import com.evnelia.dudu.ui.mine.viewmodel.MyRingBillFragmentViewModel
import unnamed.DialogHelper
import unnamed.UserSessionManager

class MyRingBillFragment : BaseLazyFragment<MyRingBillFragmentViewModel, FragmentRingBillBinding>() {

    /**
     * Kept as a Lazy so the adapter is built on first use, whether that is in initView or in the
     * observer.
     */
    private val adapterLazy = lazy { BellListAdapter() }

    private val bellAdapter by adapterLazy

    override fun getLayoutId(): Int {
        return R.layout.fragment_ring_bill
    }
    override fun initDataObserver() {
        // Bound to the fragment's lifecycle, so updates arrive only while it is active; setList
        // replaces the whole list each time.
        mViewModel.ringBills.observe(this) {
            bellAdapter.setList(it)
        }
    }

    override fun lazyLoadData() {

    }

    override fun initView() {
        mDataBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        mDataBinding.recyclerView.adapter = bellAdapter
        bellAdapter.setOnItemClickListener { adapter, _, position ->
            val itemData = adapter.data[position] as RingBillBean
            if (itemData.type == RingBillTypeEnum.CREATE) {
                showCreateDialog()
            } else {
                // Null title, headUrl or desc are passed on as empty strings.
                SongSheetActivity.startActivity(
                    requireContext(),
                    itemData.id,
                    itemData.title ?: "",
                    itemData.headUrl ?: "",
                    itemData.desc ?: ""
                )
            }
        }

    }

    override fun onResume() {
        super.onResume()
        mViewModel.getRingBill()
    }

    fun showCreateDialog() {
        // Taps that arrive when the fragment is not resumed are ignored.
        if (isResumed) {
            if (UserSessionManager.isAccountBound()) {
                // Requires the host activity to be an AdBaseActivity. The value the dialog returns
                // goes straight to createRing.
                DialogHelper.showCreateRingBillDialog(requireActivity() as AdBaseActivity<*, *>) {
                    mViewModel.createRing(it)
                }
            } else {
                startActivity(Intent(requireContext(), SmsLoginActivity::class.java))
            }
        }
    }
}
