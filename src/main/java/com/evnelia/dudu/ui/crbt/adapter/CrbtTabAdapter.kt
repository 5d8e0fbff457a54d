/*
 * Shows one tab per ColorRingModel in a RecyclerTabLayout linked to a ViewPager, drawing the
 * selected tab in bold at a larger size with an indicator under it. Tapping a tab moves the pager
 * to that index. setSelectedPosition changes the shared selectedPosition and refreshes the old and
 * new tabs. onBindViewHolder reads selectedPosition on every bind, so the adapter holds the
 * selection state rather than the holders.
 */
package com.evnelia.dudu.ui.crbt.adapter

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
import com.evnelia.dudu.databinding.ItemCrbtTabLayoutBinding
import com.evnelia.dudu.ui.crbt.viewmodel.ColorRingModel
import com.evnelia.dudu.ui.home.RecyclerTabLayout
import unnamed.dpToPx

class CrbtTabAdapter(
    val context: Context,
    private val list: List<ColorRingModel>,
    viewPager: ViewPager
) : RecyclerTabLayout.Adapter<CrbtTabAdapter.HomeTabHolder>(viewPager) {
    /**
     * Index of the tab drawn as selected. It starts at 0, so the first tab is highlighted before
     * any selection call.
     */
    private var selectedPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeTabHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ItemCrbtTabLayoutBinding>(
            inflater, R.layout.item_crbt_tab_layout, parent, false
        )
        return HomeTabHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: HomeTabHolder, @SuppressLint("RecyclerView") position: Int) {
        // Tapping a different tab switches the pager page and records that tab as selected.
        // Tapping the tab that is already selected does nothing.
        holder.binding.root.setOnClickListener {
            if (selectedPosition != position) {
                viewPager.currentItem = position
                selectedPosition = position
            }
        }
        holder.bind(list[position], selectedPosition == position)
    }

    fun setSelectedPosition(position: Int) {
        val prePosition = selectedPosition

        selectedPosition = position

        // Refreshing both indexes lets the old tab lose its selected styling and the new tab gain
        // it. If the two indexes are equal, the same item is notified twice.
        notifyItemChanged(prePosition)
        notifyItemChanged(selectedPosition)
    }


    inner class HomeTabHolder(val binding: ItemCrbtTabLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(tab: ColorRingModel, isSelected: Boolean) {
            binding.tvName.text = tab.name
            if (isSelected) {
                binding.tvName.typeface = Typeface.DEFAULT_BOLD
                binding.tvName.textSize = 18f
                binding.tvIndicator.visibility = View.VISIBLE
                // Indicator width depends on the name's length: a two-character name gets 32dp,
                // and a name of three or more characters gets 64dp.
                if (tab.name.length < 3) {
                    binding.tvIndicator.layoutParams = binding.tvIndicator.layoutParams.apply {
                        width = dpToPx(32)
                    }
                } else {
                    binding.tvIndicator.layoutParams = binding.tvIndicator.layoutParams.apply {
                        width = dpToPx(64)
                    }
                }

            } else {
                // Holders are reused, so the typeface, the size and the indicator must all be
                // reset here. Otherwise an unselected tab could keep the styling from an earlier
                // selected bind.
                binding.tvName.typeface = Typeface.DEFAULT
                binding.tvName.textSize = 14f
                binding.tvIndicator.visibility = View.GONE
            }
            // Applies the binding changes now instead of on the next frame, so the new text and
            // styling show at once.
            binding.executePendingBindings()
        }
    }
}
