package com.evnelia.dudu.ui.callvideo.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.dudu.repository.bean.HomeRingsRankBean
import unnamed.dpToPx

/** 铃声排行的分类标签 */
class RankTabAdapter(
    private val list: List<HomeRingsRankBean>,
    private val listener: OnTabSelectedListener
) : RecyclerView.Adapter<RankTabAdapter.TabHolder>() {
    private var selectedPosition: Int = 0

    interface OnTabSelectedListener {
        fun onTabSelected(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabHolder {
        val textView = TextView(parent.context)
        textView.gravity = Gravity.CENTER
        textView.setPadding(dpToPx(12), dpToPx(6), dpToPx(12), dpToPx(6))
        return TabHolder(textView)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: TabHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.textView.text = list[position].type_name
        holder.textView.setTextColor(if (selectedPosition == position) Color.WHITE else Color.LTGRAY)
        holder.textView.setOnClickListener {
            if (selectedPosition != position) {
                val prePosition = selectedPosition
                selectedPosition = position
                notifyItemChanged(prePosition)
                notifyItemChanged(position)
                listener.onTabSelected(position)
            }
        }
    }

    class TabHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
