/*
 * Shows timer option labels in item_set_timer rows and marks the row at selectedPosition with the
 * select icon and every other row with the unselect icon.
 */
package com.evnelia.dudu.ui.play.adapter

import android.annotation.SuppressLint

import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnelia.dudu.databinding.ItemSetTimerBinding

@SuppressLint("NotifyDataSetChanged")
class SetTimerAdapter : BaseQuickAdapter<String, BaseDataBindingHolder<ItemSetTimerBinding>>(R.layout.item_set_timer, null) {

    /**
     * Defaults to the first row, and assigning it rebinds every row so both the old and the new
     * choice redraw.
     */
    var selectedPosition: Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    override fun convert(holder: BaseDataBindingHolder<ItemSetTimerBinding>, item: String) {
        holder.dataBinding?.apply {
            tvName.text = item
            // This is compared against layoutPosition, so it is a 0-based index into the label
            // list.
            if (selectedPosition == holder.layoutPosition) {
                //选中状态
                ivNext.setImageResource(R.drawable.icon_item_select)
            } else {
                ivNext.setImageResource(R.drawable.icon_item_unselect)
            }
        }
    }
}
