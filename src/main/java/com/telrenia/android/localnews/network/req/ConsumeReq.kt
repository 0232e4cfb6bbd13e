/*
 * Paged request by city name and id with a type code, each field serialized under its own name.
 */
package com.telrenia.android.localnews.network.req

data class ConsumeReq(
    val city: String,
    val city_id: String,
    val type: Int,
    val page_no : Int,
)
