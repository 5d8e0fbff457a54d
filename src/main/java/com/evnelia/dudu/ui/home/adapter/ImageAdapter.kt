/*
 * Feeds image URLs into a banner carousel, loading each page with Glide and reporting taps with
 * the page position to the itemClick callback.
 */
package com.evnelia.dudu.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.callshowhkfy.ddcol.R
import com.youth.banner.adapter.BannerAdapter

/**
 * 图片适配器
 */
open class ImageAdapter(
    list: List<String>,
    itemClick: (Int) -> Unit
) : BannerAdapter<String, ImageAdapter.BannerViewHolder>(list) {
    private val images = list
    private val itemClickListener = itemClick

    override fun onBindView(holder: BannerViewHolder, data: String, position: Int, size: Int) {
        val view = holder.view.findViewById<ImageView>(R.id.iv_banner)
        Glide.with(view).load(data).into(view)

        // The listener is set on every bind, so it always carries the position of the data now
        // shown.
        holder.view.findViewById<View>(R.id.iv_banner).setOnClickListener {
            itemClickListener(position)
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // Inflating with a null parent drops the layout's root params, so full-size params are set
        // by hand.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.banner_1, null)
        view.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        return BannerViewHolder(view)
    }

    class BannerViewHolder(@NonNull view: View) : RecyclerView.ViewHolder(view) {
        var view: View = view
            private set
    }

    /**
     * Returning the position gives each page its own view type, so a holder is never recycled into
     * another position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
