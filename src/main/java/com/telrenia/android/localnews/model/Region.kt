/*
 * Names one region together with the admin strings listed under it.
 */
package com.telrenia.android.localnews.model

data class Region(
    val region: String,
    val admin: List<String>
)
