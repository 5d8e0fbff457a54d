/*
 * Shows the saved cards from CardStore in a list, opening a preview when a row's root is tapped
 * and deleting a card after confirmation. Cards are read in initDataObserver, and an empty store
 * shows the shared empty layout instead of rows. Deletion removes the entry at the same position
 * from both CardStore and the adapter, so the two lists must stay in the same order.
 */
package com.evnelia.dudu.ui.mine

import android.view.View
import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.evnelia.dudu.databinding.ActivityCardBinding
import com.evnelia.dudu.ui.search.adapter.CardAdapter
import unnamed.CardStore
import unnamed.Navigator

class CardActivity : AdBaseActivity<BaseViewModel<*>, ActivityCardBinding>() {
    private val adapter: CardAdapter by lazy { CardAdapter() }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_card
    }

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = "我的小卡"
        mDataBinding.toolbar.ivBack.setOnClickListener {
            onBackPressed()
        }
        mDataBinding.recyclerView.adapter = adapter

        // Only these two child ids fire the child-click listener below; the root id comes from the
        // ad module's resources.
        adapter.addChildClickViewIds(R.id.delete, com.cssq.ad.R.id.root)
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                com.cssq.ad.R.id.root -> {
                    Navigator.openCardPreview(adapter.data[position].path, this)
                }
                R.id.delete -> {
                    // The store and the list change only inside the confirm callback, so a
                    // dismissed dialog leaves both untouched.
                    Navigator.showDeleteConfirm(this) {
                        CardStore.removeCard(position)
                        adapter.data.removeAt(position)
                        // notifyItemRemoved updates only the removed row instead of rebinding the
                        // whole list.
                        adapter.notifyItemRemoved(position)
                    }
                }
                else -> {

                }
            }
        }
    }

    override fun initDataObserver() {
        val cards = CardStore.getCards()
        if (cards.isNotEmpty()) {
            adapter.setList(cards)
        } else {
            adapter.setEmptyView(R.layout.common_empty_layout)
        }
    }
}
