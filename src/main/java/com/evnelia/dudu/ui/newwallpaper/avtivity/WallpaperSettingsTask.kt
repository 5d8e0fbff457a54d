package com.evnelia.dudu.ui.newwallpaper.avtivity

import kotlinx.coroutines.CoroutineScope
import unnamed.EventActionHelper

class WallpaperSettingsTask(private val activity: VideoBrowseActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        EventActionHelper.handle(activity.requireActivity(), 8)
    }

}
