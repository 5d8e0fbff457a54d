/*
 * Binds each hot-search tag string into an item_tag row, showing it in the tv view with every '#'
 * removed.
 */
package com.evnelia.dudu.ui.search.adapter

import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnelia.dudu.databinding.ItemTagBinding

class TagsAdapter : BaseQuickAdapter<String, BaseDataBindingHolder<ItemTagBinding>>(R.layout.item_tag) {
    private var selectedIndex = -1

    override fun convert(holder: BaseDataBindingHolder<ItemTagBinding>, item: String) {
        with(holder.dataBinding) {
            if (this != null) {
                // replace drops every '#', not just a leading one, so "#a#b" shows as "ab"; a null
                // binding leaves the row unfilled.
                tv.text = item.replace("#", "")
            }
        }
    }
}
