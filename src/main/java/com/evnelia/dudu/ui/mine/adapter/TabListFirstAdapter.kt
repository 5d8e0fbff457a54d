/*
 * Shows a vertical list of categories. Each category has a title, an optional hot badge and its
 * own horizontal TabListSecondAdapter of video thumbnails. Tapping a thumbnail turns the whole
 * category's item list into VideoBean entries and opens CallPreviewActivity at the tapped index.
 */
package com.evnelia.dudu.ui.mine.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnelia.dudu.databinding.ItemTabListFirstBinding
import com.evnelia.dudu.repository.bean.Col
import com.evnelia.dudu.repository.bean.VideoBean
import com.evnelia.dudu.ui.callvideo.CallPreviewActivity
import unnamed.hide
import unnamed.show

class TabListFirstAdapter :
    BaseQuickAdapter<Col, BaseDataBindingHolder<ItemTabListFirstBinding>>(R.layout.item_tab_list_first) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemTabListFirstBinding>, item: Col
    ) {
        // Stores the row's position at bind time as the item view's tag.
        holder.itemView.tag = holder.layoutPosition
        val binding = holder.dataBinding
        if (binding != null) {
            binding.tvTitle.text = "#${item.name}"
            // Only a category whose name is exactly this literal shows the hot badge. All others
            // hide it, which also resets recycled rows.
            if (item.name == "最热") {
                binding.hot.show()
            } else {
                binding.hot.hide()
            }
            // A new inner adapter, click listener and layout manager are attached on every bind,
            // replacing whatever a recycled row held.
            val sheetAdapter = TabListSecondAdapter()
            binding.rcvContent.layoutManager =
                LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
            binding.rcvContent.adapter = sheetAdapter
            sheetAdapter.setOnItemClickListener { adapter, view, position ->
                openCallPreview(item, holder, adapter, view, position)
            }
            sheetAdapter.setList(item.list)
        }
    }

    private fun openCallPreview(
        item: Col,
        holder: BaseDataBindingHolder<ItemTabListFirstBinding>,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val resultList = mutableListOf<VideoBean>()

        // Entries are built from item.list in its original order, the same list handed to the
        // inner adapter, so the clicked position points at the same video here.
        for (innerItem in item.list) {
            resultList.add(
                VideoBean(
                    innerItem.id.toString(),
                    innerItem.nm,
                    innerItem.pvurl,
                    innerItem.url,
                    innerItem.listencount,
                    innerItem.listencount,
                    "0"
                )
            )
        }
        // The list is copied into a java.util.ArrayList before it is handed to the preview screen.
        CallPreviewActivity.start(
            holder.itemView.context,
            position,
            java.util.ArrayList(resultList)
        )
    }
}
