/*
 * Groups every Region entry into a single list value.
 */
package com.telrenia.android.localnews.model

data class Regions(
    val regions: List<Region>
)
