/*
 * Turns teen mode off: unchecks the fragment's switch, stores false under "switchAdolescentMode",
 * then shows a confirmation toast.
 */
package com.evnelia.dudu.ui.mine.fragment

import com.cssq.base.util.MMKVUtil
import com.cssq.base.util.ToastUtil

internal class AdolescentOffAction(private val fragment: MineFragment) : () -> Unit {
    override fun invoke() {
        fragment.mDataBinding.switchAdolescentMode.isChecked = false
        MMKVUtil.save("switchAdolescentMode", false)
        ToastUtil.showShort("青少年模式已关闭")
    }
}
