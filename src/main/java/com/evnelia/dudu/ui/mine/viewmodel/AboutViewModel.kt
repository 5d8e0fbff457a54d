/*
 * Adds no members to BaseViewModel; it only fixes the repository type to NetRepository.
 */
package com.evnelia.dudu.ui.mine.viewmodel

import com.cssq.base.base.BaseViewModel
import unnamed.NetRepository

class AboutViewModel : BaseViewModel<NetRepository>()
