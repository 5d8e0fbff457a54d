/*
 * A suspending task that shows the helper's success dialog on the activity's host, passing the
 * fixed value 8.
 */
package com.evnelia.dudu.ui.newwallpaper.avtivity

import kotlinx.coroutines.CoroutineScope
import unnamed.DialogHelper

class WallpaperSettingsTask(private val activity: VideoBrowseActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        DialogHelper.showSuccessDialog(activity.requireActivity(), 8)
    }

}
