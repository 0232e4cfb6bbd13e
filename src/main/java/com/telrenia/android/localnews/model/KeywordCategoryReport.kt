/*
 * Bundles a keyword report list and a category report list, which Gson reads from "keywords_list"
 * and "category_list".
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName as SerializedKey

data class KeywordCategoryReport(
    @field:SerializedKey("keywords_list") val keys: List<KeywordReport>,
    @field:SerializedKey("category_list") val categories: List<CategoryReport>
)
