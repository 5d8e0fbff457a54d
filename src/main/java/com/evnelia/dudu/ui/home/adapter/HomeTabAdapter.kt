/*
 * Renders the tab strip for a ViewPager-backed RecyclerTabLayout, one bound row per HomeTabBean.
 * The selected tab is styled bold at 18sp with a visible indicator, and the rest are plain at
 * 14sp. Taps switch the pager page; restyling happens only when setSelectedPosition notifies the
 * old and new rows.
 */
package com.evnelia.dudu.ui.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.callshowhkfy.ddcol.R
import com.evnelia.dudu.databinding.ItemHomeTabLayoutBinding
import com.evnelia.dudu.repository.bean.HomeTabBean
import com.evnelia.dudu.ui.home.RecyclerTabLayout

class HomeTabAdapter(
    val context: Context,
    private val tabs: List<HomeTabBean>,
    vp: ViewPager
) : RecyclerTabLayout.Adapter<HomeTabAdapter.HomeTabHolder>(vp) {

    /**
     * Index of the highlighted tab; starts at the first tab and is read on every bind.
     */
    private var selectedPosition = 0

    override fun onBindViewHolder(holder: HomeTabHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.binding.root.setOnClickListener {
            // Tapping the already selected tab does nothing. This branch updates the field but
            // issues no notify, so rows keep their old style until setSelectedPosition or another
            // rebind runs.
            if (selectedPosition != position) {
                viewPager.currentItem = position
                selectedPosition = position
            }
        }
        holder.bind(tabs[position], selectedPosition == position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeTabHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ItemHomeTabLayoutBinding>(
            inflater,
            R.layout.item_home_tab_layout,
            parent,
            false
        )
        return HomeTabHolder(binding)
    }

    inner class HomeTabHolder(val binding: ItemHomeTabLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(tab: HomeTabBean, selected: Boolean) {
            binding.tvName.text = tab.name
            if (selected) {
                binding.tvName.typeface = Typeface.DEFAULT_BOLD
                binding.tvName.textSize = 18f
                binding.indicatorText.visibility = View.VISIBLE

            } else {
                binding.tvName.typeface = Typeface.DEFAULT
                binding.tvName.textSize = 14f
                binding.indicatorText.visibility = View.GONE
            }
            // Applies binding changes now rather than on the next frame, so a recycled row shows
            // the new text and style at once.
            binding.executePendingBindings()
        }
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

    /**
     * Example: with tab 0 selected, setSelectedPosition(2) rebinds rows 0 and 2, making 0 plain at
     * 14sp and 2 bold at 18sp.
     */
    fun setSelectedPosition(position: Int) {
        val previousPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(previousPosition)
        notifyItemChanged(position)
    }
}
