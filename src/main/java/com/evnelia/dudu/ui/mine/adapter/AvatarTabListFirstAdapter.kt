/*
 * Shows avatar categories as a vertical list where each row holds its own horizontal list of
 * avatar thumbnails. Each bound row creates a fresh AvatarTabListSecondAdapter, fills it with that
 * category's list and wires its click listener. A tap collects every url from that inner adapter
 * and opens HeadImageBrowseActivity at the tapped index.
 */
package com.evnelia.dudu.ui.mine.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnelia.dudu.databinding.ItemTabListFirstBinding
import com.evnelia.dudu.repository.bean.AvatarDataItem
import com.evnelia.dudu.ui.hometab.HeadImageBrowseActivity
import unnamed.hide
import unnamed.show

class AvatarTabListFirstAdapter :
    BaseQuickAdapter<AvatarDataItem, BaseDataBindingHolder<ItemTabListFirstBinding>>(R.layout.item_tab_list_first){


    //打开头像预览
    private fun openHeadImageBrowser(
        secondAdapter: AvatarTabListSecondAdapter,
        holder: BaseDataBindingHolder<ItemTabListFirstBinding>,
         adapter: BaseQuickAdapter<*, *>,
        v: View,
        position: Int
    ) {

        // Rebuilds the url array from the inner adapter's current data in order, so the clicked
        // position indexes the same image in the browser; an empty inner list gives an empty
        // array.
        val arrayList:MutableList<String> = mutableListOf()
        val data = secondAdapter.data
        for (dataBean in data) {
            arrayList.add(dataBean.url)
        }
        HeadImageBrowseActivity.start(holder.itemView.context,arrayList.toTypedArray(),position)
    }


    override fun convert(
        holder: BaseDataBindingHolder<ItemTabListFirstBinding>,
        item: AvatarDataItem
    ) {
        // Stores the bound position on the row view so other code can read which row a view
        // belongs to.
        holder.itemView.tag = holder.layoutPosition
        holder.dataBinding?.apply {
            tvTitle.text = "#"+item.name
            // The hot badge appears only for the category whose name is exactly "最热"; every other
            // name hides it, which also resets recycled rows.
            if(item.name=="最热"){
                hot.show()
            }else{
                hot.hide()
            }
            // A new inner adapter and layout manager are made on every bind, so no inner state
            // carries over when a row view is reused.
            val secondAdapter = AvatarTabListSecondAdapter()
            rcvContent.layoutManager = LinearLayoutManager(holder.itemView.context,LinearLayoutManager.HORIZONTAL,false)
            rcvContent.adapter=secondAdapter
            //第二次列表
            secondAdapter.setOnItemClickListener { adapter, view, position ->
                openHeadImageBrowser(secondAdapter,  holder, adapter, view, position)
            }
            // The list is set after the listener, so the first tap already finds the handler in
            // place.
            secondAdapter.setList(item.list)
        }
    }
}
