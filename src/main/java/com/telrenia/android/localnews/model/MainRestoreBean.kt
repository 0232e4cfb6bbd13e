/*
 * Carries the current tag and flags for restoring the main screen.
 */
package com.telrenia.android.localnews.model

data class MainRestoreBean(
    var currentTag: String,
    val dayNightModeChange: Boolean = false,
    val fromMain: Boolean = true
) {
    /**
     * True only when the screen came from main and no day/night mode change happened; with the
     * defaults this is true.
     */
    fun isEventReport() = !dayNightModeChange && fromMain
}
