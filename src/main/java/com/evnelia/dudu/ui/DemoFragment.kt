/*
 * Hosts a lazily loaded fragment that inflates fragment_demo and leaves view setup, data loading
 * and observer registration as empty hooks.
 */
package com.evnelia.dudu.ui

import com.callshowhkfy.ddcol.R
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.evnelia.dudu.databinding.FragmentDemoBinding

class DemoFragment : AdBaseLazyFragment<BaseViewModel<*>, FragmentDemoBinding>() {


    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.fragment_demo
    }

    override fun initView() {

    }

    override fun lazyLoadData() {
    }

    override fun initDataObserver() {
    }
}
