/*
 * A RecyclerView adapter that holds VideoAdModel items in one mutable list. It loads each cell's
 * image from resourceUrl with Glide and reports clicks to an optional ItemClickListener. setData
 * and addData either replace the list or append to it, and then redraw every row.
 */
package com.evnelia.dudu.ui.wallpaper.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.callshowhkfy.ddcol.R
import com.evnelia.dudu.ui.wallpaper.model.VideoAdModel
import unnamed.ItemClickListener

/** 分类壁纸的两列网格，点击交给 ItemClickListener */
class VideoAdAdapter(private val fragment: Fragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Typed Any, but setData is the only writer and adds only VideoAdModel items, which the cast
     * in onBindViewHolder relies on.
     */
    private val data = mutableListOf<Any>()
    private var listener: ItemClickListener? = null

    fun setItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    /**
     * Returns the backing list itself rather than a copy, so it reflects later setData calls.
     */
    fun getData(): List<Any> = data

    /** replace 为 true 时换掉原有数据，否则接在后面 */
    fun setData(list: List<VideoAdModel>, replace: Boolean) {
        if (replace) data.clear()
        data.addAll(list)
        // This rebinds every row even when items are only appended.
        notifyDataSetChanged()
    }

    /** 刷新换掉原有数据，加载更多接在后面 */
    fun addData(list: List<VideoAdModel>, isLoadMore: Boolean) = setData(list, !isLoadMore)

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_hot_recommend_static_wallpaper_layout, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position] as VideoAdModel
        // Binding Glide to the fragment ties the request to the fragment's lifecycle.
        Glide.with(fragment).load(item.resourceUrl).placeholder(R.drawable.ic_image_loding)
            .into(holder.itemView.findViewById<ImageView>(R.id.iv))
        // The position is read when the click happens, not at bind time; it is NO_POSITION (-1) if
        // the holder is no longer bound.
        holder.itemView.setOnClickListener { v: View -> listener?.onItemClick(v, item, holder.bindingAdapterPosition) }
    }
}
