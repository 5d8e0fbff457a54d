// Stand-in for the maker's base library (com.cssq.base, not served): the lazy fragment of screens that show ads.
// The ad SDK is replaced by a stand-in that shows none.
package com.cssq.base.base

import androidx.databinding.ViewDataBinding

abstract class AdBaseLazyFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : BaseLazyFragment<VM, DB>()
