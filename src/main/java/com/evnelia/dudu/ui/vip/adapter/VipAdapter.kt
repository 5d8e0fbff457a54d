/*
 * Binds each VipComboModel to an item_vip row, fills in title, description, price and a
 * struck-through original price, and styles the row by comparing its layout position with
 * selectedPosition.
 */
package com.evnelia.dudu.ui.vip.adapter

import android.graphics.Color
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnelia.dudu.databinding.ItemVipBinding
import com.evnelia.dudu.repository.bean.VipComboModel
import unnamed.addStrikeThrough
import unnamed.dpToPx
import unnamed.toColor

/**
 * Description: 会员支付项列表适配器
 */
class VipAdapter : BaseQuickAdapter<VipComboModel, BaseDataBindingHolder<ItemVipBinding>>(R.layout.item_vip) {

  /**
   * Index of the highlighted row; starting at 0 highlights the first combo, and convert reads it
   * on every bind.
   */
  var selectedPosition = 0
  override fun convert(
    holder: BaseDataBindingHolder<ItemVipBinding>,
    item: VipComboModel
  ) {
    holder.dataBinding?.apply {
      addStrikeThrough(tvOriginalPrice)
      if ((item.price ?: "0.00").length > 5) {
        tvPrice.textSize = 18f
      } else {
        tvPrice.textSize = 18f
      }
      tvTitle.text = item.title ?: ""
      tvDesc.text = item.desc ?: ""
      tvPrice.text = item.price ?: ""
      // Removes every ".00" from the original price, so "39.00" shows as "39"; null becomes empty.
      tvOriginalPrice.text = item.fake_price?.replace(".00", "") ?: ""
      // Selected row gets a white fill, light stroke and black title; others get a translucent
      // dark fill, transparent stroke and white title.
      if (selectedPosition == holder.layoutPosition) {
        layoutRoot.shapeBuilder
          ?.setShapeSolidColor("#ffffff".toColor())
          ?.setShapeStrokeColor("#FFE4CA".toColor())
          ?.setShapeStrokeWidth(dpToPx(2))
          ?.into(layoutRoot)
        tvTitle.setTextColor("#000000".toColor())
      } else {
        layoutRoot.shapeBuilder
          ?.setShapeSolidColor("#78000000".toColor())
          ?.setShapeStrokeColor(Color.TRANSPARENT)
          ?.setShapeStrokeWidth(dpToPx(2))
          ?.into(layoutRoot)
        tvTitle.setTextColor("#ffffff".toColor())
      }
    }
  }
}
