/*
 * Data event carrying one file path string for a wallpaper change.
 */
package com.evnelia.dudu.event

data class WallpaperChange(
    val path :String
)
