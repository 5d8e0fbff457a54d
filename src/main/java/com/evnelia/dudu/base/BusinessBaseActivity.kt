package com.evnelia.dudu.base

import androidx.databinding.ViewDataBinding
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel

/**
 * 业务页面的基类
 */
abstract class BusinessBaseActivity<VM : BaseViewModel<*>, DB : ViewDataBinding> : AdBaseActivity<VM, DB>()
