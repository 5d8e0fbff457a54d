package com.evnelia.dudu.ui.mine.viewmodel

import com.cssq.base.base.BaseViewModel
import unnamed.AppRepository

class ABoutViewModel : BaseViewModel<AppRepository>()
