/*
 * Declares no state or methods beyond those of BaseViewModel with NetRepository.
 */
package com.evnelia.dudu.ui.search.viewmodel

import com.cssq.base.base.BaseViewModel
import unnamed.NetRepository

class SearchResultViewModel : BaseViewModel<NetRepository>() {
}
