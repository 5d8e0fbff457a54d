/*
 * Binds AgreementModel entries into item_agreement rows: for each row the quick adapter calls
 * convert, which loads the icon with Glide and sets the content text.
 */
package com.evnelia.dudu.ui.main

import com.bumptech.glide.Glide
import com.callshowhkfy.ddcol.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evnelia.dudu.databinding.ItemAgreementBinding

class AgreementAdapter : BaseQuickAdapter<AgreementModel, BaseDataBindingHolder<ItemAgreementBinding>>(
    R.layout.item_agreement, null
) {

    override fun convert(holder: BaseDataBindingHolder<ItemAgreementBinding>, item: AgreementModel) {
        // If the holder has no data binding, the row is left unbound.
        holder.dataBinding?.run {
            Glide.with(this.ivIcon)
                .load(item.icon)
                .into(this.ivIcon)
            this.tvContent.text = item.content
        }
    }
}
