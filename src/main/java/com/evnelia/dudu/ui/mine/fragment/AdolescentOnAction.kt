/*
 * Turns teen mode on: checks the fragment's switch, stores true under the same
 * "switchAdolescentMode" key, then shows a confirmation toast.
 */
package com.evnelia.dudu.ui.mine.fragment

import com.cssq.base.util.MMKVUtil
import com.cssq.base.util.ToastUtil

internal class AdolescentOnAction(private val fragment: MineFragment) : () -> Unit {
    override fun invoke() {
        fragment.mDataBinding.switchAdolescentMode.isChecked = true
        MMKVUtil.save("switchAdolescentMode", true)
        ToastUtil.showShort("青少年模式已开启")
    }
}
