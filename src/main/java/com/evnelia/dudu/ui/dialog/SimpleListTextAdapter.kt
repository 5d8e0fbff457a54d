/*
 * A BaseQuickAdapter that binds each String item to the single text view of the
 * item_simple_list_text row layout.
 */
package com.evnelia.dudu.ui.dialog

import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnelia.dudu.databinding.ItemSimpleListTextBinding

class SimpleListTextAdapter :
    BaseQuickAdapter<String, BaseDataBindingHolder<ItemSimpleListTextBinding>>(R.layout.item_simple_list_text) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemSimpleListTextBinding>,
        item: String
    ) {
        // dataBinding is nullable, and when it is null the row is left without text.
        holder.dataBinding?.run {
            textView.text=item
        }
    }
}
