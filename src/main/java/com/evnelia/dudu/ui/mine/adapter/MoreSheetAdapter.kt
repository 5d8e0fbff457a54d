/*
 * Binds each entry of a bottom action sheet to an icon, a name and an ad badge. The global
 * ProjectConfig decides the badge. Only UPLOAD and RING entries can show it, and only when ad
 * icons are enabled and isADRewordFree returns false for the musicId given at construction.
 */
package com.evnelia.dudu.ui.mine.adapter

import com.bumptech.glide.Glide
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cssq.base.config.ProjectConfig
import com.evnelia.dudu.databinding.ItemMoreSheetBinding
import com.evnelia.dudu.repository.bean.BottomTypeEnum
import com.evnelia.dudu.repository.bean.MoreSheetBean
import unnamed.hide
import unnamed.show

class MoreSheetAdapter(private val musicId: String) :
    BaseQuickAdapter<MoreSheetBean, BaseDataBindingHolder<ItemMoreSheetBinding>>(R.layout.item_more_sheet) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemMoreSheetBinding>, item: MoreSheetBean
    ) {
        // A row without a data binding is skipped and left unbound.
        val binding = holder.dataBinding ?: return
        Glide.with(binding.icon).load(item.icon).centerCrop()
            .into(binding.icon)
        binding.nameText.text = item.name
        // Every branch either shows or hides the badge, so a recycled row never keeps the previous
        // entry's badge state.
        if (ProjectConfig.config.isShowAdIcon){
            if (item.type == BottomTypeEnum.UPLOAD){
                if (ProjectConfig.config.isADRewordFree(musicId,true)){
                    binding.ivAd.hide()
                }else{
                    binding.ivAd.show()
                }
            }else if (item.type == BottomTypeEnum.RING){
                if (ProjectConfig.config.isADRewordFree(musicId,false)){
                    binding.ivAd.hide()
                }else{
                    binding.ivAd.show()
                }
            }else{
                binding.ivAd.hide()
            }
        }else{
            binding.ivAd.hide()
        }
    }
}
