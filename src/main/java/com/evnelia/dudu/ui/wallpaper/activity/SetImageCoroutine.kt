/*
 * Wraps the success dialog as a suspend function, so the wallpaper-set success path can launch it
 * as a coroutine.
 */
package com.evnelia.dudu.ui.wallpaper.activity

import kotlinx.coroutines.CoroutineScope
import unnamed.DialogHelper

internal class SetImageCoroutine(private val activity: ImageViewPreviewActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Ignores the scope and shows success dialog 8 on the preview activity.
        DialogHelper.showSuccessDialog(activity.requireActivity(), 8)
    }
}
