/*
 * Pairs a lang value with a category name; with no annotations, the JSON keys must match the
 * property names.
 */
package com.telrenia.android.localnews.network.rsp

data class CategoryName(
    val lang: String,
    val name: String
)
